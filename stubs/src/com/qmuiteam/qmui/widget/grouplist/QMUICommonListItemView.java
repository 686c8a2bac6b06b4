/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): one row of a
 * group list, a title with an optional chevron at its end.
 */
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUICommonListItemView extends LinearLayout {
    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    private final TextView mTextView;
    private final TextView mAccessoryView;
    private int mAccessoryType = ACCESSORY_TYPE_NONE;

    public QMUICommonListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = QMUIDisplayHelper.dp2px(context, 16);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 56));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTextView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mAccessoryView = new TextView(context);
        mAccessoryView.setText("\u203A");
        mAccessoryView.setTextColor(Color.GRAY);
        mAccessoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mAccessoryView.setVisibility(GONE);
        addView(mAccessoryView);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public int getAccessoryType() {
        return mAccessoryType;
    }

    public void setAccessoryType(int type) {
        mAccessoryType = type;
        // Only the chevron type shows anything here. QMUI's switch and custom accessory types
        // leave the row without an accessory in this stub.
        mAccessoryView.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? VISIBLE : GONE);
    }
}
