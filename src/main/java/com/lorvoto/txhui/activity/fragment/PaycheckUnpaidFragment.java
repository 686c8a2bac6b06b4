/*
 * Shows a paged pull-to-refresh list of HomeTops records fetched by
 * AnnounceDataRequest.requestPaychecks(page, type). newInstance stores the type in the arguments;
 * type 1 puts the adapter into paid mode. A refresh sends request code 1 and replaces the list,
 * while load-more sends code 2 and appends, and onResponse tells them apart by that code. An
 * item's contact button opens ChoosePayActivity for a result, and event 8 in onResult reloads the
 * list from the first page.
 */
package com.lorvoto.txhui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.ChoosePayActivity;
import com.lorvoto.txhui.adapter.PaycheckAdapter;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.HomeTops;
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

public class PaycheckUnpaidFragment extends BaseAnalyticFragment
        implements View.OnClickListener,ResponseListener,OnLoadMoreListener, OnRefreshListener<ListView> {

    private AnnounceDataRequest loader;
    private PullToRefreshListView listView;
    private PaycheckAdapter adapter;
    /**
     * 1-based page of the last request; refresh resets it to 1 and load-more advances it.
     */
    private int page = 1;
    private int type;
    /**
     * Rows accumulated over every loaded page; the adapter receives this same list after each
     * change.
     */
    private List<HomeTops> items = new ArrayList<HomeTops>();

    @Override
    public final View createContentView(
            LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_paycheck_pay, container, false);
    }

    public static PaycheckUnpaidFragment newInstance(int type){
        PaycheckUnpaidFragment fragment = new PaycheckUnpaidFragment();
        Bundle bundle = new Bundle();
        // The key has to match the one read in initData.
        bundle.putInt("extra:key",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initViews() {
        adapter = new PaycheckAdapter(getActivity());
        adapter.setClickListener(this);
        listView = (PullToRefreshListView) findView(R.id.search_result);
        listView.setOnLoadMoreListener((OnLoadMoreListener)this);
        listView.setOnRefreshListener((OnRefreshListener)this);
        listView.setAdapter(adapter);
    }

    @Override
    public final void initData() {

        type = getArguments().getInt("extra:key");
        // Only type 1 switches the adapter to paid mode; any other value keeps its default.
        if(type == 1)
            adapter.setPaidMode();
        loader = new AnnounceDataRequest();
        loader.setListener(this);
        loader.setLoadingActivity(getActivity().getClass());

        // No request is sent directly here; the first load depends on the list entering its
        // refreshing state.
        listView.setRefreshing();
    }

    @Override
    public final void onLoadMore() {
        // The page advances before the request and is stepped back in onResponse if the request fails.
        page++;
        // The request code marks the next request as an append, so onResponse adds to the list
        // instead of replacing it.
        loader.addRequestCode(2);
        loader.requestPaychecks(page,type);
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loader.addRequestCode(1);
        loader.requestPaychecks(page,type);
    }

    @Override
    public final void onResponse(Request request, Response response) {
        // The page is stepped back even when the fragment is detached, so the next load-more asks
        // for the same page again; for example page 2 becomes 3, fails, and returns to 2.
        if (response.isFailed() && request.requestCode == 2)
            page--;
        if (isAdded()){
            // The refresh indicator is stopped for every response while the fragment is attached,
            // whether it succeeded or failed.
            listView.onRefreshComplete();
            if(response.isFailed())
                ToastUtils.show(getActivity(), response.message);
            if (response.isSuccess() && response.data instanceof HomeTops[]){
                HomeTops[] homeTops = (HomeTops[])response.data;
                switch (request.requestCode){
                    default:
                        break;
                    // A refresh replaces the rows: with 10 shown and 5 returned, the list ends
                    // with those 5.
                    case 1:
                        items.clear();
                        items.addAll(Arrays.asList(homeTops));
                        adapter.setData(items);
                        break;
                    // Load-more appends to the existing rows; returning here has the same effect
                    // as a break.
                    case 2:
                        items.addAll(Arrays.asList(homeTops));
                        adapter.setData(items);
                        return;
                }
            }
        }
    }

    @Override
    public final void onResult(int event, Bundle args){
        super.onResult(event, args);
        switch (event){
            default:
            break;
            // Event 8 reloads the list from page 1 through the refreshing state.
            case 8:
                listView.setRefreshing();
                break;
        }
    }

    @Override
    public void onClick(View v){
        if(!isAdded())
            return;
        switch (v.getId()){
            default:
                break;
            case R.id.contact_btn:{
                // The button's tag is expected to hold the HomeTops of its row.
                HomeTops homeTops =(HomeTops)v.getTag();
                // Request code 0 is passed with the selected record.
                ChoosePayActivity.launchForResult(getActivity(),0,homeTops);
                break;
            }
        }
    }
}
