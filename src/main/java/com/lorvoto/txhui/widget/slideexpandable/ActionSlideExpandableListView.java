/*
 * A slide-expandable list view whose setAdapter first wraps the given adapter in
 * ActionWrapperAdapter, passing this view twice. The parent's setAdapter then wraps the result
 * again in a SlideWrapperAdapter.
 */
package com.lorvoto.txhui.widget.slideexpandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class ActionSlideExpandableListView extends SlideExpandableListView {
    int[] actionIds = null;

    public ActionSlideExpandableListView(Context context){
        super(context);
    }

    public ActionSlideExpandableListView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public ActionSlideExpandableListView(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new ActionWrapperAdapter(this, adapter, this));
    }

}
