/*
 * Shows search results in a pull-to-refresh grid and pages through them with ChildStarLoader. A
 * pull, or the first setRefreshing, sends page 1 as request code 1, and scrolling to the last item
 * sends the next page as code 2. onResponse uses that code to replace or extend results, and
 * passes the whole list to the adapter. Tapping a cell opens that item's detail page.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.StarGridAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.bean.ChildStarSearch;
import com.lorvoto.txhui.config.CalendarConfig;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.widget.pulltorefresh.OnLastItemVisibleListener;
import com.quanenix.lib.widget.pulltorefresh.OnRefreshListener;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshBase;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * @ClassName: SearchResultActivity 
 * @Description: 搜星结果页面
 *
 */
public class SearchResultActivity extends BaseAnalyticActivity implements AdapterView.OnItemClickListener, ResponseListener {

	private PullToRefreshGridView gridView;
	
	private StarGridAdapter gridAdapter;
	/**
	 * The one list behind the grid: code-1 replies replace it and code-2 replies add to its end.
	 */
	private List<ChildStarDetailContent> results = new ArrayList<ChildStarDetailContent>();
	
	ChildStarLoader loader;
	ChildStarSearch searchParams;
	/**
	 * Page number of the request in flight. The last-item listener raises it before sending, and a
	 * failed append lowers it again.
	 */
	int page = 1;
	
	@Override
	public final void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search_result);
	}
	@Override
	public final void initViews() {
		gridView = (PullToRefreshGridView) findViewById(R.id.search_result_grid);
		gridView.setOnItemClickListener(this);
		gridView.setOnRefreshListener(new OnRefreshListener<GridView>() {

			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// Restarts paging at 1. Both listeners use loader and searchParams, which initData
				// sets.
				page = 1;
				loader.addRequestCode(1);
				loader.searchStars(searchParams.toMap(page));
			}
		});
		gridView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				page++;
				loader.addRequestCode(2);
				loader.searchStars(searchParams.toMap(page));
			}
		});
		
		this.gridAdapter = new StarGridAdapter(this);
		this.gridView.setAdapter(gridAdapter);
	}
	@Override
	public final void initData() {
		loader = new ChildStarLoader();
		loader.setListener(this);
		loader.setLoadingActivity(getClass());
		// The search parameters come from the "extra:key" parcelable; if that is null, no load
		// ever starts.
		searchParams = getIntent().getExtras().getParcelable("extra:key");
		if (searchParams != null) {
			// Puts the grid into its refreshing state; the refresh listener above is the only
			// place that asks for page 1.
			gridView.setRefreshing();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChildStarDetailContent data = (ChildStarDetailContent)parent.getItemAtPosition(position);
		if (data != null) {
			StarDetailActivity.startWithAnnounceItem(this, data);
		}
	}
	@Override
	public final void onResponse(Request req, Response paramResponse) {
		// The refresh indicator is ended for every reply, failed or not.
		gridView.onRefreshComplete();
		if (paramResponse.isFailed()) {
			// Undoes the page step of a failed append. If loading page 3 fails, page drops back to
			// 2, so the next scroll asks for 3 again.
			if (req.requestCode == 2) {
				page--;
			}
			ToastUtils.show(this, paramResponse.message);
		} else if (paramResponse.isSuccess()) {
			switch (req.requestCode) {
			case 1:
				// If data is not an array, the list stays as it was but still goes through
				// CalendarConfig.apply and to the adapter.
				if (paramResponse.data instanceof ChildStarDetailContent[]) {
					ChildStarDetailContent[] datas = (ChildStarDetailContent[]) paramResponse.data;
					results.clear();
					results.addAll(Arrays.asList(datas));
				}
				
				CalendarConfig.apply(results);
				gridAdapter.setData(results);
				break;
			case 2:
				if (paramResponse.data instanceof ChildStarDetailContent[]) {
					ChildStarDetailContent[] datas = (ChildStarDetailContent[]) paramResponse.data;
					results.addAll(Arrays.asList(datas));
				}
				
				CalendarConfig.apply(results);
				gridAdapter.setData(results);
				break;
			default:
				break;
			}
		}
	}
}
