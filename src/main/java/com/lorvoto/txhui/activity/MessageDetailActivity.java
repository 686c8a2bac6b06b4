/*
 * Shows a paged list of messages of one kind. start packs a kind key and a title into the intent,
 * and initData reads them back, creates the request and puts the list into its refreshing state.
 * The refresh and load-more callbacks both ask MessageDetailRequest for a page and both land in
 * onResponse. There, request code 1 replaces the rows and code 2 appends them, and either way the
 * adapter is rebuilt from the shared messages list. The page counter is raised before a load-more
 * and lowered again if that request fails, so the next attempt asks for the same page. Back either
 * finishes or, when no MainActivity exists, relaunches the splash screen first.
 */
package com.lorvoto.txhui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.MessageDetailAdapter;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.MessageDetail;
import com.lorvoto.txhui.request.MessageDetailRequest;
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

public class MessageDetailActivity extends BaseAnalyticActivity implements ResponseListener, OnLoadMoreListener, OnRefreshListener<ListView> {

    private TextView titleView;
    private MessageDetailAdapter adapter;
    private PullToRefreshListView listView;
    private MessageDetailRequest presenter;
    /**
     * Message kind taken from the "extra:key" extra; every page request sends it unchanged.
     */
    private int key;
    /**
     * 1-based number of the last page asked for; onRefresh resets it to 1 and onLoadMore raises it
     * before its request goes out.
     */
    private int page = 1;
    /**
     * Rows gathered across pages; the adapter is handed this same list after every change.
     */
    private List<MessageDetail> messages = new ArrayList<>();

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    public final void initViews() {
        titleView = (TextView) findViewById(R.id.title_view);
        adapter = new MessageDetailAdapter(getApplicationContext());
        listView = (PullToRefreshListView) findViewById(R.id.message_list);
        listView.setOnLoadMoreListener((OnLoadMoreListener) this);
        listView.setOnRefreshListener((OnRefreshListener) this);
        listView.setAdapter(adapter);
    }

    /**
     * Builds the intent this screen expects: without "extra:key", initData finishes at once.
     * NEW_TASK lets a context that is not an Activity start it.
     */
    public static void start(Context context, int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra:key", type);
        bundle.putString("extra:title", title);
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no key there is nothing to load, so the screen closes instead of showing an empty
        // list.
        if (null != bundle && bundle.containsKey("extra:key")) {
            key = bundle.getInt("extra:key");
            String title = bundle.getString("extra:title");
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            presenter = new MessageDetailRequest();
            presenter.setListener(this);
            presenter.setLoadingActivity(this.getClass());
            listView.setRefreshing();
        } else {
            finish();
        }
    }

    @Override
    public final void onLoadMore() {
        // Raised first so the request asks for the next page, e.g. 1 becomes 2; onResponse lowers
        // it again if this request fails.
        page++;
        presenter.addRequestCode(2);
        presenter.loadMessages(key, page);
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        presenter.addRequestCode(1);
        presenter.loadMessages(key, page);
    }

    @Override
    public final void onResponse(Request req, Response response) {
        // Stops the refresh or load indicator for every response, failed or not.
        listView.onRefreshComplete();
        if (response.isFailed()) {
            ToastUtils.show(this, response.message);
            // Only a failed load-more rolls the page back, e.g. 3 back to 2. A failed refresh
            // leaves page at 1, and the page > 1 check keeps it from dropping below 1.
            if (req.requestCode == 2 && page > 1) {
                page--;
            }
        }
        if (response.isSuccess()) {
            // Only a MessageDetail array is used; any other payload leaves the list as it is.
            if (response.data instanceof MessageDetail[]) {
                MessageDetail[] items = (MessageDetail[]) response.data;
                switch (req.requestCode) {
                    // A refresh replaces all rows with the first page.
                    case 1:
                        messages.clear();
                        messages.addAll(Arrays.asList(items));
                        adapter.setItems(messages);
                        break;
                    // A load-more appends the new page after the rows already shown.
                    case 2:
                        messages.addAll(Arrays.asList(items));
                        adapter.setItems(messages);
                        break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed; any other key returns false so the default handling runs.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // If no MainActivity is alive, Back launches the splash screen before finishing.
                boolean hasMainStack = null != App.getInstance().findActivity(MainActivity.class);
                if (!hasMainStack) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                handled = false;
        }
        return handled;
    }
}
