/*
 * Carries the list's expansion state, meaning the single expanded position and the set of expanded
 * positions, on top of the view's own base state. writeToParcel writes the base state, then the
 * int, then the bit set. The parcel constructor reads them back in that same order, so the two
 * must change together.
 */
package com.lorvoto.txhui.widget.slideexpandable;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.BitSet;

//将保存的结果状态
class AbstractSlideExpandableListAdapter$SavedState extends View.BaseSavedState {
    public BitSet expandedPositions = null;
    public int expandedPosition = -1;

    public static final Parcelable.Creator<AbstractSlideExpandableListAdapter$SavedState> CREATOR = new SavedStateCreator();//静态的

    /**
     * The byte argument is ignored. This is the constructor callable from outside the class,
     * because the one-argument parcel form is private.
     */
    AbstractSlideExpandableListAdapter$SavedState(Parcel parcel, byte marker) {
        this(parcel);
    }
    private AbstractSlideExpandableListAdapter$SavedState(Parcel parcel) {
        //将当前父类所有状态填入
        super(parcel);
        //读取展开的位置和展开状态集合
        expandedPosition = parcel.readInt();
        expandedPositions = AbstractSlideExpandableListAdapter.readBitSet(parcel);
    }

    AbstractSlideExpandableListAdapter$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.expandedPosition);
        AbstractSlideExpandableListAdapter.writeBitSet(parcel, this.expandedPositions);
    }
}
