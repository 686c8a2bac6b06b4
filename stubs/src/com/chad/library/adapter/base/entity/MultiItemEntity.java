/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library, not served by any registry
 * here): an item that tells a BaseMultiItemQuickAdapter its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
