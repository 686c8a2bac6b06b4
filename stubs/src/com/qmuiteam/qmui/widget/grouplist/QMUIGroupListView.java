/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): a vertical
 * list of sections, each a block of clickable item rows separated by thin lines.
 */
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public QMUICommonListItemView createItemView(CharSequence titleText) {
        QMUICommonListItemView item = new QMUICommonListItemView(getContext());
        item.setText(titleText);
        return item;
    }

    public static class Section {
        private final Context mContext;
        private final List<View> mItems = new ArrayList<>();
        private boolean mUseTitleViewForSectionSpace = true;

        public Section(Context context) {
            mContext = context;
        }

        /** With false, the section starts without the blank band above it. */
        public Section setUseTitleViewForSectionSpace(boolean useTitleViewForSectionSpace) {
            mUseTitleViewForSectionSpace = useTitleViewForSectionSpace;
            return this;
        }

        public Section addItemView(View itemView, View.OnClickListener onClickListener) {
            if (onClickListener != null) {
                itemView.setOnClickListener(onClickListener);
            }
            mItems.add(itemView);
            return this;
        }

        /**
         * Only a blank 20dp band goes in, followed by the rows with 1px lines between them. This
         * stub has no section title or description, both of which QMUI's section can show.
         */
        public void addTo(QMUIGroupListView groupListView) {
            if (mUseTitleViewForSectionSpace) {
                View space = new View(mContext);
                groupListView.addView(space, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        QMUIDisplayHelper.dp2px(mContext, 20)));
            }
            for (int i = 0; i < mItems.size(); i++) {
                if (i > 0) {
                    View line = new View(mContext);
                    line.setBackgroundColor(Color.rgb(0xDE, 0xDE, 0xDE));
                    groupListView.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                groupListView.addView(mItems.get(i), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
