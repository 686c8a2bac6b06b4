/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): a title bar
 * with a centred title, image/text buttons on the left and on the right (each returned so the
 * caller can set its click listener).
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBar extends RelativeLayout {
    private final LinearLayout mLeftViews;
    private final LinearLayout mRightViews;
    private TextView mTitleView;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub reads no top-bar attributes from the layout or theme; it only falls back to
        // white and 56dp when no background or minimum height is set. QMUI takes the bar's colours
        // and height from its theme.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        if (getMinimumHeight() == 0) {
            setMinimumHeight(QMUIDisplayHelper.dp2px(context, 56));
        }
        mLeftViews = new LinearLayout(context);
        mLeftViews.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams left = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftViews, left);
        mRightViews = new LinearLayout(context);
        mRightViews.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams right = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightViews, right);
    }

    public TextView setTitle(String title) {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleView.setTextColor(Color.BLACK);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(CENTER_IN_PARENT);
            int side = QMUIDisplayHelper.dp2px(getContext(), 64);
            lp.leftMargin = side;
            lp.rightMargin = side;
            addView(mTitleView, lp);
        }
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        return mTitleView;
    }

    public TextView setTitle(@StringRes int resId) {
        return setTitle(getContext().getString(resId));
    }

    public ImageButton addLeftImageButton(@DrawableRes int drawableResId, @IdRes int viewId) {
        ImageButton button = imageButton(drawableResId, viewId);
        mLeftViews.addView(button, buttonParams());
        return button;
    }

    public ImageButton addRightImageButton(@DrawableRes int drawableResId, @IdRes int viewId) {
        ImageButton button = imageButton(drawableResId, viewId);
        mRightViews.addView(button, buttonParams());
        return button;
    }

    public Button addRightTextButton(String text, @IdRes int viewId) {
        Button button = new Button(getContext());
        button.setId(viewId);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setAllCaps(false);
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setText(text);
        mRightViews.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    public Button addRightTextButton(@StringRes int stringResId, @IdRes int viewId) {
        return addRightTextButton(getContext().getString(stringResId), viewId);
    }

    public void addRightView(View view, @IdRes int viewId) {
        view.setId(viewId);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        mRightViews.addView(view, lp != null ? lp
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private ImageButton imageButton(int drawableResId, int viewId) {
        ImageButton button = new ImageButton(getContext());
        button.setId(viewId);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageResource(drawableResId);
        return button;
    }

    private LinearLayout.LayoutParams buttonParams() {
        int size = QMUIDisplayHelper.dp2px(getContext(), 48);
        return new LinearLayout.LayoutParams(size, size);
    }
}
