/*
 * Shows a paged list of comments for one target and lets the user post a new comment to it. The
 * target id and a type arrive as intent extras written by start, and initData closes the screen if
 * either is missing. Pull-to-refresh reloads page 1 and load-more asks for the next page, both
 * through commentTask, while posting goes through sendTask. Each call is tagged with a request
 * code that onResponse switches on: 1 for refresh, 2 for load more and 3 for post. The shared
 * comments list is replaced on refresh and appended to on load more, and a successful post starts
 * a refresh.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.CommentAdapter2;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.Comment;
import com.lorvoto.txhui.request.AnnounceDataRequest;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.KeyboardUtils;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.widget.pulltorefresh.OnLoadMoreListener;
import com.quanenix.lib.widget.pulltorefresh.OnRefreshListener;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshBase;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 评论列表
 *
 *
 */
public class CommentListActivity extends BaseAnalyticActivity implements View.OnClickListener,
        ResponseListener ,OnLoadMoreListener,OnRefreshListener<ListView> {
    private PullToRefreshListView refreshListView;
    private AnnounceDataRequest commentTask;
    private ChildStarLoader sendTask;

    private CommentAdapter2 adapter;
    /**
     * Backing list handed to the adapter on every successful load; refresh clears it and load-more
     * appends to it, so its order follows page order.
     */
    private List<Comment> comments = new ArrayList<Comment>();
    /**
     * Last page requested, counting from 1; onLoadMore raises it before the request and a failed
     * load-more lowers it again.
     */
    private int page = 1;

    private String commentId;
    private int commentType;

    private View emptyView;

    private EditText inputEdit;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
    }

    @Override
    public final void initViews() {
        emptyView = findViewById(R.id.blank_view);
        adapter = new CommentAdapter2(this);

        inputEdit = (EditText) findViewById(R.id.edit_input);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_data);
        refreshListView.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshListView.setOnRefreshListener((OnRefreshListener) this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        refreshListView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // Both extras are required; start always writes them, so only a launch made some other way
        // can reach this exit.
        if (bundle == null || !bundle.containsKey("extra:type")
                || !bundle.containsKey("extra:Id")) {
            finish();
            return;
        }
        commentId = bundle.getString("extra:Id");
        commentType = bundle.getInt("extra:type");

        commentTask = new AnnounceDataRequest();
        commentTask.setListener(this);
        commentTask.setLoadingActivity(getClass());

        sendTask = new ChildStarLoader();
        sendTask.setListener(this);
        // The refreshing state opened here is closed by onRefreshComplete in onResponse.
        refreshListView.setRefreshing();
    }

    /**
     * The type is passed unchanged to every loadComments call, and the id is also the target of
     * sendComment.
     */
    public static void start(Activity context, String id, int type) {
        Intent intent = new Intent(context, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("extra:Id", id);
        bundle.putInt("extra:type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public final void onLoadMore() {
        // Example: after pages 1 and 2 have loaded, page is 2; this makes it 3 and requests page
        // 3, and if that reply fails onResponse sets it back to 2.
        page++;
        // The code must be set before each call, because onResponse uses it to choose between
        // replacing and appending.
        commentTask.addRequestCode(2);
        commentTask.loadComments(commentId, page, commentType);
    }

    @Override
    public final void onRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Refresh always restarts from page 1, and its reply (code 1) replaces the whole list.
        page = 1;
        commentTask.addRequestCode(1);
        commentTask.loadComments(commentId, page, commentType);
    }

    @Override
    public final void onResponse(Request request, Response response) {
        // Ends the pull or load indicator for every reply, success or failure, including the reply
        // to a post.
        refreshListView.onRefreshComplete();
        if (response.hasMessage())
            ToastUtils.show(this, response.message);

        if (response.isSuccess()) {
            Comment[] items;
            switch (request.requestCode) {
                case 1:
                    // If data is not a Comment array, the old list is kept but is still handed to
                    // the adapter again.
                    if (response.data instanceof Comment[]) {
                        items = (Comment[]) response.data;
                        comments.clear();
                        comments.addAll(Arrays.asList(items));
                    }
                    adapter.setData(comments);
                    break;
                case 2:
                    if (response.data instanceof Comment[]) {
                        items = (Comment[]) response.data;
                        // New items go after the existing ones, with no check against items
                        // already in the list.
                        comments.addAll(Arrays.asList(items));
                    }
                    adapter.setData(comments);
                    break;
                case 3:
                    // After a successful post the input is cleared and the keyboard hidden, then
                    // the list reloads from page 1.
                    inputEdit.setText(null);
                    KeyboardUtils.hideSoftInput(inputEdit);
                    ToastUtils.show(this, R.string.comment_sub_success);
                    refreshListView.setRefreshing();
                    break;
                default:
                    break;
            }
        } else if (request.requestCode == 2) {
            // A failed load-more puts the page counter back so the same page is requested again.
            page--;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // aid holds the trimmed comment text; blank or whitespace-only input gets a toast
                // and nothing is sent.
                String aid = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(aid)) {
                    ToastUtils.show(this, R.string.early_aid_id);
                    return;
                }
                sendTask.addRequestCode(3);
                // This reply comes back with code 3, which clears the input and reloads the list.
                sendTask.sendComment(commentId, aid);
                break;

            default:
                break;
        }
    }
}
