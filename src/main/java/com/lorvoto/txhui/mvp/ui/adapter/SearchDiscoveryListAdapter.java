/*
 * Multi-item adapter for Discovery entries that starts with a null data list; convert hands each
 * row to convertDiscovery, whose body is empty, so no row view is filled.
 */
package com.lorvoto.txhui.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvoto.txhui.mvp.model.entity.Discovery;

public final class SearchDiscoveryListAdapter extends BaseMultiItemQuickAdapter<Discovery, BaseViewHolder> {

    protected SearchDiscoveryListAdapter() {
        super(null);
    }

    @Override
    public void convert(BaseViewHolder helper, Discovery item) {
        convertDiscovery(helper, item);
    }

    protected void convertDiscovery(BaseViewHolder helper, Discovery item) {

    }
}
