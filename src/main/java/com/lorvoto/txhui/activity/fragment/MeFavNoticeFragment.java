/*
 * Shows the user's favorited notices in a pull-to-refresh list that loads one page per request
 * through CollectRequest. A refresh (code 1) resets to page 1 and replaces the list. Reaching the
 * last item (code 2) requests the next page and appends it. Code 3 only confirms a removed
 * favourite with a toast. All of these paths share the page counter.
 */
package com.lorvoto.txhui.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.NoticeAdapter;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.HomeTops;
import com.lorvoto.txhui.request.CollectRequest;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.widget.pulltorefresh.OnLastItemVisibleListener;
import com.quanenix.lib.widget.pulltorefresh.OnRefreshListener;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshBase;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeFavNoticeFragment extends BaseAnalyticFragment
  implements ResponseListener, OnLastItemVisibleListener, OnRefreshListener<ListView>
{
  private PullToRefreshListView listView;
  NoticeAdapter noticeAdapter;
  CollectRequest collectRequest;
  /**
   * The last page requested; it starts at 1.
   */
  private int page = 1;
  /**
   * Backing list, handed to the adapter after each page response.
   */
  List<HomeTops> notices = new ArrayList<>();

  @Override
  public final View createContentView(LayoutInflater inflater, ViewGroup group)
  {
    return inflater.inflate(R.layout.fragment_me_notice_list, group, false);
  }

  @Override
  public final void initViews()
  {
    this.noticeAdapter = new NoticeAdapter(getActivity());
    this.noticeAdapter.setItemListener(new FavNoticeActionListener(this));
    this.listView = ((PullToRefreshListView)findView(R.id.refresh_list));
    this.listView.setOnLastItemVisibleListener(this);
    this.listView.setOnRefreshListener(this);
    this.listView.setOnItemClickListener(new FavNoticeListListener(this));
    this.listView.setAdapter(this.noticeAdapter);
  }

  @Override
  public final void initData()
  {
    this.collectRequest = new CollectRequest();
    this.collectRequest.setListener(this);
    this.collectRequest.setLoadingActivity(getActivity().getClass());
    this.listView.setRefreshing();
  }

  @Override
  public final void onLastItemVisible() {
    if (!isAdded()) {
      return;
    }
    // Advanced before the request is sent; a refresh sets it back to 1 and a failed load-more
    // steps it back.
    this.page += 1;
    this.collectRequest.addRequestCode(2);
    this.collectRequest.loadFavNotices(this.page);
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> base) {
    if (!isAdded()) return;
    this.page = 1;
    this.collectRequest.addRequestCode(1);
    this.collectRequest.loadFavNotices(this.page);
  }

  @Override
  public final void onResponse(Request request, Response response) {
    if (!isAdded()) {
      return;
    }
    // The refresh indicator is stopped on every response, including load-more and failures.
    this.listView.onRefreshComplete();
    if (response.isError()) {
      ToastUtils.show(getActivity(), response.message);
    }
    if (!response.isSuccess()) {
      // The page > 1 guard keeps the counter from dropping below 1.
      if (request.requestCode == 2 && this.page > 1) this.page -= 1;
      return;
    }
    switch (request.requestCode)
    {
    // A refresh replaces the list. Non-array data keeps the old entries, and the adapter is still
    // rebound.
    case 1:
      if ((response.data instanceof HomeTops[])) {
        HomeTops[] tops = (HomeTops[])response.data;
        this.notices.clear();
        this.notices.addAll(Arrays.asList(tops));
      }
      this.noticeAdapter.setData(this.notices);
      break;
    // The next page is appended after the existing entries.
    case 2:
      if ((response.data instanceof HomeTops[])) {
        HomeTops[] tops = (HomeTops[])response.data;
        this.notices.addAll(Arrays.asList(tops));
      }
      this.noticeAdapter.setData(this.notices);
      break;
    case 3:
      ToastUtils.show(getActivity(), R.string.me_cancel_collect_success);
      break;
    default:
      break;
    }
  }
}
