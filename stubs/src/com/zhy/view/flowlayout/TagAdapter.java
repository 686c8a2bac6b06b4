/*
 * Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout, not served by any registry
 * here): makes the view of each tag of a TagFlowLayout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The view of the tag at position (inflated with attachToRoot false). */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** true to have the tag at position selected when the adapter is set. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
