/*
 * Shows a paged, pull-to-refresh list of collected star items and lets the user select some and
 * cancel their collection. Refresh, load-more and delete all go through one shared CollectRequest,
 * tagged with request code 1, 2 or 3. onResponse dispatches on that code: code 1 replaces the
 * stars list, code 2 appends to it, and code 3 reports success and starts a new refresh. The stars
 * list is the single collection handed to the adapter, and page holds the last page requested.
 * initData relies on refreshList, which initViews assigns.
 */
package com.lorvoto.txhui.activity.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.FavStarAdapter;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.request.CollectRequest;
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

public class MeFavStarFragment extends BaseAnalyticFragment implements View.OnClickListener, ResponseListener, OnLoadMoreListener,
        OnRefreshListener<ListView> {
    private PullToRefreshListView refreshList;

    /**
     * Holds the per-row selection; getSelected supplies the items to cancel, and the edit mode is
     * flipped by showEmpty and hideEmpty.
     */
    FavStarAdapter starAdapter;
    private View emptyView;
    private TextView editToggle;

    /**
     * These icons are drawn left of the edit toggle and show whether select-all is on.
     */
    private Drawable editOnIcon;
    private Drawable editOffIcon;

    private CollectRequest dataRequest;
    /**
     * This is the 1-based number of the last page requested. It is raised before a load-more and
     * rolled back in onResponse if that request fails.
     */
    private int page = 1;
    /**
     * Holds every item loaded so far across pages; it is passed whole to the adapter after each
     * successful load.
     */
    private List<ChildStarDetailContent> stars = new ArrayList<ChildStarDetailContent>();

    /**
     * True while the edit toggle is in its select-all state.
     */
    private boolean editMode = false;

    /**
     * Set by showEmpty, cleared by hideEmpty, and exposed through isEmptyShown.
     */
    private boolean emptyShown = false;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me_edit_list, container, false);
    }

    @Override
    public final void initViews() {
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets its
        // own minimum size as bounds here.
        editOnIcon = getResources().getDrawable(R.mipmap.ic_edit_toggle_on);
        if (editOnIcon != null) {
            editOnIcon.setBounds(0, 0, editOnIcon.getMinimumWidth(), editOnIcon.getMinimumHeight());
        }
        editOffIcon = getResources().getDrawable(R.mipmap.ic_edit_toggle_off);
        if (editOffIcon != null) {
            editOffIcon.setBounds(0, 0, editOffIcon.getMinimumWidth(), editOffIcon.getMinimumHeight());
        }
        findView(R.id.del_toggle).setOnClickListener(this);
        starAdapter = new FavStarAdapter(getActivity());
        editToggle = (TextView) findView(R.id.edit_toggle);
        editToggle.setOnClickListener(this);

        refreshList = (PullToRefreshListView) findView(R.id.refresh_list);
        refreshList.setOnLoadMoreListener(this);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnItemClickListener(new FavStarItemListener(this));
        refreshList.setAdapter(starAdapter);
        emptyView = findView(R.id.empty_view);
        // The empty view starts hidden and is shown only through showEmpty.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void initData() {
        dataRequest = new CollectRequest();
        dataRequest.setListener(this);
        dataRequest.setLoadingActivity(getActivity().getClass());
        refreshList.setRefreshing();
    }

    @Override
    public final void onLoadMore() {
        // Callbacks can arrive after the fragment is detached, when getActivity would be null, so
        // each entry point checks isAdded first.
        if (isAdded()) {
            // If the request for the new page fails, onResponse decrements page. For example, page
            // 3 failing drops page back to 2, so the next load-more asks for page 3 again.
            page++;
            dataRequest.addRequestCode(2);
            dataRequest.getCollectStars(page);
        }
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isAdded()) {
            // Code 1 tells onResponse to replace the list rather than append to it.
            page = 1;
            dataRequest.addRequestCode(1);
            dataRequest.getCollectStars(page);
        }
    }

    /**
     * toggleEditMode flips the adapter's mode, so showEmpty and hideEmpty must alternate for the
     * adapter to stay in step with emptyShown.
     */
    public final void showEmpty() {
        emptyShown = true;
        emptyView.setVisibility(View.VISIBLE);
        starAdapter.toggleEditMode();
    }

    public final void hideEmpty() {
        emptyShown = false;
        emptyView.setVisibility(View.GONE);
        starAdapter.toggleEditMode();
        // Leaving the mode also drops any rows still selected.
        starAdapter.clearSelection();
    }

    public final boolean isEmptyShown() {
        return emptyShown;
    }

    @Override
    public final void onResponse(Request request, Response response) {
        if (isAdded()) {
            // This runs for every response, including a delete, so the refresh indicator never
            // stays spinning.
            refreshList.onRefreshComplete();
            if (response.hasMessage()) {
                ToastUtils.show(getActivity(), response.message);
            }
            // Only a failed load-more rolls page back; a failed refresh leaves it at 1.
            if (!response.isSuccess() && request.requestCode == 2) {
                page--;
            }
            if (response.isSuccess()) {
                switch (request.requestCode) {
                    case 2:
                        // When data is not a star array, for example null, the list is left as it
                        // was, but the adapter is still rebound.
                        if (response.data instanceof ChildStarDetailContent[]) {
                            ChildStarDetailContent[] starsArray = (ChildStarDetailContent[]) response.data;
                            stars.addAll(Arrays.asList(starsArray));
                        }
                        starAdapter.setData(stars);
                        break;
                    case 1:
                        if (response.data instanceof ChildStarDetailContent[]) {
                            ChildStarDetailContent[] starsArray = (ChildStarDetailContent[]) response.data;
                            // The clear happens only inside the type check, so a successful
                            // refresh without array data keeps the old items.
                            stars.clear();
                            stars.addAll(Arrays.asList(starsArray));
                        }
                        starAdapter.setData(stars);
                        break;
                    // After a cancel succeeds, the list reloads from page 1, the adapter leaves
                    // its mode, and the toggle returns to its off state and icon.
                    case 3:
                        ToastUtils.showRes(getActivity(), R.string.me_cancel_collect_success);
                        refreshList.setRefreshing();
                        hideEmpty();
                        editMode = false;
                        editToggle.setCompoundDrawables(editOffIcon, null, null, null);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (isAdded()) {
            switch (v.getId()) {
                case R.id.edit_toggle:
                    editMode = !editMode;
                    if (editMode) {
                        // Turning the toggle on selects every loaded item, not just the visible
                        // rows.
                        starAdapter.selectAll(stars);
                        editToggle.setCompoundDrawables(editOnIcon, null, null, null);
                    } else {
                        starAdapter.clearSelection();
                        // Rebinds the rows so the cleared selection is redrawn.
                        starAdapter.notifyDataSetChanged();
                        editToggle.setCompoundDrawables(editOffIcon, null, null, null);
                    }

                    break;
                case R.id.del_toggle:
                    //删除收藏
                    final List<ChildStarDetailContent> starsDeleted = starAdapter.getSelected();
                    // With nothing selected, only a toast is shown and no request is sent.
                    if (CollectionUtils.isEmpty(starsDeleted)) {
                        ToastUtils.show(getActivity(),
                                "\u8bf7\u9009\u62e9\u60a8\u8981\u53d6\u6d88\u6536\u85cf\u7684\u7ae5\u661f");
                    } else {
                        // Joins the selected childstarid values with commas. For example, ids 5
                        // and 9 build "5,9," and the trailing comma is cut, leaving "5,9".
                        StringBuilder childstarids = new StringBuilder();
                        for (final ChildStarDetailContent star : starsDeleted) {
                            childstarids.append(star.childstarid).append(",");
                        }
                        String result = childstarids.toString();
                        if (childstarids.toString().endsWith(",")) {
                            result = childstarids.substring(0, childstarids.length() - 1);
                        }
                        dataRequest.addRequestCode(3);
                        dataRequest.cancelCollectStars(result);
                    }
            }
        }
    }
}
