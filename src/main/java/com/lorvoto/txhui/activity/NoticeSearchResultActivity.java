/*
 * Shows paged results for a Search received under "extra:key". Refresh and load-more send every
 * Search field plus the page through AnnounceDataRequest.search, tagged with code 1 or 2.
 * onResponse uses the code to replace or append to the shared tops list. When the extra is
 * missing, search stays null, so pulls do nothing and no request is made.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.HomeTopsAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.HomeTops;
import com.lorvoto.txhui.bean.Search;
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

public class NoticeSearchResultActivity extends BaseAnalyticActivity implements AdapterView.OnItemClickListener,
                                                                                ResponseListener, OnLoadMoreListener, OnRefreshListener<ListView> {
    /**
     * 1-based number of the last requested page; it is rolled back when a load-more fails.
     */
    private int page=1;
    /**
     * Mutated in place and handed whole to the adapter after each success.
     */
    private List<HomeTops> tops=new ArrayList<>();
    private HomeTopsAdapter adapter;
    private PullToRefreshListView listView;
    private AnnounceDataRequest request;
    private Search search;

    @Override
    public final void initContentView(Bundle inst) {
        setContentView(R.layout.activity_notice_search_result);
    }

    @Override
    public final void initViews() {
        listView=(PullToRefreshListView)findViewById(R.id.base_listView);
        listView.setOnLoadMoreListener((OnLoadMoreListener)this);
        listView.setOnRefreshListener((OnRefreshListener<ListView>)this);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener)this);
        adapter=new HomeTopsAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        request=new AnnounceDataRequest();
        request.setListener(this);
        request.setLoadingActivity(getClass());
        Bundle bundle=getIntent().getExtras();
        // Only a present Search enables loading; the refreshing state is entered after search is
        // set so the pull handlers see it.
        if(null!=bundle&&bundle.containsKey("extra:key")){
            search=bundle.getParcelable("extra:key");
            listView.setRefreshing();
        }
    }
    @Override
    public final void onLoadMore() {
        // A missing Search leaves page unchanged.
        if(null!=search) {
            // The page advances first, so with page 2 this asks for 3; a failure puts it back to
            // 2.
            page++;
            request.addRequestCode(2);
            request.search(page, search.key, search.province, search.city, search.sex, search.age, search.height, search.verify, search.type);
        }
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if(null!=search) {
            // Refresh always restarts at page 1, with code 1 so the results replace the current
            // list.
            page = 1;
            request.addRequestCode(1);
            request.search(page, search.key, search.province, search.city, search.sex, search.age, search.height, search.verify, search.type);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions with no item yield null and open nothing.
        HomeTops top=(HomeTops)parent.getItemAtPosition(position);
        if(null!=top){
            TopicDetailActivity.start(this,top);
        }
    }

    @Override
    public final void onResponse(Request req, Response resp) {
        // The indicator stops before the result is examined, so it ends on both failure and
        // success.
        listView.onRefreshComplete();
        if (resp.isFailed()) {
            // Only a failed load-more undoes the page step; the server message is shown in either
            // case.
            if (req.requestCode == 2) {
                page--;
            }
            ToastUtils.show(this, resp.message);
        } else if (resp.isSuccess()) {
            // Success data of any other type leaves the list untouched.
            if (resp.data instanceof HomeTops[]) {
                switch (req.requestCode) {
                    // only a refresh replaces the shown results
                    case 1:
                        HomeTops[] topsArray = (HomeTops[]) resp.data;
                        tops.clear();
                        tops.addAll(Arrays.asList(topsArray));
                        adapter.setData(tops);
                        break;
                    // load more: append to the list
                    case 2:
                        tops.addAll(Arrays.asList((HomeTops[]) resp.data));
                        adapter.setData(tops);
                        break;
                }
            }
        }
    }
}
