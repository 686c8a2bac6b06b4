/*
 * Shows a paged, pull-to-refresh list of comments for one item, identified by "extra:Id" with a
 * type under "extra:type", and lets the user post a new comment. A refresh (request code 1) resets
 * pageIndex to 1 and replaces the list; a load-more (code 2) advances the page and appends to it.
 * A successful send (code 3) clears the input and refreshes the list. Loading goes through
 * AnnounceDataRequest and sending through ChildStarLoader, and both reply to onResponse, where the
 * request code picks the branch.
 */
package com.lorvoto.txhui.activity;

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

public class TopicCommentListActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener, OnLoadMoreListener, OnRefreshListener<ListView> {
    private EditText inputEdit;
    private PullToRefreshListView listView;
    private View emptyView;

    private String topicId;
    /**
     * The single list owned by this activity; it is passed to the adapter again after each page
     * arrives.
     */
    private List<Comment> comments = new ArrayList<Comment>();
    /**
     * One-based page number of the last page requested.
     */
    private int pageIndex = 1;
    private int commentType;

    private AnnounceDataRequest commentRequest;
    private ChildStarLoader sendRequest;
    private CommentAdapter2 commentAdapter;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_list);
    }

    @Override
    public final void initViews() {
        emptyView = findViewById(R.id.emptyView);
        commentAdapter = new CommentAdapter2(this);
        inputEdit = (EditText) findViewById(R.id.inputEdit);
        listView = (PullToRefreshListView) findViewById(R.id.pullListView);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        View sendView = findViewById(R.id.send);
        sendView.setOnClickListener(this);
        listView.setAdapter(commentAdapter);
    }

    @Override
    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // Both keys are required; if either is missing the activity finishes without creating any
        // request.
        if (bundle != null && bundle.containsKey("extra:type")) {
            if (bundle.containsKey("extra:Id")) {
                topicId = bundle.getString("extra:Id");
                commentType = bundle.getInt("extra:type");
            } else {
                finish();
                return;
            }
            commentRequest = new AnnounceDataRequest();
            commentRequest.setListener(this);
            commentRequest.setLoadingActivity(getClass());

            sendRequest = new ChildStarLoader();
            sendRequest.setListener(this);
            listView.setRefreshing();
        } else {
            finish();
        }
    }

    @Override
    public final void onLoadMore() {
        // Advanced before the request and stepped back in onResponse on failure; for example a
        // failed load of page 3 returns the index to 2, so the next load asks for page 3 again.
        pageIndex++;
        commentRequest.addRequestCode(2);
        commentRequest.loadComments(topicId, pageIndex, 0);
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Back to the first page, and code 1 makes the reply replace the list instead of
        // appending.
        pageIndex = 1;
        commentRequest.addRequestCode(1);
        commentRequest.loadComments(topicId, pageIndex, 0);
    }

    @Override
    public final void onResponse(Request request, Response response) {
        // Stops the refresh indicator on every reply, including replies to a sent comment.
        listView.onRefreshComplete();
        if (response.hasError()) {
            ToastUtils.show(this, response.message);
        }
        // The pageIndex > 1 check keeps the index from ever dropping below 1.
        if (!response.isSuccess() && request.requestCode == 2 && pageIndex > 1) {
            pageIndex--;
        }
        if (response.isSuccess()) {
            switch (request.requestCode) {
                case 1:
                    // If the data is not a Comment array the list is kept, but the adapter is
                    // still handed it.
                    if (response.data instanceof Comment[]) {
                        Comment[] commentTemp = (Comment[]) response.data;
                        // Cleared before adding so a refresh replaces the comments instead of
                        // duplicating them.
                        comments.clear();
                        comments.addAll(Arrays.asList(commentTemp));
                    }
                    commentAdapter.setData(comments);
                    break;
                case 2:
                    if (response.data instanceof Comment[]) {
                        Comment[] commentTemp = (Comment[]) response.data;
                        comments.addAll(Arrays.asList(commentTemp));
                    }
                    commentAdapter.setData(comments);
                    break;
                case 3:
                    // The input is cleared only after a successful send, so the text of a failed
                    // send stays for another try.
                    inputEdit.setText(null);
                    KeyboardUtils.hideSoftInput(inputEdit);
                    ToastUtils.show(this, R.string.comment_send_ok);
                    // Refreshing reloads from page 1 so the new comment appears in the list.
                    listView.setRefreshing();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Trimmed, so whitespace-only input shows the hint and nothing is sent.
                String text = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(this, R.string.hint_input_comment);
                    return;
                }
                sendRequest.addRequestCode(3);
                sendRequest.sendComment(topicId, text);
                break;
        }
    }
}
