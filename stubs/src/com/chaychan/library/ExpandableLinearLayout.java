/*
 * Stand-in for ExpandableLinearLayout (com.chaychan.library, not served by any registry here):
 * a vertical LinearLayout that shows its first defaultItemCount children (layout attribute,
 * default 2) and, when it has more, a bottom toggle that shows ("expandText") or hides again
 * ("hideText") the rest.
 */
package com.chaychan.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableLinearLayout extends LinearLayout implements View.OnClickListener {
    private int defaultItemCount = 2;
    private String expandText = "查看更多";
    private String hideText = "收起";
    private boolean isExpand;
    private boolean refreshing;
    private final TextView bottomView;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attributes are matched by bare name on the tag itself, so values given through a style
        // or theme are not seen here, unlike the library, which reads its own styleable
        // attributes.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("defaultItemCount".equals(name)) {
                    defaultItemCount = attrs.getAttributeIntValue(i, defaultItemCount);
                } else if ("expandText".equals(name)) {
                    expandText = text(context, attrs, i, expandText);
                } else if ("hideText".equals(name)) {
                    hideText = text(context, attrs, i, hideText);
                }
            }
        }
        // The toggle is plain text here, whereas the library's bottom bar also shows an arrow
        // image that turns when the list opens or closes.
        bottomView = new TextView(context);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.setTextColor(Color.parseColor("#999999"));
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        bottomView.setPadding(0, padding, 0, padding);
        bottomView.setOnClickListener(this);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                refreshItems(null);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                refreshItems(child);
            }
        });
    }

    private static String text(Context context, AttributeSet attrs, int index, String fallback) {
        int res = attrs.getAttributeResourceValue(index, 0);
        String value = res != 0 ? context.getString(res) : attrs.getAttributeValue(index);
        return value != null ? value : fallback;
    }

    /** Keeps the toggle as the last child. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int bottomIndex = indexOfChild(bottomView);
        if (child != bottomView && bottomIndex >= 0 && (index < 0 || index > bottomIndex)) {
            index = bottomIndex;
        }
        super.addView(child, index, params);
    }

    @Override
    public void onClick(View v) {
        isExpand = !isExpand;
        refreshItems(null);
    }

    /** Shows or hides the items and the toggle; leaving is a child being removed, not counted. */
    private void refreshItems(View leaving) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        int items = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != bottomView && child != leaving) {
                child.setVisibility(isExpand || items < defaultItemCount ? VISIBLE : GONE);
                items++;
            }
        }
        if (items > defaultItemCount) {
            if (bottomView.getParent() == null) {
                addView(bottomView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            bottomView.setText(isExpand ? hideText : expandText);
        } else if (bottomView.getParent() != null) {
            removeView(bottomView);
        }
        refreshing = false;
    }
}
