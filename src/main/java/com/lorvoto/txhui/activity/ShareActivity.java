/*
 * A translucent share sheet, opened through start() with a Serializable ShareInfo. initData builds
 * ShareParams from that info and fades in the background. On first window focus the panel slides
 * up, and the end of that slide posts message 1 to the Handler. handleMessage then plays
 * getHelper's three-step scale sequence on the three orbit icons, 100 ms apart. Each platform
 * button passes the params to SocialShare with its own platform code and closes with RESULT_OK,
 * while the close button, the background and Back close without a result.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.interfaces.ShareInfo;
import com.lorvoto.txhui.anim.AnimationSequence;
import com.lorvoto.txhui.anim.ScaleAnimationStep;
import com.lorvoto.txhui.anim.ViewAnimator;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.social.SocialCallback;
import com.quanenix.social.SocialShare;
import com.quanenix.social.model.ShareParams;
import com.quanenix.social.model.ShareParamsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: ShareActivity 
 * @Description: 分享的页面
 *
 */
public class ShareActivity extends BaseAnalyticActivity implements Handler.Callback, View.OnClickListener {

	/**
	 * The last SocialShare started by a platform button; onActivityResult forwards results to it.
	 */
	private SocialShare shareTask;
	private ShareParams shareParams;
	
	/**
	 * Stays true until the first onWindowFocusChanged, so the slide-in runs only once.
	 */
	private boolean firstFocus = true;
	private ShareInfo shareInfo;
	private View backgroundView;
	private ImageView orbitIconOne;
	private ImageView orbitIconTwo;
	private ImageView orbitIconThree;
	
	View panelView;
	View platformButtonOne;
	View platformButtonTwo;
	View platformButtonThree;
	View platformButtonFour;
	ImageView centerIcon;
	/**
	 * Counts deliveries of message 1 and picks which orbit icon animates next.
	 */
	int animationStep;
	
	/**
	 * The activity is the Handler's callback, so every message sent through it arrives in
	 * handleMessage.
	 */
	Handler handler = new Handler(this);
	
	/**
	 * Shows the exception's message if the share failed, and the result string if it did not.
	 */
	private SocialCallback socialCallback = new SocialCallback() {
		
		@Override
		public void handleSocialResponse(String shareResult, Exception e) {
			if (e != null) {
				ToastUtils.show(ShareActivity.this, e.getMessage());
			} else {
				ToastUtils.show(ShareActivity.this, shareResult);
			}
		}
	};
	
	@Override
	public final void initContentView(Bundle savedInstanceState) {
		// 设置透明度
		getWindow().setBackgroundDrawableResource(R.color.translucent_background);
		setContentView(R.layout.activity_share);
	}
	
	@Override
	public final void initViews() {
		this.backgroundView = findViewById(R.id.rootLayout);
		this.panelView = findViewById(R.id.share_bg);
		this.centerIcon = (ImageView) findViewById(R.id.share_icon); // 中心的图标
		this.orbitIconOne = (ImageView) findViewById(R.id.orbit_icon_1);
		this.orbitIconTwo = (ImageView) findViewById(R.id.orbit_icon_2);
		this.orbitIconThree = (ImageView) findViewById(R.id.orbit_icon_3);
		
		// 预先测量面板高度, 供滑入动画使用
		if (this.panelView instanceof ListView) {
			ListView lv = (ListView)this.panelView;
			ListAdapter adapter = lv.getAdapter();
			if (adapter != null) {
				int offset = 0;
				for (int i = 0; i < adapter.getCount(); i++) {
					// Each row is built without a recycled view and measured with 0 specs, which
					// is UNSPECIFIED mode, so it reports the height it wants.
					View listItem = adapter.getView(i, null, lv);
					listItem.measure(0, 0);
					offset += listItem.getMeasuredHeight();
				}
				
				ViewGroup.LayoutParams p = lv.getLayoutParams();
				// Row heights plus one divider between each pair of rows. For example, three 50 px
				// rows with a 2 px divider give 150 + 2 × 2 = 154 px.
				p.height = offset + lv.getDividerHeight() * (adapter.getCount() - 1);
				lv.setLayoutParams(p);
			}
		} else {
			ViewGroup.LayoutParams p = this.panelView.getLayoutParams();
			if (p == null) {
				p = new ViewGroup.LayoutParams(-1, -2); // MATCH_PARENT, WRAP_CONTENT
			}

			// The parent spec 0 is UNSPECIFIED with no padding, so the width spec follows p.width.
			// A positive fixed height is measured EXACTLY; MATCH_PARENT or WRAP_CONTENT heights
			// fall to UNSPECIFIED.
			int pWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
			int pHeightSpec;
			if (p.height > 0) {
				pHeightSpec = View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY);
			} else {
				pHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			}
			this.panelView.measure(pWidthSpec, pHeightSpec);
		}
		
