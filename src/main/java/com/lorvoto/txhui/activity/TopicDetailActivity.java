/*
 * Shows one announcement topic, passed in through start(), by loading its detail from the server
 * and filling the screen when the reply arrives. initData creates the collect, child-star and
 * detail requests, and all of them report back to onResponse. onResponse dispatches on the request
 * code: 1 fills the detail, 2 feeds the join dialog, and 4, 5, 7 and 8 confirm actions with a
 * toast. Collect clicks change topicDetail at once and redraw through getHelper before the server
 * answers. Optional sections sit in ViewStubs that are inflated the first time their data is
 * non-empty.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.interfaces.AnnounceItem;
import com.lorvoto.txhui.adapter.ApplyAdapter;
import com.lorvoto.txhui.adapter.CommentAdapter;
import com.lorvoto.txhui.adapter.ImageAdapter;
import com.lorvoto.txhui.adapter.PerformerAdapter;
import com.lorvoto.txhui.request.AnnounceDataRequest;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.lorvoto.txhui.request.CollectRequest;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.ChildStar;
import com.lorvoto.txhui.bean.DetailImage;
import com.lorvoto.txhui.bean.TopicDetail;
import com.lorvoto.txhui.dialog.CommentDialog;
import com.lorvoto.txhui.dialog.DialogListener;
import com.lorvoto.txhui.dialog.TopicDetailJoinDialog;
import com.lorvoto.txhui.util.ImageOptions;
import com.lorvoto.txhui.widget.ExpandableTextView;
import com.lorvoto.txhui.widget.GridViewEx;
import com.lorvoto.txhui.widget.ListViewEx;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.DateUtil;
import com.quanenix.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicDetailActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener {

	private View contentLayout;
	private TextView collectButton;
	private TextView titleView;
	
	private ImageView adImage;
	private View adLayout;
	
	private ViewStub commentsStub;
	private View commentsView;
	private CommentAdapter commentAdapter;
	
	private ViewStub applysStub;
	private View applysView;
	private ApplyAdapter applyAdapter;
	
	private ImageView coverImage;
	private TextView titleText;
	private TextView memoText;
	private TextView collectCountText;
	private TextView commentCountText;
	private TextView enrollCountText;
	
	private ViewStub infoStub;
	private View infoView;
	private TextView scaleText;
	private TextView shotTimeText;
	private TextView cycleText;
	private TextView shotAddrText;
	private TextView auditionAddrText;
	private TextView emailText;
	private TextView createTimeText;
	private TextView endTimeText;
	private ExpandableTextView plotText;
	
	private ViewStub imagesStub;
	private View imagesView;
	private TopicDetail topicDetail;
	private ImageAdapter imageAdapter;
	private PerformerAdapter performerAdapter;
	CommentDialog commentDialog;
	TopicDetailJoinDialog joinDialog;

	private ChildStarLoader joinRequest;
	AnnounceDataRequest detailRequest;
	private CollectRequest collectRequest;
	
	/**
	 * Cache of the user's child stars, filled by the code 2 response, so that later join clicks
	 * open the dialog without another request.
	 */
	private List<ChildStar> childStars = new ArrayList<ChildStar>();
	/**
	 * Set on each join click before the dialog is shown or the child stars are loaded, so it holds
	 * the performer of the most recent click.
	 */
	String performerId;
	
	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_topic_detail);
	}

	@Override
	public void initViews() {
		adLayout = findViewById(R.id.layout_ad);
		adImage = (ImageView) findViewById(R.id.img_ad);
		adImage.setOnClickListener(this);
		findViewById(R.id.img_ad_close).setOnClickListener(this);
		findViewById(R.id.header_img_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.header_text_title);
		
		contentLayout = findViewById(R.id.layout_content);
		// Kept invisible rather than gone, so the layout keeps its space; onResponse makes it
		// visible once the detail has been bound.
		contentLayout.setVisibility(View.INVISIBLE);
		
		collectButton = (TextView) findViewById(R.id.btn_collect);
		collectButton.setOnClickListener(this);
		
		commentsStub = (ViewStub) findViewById(R.id.stub_comments);
		applysStub = (ViewStub) findViewById(R.id.stub_apply);
		
		collectCountText = (TextView) findViewById(R.id.item_text_collect_count);
		collectCountText.setOnClickListener(this);
		
		commentCountText = (TextView) findViewById(R.id.item_text_comment_count);
		enrollCountText = (TextView) findViewById(R.id.item_text_enroll_count);
		
		infoStub = (ViewStub) findViewById(R.id.stub_info);
		
		emailText = (TextView) findViewById(R.id.item_text_email);
		
		findViewById(R.id.btn_comment).setOnClickListener(this);
		
		memoText = (TextView) findViewById(R.id.item_text_memo);
		createTimeText = (TextView) findViewById(R.id.item_text_time_create);

		titleText = (TextView) findViewById(R.id.item_text_title);
		coverImage = (ImageView) findViewById(R.id.prog_cover);
		endTimeText = (TextView) findViewById(R.id.item_text_time_end);
		
		plotText = (ExpandableTextView) findViewById(R.id.item_text_plotmemo);
		
		imagesStub = (ViewStub) findViewById(R.id.stub_images);
		
		imageAdapter = new ImageAdapter(this);
		performerAdapter = new PerformerAdapter(this);
		performerAdapter.setClickListener(this);
		((ListViewEx) findViewById(R.id.listview_performer)).setAdapter(performerAdapter);

		// setCompoundDrawables uses the drawable's own bounds, so bounds are set here once;
		// without them the icon in getHelper would draw at zero size.
		collectedIcon = getResources().getDrawable(R.drawable.ic_menu_collected);
		if (collectedIcon != null) {
			collectedIcon.setBounds(0, 0, collectedIcon.getMinimumWidth(), collectedIcon.getMinimumHeight());
		}
		uncollectedIcon = getResources().getDrawable(R.drawable.ic_menu_uncollected);
		if (uncollectedIcon != null) {
			uncollectedIcon.setBounds(0, 0, uncollectedIcon.getMinimumWidth(), uncollectedIcon.getMinimumHeight());
		}
	}
	/**
	 * Built while the activity is constructed and shared by the comment dialog and the join
	 * dialog.
	 */
	private DialogListener dialogListener = new JoinListenerImpl(this);
	private Drawable collectedIcon;
	private Drawable uncollectedIcon;
	
	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		// Without this extra no request is created, so the screen keeps its content hidden and
		// every click that checks topicDetail does nothing.
		if (bundle != null && bundle.containsKey("extra:keyId")) {
			// This uses titleView, so initViews must already have run.
			topic = (AnnounceItem) bundle.getSerializable("extra:keyId");
			if (topic != null) {
				titleView.setText(topic.getDetailTitle());
			}
			
			collectRequest = new CollectRequest();
			collectRequest.setListener(this);
			
			joinRequest = new ChildStarLoader();
			joinRequest.setListener(this);
			joinRequest.setLoadingActivity(getClass());
			
			detailRequest = new AnnounceDataRequest();
			detailRequest.setListener(this);
			detailRequest.setLoadingActivity(getClass());
			// Code 1 marks the reply as the topic detail in onResponse's switch.
			detailRequest.addRequestCode(1);
			detailRequest.loadDetail(topic.getId());
			detailRequest.setLoadingActivity(getClass());
		}
	}
	
	/**
	 * The item passed to start(); its id keys the detail, collect, cancel-collect and comment-list
	 * requests.
	 */
	AnnounceItem topic;
	
	public static void start(Activity context, AnnounceItem topic) {
		App app = App.getInstance();
		// A guest gets a toast and the login screen, and the detail screen is not opened.
		if (!app.isLoggedIn()) {
			ToastUtils.show(context, R.string.tips_require_logined);
			LoginActivity.launch(context);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra:keyId", topic);
		Intent intent = new Intent(context, TopicDetailActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_ad:
			// The ad click opens the first ad in WebActivity, so ad elements are Linkable.
			if (topicDetail != null && !CollectionUtils.isEmpty(topicDetail.ads)) {
				WebActivity.start(this, topicDetail.ads.get(0));
			}
			break;
		case R.id.img_ad_close:
			if (topicDetail != null) {
				adLayout.setVisibility(View.GONE);
			}
			break;
		
		case R.id.item_text_collect_count:
		case R.id.btn_collect:
			if (topicDetail != null) {
				// collection 0 means not collected. For example, with collection 0 and collectnum
				// 5, a click sends code 4, sets collection to 1 and collectnum to 6, and getHelper
				// shows the collected icon and "6". The next click sends code 5 and goes back to 0
				// and "5".
				if (topicDetail.collection == 0) {
					if (topic != null) {
						collectRequest.addRequestCode(4);
						collectRequest.collect(topic.getId());
						topicDetail.collection = 1;
						topicDetail.collectnum += 1;
						getHelper();
					}
				} else {
					if (topic != null) {
						collectRequest.addRequestCode(5);
						collectRequest.cancelCollect(topic.getId());
						topicDetail.collection = 0;
						topicDetail.collectnum -= 1;
						getHelper();				
					}
				}
			}
			break;
		case R.id.btn_comment_more:
			if (topic != null) {
				CommentListActivity.start(this, topic.getId(), 1);
			}
			break;
		case R.id.btn_join:
			if (topicDetail != null && !CollectionUtils.isEmpty(topicDetail.performers)) {
				// The tag is the row position set on the join button, used here as an index into
				// performers; a missing tag would fail when unboxed.
				int position = (Integer) v.getTag();
				performerId = topicDetail.performers.get(position).performerid;
				// The first join loads the child stars with code 2 and shows the dialog from
				// onResponse. After that the cached list is reused.
				if (CollectionUtils.isEmpty(childStars)) {
					joinRequest.addRequestCode(2);
					joinRequest.loadChildStars();
				} else {
					getJoinDialog(childStars).show();
				}
			}
			break;
		case R.id.btn_comment:
			// Created once and reused, so the listener is attached only one time.
			if (commentDialog == null) {
				commentDialog = new CommentDialog(this);
				commentDialog.setListener(dialogListener);
			}
			commentDialog.show();
			break;
		case R.id.header_img_back:
			if (topicDetail != null) {
				ShareActivity.start(this, topicDetail);
			}
			break;
		}
	}
	
	/**
	 * Reuses a single dialog and replaces its items on each call.
	 */
	private TopicDetailJoinDialog getJoinDialog(List<ChildStar> childStars) {
		if (joinDialog == null) {
			joinDialog = new TopicDetailJoinDialog(this);
			joinDialog.setListener(dialogListener);
		}
		joinDialog.setItems(childStars);
		return joinDialog;
	}

	/**
	 * Syncs the collect icon and count with topicDetail. A collection value other than 0 or 1
	 * leaves the icon as it was but still rewrites the count.
	 */
	private void getHelper() {
		if (topicDetail != null) {
			switch (topicDetail.collection) {
			case 0:
				collectButton.setCompoundDrawables(uncollectedIcon, null, null, null);
				break;
			case 1:
				collectButton.setCompoundDrawables(collectedIcon, null, null, null);
				break;
			}
			collectCountText.setText(String.valueOf(topicDetail.collectnum));
		}
	};

	@Override
	public void onResponse(Request request, Response response) {
		// A failed reply only shows its message. A reply that is neither failed nor successful is
		// ignored.
		if (response.isFailed()) {
			ToastUtils.show(this, response.message);
			return;
		}
		
		if (response.isSuccess()) {
			switch (request.requestCode) {
			case 1:
				// The instanceof test also rejects a null payload.
				if (response.data instanceof TopicDetail) {
					topicDetail = (TopicDetail) response.data;
					if (topicDetail != null) {
						ImageLoader.getInstance().displayImage(topicDetail.cover, coverImage);
						
						titleText.setText(topicDetail.title);
						// Times are shown as year-month-day hours:minutes:seconds.
						createTimeText.setText(String.format(getString(R.string.tips_topic_detail_create_time), DateUtil.format("yyyy-MM-dd HH:mm:ss", topicDetail.createtime)));
						memoText.setText(topicDetail.memo);
						endTimeText.setText(DateUtil.format("yyyy-MM-dd HH:mm:ss", topicDetail.endtime));
						
						titleView.setText(topicDetail.title);
						plotText.setContentText(topicDetail.plotmemo);
						if (topicDetail != null) {
							// A ViewStub can be inflated only once, so its views are looked up on
							// the first reply and reused when the detail is loaded again.
							if (infoView == null) {
								infoView = infoStub.inflate();
								auditionAddrText = (TextView) infoView.findViewById(R.id.item_text_audition_addr);
								shotAddrText = (TextView) infoView.findViewById(R.id.item_text_shot_addr);
								cycleText = (TextView) infoView.findViewById(R.id.item_text_cycle);
								shotTimeText = (TextView) infoView.findViewById(R.id.item_text_shot_time);
								scaleText = (TextView) infoView.findViewById(R.id.item_text_scale);
							}
							scaleText.setText(String.valueOf(topicDetail.scale));
							// The cycle gets a day suffix, so a cycle of 30 reads "30天".
							cycleText.setText(String.valueOf(topicDetail.cycle) + "天");
							auditionAddrText.setText(topicDetail.auditionaddr);
							shotAddrText.setText(topicDetail.shotaddr);
							shotTimeText.setText(DateUtil.format("yyyy-MM-dd HH:mm:ss", topicDetail.shottime));
						}
						
						if (topicDetail != null && !CollectionUtils.isEmpty(topicDetail.applys)) {
							if (applysView == null) {
								applysView = applysStub.inflate();
								GridViewEx applyGridView = (GridViewEx) applysView.findViewById(R.id.grid_apply);
								applyAdapter= new ApplyAdapter(this);
								applyGridView.setAdapter(applyAdapter);
							}
							applyAdapter.setItems(topicDetail.applys);
						}
						
						if (topicDetail != null && !CollectionUtils.isEmpty(topicDetail.comments)) {
							if (commentsView == null) {
								commentsView = commentsStub.inflate();
								commentAdapter = new CommentAdapter(this);
								ListViewEx listViewEx = (ListViewEx) commentsView.findViewById(R.id.listview_comment);
								
								View headerView = LayoutInflater.from(this).inflate(R.layout.header_header_log_list, null);
								
								View moreButton = headerView.findViewById(R.id.btn_comment_more);
								moreButton.setOnClickListener(this);
								// Alpha 0xb2 is 178 of 255, about 70% opacity.
								moreButton.getBackground().setAlpha(0xb2);
								
								// The view holding the more-comments button goes below the comment
								// rows, and it is added before setAdapter.
								listViewEx.addFooterView(headerView);
								
								listViewEx.setAdapter(commentAdapter);
							}
							commentAdapter.setItems(topicDetail.comments);
						}
						
						commentCountText.setText(String.valueOf(topicDetail.commentnum));
						
						emailText.setText(topicDetail.email);
						
						performerAdapter.setItems(topicDetail.performers);
						performerAdapter.setState(topicDetail.state);
						
						List<DetailImage> images = topicDetail.images;
						if (!CollectionUtils.isEmpty(images)) {
							if (imagesView == null) {
								imagesView = imagesStub.inflate();
								ListViewEx listViewEx = (ListViewEx) imagesView.findViewById(R.id.listview_images);
								listViewEx.setAdapter(imageAdapter);
							}
							imageAdapter.setItems(images);
						}
						
						getHelper();
						
						enrollCountText.setText(String.valueOf(topicDetail.enrollnum));
						
						// The "more" area is hidden only when both comments and applies are empty.
						// If either has entries it stays.
						if (CollectionUtils.isEmpty(topicDetail.comments) && CollectionUtils.isEmpty(topicDetail.applys)) {
							findViewById(R.id.layout_more).setVisibility(View.GONE);
						}
						
						// Hidden when there are no ads; otherwise the first ad's image is loaded
						// with the ad display options.
						adLayout.setVisibility(CollectionUtils.isEmpty(topicDetail.ads) ? View.GONE : View.VISIBLE);
						if (!CollectionUtils.isEmpty(topicDetail.ads)) {
							ImageLoader.getInstance().displayImage(topicDetail.ads.get(0).image, adImage, ImageOptions.getAdOptions());
						}
						
						contentLayout.setVisibility(View.VISIBLE);
						// Posted to the UI queue, so it runs after the content has just been made
						// visible.
						contentLayout.post(new ShowDetailRunnable(this));
					}
				}
				break;
			case 2:
				if (response.isSuccess() && response.data instanceof ChildStar[]) {
					ChildStar[] stars = (ChildStar[]) response.data;
					childStars.clear();
					childStars.addAll(Arrays.asList(stars));
					// With no child stars to choose from, the user is sent to MeBadyActivity
					// instead of seeing an empty dialog.
					if (!CollectionUtils.isEmpty(childStars)) {
						getJoinDialog(childStars).show();
					} else {
						MeBadyActivity.start(this);
					}
				}
				break;
			case 4:
				// 收藏成功
				ToastUtils.show(this, R.string.tips_announce_collect_success);
				break;
			case 5:
				ToastUtils.show(this, R.string.tips_announce_cancel_collect_success);
				break;
			case 7:
				if (topicDetail != null) {
					// The local count is raised by one instead of reloading the detail. If no
					// detail has loaded, only the toast appears.
					topicDetail.commentnum += 1;
					commentCountText.setText(String.valueOf(topicDetail.commentnum));
				}
				
				ToastUtils.show(this, R.string.tips_comment_success);
				break;
			case 8:
				ToastUtils.show(this, "报名成功");
				break;
			}
		}
		
	}
}
