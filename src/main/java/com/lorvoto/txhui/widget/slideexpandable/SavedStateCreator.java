/*
 * Android's Parcelable machinery calls this creator: createFromParcel passes the parcel to the
 * SavedState constructor, and newArray makes a typed array of the requested size.
 */
package com.lorvoto.txhui.widget.slideexpandable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a slide-expandable list's saved state (its open rows) from a parcel.
 */
class SavedStateCreator implements Parcelable.Creator<AbstractSlideExpandableListAdapter$SavedState> {

    @Override
    public AbstractSlideExpandableListAdapter$SavedState createFromParcel(Parcel parcel) {
        return new AbstractSlideExpandableListAdapter$SavedState(parcel, (byte) 0);
    }

    @Override
    public AbstractSlideExpandableListAdapter$SavedState[] newArray(int size) {
        // The slots start out null; the caller fills them.
        return new AbstractSlideExpandableListAdapter$SavedState[size];
    }
}
