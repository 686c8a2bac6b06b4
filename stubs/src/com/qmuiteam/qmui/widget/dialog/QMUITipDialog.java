/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): a small dark
 * dialog showing a loading mark (icon type loading) above a tip word.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            int pad = QMUIDisplayHelper.dp2px(mContext, 16);
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setPadding(pad, pad, pad, pad);
            content.setMinimumWidth(QMUIDisplayHelper.dp2px(mContext, 120));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xC0000000);
            bg.setCornerRadius(QMUIDisplayHelper.dp2px(mContext, 12));
            content.setBackground(bg);
            // Only the loading type draws an icon here. QMUI's success, fail and info icon types
            // show just the tip word in this stub.
            if (mIconType == ICON_TYPE_LOADING) {
                QMUILoadingView loading = new QMUILoadingView(mContext);
                loading.setColor(Color.WHITE);
                content.addView(loading);
            }
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView tip = new TextView(mContext);
                tip.setText(mTipWord);
                tip.setTextColor(Color.WHITE);
                tip.setGravity(Gravity.CENTER);
                tip.setMaxLines(2);
                tip.setEllipsize(TextUtils.TruncateAt.END);
                tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tip.setPadding(0, mIconType == ICON_TYPE_LOADING ? pad / 2 : 0, 0, 0);
                content.addView(tip);
            }
            dialog.setContentView(content);
            return dialog;
        }
    }
}
