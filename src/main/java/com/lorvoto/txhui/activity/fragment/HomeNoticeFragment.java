/*
 * Builds the home notice page: an ad banner, a fixed grid of eight project shortcuts and two lists
 * of newest and top items. A Home object reaches the home field from two sources: HomeRequest
 * returns a stored copy through onDataLoaded, and HomeLoader returns a fresh one through
 * onResponse, which also saves it through HomeRequest. Both paths end in refreshViews, which
 * repaints the banner and lists and may open a once-a-day popup ad. initViews must run before
 * initData, which attaches the project adapter created there.
 */
package com.lorvoto.txhui.activity.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.HomeAdvertActivity;
import com.lorvoto.txhui.activity.TopicDetailActivity;
import com.lorvoto.txhui.adapter.NewestAdapter;
import com.lorvoto.txhui.adapter.ProjectAdapter;
import com.lorvoto.txhui.adapter.TopAdapter;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.Home;
import com.lorvoto.txhui.bean.HomeProject;
import com.lorvoto.txhui.loader.HomeLoader;
import com.lorvoto.txhui.interfaces.AnnounceItem;
import com.lorvoto.txhui.session.SessionManager;
import com.lorvoto.txhui.storage.DataListener;
import com.lorvoto.txhui.storage.local.HomeRequest;
import com.lorvoto.txhui.widget.GridViewEx;
import com.lorvoto.txhui.widget.ListViewEx;
import com.lorvoto.txhui.widget.MainBannerView;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.DateUtil;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.widget.banner.view.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeFragment extends BaseAnalyticFragment implements AdapterView.OnItemClickListener, DataListener, ResponseListener {

    private MainBannerView bannerView;
    private GridViewEx gridView;
    private ProjectAdapter projectAdapter;
    private NewestAdapter newestAdapter;
    private TopAdapter topAdapter;
    private HomeLoader homeLoader;
    /**
     * Latest Home from either source; refreshViews renders from this field and does nothing while
     * it is null.
     */
    Home home;
    private HomeRequest homeRequest;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_notice, container, false);
    }

    @Override
    public final void initViews() {
        bannerView = (MainBannerView) findView(R.id.mBanner);
        bannerView.setup();
        bannerView.setHolderClass(BannerViewHolder.class);
        bannerView.setOnBannerClickListener(new HomeBannerClickListener(this));
        gridView = (GridViewEx) findView(R.id.home_project_grid);
        // Project grid clicks go to a separate listener; both item lists below share this
        // fragment's onItemClick.
        gridView.setOnItemClickListener(new HomeProjectClickListener(this));
        projectAdapter = new ProjectAdapter(getActivity());
        ListView newestList = (ListViewEx) findView(R.id.mNewListView);
        newestList.setOnItemClickListener(this);
        newestAdapter = new NewestAdapter(getActivity());
        newestList.setAdapter(newestAdapter);
        ListView topList = (ListViewEx) findView(R.id.mTopListView);
        topList.setOnItemClickListener(this);
        topAdapter = new TopAdapter(getActivity());
        topList.setAdapter(topAdapter);
    }

    @Override
    public final void initData() {
        // The adapter is attached now and filled by setItems once the eight entries are built.
        gridView.setAdapter(projectAdapter);
        ProjectAdapter projectAdapter = this.projectAdapter;
        Context context = getActivity().getApplicationContext();
        // Entries come from paired resources numbered 1 to 8, so grid position n-1 shows
        // ic_home_project_n with home_project_n; adding a shortcut means adding both resources and
        // another block.
        List<HomeProject> projectList = new ArrayList<HomeProject>();
        HomeProject project;
        project = new HomeProject();
        project.mDrawable = context.getResources().getDrawable(R.drawable.ic_home_project_1);
        // Drawables start with empty bounds, so this sizes each icon to its minimum width and
        // height for any code that draws it by its bounds.
        project.mDrawable.setBounds(0, 0, project.mDrawable.getMinimumWidth(), project.mDrawable.getMinimumHeight());
        project.name = context.getString(R.string.home_project_1);
        projectList.add(project);

        project = new HomeProject();
        project.mDrawable = context.getResources().getDrawable(R.drawable.ic_home_project_2);
        project.mDrawable.setBounds(0, 0, project.mDrawable.getMinimumWidth(), project.mDrawable.getMinimumHeight());
        project.name = context.getString(R.string.home_project_2);
        projectList.add(project);

        project = new HomeProject();
        project.mDrawable = context.getResources().getDrawable(R.drawable.ic_home_project_3);
        project.mDrawable.setBounds(0, 0, project.mDrawable.getMinimumWidth(), project.mDrawable.getMinimumHeight());
        project.name = context.getString(R.string.home_project_3);
        projectList.add(project);

        project = new HomeProject();
        project.mDrawable = context.getResources().getDrawable(R.drawable.ic_home_project_4);
        project.mDrawable.setBounds(0, 0, project.mDrawable.getMinimumWidth(), project.mDrawable.getMinimumHeight());
        project.name = context.getString(R.string.home_project_4);
        projectList.add(project);

        project = new HomeProject();
        project.mDrawable = context.getResources().getDrawable(R.drawable.ic_home_project_5);
        project.mDrawable.setBounds(0, 0, project.mDrawable.getMinimumWidth(), project.mDrawable.getMinimumHeight());
        project.name = context.getString(R.string.home_project_5);
        projectList.add(project);

        project = new HomeProject();
        project.mDrawable = context.getResources().getDrawable(R.drawable.ic_home_project_6);
        project.mDrawable.setBounds(0, 0, project.mDrawable.getMinimumWidth(), project.mDrawable.getMinimumHeight());
        project.name = context.getString(R.string.home_project_6);
        projectList.add(project);

        project = new HomeProject();
        project.mDrawable = context.getResources().getDrawable(R.drawable.ic_home_project_7);
        project.mDrawable.setBounds(0, 0, project.mDrawable.getMinimumWidth(), project.mDrawable.getMinimumHeight());
        project.name = context.getString(R.string.home_project_7);
        projectList.add(project);

        project = new HomeProject();
        project.mDrawable = context.getResources().getDrawable(R.drawable.ic_home_project_8);
        project.mDrawable.setBounds(0, 0, project.mDrawable.getMinimumWidth(), project.mDrawable.getMinimumHeight());
        project.name = context.getString(R.string.home_project_8);
        projectList.add(project);

        projectAdapter.setItems(projectList);

        // The stored Home is requested before the network load starts, so a saved copy can fill
        // the page while the fresh one is pending.
        homeRequest = new HomeRequest(App.getContext());
        homeRequest.setListener(this);
        homeRequest.load();

        homeLoader = new HomeLoader();
        homeLoader.setListener(this);
        homeLoader.setLoadingActivity(getActivity().getClass());
        if (homeLoader != null) {
            // Tags the home request with code 1; onResponse here does not branch on the code.
            homeLoader.addRequestCode(1);
            homeLoader.loadHome();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAdded()) return;
        Object object = parent.getItemAtPosition(position);
        // Items from either list open TopicDetailActivity if they implement AnnounceItem; anything
        // else is ignored.
        if (object instanceof AnnounceItem) {
            AnnounceItem announceItem = (AnnounceItem) object;

            TopicDetailActivity.start(getActivity(), announceItem);
        }
    }

    @Override
    public final void onDataLoaded(Object object) {
        // A null object keeps the current home; the cast requires a Home, and any other type
        // throws.
        Home home = (Home) object;
        if (home != null) {
            this.home = home;
            refreshViews();
        }
    }

    /**
     * Nothing happens here; the Home arrives as one object through onDataLoaded.
     */
    @Override
    public final void onListLoaded(List list) {}

    @Override
    public final void onResponse(Request request, Response response) {
        if (!isAdded()) return;
        // An error shows a toast and leaves the last Home on screen; a success whose data is not a
        // Home changes nothing.
        if (response.hasError()) {
            ToastUtils.show(getActivity(), response.message);
        } else if (response.isSuccess() && response.data instanceof Home) {
            home = (Home) response.data;
            // Saved before repainting, so a later onDataLoaded from HomeRequest receives this
            // copy.
            homeRequest.save(home);
            refreshViews();
        }
    }

    private void refreshViews() {

        if (home != null) {

            // Auto-scroll is stopped while the banner data is replaced and restarted afterwards;
            // an empty ad list leaves the banner as it was.
            if (bannerView != null && !CollectionUtils.isEmpty(home.ads)) {
                bannerView.stopAutoScroll();
                bannerView.setData(home.ads);
                bannerView.startAutoScroll();
            }
            // Each view is checked for null, so refreshViews skips any adapter not yet created.
            if (newestAdapter != null) {
                newestAdapter.setItems(home.newest);
            }
            if (topAdapter != null) {
                topAdapter.setItems(home.tops);
            }

            // 弹窗广告每天只显示一次
            if (home.adpopup != null && !DateUtil.format("yyyy\u5e74MM\u6708dd\u65e5", System.currentTimeMillis()).equals(SessionManager.getInstance().getAdPopupDate())) {
                SessionManager.getInstance().setAdPopupDate(DateUtil.format("yyyy\u5e74MM\u6708dd\u65e5", System.currentTimeMillis()));
                HomeAdvertActivity.launch(getActivity(), home.adpopup);
            }
        }


    }

}
