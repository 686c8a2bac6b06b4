/*
 * Lists announcements of one type, given by the "extra:key" argument, in a paged pull-to-refresh
 * list. Refresh and load-more send request codes 1 and 2 through the shared AnnounceDataRequest,
 * and onResponse replaces or appends the notices list to match. Code 4 removes the row at
 * position. Type 1 rows open a signup list and get a long-click handler, while type 3 rows open a
 * topic detail. Create the fragment through newInstance so the argument exists before initData
 * reads it.
 */
package com.lorvoto.txhui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.SignupListActivity;
import com.lorvoto.txhui.activity.TopicDetailActivity;
import com.lorvoto.txhui.adapter.NoticeAdapter;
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

public class MeNoticeDetailFragment extends BaseAnalyticFragment implements AdapterView.OnItemClickListener, ResponseListener,
        OnLoadMoreListener, OnRefreshListener<ListView> {
    private PullToRefreshListView listView;

    private NoticeAdapter noticeAdapter;
    /**
     * Read from the arguments in initData; it is sent with every request and decides what a click
     * or long-click does.
     */
    private int type;

    /**
     * The 1-based last page requested; it is rolled back when a load-more fails.
     */
    private int page = 1;
    private List<HomeTops> notices = new ArrayList<HomeTops>();

    AnnounceDataRequest noticeRequest;


    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me_notice_list, container, false);
    }

    @Override
    public final void initViews() {
        noticeAdapter = new NoticeAdapter(getActivity());
        listView = (PullToRefreshListView) findView(R.id.refresh_list);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(noticeAdapter);
    }

    @Override
    public final void initData() {
        noticeRequest = new AnnounceDataRequest();
        noticeRequest.setListener(this);
        noticeRequest.setLoadingActivity(getActivity().getClass());
        // getArguments is null when no arguments were set, so this line needs the bundle that
        // newInstance builds.
        type = getArguments().getInt("extra:key");
        // Only type 1 lists get a long-click handler, which receives this fragment.
        if (type == 1) {
            ((ListView) listView.getRefreshableView()).setOnItemLongClickListener(new NoticeItemLongClickListener(this));
        }
        listView.setRefreshing();
    }

    public static MeNoticeDetailFragment newInstance(int type) {
        MeNoticeDetailFragment fragment = new MeNoticeDetailFragment();
        Bundle args = new Bundle();
        args.putInt("extra:key", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onLoadMore() {
        if (isAdded()) {
            // Raised before the request; onResponse lowers it again if the request fails, so the
            // same page is retried.
            page++;
            noticeRequest.addRequestCode(2);
            noticeRequest.getAnnounces(page, type);
        }
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isAdded()) {
            // Code 1 makes onResponse clear the list before adding the new page.
            page = 1;
            noticeRequest.addRequestCode(1);
            noticeRequest.getAnnounces(page, type);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isAdded()) {
            // The item is read through the parent rather than the list, so the position matches
            // whatever the list view holds, headers included.
            HomeTops announce = (HomeTops) parent.getItemAtPosition(position);
            if (announce != null) {
                // Types other than 1 and 3 ignore clicks.
                switch (type) {
                    case 1:
                        Bundle bundle = new Bundle();
                        // The announcement id is passed under "EXTRA:KEY", a different key from
                        // this fragment's own argument.
                        bundle.putString("EXTRA:KEY", announce.announceid);
                        openActivity(SignupListActivity.class, bundle);
                        break;
                    case 3:
                        TopicDetailActivity.start(getActivity(), announce);
                        break;
                }
            }
        }
    }

    @Override
    public final void onResponse(Request request, Response response) {
        if (isAdded()) {
            listView.onRefreshComplete();
            if (response.hasMessage()) {
                ToastUtils.show(getActivity(), response.message);
            }
            // Only a failed load-more rolls page back; failed refreshes and code 4 leave it
            // unchanged.
            if (!response.isSuccess() && request.requestCode == 2) {
                page--;
            }
            if (response.isSuccess()) {
                switch (request.requestCode) {
                    case 2:
                        // When data is not an announcement array, nothing is added, but the
                        // adapter is still rebound.
                        if (response.data instanceof HomeTops[]) {
                            HomeTops[] announcesArray = (HomeTops[]) response.data;
                            notices.addAll(Arrays.asList(announcesArray));
                        }
                        noticeAdapter.setData(notices);
                        break;
                    case 1:
                        if (response.data instanceof HomeTops[]) {
                            HomeTops[] announcesArray = (HomeTops[]) response.data;
                            notices.clear();
                            notices.addAll(Arrays.asList(announcesArray));
                        }
                        noticeAdapter.setData(notices);
                        break;
                    // Code 4 removes the entry at index position, rebinds the adapter, and shows a
                    // fixed message.
                    case 4:
                        notices.remove(position);
                        noticeAdapter.setData(notices);
                        ToastUtils.show(getActivity(), "停止招募成功");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Index of the row that a code 4 response removes. It starts at 0 and is package-private, so
     * other classes in this package can reach it.
     */
    int position = 0;
}
