/*
 * A ListView that wraps any adapter set on it in a SlideWrapperAdapter and saves that wrapper's
 * expansion state along with its own. On save, the wrapper packs the list's state into its own
 * saved state. On restore, the list takes back the inner state and the wrapper takes the rest.
 */
package com.lorvoto.txhui.widget.slideexpandable;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

class SlideExpandableListView extends ListView {
    private SlideWrapperAdapter wrapperAdapter;//最终的滑动列表适配器

    public SlideExpandableListView(Context context){
        super(context);
    }

    public SlideExpandableListView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public SlideExpandableListView(Context context, AttributeSet attributeSet, int i){
        super(context, attributeSet, i);
    }
    @Override
    public void setAdapter(ListAdapter adapter) {
        this.wrapperAdapter = new SlideWrapperAdapter(adapter, this, (byte)0);
        super.setAdapter(this.wrapperAdapter);
    }

    //下面是对状态的保存
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        // wrapperAdapter stays null until setAdapter runs, so saving before that throws
        // NullPointerException.
        return this.wrapperAdapter.saveState(state);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // A state not produced by saveState goes straight to ListView untouched.
        if (parcelable instanceof AbstractSlideExpandableListAdapter$SavedState == false) {
            super.onRestoreInstanceState(parcelable);
            return;
        }

        AbstractSlideExpandableListAdapter$SavedState savedState = (AbstractSlideExpandableListAdapter$SavedState)parcelable;
        // The list gets only the inner state it saved, never the wrapper's outer state object.
        super.onRestoreInstanceState(savedState.getSuperState());
        this.wrapperAdapter.restoreState(savedState);
    }
}
