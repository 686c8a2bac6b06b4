/*
 * Shows a paged list of HomeTops topics in a pull-to-refresh list, with this fragment acting as
 * refresh, load-more, item-click, stored-data and network listener. NoticeLoader supplies a stored
 * list through onListLoaded, while HomeLoader fetches pages: a refresh requests page 1 with code
 * 1, and a load-more requests the next page with code 2. onResponse replaces the list and stores
 * it for code 1, appends for code 2, and steps the page back when a code-2 request fails.
 */
package com.lorvoto.txhui.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.TopicDetailActivity;
import com.lorvoto.txhui.adapter.HomeTopsAdapter;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.HomeTops;
import com.lorvoto.txhui.loader.HomeLoader;
import com.lorvoto.txhui.storage.DataListener;
import com.lorvoto.txhui.storage.local.NoticeLoader;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.widget.pulltorefresh.OnLoadMoreListener;
import com.quanenix.lib.widget.pulltorefresh.OnRefreshListener;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshBase;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTopicFragment extends BaseAnalyticFragment implements AdapterView.OnItemClickListener, DataListener, ResponseListener, OnLoadMoreListener, OnRefreshListener<ListView> {

    private HomeTopsAdapter topicAdapter;
    /**
     * Backing list passed to the adapter by setData; all three loading paths change it in place.
     */
    private List<HomeTops> topics = new ArrayList<HomeTops>();
    private NoticeLoader topicRequest;
    private HomeLoader topicLoader;
    private PullToRefreshListView listView;
    /**
     * Last page requested; reset to 1 by every refresh.
     */
    private int page = 1;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_topic, container, false);
    }

    @Override
    public final void initViews() {
        listView = (PullToRefreshListView) findView(R.id.mTopicListView);
        listView.setOnLoadMoreListener((OnLoadMoreListener) this);
        listView.setOnRefreshListener((OnRefreshListener) this);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        topicAdapter = new HomeTopsAdapter(getActivity());
        listView.setAdapter(topicAdapter);
    }

    @Override
    public final void initData() {

        // The loader is created before setRefreshing below, because onRefresh and onLoadMore call
        // it.
        topicLoader = new HomeLoader();
        topicLoader.setListener(this);
        topicLoader.setLoadingActivity(getActivity().getClass());

        topicRequest = new NoticeLoader(getActivity().getApplicationContext());
        topicRequest.setListener(this);
        topicRequest.load();
        listView.setRefreshing();
    }

    /**
     * Example: after a refresh page is 1; load-more sets it to 2 and asks for page 2 with code 2.
     * If that reply is an error, onResponse sets page back to 1, so the next load-more asks for
     * page 2 again.
     */
    @Override
    public final void onLoadMore() {
        page = page + 1;
        topicLoader.addRequestCode(2);
        topicLoader.loadTopics(page);
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging so that the code-1 reply replaces the whole list.
        page = 1;
        topicLoader.addRequestCode(1);
        topicLoader.loadTopics(page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAdded()) return;
        HomeTops topsItem = (HomeTops) parent.getItemAtPosition(position);
        if (topsItem != null) {
            TopicDetailActivity.start(getActivity(), topsItem);
        }
    }

    /**
     * Nothing happens here; the stored topics arrive as a list through onListLoaded.
     */
    @Override
    public final void onDataLoaded(Object object) {
    }

    @Override
    public final void onResponse(Request request, Response response) {

        if (!isAdded()) return;
        listView.onRefreshComplete();
        if (response.hasError()) {
            // The page > 1 check keeps the counter from dropping below 1.
            if (request.requestCode == 2 && page > 1) {
                page = page - 1;
            }
            ToastUtils.show(getActivity(), response.message);
        } else if (response.isSuccess()) {
            switch (request.requestCode) {
                case 1:
                    if (response.data instanceof HomeTops[]) {
                        HomeTops[] topicItems = (HomeTops[]) response.data;
                        topics.clear();
                        topics.addAll(Arrays.asList(topicItems));
                        topicAdapter.setData(topics);
                        // Only code-1 replies are stored, so the saved list is always a first page
                        // and never an appended one.
                        topicRequest.save(topics);
                    }
                    break;
                // Code 2 (the next page) appends to the list.
                case 2:
                    if (response.data instanceof HomeTops[]) {
                        topics.addAll(Arrays.asList((HomeTops[]) response.data));
                        topicAdapter.setData(topics);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onListLoaded(List list) {
        // An empty stored list leaves the current topics in place; otherwise the stored list
        // replaces them.
        if (CollectionUtils.isEmpty(list)) return;
        topics.clear();
        topics.addAll(list);
        topicAdapter.setData(topics);
    }

}
