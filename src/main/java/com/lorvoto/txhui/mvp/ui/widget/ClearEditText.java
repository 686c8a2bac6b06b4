/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the field when a touch is released over that icon. The constructor chooses the icon (the
 * layout's right drawable, replaced by the clearDrawable attribute if set, else a bundled
 * resource), sizes it, hides it, and registers the view as its own focus and text listener.
 * onFocusChange and onTextChanged both go through setClearIconVisible, which swaps only the right
 * drawable slot. onTouchEvent checks that slot to know whether the icon is showing.
 */
package com.lorvoto.txhui.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorvoto.txhui.R;

/**
 * 带清除按钮的EditText控件
 *
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Compound drawables come as left, top, right, bottom, so index 2 is the right one given
		// in the layout.
		this.clearDrawable = this.getCompoundDrawables()[2];
		// 获取自定义清楚图标资源id
		if (attrs != null) {
			final TypedArray a = this.getContext().obtainStyledAttributes(
					attrs, R.styleable.ClearEditText);
			int res = a.getResourceId(R.styleable.ClearEditText_clearDrawable, -1);
			// The default of -1 means the attribute was absent, and the layout's drawable is kept.
			if (res >= 0) {
				this.clearDrawable = this.getResources().getDrawable(res);
			}
			a.recycle();
		}
		if (this.clearDrawable == null) {
			this.clearDrawable = this.getResources().getDrawable(R.mipmap.login_btn_delete);
		}
		if (this.clearDrawable != null) {
			// setCompoundDrawables draws using the drawable's own bounds, so without this the icon
			// would have no size.
			this.clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
					clearDrawable.getIntrinsicHeight());
		}
		// 默认隐藏清除按钮
		this.setClearIconVisible(false);
		this.setOnFocusChangeListener(this);
		this.addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.getCompoundDrawables()[2] != null) {
			// Only a release inside the icon's strip counts: with width 400, right padding 10 and
			// icon width 40, x must lie between 350 and 390.
			boolean touchable = event.getAction() == MotionEvent.ACTION_UP
					&& event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable) {
				this.setText("");
			}
		}
		// The event still reaches EditText, so normal focus and cursor handling run as well.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? this.clearDrawable : null;
		this.setCompoundDrawables(this.getCompoundDrawables()[0],
				this.getCompoundDrawables()[1], right, this.getCompoundDrawables()[3]);

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// hasFocus is checked because text can also change while the field is unfocused, and the
		// icon must stay hidden then.
		setClearIconVisible(hasFocus() && s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
