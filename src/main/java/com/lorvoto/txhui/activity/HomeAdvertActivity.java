/*
 * Shows one Banner passed as a serializable extra: its image, title and memo, plus an action
 * button whose effect depends on the banner type. Type 0 opens TopicDetailActivity, type 1 opens
 * WebActivity, and type 2 only relabels the button and closes on tap; any other type leaves the
 * screen open. The back button simply closes.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.Banner;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;

public class HomeAdvertActivity extends BaseAnalyticActivity implements View.OnClickListener {
	private Banner banner;
	private TextView title;
	private TextView memo;
	private Button actionButton;
	private ImageView image;

	public static void launch(Activity activity, Serializable param) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra:key", param);
		Intent intent = new Intent(activity, HomeAdvertActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public final void initContentView(Bundle bundle) {
		setContentView(R.layout.activity_ad_home);
	}

	@Override
	public final void initViews() {
		findViewById(R.id.backBtn).setOnClickListener(this);
		this.image = ((ImageView) findViewById(R.id.logo));
		this.title = ((TextView) findViewById(R.id.title));
		this.memo = ((TextView) findViewById(R.id.memo));
		this.actionButton = ((Button) findViewById(R.id.actionBtn));
		findViewById(R.id.actionBtn).setOnClickListener(this);
	}

	@Override
	public final void initData() {
		Bundle bundle = getIntent().getExtras();
		// With no extra or a null banner the views stay empty, and the action button then does
		// nothing.
		if ((bundle == null) || (!bundle.containsKey("extra:key"))) {
			return;
		}
		// The cast throws a ClassCastException if the extra holds another Serializable type.
		this.banner = ((Banner) bundle.getSerializable("extra:key"));
		if (this.banner == null) {
			return;
		}
		ImageLoader.getInstance().displayImage(this.banner.image, this.image, ImageOptions.getDefault());
		this.title.setText(this.banner.title);
		this.memo.setText(this.banner.memo);
		// Only type 2 changes the button label; other types keep the layout's text.
		if (this.banner.type == 2)
			this.actionButton.setText("确定");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backBtn: {
				finish();
				break;
			}
			case R.id.actionBtn: {
				if (this.banner == null) {
					return;
				}
				switch (this.banner.type) {
					case 0:
						TopicDetailActivity.start(this, this.banner);
						break;
					case 1:
						WebActivity.start(this, this.banner);
						break;
					case 2: {
						break;
					}
					// Unknown types return before finish, so the screen stays open.
					default:
						return;
				}
				finish();
				break;
			}
		}
	}
}
