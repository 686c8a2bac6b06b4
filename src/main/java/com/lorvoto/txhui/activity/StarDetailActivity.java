/*
 * Shows the profile of one performer, identified by an AnnounceItem passed as a Serializable extra
 * under "extra:id". initData sends a detail load tagged with request code 1, and onResponse fills
 * the header, the skill and training lists and the fee text from the returned ChildStarDetail,
 * then keeps it in detail. The public getters expose that object and return null, "" or false
 * until it arrives. The collect button toggles a favourite through a CollectRequest tagged with
 * code 4 or 5 and updates the local flag and count at once, without waiting for the reply.
 * startWithAnnounceItem is the entry point and sends logged-out users to login instead.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.fragment.StarDetailFragment;
import com.lorvoto.txhui.adapter.SkillAdapter;
import com.lorvoto.txhui.adapter.TrainAdapter;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticFragmentActivity;
import com.lorvoto.txhui.bean.ChildStarDetail;
import com.lorvoto.txhui.bean.Experiences;
import com.lorvoto.txhui.bean.UserApplys;
import com.lorvoto.txhui.config.CalendarConfig;
import com.lorvoto.txhui.interfaces.AnnounceItem;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.lorvoto.txhui.request.CollectRequest;
import com.lorvoto.txhui.util.ImageOptions;
import com.lorvoto.txhui.widget.CircularImage;
import com.lorvoto.txhui.widget.GridViewEx;
import com.lorvoto.txhui.widget.ListViewEx;
import com.lorvoto.txhui.widget.scrollable.ScrollableBuilder;
import com.lorvoto.txhui.widget.scrollable.StickHeaderViewPager;
import com.lorvoto.txhui.widget.scrollable.tab.SlidingTabLayout;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class StarDetailActivity extends BaseAnalyticFragmentActivity implements
        View.OnClickListener, ResponseListener {
    /**
     * Package-visible because the static setupPages reads these three fields through the activity
     * it is given.
     */
    StickHeaderViewPager viewPager;
    SlidingTabLayout tabLayout;
    AnnounceItem announceItem;

    private TextView idText;
    private TextView titleText;
    private ImageView coverImage;
    private ImageView memberBadge;
    private CircularImage portraitImage;
    private TextView stageNameText;
    private TextView infoText;
    private TextView moneyText;
    private TextView collectCountText;
    private SkillAdapter skillAdapter;
    private TrainAdapter trainAdapter;
    private TextView collectButton;

    private ChildStarDetail detail;
    private Drawable collectedIcon;
    private Drawable uncollectedIcon;
    private CollectRequest collectionRequest;

    // Builds the two tab pages under the sticky header and binds the tab strip to them
    static void setupPages(StarDetailActivity activity) {
        // A limit of 5 is above the two pages added below, so both stay alive when swiping instead
        // of being recreated.
        activity.viewPager.getViewPager().setOffscreenPageLimit(5);
        // The order in addFragments sets the tab order: the experience page, created with 1, comes
        // first and the works page, created with 0, second; both receive the announce id.
        ScrollableBuilder.with(activity.viewPager).setFragmentManager(activity.getSupportFragmentManager())
                .addFragments(StarDetailFragment.newInstance(1, activity.getString(R.string.tab_experience), activity.announceItem.getId()),
                StarDetailFragment.newInstance(0, activity.getString(R.string.tab_works), activity.announceItem.getId())).build();
        // Bound after build so the tab strip sees the pager's adapter.
        activity.tabLayout.setViewPager(activity.viewPager.getViewPager());
    }

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_star_detail);
    }

    @Override
    public final void initViews() {
        idText = (TextView) findViewById(R.id.number);
        viewPager = (StickHeaderViewPager) findViewById(R.id.stickHeaderViewPager);
        // Hidden until the detail reply arrives, when onResponse makes it visible; INVISIBLE
        // rather than GONE keeps its layout space.
        viewPager.setVisibility(View.INVISIBLE);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        titleText = (TextView) findViewById(R.id.title);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        memberBadge = (ImageView) findViewById(R.id.memberBadge);
        portraitImage = (CircularImage) findViewById(R.id.portrait);
        stageNameText = (TextView) findViewById(R.id.stageName);
        infoText = (TextView) findViewById(R.id.infoText);
        moneyText = (TextView) findViewById(R.id.money);
        GridViewEx skillGrid = (GridViewEx) findViewById(R.id.grid);
        collectButton = (TextView) findViewById(R.id.collectButton);
        collectButton.setOnClickListener(this);
        collectCountText = (TextView) findViewById(R.id.collectCount);
        findViewById(R.id.shareButton).setOnClickListener(this);

        skillAdapter = new SkillAdapter(this);
        skillAdapter.initialize();
        skillGrid.setAdapter(skillAdapter);

        ListViewEx trainGrid = (ListViewEx) findViewById(R.id.trainList);
        trainAdapter = new TrainAdapter(this);
        trainGrid.setAdapter(trainAdapter);

        // setCompoundDrawables, used in refreshCollectionState, draws nothing for a drawable with
        // empty bounds, so the bounds are set here from the minimum size.
        collectedIcon = getResources().getDrawable(R.drawable.img_heart);
        if (collectedIcon != null) {
            collectedIcon.setBounds(0, 0, collectedIcon.getMinimumWidth(),
                    collectedIcon.getMinimumHeight());
        }
        uncollectedIcon = getResources().getDrawable(R.drawable.img_collect_normal);
        if (uncollectedIcon != null) {
            uncollectedIcon.setBounds(0, 0, uncollectedIcon.getMinimumWidth(),
                    uncollectedIcon.getMinimumHeight());
        }
    }

    @Override
    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without the extra the activity finishes immediately and no request is made.
        if (bundle != null && bundle.containsKey("extra:id")) {
            announceItem = (AnnounceItem) bundle.getSerializable("extra:id");
            collectionRequest = new CollectRequest();
            collectionRequest.setListener(this);
            collectionRequest.setLoadingActivity(getClass());

            ChildStarLoader loader = new ChildStarLoader();
            loader.setListener(this);
            // A null item sends no request, so the pager stays hidden and the title stays unset.
            if (announceItem != null) {
                titleText.setText(announceItem.getDetailTitle());
                // The code tags the request so onResponse can recognise the detail reply in its
                // case 1.
                loader.addRequestCode(1);
                loader.loadDetail(announceItem.getId());
            }
        } else {
            finish();
        }
    }

    public final String getPortrait() {
        // Returns "" until the detail with its child has loaded.
        if (detail != null && detail.child != null) {
            return detail.child.portrait;
        } else {
            return "";
        }
    }

    public final List<Experiences> getFirstExperiences() {
        // Null until loaded, so callers must handle null.
        return detail != null ? detail.experiences1 : null;
    }

    @Override
    public final void onResponse(Request request, Response response) {
        // An error is shown as a toast, but the success branch is still checked separately below.
        if (response.hasError()) {
            ToastUtils.show(this, response.message);
        }

        if (response.isSuccess()) {
            // Codes used here: 1 is the detail load, 4 a collect and 5 an uncollect.
            switch (request.requestCode) {
                case 1:
                    if (response.data instanceof ChildStarDetail) {
                        detail = (ChildStarDetail) response.data;
                        if (detail != null && detail.child != null) {
                            viewPager.setVisibility(View.VISIBLE);
                            // The stage name is preferred and the real name is used when it is
                            // empty.
                            titleText.setText(TextUtils.isEmpty(detail.child.stagename) ? detail.child.name : detail.child.stagename);
                            // Each present part is appended with its own unit; for example a city
                            // "X", height "120" and empty weight give "X 120cm ".
                            StringBuilder builder = new StringBuilder();
                            if (! TextUtils.isEmpty(detail.child.city)) {
                                builder.append(detail.child.city).append(" ");
                            }
                            if (! TextUtils.isEmpty(detail.child.height)) {
                                builder.append(detail.child.height).append("cm ");
                            }
                            if (! TextUtils.isEmpty(detail.child.weight)) {
                                builder.append(detail.child.weight).append("kg");
                            }
                            infoText.setText(builder.toString());
                            if (! TextUtils.isEmpty(detail.child.acqierement)) {
                                // A comma-separated string such as "dance,piano" becomes two grid
                                // items; when the field is empty the adapter is left untouched.
                                String[] strings = detail.child.acqierement.split(",");
                                skillAdapter.setData(Arrays.asList(strings));
                            }
                            if (! TextUtils.isEmpty(detail.child.train)) {
                                String[] strings = detail.child.train.split(",");
                                trainAdapter.setData(Arrays.asList(strings));
                            } else {
                                // With no training data the whole training header is hidden
                                // instead of showing an empty list.
                                findViewById(R.id.trainHeader).setVisibility(View.GONE);
                            }
                            // The text is set even when the view is hidden, so "ID:" with an empty
                            // number is never visible.
                            idText.setVisibility(TextUtils.isEmpty(detail.child.number) ? View.GONE : View.VISIBLE);
                            idText.setText("ID:" + detail.child.number);
                            // The child's money value is a key into the fee map from
                            // CalendarConfig, and the mapped value is formatted into the
                            // expected-money string.
                            moneyText.setText(String.format(getString(R.string.expect_money),
                                    CalendarConfig.getFees().get(detail.child.money)));
                            ImageLoader.getInstance().displayImage(detail.child.portrait,
                                    portraitImage, ImageOptions.getAvatarOptions());
                            ImageLoader.getInstance().displayImage(detail.child.cover,
                                    coverImage);
                            // A member value of 0 hides the badge; INVISIBLE keeps the header
                            // layout stable.
                            memberBadge
                                    .setVisibility(detail.child.member == 0 ? View.INVISIBLE : View.VISIBLE);
                            refreshCollectionState();
                            stageNameText.setText(TextUtils.isEmpty(detail.child.stagename) ? detail.child.name : detail.child.stagename);
                            // post queues the task on the UI thread to run after the current
                            // message, by which time the text just set has been handed to the
                            // view.
                            stageNameText.post(new DelayedLayoutTask(this));
                        }

                    }
                    break;
                case 4:
                    ToastUtils.show(this, R.string.toast_collect_ok);
                    break;
                case 5:
                    ToastUtils.show(this, R.string.toast_uncollect_ok);
                    break;
            }
        }
    }

    private void refreshCollectionState() {
        if (detail != null && detail.child != null) {
            // A collection value of 0 means not collected, so the button offers "collect" with the
            // empty icon; any other value offers "uncollect" with the heart.
            collectButton.setText(detail.child.collection == 0 ? R.string.action_collect : R.string.action_uncollect);
            collectCountText.setText(String.valueOf(detail.child.collectionnum));
            collectButton.setCompoundDrawables(detail.child.collection == 0 ? uncollectedIcon : collectedIcon,
                    null, null, null);
        }
    }

    /**
     * Only announceid is set on the UserApplys, which is then passed on as an AnnounceItem.
     */
    public static void startWithAnnounceId(Activity activity, String id) {
        UserApplys userApply = new UserApplys();
        userApply.announceid = id;
        startWithAnnounceItem(activity, userApply);
    }

    public static void startWithAnnounceItem(Activity activity, AnnounceItem announceItem) {
        // Logged-out users get a toast and the login screen; the detail screen is not opened.
        if (! App.getInstance().isLoggedIn()) {
            ToastUtils.show(activity, R.string.login_required);
            LoginActivity.launch(activity);
            return;
        }
        Bundle bundle = new Bundle();
        // The key must match the one initData checks, or the new screen finishes at once.
        bundle.putSerializable("extra:id", announceItem);
        Intent intent = new Intent(activity, StarDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collectButton:
                if (detail != null && detail.child != null) {
                    if (detail.child.collection == 0) {
                        // The code is added before the call so the reply lands in case 4 of
                        // onResponse.
                        collectionRequest.addRequestCode(4);
                        collectionRequest.collect(announceItem.getId());
                        // The flag and count change before the server replies; for example
                        // collection 0 and count 7 become 1 and 8, and the button switches to
                        // "uncollect". onResponse only shows a toast for codes 4 and 5, so this
                        // local state stays as set here.
                        detail.child.collection = 1;
                        detail.child.collectionnum ++;
                        refreshCollectionState();
                    } else {
                        collectionRequest.addRequestCode(5);
                        collectionRequest.cancelCollect(announceItem.getId());
                        detail.child.collection = 0;
                        detail.child.collectionnum --;
                        refreshCollectionState();
                    }
                }
                break;
            case R.id.shareButton:
                // Sharing does nothing until the detail has loaded.
                if (detail != null && detail.child != null) {
                    ShareActivity.start(this, detail.child);
                }
                break;
        }
    }

    public final List<Experiences> getSecondExperiences() {
        return detail != null ? detail.experiences2 : null;
    }

    public final boolean isViewDelete() {
        // Returns false until the detail with its child has loaded.
        return  detail != null && detail.child != null ? detail.child.viewdelete : false;
    }

    public final String getDisplayName() {
        // Uses the same stage-name-then-name rule as the header, and returns "" before loading.
        return (detail == null || detail.child == null) ? "" :
                (TextUtils.isEmpty(detail.child.stagename) ? detail.child.name : detail.child.stagename);
    }

    @Override
    protected void onDestroy() {
        // The image loader's memory is freed before the superclass call (the loader itself serves every screen).
        ImageLoader.getInstance().clearMemoryCache();
        // System.gc only suggests a collection to the runtime; it does not force one.
        System.gc();
        super.onDestroy();
    }
}
