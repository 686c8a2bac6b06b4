/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library, not served by any registry
 * here): a list item that tells a multi-type adapter which of its row layouts to use.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
