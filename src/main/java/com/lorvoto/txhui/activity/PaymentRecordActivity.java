/*
 * Lists the user's payment history page by page with pull-to-refresh and load-more.
 * PaymentHistoryRequest.getHistory is called with request code 1 for a refresh or 2 for another
 * page. onResponse either replaces or extends the shared payments list and resets the adapter with
 * it. The first page is requested through the refreshing state set in initData.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.PaymentRecordAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.PaymentHistory;
import com.lorvoto.txhui.request.PaymentHistoryRequest;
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

public class PaymentRecordActivity extends BaseAnalyticActivity implements ResponseListener,OnLoadMoreListener, OnRefreshListener<ListView> {
    private PaymentRecordAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * 1-based number of the last requested page; a failed load-more steps it back.
     */
    private int page=1;
    private PaymentHistoryRequest request;
    /**
     * The single list given to adapter.setData; both branches mutate it in place.
     */
    private List<PaymentHistory> payments=new ArrayList<>();

    @Override
    public final void initContentView(Bundle inst) {
        setContentView(R.layout.activity_payment_record);
    }

    @Override
    public final void initViews() {
        adapter=new PaymentRecordAdapter(getApplicationContext());
        listView=(PullToRefreshListView)findViewById(R.id.base_listView);
        listView.setOnLoadMoreListener((OnLoadMoreListener)this);
        listView.setOnRefreshListener((OnRefreshListener<ListView>)this);
        listView.setAdapter(adapter);
    }
    @Override
    public final void initData() {
        request=new PaymentHistoryRequest();
        request.setListener(this);
        request.setLoadingActivity(getClass());
        // No request is made here directly; the list starts in its refreshing state.
        listView.setRefreshing();
    }
    @Override
    public final void onLoadMore() {
        // Code 2 makes onResponse append and undo this increment on failure; for example, page 4
        // becomes 5 and returns to 4 if the request fails.
        page++;
        request.addRequestCode(2);
        request.getHistory(page);
    }
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Code 1 restarts from page 1 and replaces the list.
        page=1;
        request.addRequestCode(1);
        request.getHistory(page);
    }
    @Override
    public final void onResponse(Request req, Response resp) {
        listView.onRefreshComplete();
        // Failures show a fixed string resource rather than the server message.
        if(resp.isFailed()){
            ToastUtils.show(this,R.string.me_payment_record_failure);
            if(req.requestCode==2){
                page--;
            }
        }
        // Checked separately from the failure case; only success data that is a PaymentHistory
        // array reaches the adapter.
        if(resp.isSuccess()) {
            if(resp.data instanceof PaymentHistory[]) {
                PaymentHistory[]paymentArray = (PaymentHistory[]) resp.data;
                switch (req.requestCode) {
                    // refresh: replace the list
                    case 1:
                        payments.clear();
                        payments.addAll(Arrays.asList(paymentArray));
                        adapter.setData(payments);
                        break;
                    // load more: append to the list
                    case 2:
                        payments.addAll(Arrays.asList(paymentArray));
                        adapter.setData(payments);
                        break;
                }
            }
        }
    }
}
