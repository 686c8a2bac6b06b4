/*
 * Wraps another list adapter so each row has a part that expands or collapses when the row's
 * clickable part is clicked. getView takes the row from the wrapped adapter and records the hidden
 * part's measured height per position. It then shows or hides that part according to the
 * expandedPositions bit set; a hidden part gets a negative bottom margin equal to its height.
 * Click and animation listeners receive this adapter itself. saveState and restoreState move
 * expandedPosition and expandedPositions into and out of the saved state.
 */
package com.lorvoto.txhui.widget.slideexpandable;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.BitSet;

public abstract class AbstractSlideExpandableListAdapter extends BaseWrapperAdapter {
    View contentView;
    View expandedView = null;
    int expandedPosition = -1;
    int animationDuration = 330;
    BitSet expandedPositions = new BitSet();
    /**
     * Holds the first measured height per position. It is only filled when a position has no
     * entry, so later measurements of a recycled row never replace it.
     */
    private final SparseIntArray measuredHeights = new SparseIntArray(10);

    //读取位数和每个被设置的位
    static BitSet readBitSet(Parcel parcel) {
        // The parcel holds a count and then that many indexes. For example, 2, 1, 4 gives a set
        // with bits 1 and 4.
        int count = parcel.readInt();
        BitSet set = new BitSet();
        for (int i = 0; i < count; i++) {
            set.set(parcel.readInt());
        }
        return set;
    }

    //写入位数和每个被设置的位
    static void writeBitSet(Parcel parcel, BitSet set) {
        // A null parcel gets nothing written. For bits {0, 3}, this writes 2, then 0, then 3.
        if (parcel != null) {
            parcel.writeInt(set.cardinality());
            for (int i = set.nextSetBit(0); i != -1; i = set.nextSetBit(i + 1)) {
                parcel.writeInt(i);
            }
        }
    }

    //对传入的View执行展开或收起动画
    static void animateView(AbstractSlideExpandableListAdapter adapter, View view, int type) {
        ExpandCollapseAnimation animation = new ExpandCollapseAnimation(view, type);
        animation.setListener(new ExpandAnimationListener(adapter));
        // Duration is in milliseconds, 330 unless animationDuration is changed.
        animation.setDuration(adapter.animationDuration);
        view.startAnimation(animation);
    }

    public AbstractSlideExpandableListAdapter(ListAdapter adapter, ListView listView) {
        super(adapter, listView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View wrapped = wrappedAdapter.getView(position, convertView, parent);
        View clickableView = getClickableView(wrapped);
        View expandableView = getExpandableView(wrapped);
        expandableView.measure(wrapped.getWidth(), wrapped.getHeight());

        contentView = wrapped;

        // A recycled row can still hold the view recorded as expanded. The reference is dropped
        // when the row now shows another position, and picked up again below when it shows the
        // expanded one.
        if (expandableView == expandedView && position != expandedPosition) {
            expandedView = null;
        }

        if (position == expandedPosition) {
            expandedView = expandableView;
        }

        // -1 means no height is recorded yet for this position.
        if (measuredHeights.get(position, -1) == -1) {
            measuredHeights.put(position, expandableView.getMeasuredHeight());
        }

        // The cast requires the expandable view to sit in a LinearLayout; other params types throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expandableView.getLayoutParams();

        if (expandedPositions.get(position)) {
            expandableView.setVisibility(View.VISIBLE);
            params.bottomMargin = 0;
        } else {
            expandableView.setVisibility(View.GONE);
            // A hidden part 120 pixels tall gets a margin of -120, which pulls the following
            // content up over it.
            params.bottomMargin = 0 - measuredHeights.get(position);
        }

        clickableView.setOnClickListener(new ExpandClickListener(this, expandableView, position));

        return wrapped;
    }

    public abstract View getClickableView(View wrapped);//传人封装过的View 需要重写实现

    public abstract View getExpandableView(View wrapped);//同上

    public final Parcelable saveState(Parcelable parcelable) {
        AbstractSlideExpandableListAdapter$SavedState savedState = new AbstractSlideExpandableListAdapter$SavedState(parcelable);
        savedState.expandedPosition = this.expandedPosition;
        // The same BitSet object is stored, so later changes to expandedPositions show in the
        // state until it is parceled.
        savedState.expandedPositions = this.expandedPositions;
        return savedState;
    }

    public final void restoreState(AbstractSlideExpandableListAdapter$SavedState savedState) {
        this.expandedPosition = savedState.expandedPosition;
        this.expandedPositions = savedState.expandedPositions;
    }
}
