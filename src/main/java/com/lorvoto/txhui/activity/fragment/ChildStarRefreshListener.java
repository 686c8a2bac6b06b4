package com.lorvoto.txhui.activity.fragment;

import android.widget.GridView;

import com.lorvoto.txhui.request.ChildStarLoader;
import com.quanenix.lib.widget.pulltorefresh.OnRefreshListener;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshBase;

/**
 * A pull on a child-star tab's grid loads that tab's first page again (request code 1, which
 * replaces the grid and the tab's cache).
 */
class ChildStarRefreshListener implements OnRefreshListener<GridView> {

    private final ChildStarHomeFragment fragment;

    ChildStarRefreshListener(ChildStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        ChildStarLoader loader = fragment.dataLoader;
        fragment.page = 1;
        loader.addRequestCode(1);
        loader.loadStars(fragment.page, fragment.tabType);
    }
}
