/*
 * Stand-in for MZBannerView (com.zhouwei.mzbanner, not served by any registry here): makes one
 * page holder for each banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
