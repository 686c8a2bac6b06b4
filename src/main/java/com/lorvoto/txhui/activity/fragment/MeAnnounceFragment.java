/*
 * Shows a paged, pull-to-refresh list of UserApplys for one announce type given at creation. A
 * refresh sends request code 1 and resets page to 1; load-more sends code 2 after increasing page.
 * onResponse replaces the list for code 1, appends for code 2, and undoes the page increase when a
 * load-more fails. The applys list holds everything loaded so far and is passed to the adapter
 * after each successful response.
 */
package com.lorvoto.txhui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.UserApplysAdapter;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.UserApplys;
import com.lorvoto.txhui.request.AnnounceDataRequest;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.widget.pulltorefresh.OnLoadMoreListener;
import com.quanenix.lib.widget.pulltorefresh.OnRefreshListener;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshBase;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeAnnounceFragment extends BaseAnalyticFragment implements ResponseListener,
        OnLoadMoreListener, OnRefreshListener<ListView> {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_announce, container, false);
    }

    private PullToRefreshListView listView;
    private UserApplysAdapter adapter;

    @Override
    public final void initViews() {
        adapter = new UserApplysAdapter(getActivity());
        listView = (PullToRefreshListView) findView(R.id.scroll_view);
        listView.setOnLoadMoreListener((OnLoadMoreListener) this);
        listView.setOnRefreshListener((OnRefreshListener) this);
        listView.setOnItemClickListener(new AnnounceItemClickListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        loader = new AnnounceDataRequest();
        loader.setListener(this);
        loader.setLoadingActivity(getActivity().getClass());
        // Arguments must exist, so the fragment has to be built through newInstance, or
        // getArguments() returns null here.
        announceType = getArguments().getInt("extra:key");
        // The loader and announceType are set before refreshing starts because onRefresh uses
        // both.
        listView.setRefreshing();
    }

    public static MeAnnounceFragment newInstance(int type) {
        MeAnnounceFragment fragment = new MeAnnounceFragment();
        Bundle args = new Bundle();
        args.putInt("extra:key", type);
        fragment.setArguments(args);
        return fragment;
    }

    private int announceType;

    private AnnounceDataRequest loader;
    private int page = 1;

    private List<UserApplys> applys = new ArrayList<UserApplys>();

    @Override
    public final void onLoadMore() {
        if (!isAdded()) {
            return;
        }
        // Page rises before the request. If it fails, onResponse steps it back, so a failed page 3
        // returns page to 2 and the next load-more asks for 3 again.
        page++;
        int type = 2;
        loader.addRequestCode(type);
        loader.loadApplys(page, announceType);
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!isAdded()) {
            return;
        }
        page = 1;
        int type = 1;
        loader.addRequestCode(type);
        loader.loadApplys(page, announceType);
    }

    @Override
    public final void onResponse(Request request, Response response) {
        if (!isAdded()) {
            return;
        }
        // Ends the refresh indicator for both refresh and load-more replies, whether they succeed
        // or fail.
        listView.onRefreshComplete();
        if (response.isFailed()) {
            ToastUtils.show(getActivity(), response.message);
            if (request.requestCode == 2) {
                page--;
            }
        }
        if (response.isSuccess()) {
            switch (request.requestCode) {
                case 1:
                    if (response.data instanceof UserApplys[]) {
                        UserApplys[] tmpApplys = (UserApplys[]) response.data;
                        // A refresh clears the previous results first, so stale pages never mix
                        // with the new first page.
                        applys.clear();
                        applys.addAll(Arrays.asList(tmpApplys));
                    }
                    // setData runs even when the payload is not an array, which re-shows the
                    // unchanged list.
                    adapter.setData(applys);
                    break;
                case 2:
                    if (response.data instanceof UserApplys[]) {
                        UserApplys[] tmpApplys = (UserApplys[]) response.data;
                        // A load-more appends to the existing results instead of replacing them.
                        applys.addAll(Arrays.asList(tmpApplys));
                    }
                    adapter.setData(applys);
                    break;
            }
        }
    }
}
