/*
 * An EditText with a right-hand icon that toggles the input between two input types. A release on
 * the icon's strip swaps both the type and the icon. Focus changes and every text change only
 * redraw the icon for the current type, and with no text the icon is removed. The icons come from
 * the layout's own right drawable if one is set, otherwise from built-in mipmaps.
 */
package com.lorvoto.txhui.mvp.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorvoto.txhui.R;

public class PassEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable showDrawable;
    private Drawable hideDrawable;
    private Drawable clearDrawable;

    public PassEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PassEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    private void initDrawables() {
        // When the layout supplies a right drawable, show and hide use that same image, so a tap
        // changes only the input type.
        showDrawable = getCompoundDrawables()[2];
        hideDrawable = getCompoundDrawables()[2];
        if (showDrawable == null){
            showDrawable = getResources().getDrawable(R.mipmap.login_btn_display);
            hideDrawable = getResources().getDrawable(R.mipmap.login_btn_hide);
            clearDrawable = getResources().getDrawable(R.mipmap.login_btn_delete);
        }
        showDrawable.setBounds(0, 0, showDrawable.getIntrinsicWidth(), showDrawable.getIntrinsicHeight());
        hideDrawable.setBounds(0, 0, hideDrawable.getIntrinsicWidth(), hideDrawable.getIntrinsicHeight());
        setTypeface(Typeface.DEFAULT);
        setDrawableVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The strip lies between the right padding and the drawable's left edge. E.g.
                // width 600, right padding 20 and total right padding 80 make x between 520 and
                // 580 count.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setDrawableVisible(true);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setDrawableVisible(false);
    }

    /**
     * With text present, input type 1 shows the show icon and any other type shows the hide icon.
     * A true argument first swaps the type, 1 to 129 or anything else to 1, and then picks the
     * other icon.
     */
    protected void setDrawableVisible(boolean moreValidateToShowClear) {
        Drawable rightDrawable = null;
        if (getText().length() > 0) {
            if(getInputType() == 1){
                rightDrawable = showDrawable;
                if (moreValidateToShowClear) {
                    setInputType(129);
                    rightDrawable = hideDrawable;
                }
            }else {
                rightDrawable = hideDrawable;
                if (moreValidateToShowClear) {
                    setInputType(1);
                    rightDrawable = showDrawable;
                }
            }
        }
        // Only the right drawable is replaced; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setDrawableVisible(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
