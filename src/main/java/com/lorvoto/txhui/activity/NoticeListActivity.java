/*
 * Shows a paged, pull-to-refresh list of HomeTops items for the title and type passed in the
 * intent. initData starts a NoticeLoader, which reports to this activity, and then puts the list
 * into its refreshing state. Refresh and load-more both go through HomeLoader with request code 1
 * or 2. onResponse uses that code to either replace or extend the shared tops list. Only a refresh
 * result is handed back to NoticeLoader.save, and a list arriving through onListLoaded replaces
 * tops when it is not empty.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.HomeTopsAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.HomeTops;
import com.lorvoto.txhui.storage.DataListener;
import com.lorvoto.txhui.storage.local.NoticeLoader;
import com.lorvoto.txhui.loader.HomeLoader;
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

public class NoticeListActivity extends BaseAnalyticActivity implements AdapterView.OnItemClickListener,DataListener,
                                                        ResponseListener, OnLoadMoreListener, OnRefreshListener<ListView> {
    /**
     * 1-based number of the last requested page; load-more raises it before asking, and a failed
     * load-more lowers it again.
     */
    private int page=1;
    private HomeLoader homeLoader;
    private NoticeLoader loader;
    private HomeTopsAdapter adapter;
    /**
     * Taken from "extra:type" and passed to both loaders; it stays 0 when the extras are
     * incomplete.
     */
    private int type;
    /**
     * The one list that every branch mutates in place and hands to adapter.setData, so the adapter
     * always shows this list's current contents.
     */
    private List<HomeTops> tops=new ArrayList<>();
    private TextView titleText;
    private PullToRefreshListView listView;

    @Override
    public final void onDataLoaded(Object obj) { }

    @Override
    public final void initContentView(Bundle inst) {
        setContentView(R.layout.activity_notice_list);
    }
    @Override
    public final void initViews() {
        titleText=(TextView)findViewById(R.id.textView_title);
        listView=(PullToRefreshListView)findViewById(R.id.base_listView);
        listView.setOnLoadMoreListener((OnLoadMoreListener)this);
        listView.setOnRefreshListener((OnRefreshListener<ListView>)this);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener)this);
        adapter=new HomeTopsAdapter(this);
        listView.setAdapter(adapter);
    }
    @Override
    public final void initData() {
        homeLoader=new HomeLoader();
        // Responses for both request codes come back to onResponse through this listener.
        homeLoader.setListener(this);
        homeLoader.setLoadingActivity(getClass());

        Bundle bundle=getIntent().getExtras();
        // Both extras must be present; otherwise the title, type, NoticeLoader and initial
        // refreshing state are all skipped and loader stays null.
        if(null!=bundle&&bundle.containsKey("extra:title")&&bundle.containsKey("extra:type")){
            titleText.setText(bundle.getString("extra:title"));
            type=bundle.getInt("extra:type");

            loader=new NoticeLoader(getApplicationContext());
            loader.setType(type);
            loader.setListener(this);
            loader.load();

            listView.setRefreshing();
        }
    }
    @Override
    public final void onLoadMore() {
        // The page advances before the request; code 2 tells onResponse to append and to undo this
        // step on failure. For example, with page 3 a load-more asks for 4, and a failure sets
        // page back to 3.
        page++;
        homeLoader.addRequestCode(2);
        homeLoader.loadNotices(page,type);
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh always restarts from page 1, and code 1 makes onResponse replace the list
        // instead of appending.
        page=1;
        homeLoader.addRequestCode(1);
        homeLoader.loadNotices(page,type);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition is used instead of the adapter so that the list view's own position
        // mapping applies; positions with no item give null and are skipped.
        HomeTops top=(HomeTops)parent.getItemAtPosition(position);
        if(null!=top){
            TopicDetailActivity.start(this,top);
        }
    }
    @Override
    public final void onResponse(Request req, Response resp) {
        // The pull indicator is cleared before looking at the result, so it stops for failures as
        // well as successes.
        listView.onRefreshComplete();
        if(resp.isFailed()){
            if(req.requestCode==2){
                // Only a failed load-more rolls back page; a failed refresh leaves it at 1.
                page--;
            }
            ToastUtils.show(this,resp.message);
        }else if(resp.isSuccess()){
            // A successful response whose data is not a HomeTops array changes nothing.
            if(resp.data instanceof HomeTops[]){
                HomeTops[] topsArrray=(HomeTops[])resp.data;
                switch (req.requestCode) {
                    // refresh: replace the list
                    case 1:
                        tops.clear();
                        tops.addAll(Arrays.asList(topsArrray));
                        adapter.setData(tops);
                        // Only refresh results are passed to save, so what NoticeLoader receives
                        // is always the first page.
                        loader.save(tops);
                        break;
                    // load more: append to the list
                    case 2:
                        tops.addAll(Arrays.asList(topsArrray));
                        adapter.setData(tops);
                        break;
                }
            }
        }
    }

    @Override
    public final void onListLoaded(List list) {
        // An empty result leaves whatever is already shown.
        if(!CollectionUtils.isEmpty(list)){
            tops.clear();
            tops.addAll(list);
            adapter.setData(tops);
        }
    }
}