		// 点击X
		findViewById(R.id.share_close).setOnClickListener(this);
		
		platformButtonOne = findViewById(R.id.share_platform_1);
		platformButtonOne.setOnClickListener(this);
		
		platformButtonTwo = findViewById(R.id.share_platform_2);
		platformButtonTwo.setOnClickListener(this);
		
		platformButtonThree = findViewById(R.id.share_platform_3);
		platformButtonThree.setOnClickListener(this);
		
		platformButtonFour = findViewById(R.id.share_platform_4);
		platformButtonFour.setOnClickListener(this);
		
		this.backgroundView.setOnClickListener(this);
		
		// At alpha 0.01 the buttons are nearly invisible but still laid out and clickable.
		this.platformButtonOne.setAlpha(0.01F);
		this.platformButtonTwo.setAlpha(0.01F);
		this.platformButtonThree.setAlpha(0.01F);
		this.platformButtonFour.setAlpha(0.01F);
	}
	
	@Override
	protected void onDestroy() {
		// Dropping pending message 1 stops the icon chain from reaching the views after the
		// activity is gone.
		super.onDestroy();
		
		// 去除事件
		handler.removeMessages(1);
	}
	
	@Override
	public final void initData() {
		Bundle params = getIntent().getExtras();
		if (params != null && params.containsKey("extra:share_key")) {
			this.shareInfo = (ShareInfo) params.get("extra:share_key");
			// If the extra is there but null, no params are built and the background still fades
			// in. The platform buttons then send nothing but still close with RESULT_OK.
			if (this.shareInfo != null) {
				StringBuffer shareUrl = new StringBuffer(this.shareInfo.getShareUrl());
				// 如果已经登录
				if (App.getInstance().isLoggedIn()) {
					// The pair is added to the URL as given; for a URL ending in ?id=7 and user id
					// 42, the result ends in ?id=7&userid=42.
					shareUrl.append("&userid=");
					shareUrl.append(App.getInstance().getUser().userid);
				}
				
				this.shareParams = new ShareParamsBuilder()
				.setUrl(shareUrl.toString())
				.setTitle(this.shareInfo.geSharetTitle())
				.setContent(this.shareInfo.getShareContent())
				.setImageUrls(new String[]{this.shareInfo.getSharePic()}).build();
			}
			
			ViewAnimator.fadeIn(this.backgroundView, 300L);
		} else {
			finish(); // 没有数据
		}
	}
	
	/**
	 * 标准的分享行为
	 * @param activity
	 * @param shareInfo
	 */
	public static void start(Activity activity, ShareInfo shareInfo) {
		// The ShareInfo travels as a Serializable extra under "extra:share_key".
		// overridePendingTransition(0, 0) turns off the window animation, so the fade started in
		// initData is what the user sees.
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra:share_key", shareInfo);
		Intent actionIntent = new Intent(activity, ShareActivity.class);
		actionIntent.putExtras(bundle);
		activity.startActivity(actionIntent);
		activity.overridePendingTransition(0, 0);
	}
	
	private void finishWithResult(boolean result) {
		// RESULT_OK is set only when result is true. On exit the sheet plays share_slide_out, with
		// no enter animation for the screen below.
		if (result) {
			setResult(RESULT_OK);
		}
		finish();
		overridePendingTransition(0, R.anim.share_slide_out);
	}
	
	/**
	 * 滑上屏动画
	 * @see android.app.Activity#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Slides the panel from one panel height below its place up to 0 over 300 ms, and
		// fillAfter keeps it there. It uses getHeight(), the height laid out by the time focus
		// arrives.
		if (firstFocus) {
			
			TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, panelView.getHeight(), 0.0f);
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// 开始播放图标动画
					handler.sendEmptyMessageDelayed(1, 100);
				}
			});
			animation.setDuration(300);
			panelView.startAnimation(animation);
			firstFocus = false;
		}
	}
	
	/**
	 * Three 200 ms scales around the view's center: 0.7 to 1.2, then 1.2 to 0.9, then 0.9 to 1.0.
	 * Each icon pops over 600 ms and ends at normal size. A new list is built per call, so icons
	 * playing at the same time never share Animation objects.
	 */
	final List<ScaleAnimationStep> getHelper() {
		List<ScaleAnimationStep> steps = new ArrayList<ScaleAnimationStep>();
		ScaleAnimationStep s1 = new ScaleAnimationStep();
		ScaleAnimation sa1 = new ScaleAnimation(0.7f, 1.2f, 0.7f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa1.setDuration(200);
		sa1.setFillAfter(true);
		
		s1.listener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// centerIcon becomes visible at the end of the first step of each sequence that
				// plays.
				centerIcon.setVisibility(View.VISIBLE);
			}
		};
		s1.animation = sa1;
		
		ScaleAnimationStep s2 = new ScaleAnimationStep();
		ScaleAnimation sa2 = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa2.setDuration(200);
		sa2.setFillAfter(true);
		s2.animation = sa2;
		
		ScaleAnimationStep s3 = new ScaleAnimationStep();
		ScaleAnimation sa3 = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa3.setDuration(200);
		sa3.setFillAfter(true);
		s3.animation = sa3;
		
		steps.add(s1);
		steps.add(s2);
		steps.add(s3);
		
		return steps;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the background or the X closes the sheet with no result.
		case R.id.rootLayout:
		case R.id.share_close:
			finishWithResult(false);
			break;
		case R.id.share_platform_1:
			if (this.shareInfo != null && this.shareParams != null) {
				shareTask = SocialShare.share(this, 4, shareParams, socialCallback);
			}
			// finishWithResult(true) runs whether or not a share was sent.
			finishWithResult(true);
			break;
		case R.id.share_platform_2:
			if (this.shareInfo != null) {
				shareTask = SocialShare.share(this, 5, shareParams, socialCallback);
			}
			finishWithResult(true);
			break;
		case R.id.share_platform_3:
			if (this.shareInfo != null && this.shareParams != null) {
				shareTask = SocialShare.share(this, 1, shareParams, socialCallback);
			}
			
			finishWithResult(true);
			break;
		case R.id.share_platform_4:
			if (this.shareInfo != null && this.shareParams != null) {
				shareTask = SocialShare.share(this, 3, shareParams, socialCallback);
			}
			finishWithResult(true);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the sheet the same way as the X and is consumed; every other key returns
		// false.
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishWithResult(false);
			result = true;
			break;
		default:
			break;
		}
		return result;
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Each message 1 raises animationStep. At 1, 2 and 3 it plays the sequence on orbit icons
		// one, two and three and queues the next message in 100 ms. At 4 nothing plays and nothing
		// is queued, so the chain stops after three icons. The method always returns false.
		switch (msg.what) {
		case 1:
			animationStep++;
			AnimationSequence sequence = new AnimationSequence();
			if (animationStep < 5) {
				sequence.setSteps(getHelper());
				switch (animationStep) {
				case 1:
					sequence.play(this.orbitIconOne);
					handler.sendEmptyMessageDelayed(1, 100);
					break;
				case 2:
					sequence.play(this.orbitIconTwo);
					handler.sendEmptyMessageDelayed(1, 100);
					break;
				case 3:
					sequence.play(this.orbitIconThree);
					handler.sendEmptyMessageDelayed(1, 100);
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded only after a platform button has started a share.
		if (this.shareTask != null) {
			shareTask.onActivityResult(requestCode, resultCode, data);
		}
	}
}
