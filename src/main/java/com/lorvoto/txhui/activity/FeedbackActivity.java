/*
 * Collects free-text feedback, submits it through ApiRequest and reports the outcome by toast. The
 * submit button is wired in initViews, initData creates the requester with this activity as its
 * listener, and onResponse closes the screen only after a successful submit.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.request.ApiRequest;
import com.lorvoto.txhui.base.BaseAnalyticFragmentActivity;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;

public class FeedbackActivity extends BaseAnalyticFragmentActivity implements View.OnClickListener, ResponseListener {
	private EditText feedbackInput;
	private ApiRequest requester;

	@Override
	public final void initContentView(Bundle bundle) {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public final void initViews() {
		this.feedbackInput = ((EditText) findViewById(R.id.input));
		findViewById(R.id.submitBtn).setOnClickListener(this);
	}

	@Override
	public final void initData() {
		// Must exist before the first click, since onClick calls it directly; replies come back to
		// onResponse because this activity is registered as the listener.
		this.requester = new ApiRequest();
		this.requester.setListener(this);
		this.requester.setLoadingActivity(getClass());
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.submitBtn: {
			// The text is trimmed, so whitespace-only input counts as empty and never reaches
			// submitFeedback.
			String msg = this.feedbackInput.getText().toString().trim();
			if (TextUtils.isEmpty(msg)) {
				ToastUtils.show(this, "请输入您的反馈内容");
				return;
			}
			this.requester.submitFeedback(msg);
			break;
		}
		}

	}

	@Override
	public final void onResponse(Request request,
	                             Response response) {
		// Failure and success are tested separately; on failure the activity stays open so the
		// user can try again.
		if (response.isFailure())
			ToastUtils.show(this, "提交失败,请稍后再试");
		if (response.isSuccess()) {
			ToastUtils.show(this, "反馈成功,谢谢");
			finish();
		}
	}
}
