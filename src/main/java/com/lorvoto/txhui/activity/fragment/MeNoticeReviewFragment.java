/*
 * Lists announcements requested with type 0 in a paged pull-to-refresh list, with a select-all
 * toggle and a delete action. It uses the same edit-list layout as the favourites screen. Requests
 * go through one AnnounceDataRequest tagged 1 (refresh, replace), 2 (load more, append), 3 (delete
 * the selected items, then refresh) or 4 (remove the row at position). The reviews list feeds the
 * adapter. filterChecked tracks the select-all toggle, while editMode is what showEmpty, hideEmpty
 * and isEmptyShown set and read.
 */
package com.lorvoto.txhui.activity.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.ReviewAdapter;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.HomeTops;
import com.lorvoto.txhui.request.AnnounceDataRequest;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.widget.pulltorefresh.OnLoadMoreListener;
import com.quanenix.lib.widget.pulltorefresh.OnRefreshListener;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshBase;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeNoticeReviewFragment extends BaseAnalyticFragment implements View.OnClickListener, ResponseListener, OnLoadMoreListener,
        OnRefreshListener<ListView> {
    private PullToRefreshListView listView;

    /**
     * Holds the per-row selection; getSelected supplies the announcements to delete.
     */
    ReviewAdapter reviewAdapter;
    /**
     * This is the layout's edit_toggle view, used here as the select-all switch.
     */
    private TextView filterButton;
    private View emptyView;

    private AnnounceDataRequest reviewRequest;

    private Drawable editOnIcon;
    private Drawable editOffIcon;

    /**
     * The 1-based last page requested; a failed load-more lowers it again.
     */
    private int page = 1;
    private List<HomeTops> reviews = new ArrayList<HomeTops>();
    /**
     * Set by showEmpty and cleared by hideEmpty; isEmptyShown returns it.
     */
    private boolean editMode = false;
    /**
     * Tracks the select-all toggle, which a successful delete resets to off.
     */
    private boolean filterChecked = false;
    /**
     * Index of the row removed when a code 4 response succeeds.
     */
    private int position = 0;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me_edit_list, container, false);
    }

    @Override
    public final void initViews() {
        filterButton = (TextView) findView(R.id.edit_toggle);
        filterButton.setOnClickListener(this);
        findView(R.id.del_toggle).setOnClickListener(this);
        // setCompoundDrawables needs explicit bounds to draw, so each icon gets its minimum size
        // as bounds here.
        editOnIcon = getResources().getDrawable(R.mipmap.ic_edit_toggle_on);
        if (editOnIcon != null) {
            editOnIcon.setBounds(0, 0, editOnIcon.getMinimumWidth(), editOnIcon.getMinimumHeight());
        }
        editOffIcon = getResources().getDrawable(R.mipmap.ic_edit_toggle_off);
        if (editOffIcon != null) {
            editOffIcon.setBounds(0, 0, editOffIcon.getMinimumWidth(), editOffIcon.getMinimumHeight());
        }
        emptyView = findView(R.id.empty_view);
        emptyView.setVisibility(View.GONE);

        reviewAdapter = new ReviewAdapter(getActivity());
        listView = (PullToRefreshListView) findView(R.id.refresh_list);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new ReviewItemListener(this));
        listView.setAdapter(reviewAdapter);
    }

    @Override
    public final void initData() {
        reviewRequest = new AnnounceDataRequest();
        reviewRequest.setListener(this);
        reviewRequest.setLoadingActivity(getActivity().getClass());
        listView.setRefreshing();
    }


    @Override
    public final void onLoadMore() {
        if (isAdded()) {
            page++;
            reviewRequest.addRequestCode(2);
            // Always asks for type 0 announcements.
            reviewRequest.getAnnounces(page, 0);
        }
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isAdded()) {
            page = 1;
            reviewRequest.addRequestCode(1);
            reviewRequest.getAnnounces(page, 0);
        }
    }

    /**
     * toggleEditMode flips the adapter's mode, so this method and hideEmpty must alternate to keep
     * the adapter and editMode in step.
     */
    public final void showEmpty() {
        editMode = true;
        emptyView.setVisibility(View.VISIBLE);
        reviewAdapter.toggleEditMode();
    }

    public final void hideEmpty() {
        editMode = false;
        emptyView.setVisibility(View.GONE);
        reviewAdapter.toggleEditMode();
        // Leaving the mode also clears any selected rows.
        reviewAdapter.clearSelection();
    }

    public final boolean isEmptyShown() {
        return editMode;
    }

    @Override
    public final void onResponse(Request request, Response response) {
        if (isAdded()) {
            // Stops the refresh indicator for every response, including deletes.
            listView.onRefreshComplete();
            if (response.hasMessage()) {
                ToastUtils.show(getActivity(), response.message);
            }
            if (response.isSuccess()) {
                switch (request.requestCode) {
                    case 2:
                        // When data is not an announcement array, the list is unchanged but the
                        // adapter is still rebound.
                        if (response.data instanceof HomeTops[]) {
                            HomeTops[] reviewsArray = (HomeTops[]) response.data;
                            reviews.addAll(Arrays.asList(reviewsArray));
                        }
                        reviewAdapter.setData(reviews);
                        break;
                    case 1:
                        if (response.data instanceof HomeTops[]) {
                            HomeTops[] reviewsArray = (HomeTops[]) response.data;
                            // The list is cleared only when array data arrived, so a refresh
                            // without it keeps the old rows.
                            reviews.clear();
                            reviews.addAll(Arrays.asList(reviewsArray));
                        }
                        reviewAdapter.setData(reviews);
                        break;
                    // After a delete succeeds, the list reloads from page 1, edit mode ends, and
                    // the toggle returns to off.
                    case 3:
                        ToastUtils.showRes(getActivity(), R.string.notice_delete_success);
                        listView.setRefreshing();
                        hideEmpty();
                        filterChecked = false;
                        filterButton.setCompoundDrawables(editOffIcon, null, null, null);
                        break;
                    // Code 4 drops the row at position and shows a fixed message.
                    case 4:
                        reviews.remove(position);
                        reviewAdapter.setData(reviews);
                        ToastUtils.show(getActivity(), "停止招募成功");
                        break;
                    default:
                        break;
                }
            } else if (request.requestCode == 2) {
                page--;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (isAdded()) {
            switch (v.getId()) {
                case R.id.edit_toggle:
                    filterChecked = !filterChecked;
                    if (filterChecked) {
                        // Turning the toggle on selects every loaded announcement.
                        reviewAdapter.selectAll(reviews);
                        filterButton.setCompoundDrawables(editOnIcon, null, null, null);
                    } else {
                        reviewAdapter.clearSelection();
                        // Rebinds the rows so the cleared selection is redrawn.
                        reviewAdapter.notifyDataSetChanged();
                        filterButton.setCompoundDrawables(editOffIcon, null, null, null);
                    }
                    break;
                case R.id.del_toggle:
                    //Delete reviews
                    final List<HomeTops> selectedReviews = reviewAdapter.getSelected();
                    // With nothing selected, a toast is shown and no request is sent.
                    if (CollectionUtils.isEmpty(selectedReviews)) {
                        ToastUtils.show(getActivity(),
                                "\u8bf7\u9009\u62e9\u60a8\u8981\u5220\u9664\u7684\u901a\u544a");
                    } else {
                        // Joins the selected announceid values with commas. For example, ids a1
                        // and b2 give "a1,b2," and the trailing comma is removed to send "a1,b2".
                        StringBuilder announceids = new StringBuilder();
                        for (final HomeTops review : selectedReviews) {
                            announceids.append(review.announceid).append(",");
                        }
                        String result = announceids.toString();
                        if (announceids.toString().endsWith(",")) {
                            result = announceids.substring(0, announceids.length() - 1);
                        }
                        reviewRequest.addRequestCode(3);
                        reviewRequest.deleteAnnounces(result);
                    }
            }
        }
    }
}
