package com.lorvoto.txhui.activity.fragment;

import com.lorvoto.txhui.request.ChildStarLoader;
import com.quanenix.lib.widget.pulltorefresh.OnLoadMoreListener;

/**
 * The end of a child-star tab's grid loads the tab's next page (request code 2, which appends it).
 */
class ChildStarLoadMoreListener implements OnLoadMoreListener {

    private final ChildStarHomeFragment fragment;

    ChildStarLoadMoreListener(ChildStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ChildStarLoader loader = fragment.dataLoader;
        fragment.page++;
        loader.addRequestCode(2);
        loader.loadStars(fragment.page, fragment.tabType);
    }
}
