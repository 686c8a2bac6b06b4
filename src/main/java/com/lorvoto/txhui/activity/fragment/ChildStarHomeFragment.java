/*
 * Shows the list of ChildStarDetailContent items for one tab type in a pull-to-refresh grid.
 * initData reads the type from the arguments, asks StarRequest for the stored list of that type
 * through ChildStarCacheCallback, then sets up ChildStarLoader with this fragment as its listener
 * and starts a refresh. Network results reach onResponse by request code: code 1 replaces the list
 * and saves it through StarRequest, and code 2 appends to it. Refresh and load-more gestures go to
 * separate listener objects that are handed this fragment.
 */
package com.lorvoto.txhui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.StarDetailActivity;
import com.lorvoto.txhui.adapter.StarGridAdapter;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.config.CalendarConfig;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.lorvoto.txhui.storage.local.StarRequest;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按标签类型加载并显示儿童之星列表。
 */
public class ChildStarHomeFragment extends BaseAnalyticFragment implements AdapterView.OnItemClickListener, ResponseListener {

    /**
     * Backing list handed to the adapter by setData; both response branches change it in place
     * before passing it again.
     */
    List<ChildStarDetailContent> contents = new ArrayList<ChildStarDetailContent>();
    StarGridAdapter adapter;
    ChildStarLoader dataLoader;
    int tabType;
    /**
     * Page counter starting at 1; onResponse moves it back by one when a code-2 request fails.
     */
    int page = 1;
    private PullToRefreshGridView gridView;
    private StarRequest starRequest;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_child_start_home, container, false);
    }

    @Override
    public final void initViews() {
        gridView = (PullToRefreshGridView) findView(R.id.mGridView);
        gridView.setOnItemClickListener(this);
        gridView.setOnRefreshListener(new ChildStarRefreshListener(this));
        gridView.setOnLoadMoreListener(new ChildStarLoadMoreListener(this));
        adapter = new StarGridAdapter(getActivity());
        gridView.setAdapter(adapter);
    }

    /**
     * The type is stored in the arguments under "extra:key", which the framework keeps across
     * recreation; initData reads it back from there.
     */
    public static ChildStarHomeFragment newInstance(int tabType) {
        ChildStarHomeFragment starHomeFragment = new ChildStarHomeFragment();
        Bundle args = new Bundle();
        args.putInt("extra:key", tabType);
        starHomeFragment.setArguments(args);
        return starHomeFragment;
    }

    @Override
    public final void onResult(int eventType, Bundle bundle) {
        super.onResult(eventType, bundle);
        // Events that arrive after the fragment is detached are dropped.
        if (!isAdded()) return;

        switch (eventType) {
            // Event 16 restarts pull-to-refresh; gridView is still null if the event comes before
            // initViews.
            case 16:
                if (gridView != null) {
                    gridView.setRefreshing();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void initData() {
        // Requires arguments as set by newInstance; an instance created without them fails here.
        tabType = getArguments().getInt("extra:key");
        starRequest = new StarRequest(App.getContext());
        starRequest.setType(tabType);
        starRequest.setListener(new ChildStarCacheCallback(this));
        starRequest.load();
        dataLoader = new ChildStarLoader();
        dataLoader.setListener(this);
        dataLoader.setLoadingActivity(getActivity().getClass());
        gridView.setRefreshing();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAdded()) return;
        ChildStarDetailContent babyRankItem = (ChildStarDetailContent) parent.getItemAtPosition(position);
        if (babyRankItem != null) {
            StarDetailActivity.startWithAnnounceItem(getActivity(), babyRankItem);
        }
    }


    @Override
    public final void onResponse(Request request, Response response) {
        if (!isAdded()) return;
        // Stops the refresh indicator for every response, error or not.
        gridView.onRefreshComplete();
        if (response.hasError()) {
            if (request.requestCode == 2) {
                page--;
            }
            ToastUtils.show(getActivity(), response.message);
        } else if (response.isSuccess()) {
            switch (request.requestCode) {
                case 1:
                    // Example: a code-1 reply of 20 items replaces the list with those 20 and
                    // saves them; a following code-2 reply of 20 makes it 40. Data that is not an
                    // array leaves the list as it was, yet the adapter is still refreshed.
                    if (response.data instanceof ChildStarDetailContent[]) {
                        ChildStarDetailContent[] starsItem = (ChildStarDetailContent[]) response.data;
                        contents.clear();
                        contents.addAll(Arrays.asList(starsItem));
                        // In this method only the code-1 branch saves, so the store holds the
                        // latest replacement list and not appended pages.
                        starRequest.save(contents);
                    }
                    CalendarConfig.apply(contents);
                    adapter.setData(contents);
                    break;
                case 2:
                    if (response.data instanceof ChildStarDetailContent[]) {
                        ChildStarDetailContent[] starsItem = (ChildStarDetailContent[]) response.data;
                        contents.addAll(Arrays.asList(starsItem));
                    }
                    CalendarConfig.apply(contents);
                    adapter.setData(contents);
                    break;
                default:
                    break;
            }
        }
    }

}
