/*
 * Screen with a pull-to-refresh list of member plans below a fixed header view. initViews gives
 * the list a MemberListAdapter and registers the activity for pull-to-refresh and last-item
 * events. It then adds the header to the inner ListView returned by getRefreshableView.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.MemberListAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.widget.pulltorefresh.OnLastItemVisibleListener;
import com.quanenix.lib.widget.pulltorefresh.OnRefreshListener;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshBase;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

public class MembersPayActivity extends BaseAnalyticActivity implements ResponseListener,OnLastItemVisibleListener, OnRefreshListener<ListView>{

    private PullToRefreshListView listView;
    private MemberListAdapter adapter;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_pay);
    }

    @Override
    public final void initViews() {
        // The adapter is built with the application context, not the activity.
        adapter = new MemberListAdapter(getApplicationContext());
        listView = (PullToRefreshListView)findViewById(R.id.list);
        // The casts pick the listener type each setter expects; the activity implements both
        // interfaces.
        listView.setOnLastItemVisibleListener((OnLastItemVisibleListener)this);
        listView.setOnRefreshListener((OnRefreshListener<ListView>)this);
        listView.setAdapter(adapter);

        View header = getLayoutInflater().inflate(R.layout.view_member_pay,null);
        ListView refreshableView = listView.getRefreshableView();
        // The header is added after setAdapter has already been called on the pull-to-refresh
        // widget.
        refreshableView.addHeaderView(header);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onLastItemVisible() {

    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public final void onResponse(Request request, Response response) {

    }
}
