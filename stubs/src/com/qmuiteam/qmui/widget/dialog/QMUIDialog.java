/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): a dialog with
 * a title, a message and a row of text actions, built by MessageDialogBuilder.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public static class MessageDialogBuilder {
        private final Context mContext;
        private String mTitle;
        private CharSequence mMessage;
        private final List<CharSequence> mActionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> mActionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            mContext = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence str, QMUIDialogAction.ActionListener listener) {
            mActionTexts.add(str);
            mActionListeners.add(listener);
            return this;
        }

        /**
         * This stub always builds the dialog with fixed colours, sizes and corner radius. QMUI
         * takes its dialog styling from its theme.
         */
        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(mContext);
            int pad = QMUIDisplayHelper.dp2px(mContext, 20);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            root.setMinimumWidth(QMUIDisplayHelper.dp2px(mContext, 280));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(QMUIDisplayHelper.dp2px(mContext, 8));
            root.setBackground(bg);
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextColor(Color.BLACK);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                root.addView(title);
            }
            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setTextColor(Color.DKGRAY);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                message.setPadding(0, pad / 2, 0, pad / 2);
                root.addView(message);
            }
            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < mActionTexts.size(); i++) {
                final int index = i;
                Button action = new Button(mContext);
                action.setAllCaps(false);
                action.setBackgroundColor(Color.TRANSPARENT);
                action.setTextColor(Color.rgb(0x34, 0x91, 0xFA));
                action.setText(mActionTexts.get(i));
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QMUIDialogAction.ActionListener listener = mActionListeners.get(index);
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                actions.addView(action);
            }
            root.addView(actions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(root);
            return dialog;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
