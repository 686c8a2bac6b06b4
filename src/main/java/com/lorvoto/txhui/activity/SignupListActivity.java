/*
 * Shows the sign-up list for the key in "EXTRA:KEY", loads it with AnnounceDataRequest, and lets
 * the user set a row's state with the agree, disagree and waiting buttons. A load is request code
 * 1 and replaces items. A state change is code 2, sent from onClick, and on success onResponse
 * applies the chosen state to the recorded row. The updating flag allows one state change in
 * flight at a time.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.SignupListAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.request.AnnounceDataRequest;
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

/**
 * 
 * @ClassName: SignupListActivity 
 * @Description: 报名列表页面
 *
 */
public class SignupListActivity extends BaseAnalyticActivity implements
		View.OnClickListener, ResponseListener, OnRefreshListener<ListView> {

	/** key */
	public String extraKey;

	/** 列表单元 */
	private PullToRefreshListView listView;
	/** 数据适配 */
	private SignupListAdapter adapter;

	/** 加载数据 */
	private AnnounceDataRequest loader;

	/** 数据 */
	private List<ChildStarDetailContent> items = new ArrayList<ChildStarDetailContent>();

	/** 点击位置 */
	private int position;

	/** 选择的状态 */
	private int pendingState;

	/** 正在更新的数据 */
	private ChildStarDetailContent pendingItem;

	/** 是否有更新请求未返回 */
	private boolean updating;

	@Override
	public final void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_signup_list);
	}

	@Override
	public final void initViews() {
		adapter = new SignupListAdapter(this);
		// Row buttons report to onClick, which reads each button's tag as its row index.
		adapter.setClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
			}
		});
		listView.setAdapter(this.adapter);
	}

	@Override
	public final void initData() {
		Bundle params = getIntent().getExtras();
		if (params != null && params.containsKey("EXTRA:KEY")) {
			// If the extra is missing, extraKey stays null and is passed to loadSignupList as it
			// is.
			extraKey = params.getString("EXTRA:KEY");
		}

		loader = new AnnounceDataRequest();
		loader.setListener(this);
		loader.setLoadingActivity(getClass());

		// Starting the refreshing state is what sends the first load, through onRefresh.
		listView.setRefreshing();
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Request code 1 reloads the whole list. Code 2 marks a state update for the row recorded
		// by onClick.
		loader.addRequestCode(1); // 加载数据
		loader.loadSignupList(extraKey);
	}

	@Override
	public final void onResponse(Request request, Response response) {
		// The refresh indicator is ended for every reply, whatever its code.
		listView.onRefreshComplete();
		if (request.requestCode == 2) {
			// updating is cleared before success is checked, so a failed update also lets the next
			// tap through.
			updating = false;
		}
		if (response.isFailed()) {
			ToastUtils.show(this, response.message);
		}
		
		if (response.isSuccess()) {
			switch (request.requestCode) {
			case 1:
				// Rows are replaced only when data is an array; otherwise the shown list stays as
				// it was.
				if (response.data instanceof ChildStarDetailContent[]) {
					ChildStarDetailContent[] data = (ChildStarDetailContent[]) response.data;
					items.clear();
					items.addAll(Arrays.asList(data));
					adapter.setData(items);
				}

				break;
			case 2:
				// Uses the row and pendingState recorded by the onClick that sent this update, and
				// updates that row locally instead of reloading the list.
				ChildStarDetailContent data = pendingItem;
				// pendingItem is an element of items, so setting its state and passing items back
				// to the adapter shows the change without a reload.
				data.state = this.pendingState;

				adapter.setData(items);

				ToastUtils.show(this, "操作成功");

				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Taps are ignored while an update is in flight, so pendingItem and pendingState cannot
		// change before its reply arrives.
		if (updating) {
			return;
		}
		// The tag must be the row index as text: a tag of "4" selects items.get(4). A non-numeric
		// tag throws NumberFormatException, and an index past the list throws
		// IndexOutOfBoundsException.
		position = Integer.parseInt(String.valueOf(view.getTag()));
		ChildStarDetailContent data = items.get(position);

		switch (view.getId()) {
		case R.id.agreeBtn:
			// State codes sent to the server: agree is 1, disagree is 3 and waiting is 2.
			this.pendingState = 1;
			break;
		case R.id.disagreeBtn:
			this.pendingState = 3;
			break;
		case R.id.waitingBtn:
			this.pendingState = 2;
			break;
		default:
			break;
		}

		// The row is recorded before the request goes out, so the code-2 reply can find it.
		pendingItem = data;
		updating = true;
		loader.addRequestCode(2);
		loader.updateSignupState(data.applyid, this.pendingState);
	}
}
