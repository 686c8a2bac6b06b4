/*
 * Stand-in for MainNavigateTabBar (com.startsmake.mainnavigatetabbar, not served by any registry
 * here): a row of tabs, each an icon over a title, that switch fragments in a container of the
 * FragmentActivity (the layout's containerId attribute, or setFrameLayoutId). A tab's fragment
 * is made on first selection and kept (shown/hidden) under its class name as tag. A tab added
 * with no fragment class is a placeholder: tapping it switches nothing. The first tab, or the
 * one saved by onSaveInstanceState, is selected when added.
 */
package com.startsmake.mainnavigatetabbar.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {
    private static final String KEY_CURRENT_TAB = "MainNavigateTabBar.currentTab";

    private final List<ViewHolder> mViewHolderList = new ArrayList<>();
    private int mMainContentLayoutId;
    private int mCurrentSelectedTab = -1;
    private int mRestoreTab = 0;
    /**
     * The tab colours are fixed in this stub: grey when not selected, and the theme's colorAccent
     * when selected. MainNavigateTabBar takes both colours from its layout attributes instead.
     */
    private final int mNormalTextColor = Color.parseColor("#999999");
    private final int mSelectedTextColor;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    /**
     * Only containerId is read from the layout, found by attribute name. MainNavigateTabBar also
     * reads its text size and text colour attributes, so those have no effect here.
     */
    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("containerId".equals(attrs.getAttributeName(i))) {
                    mMainContentLayoutId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mSelectedTextColor = a.getColor(0, Color.parseColor("#FF4081"));
        a.recycle();
    }

    /** The container the tabs' fragments go into. */
    public void setFrameLayoutId(int frameLayoutId) {
        mMainContentLayoutId = frameLayoutId;
    }

    /** Remembers the tab saved by onSaveInstanceState, to select it again when it is added. */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mRestoreTab = savedInstanceState.getInt(KEY_CURRENT_TAB, 0);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt(KEY_CURRENT_TAB, Math.max(mCurrentSelectedTab, 0));
        }
    }

    /** Adds a tab; frameLayoutClass is the fragment it shows, or null for a placeholder tab. */
    public void addTab(Class<? extends Fragment> frameLayoutClass, TabParam tabParam) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        ViewHolder holder = new ViewHolder();
        holder.tabIndex = mViewHolderList.size();
        holder.fragmentClass = frameLayoutClass;
        holder.tag = frameLayoutClass == null ? null : frameLayoutClass.getName();
        holder.pageParam = tabParam;

        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        FrameLayout iconFrame = new FrameLayout(context);
        holder.tabIcon = new ImageView(context);
        int iconSize = (int) (24 * density);
        iconFrame.addView(holder.tabIcon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        holder.badge = new TextView(context);
        holder.badge.setTextColor(Color.WHITE);
        holder.badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        holder.badge.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(Color.RED);
        dot.setCornerRadius(8 * density);
        holder.badge.setBackground(dot);
        holder.badge.setMinWidth((int) (16 * density));
        holder.badge.setVisibility(GONE);
        iconFrame.addView(holder.badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                (int) (16 * density), Gravity.END | Gravity.TOP));
        tabView.addView(iconFrame, new LayoutParams((int) (40 * density), LayoutParams.WRAP_CONTENT));
        if (tabParam.iconResId == 0) {
            holder.tabIcon.setVisibility(GONE);
        }
        holder.tabTitle = new TextView(context);
        holder.tabTitle.setText(tabParam.title);
        holder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tabView.addView(holder.tabTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tabView.setTag(holder);
        tabView.setOnClickListener(this);
        addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        mViewHolderList.add(holder);
        showSelected(holder, false);
        if (holder.tabIndex == mRestoreTab && frameLayoutClass != null) {
            showFragment(holder);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ViewHolder && ((ViewHolder) tag).fragmentClass != null) {
            showFragment((ViewHolder) tag);
        }
    }

    private void showFragment(ViewHolder holder) {
        if (mMainContentLayoutId == 0) {
            throw new IllegalStateException("MainNavigateTabBar has no container: set containerId");
        }
        FragmentManager fm = getFragmentActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (ViewHolder other : mViewHolderList) {
            Fragment fragment = other.tag == null || other == holder ? null : fm.findFragmentByTag(other.tag);
            if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = fm.findFragmentByTag(holder.tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), holder.fragmentClass.getName());
            transaction.add(mMainContentLayoutId, fragment, holder.tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        for (ViewHolder each : mViewHolderList) {
            showSelected(each, each == holder);
        }
        mCurrentSelectedTab = holder.tabIndex;
    }

    private void showSelected(ViewHolder holder, boolean selected) {
        holder.tabTitle.setTextColor(selected ? mSelectedTextColor : mNormalTextColor);
        int icon = selected ? holder.pageParam.iconSelectedResId : holder.pageParam.iconResId;
        if (icon != 0) {
            holder.tabIcon.setImageResource(icon);
        }
    }

    private FragmentActivity getFragmentActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalStateException("MainNavigateTabBar needs a FragmentActivity");
        }
        return (FragmentActivity) context;
    }

    /** Shows count on the tab at tabIndex as a red badge ("99+" above 99); 0 or less hides it. */
    public void setMessageCount(int tabIndex, int count) {
        if (tabIndex < 0 || tabIndex >= mViewHolderList.size()) {
            return;
        }
        TextView badge = mViewHolderList.get(tabIndex).badge;
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** The fragment of the last tab (the user's page), or null before it was first shown. */
    public Fragment getUserFragment() {
        for (int i = mViewHolderList.size() - 1; i >= 0; i--) {
            ViewHolder holder = mViewHolderList.get(i);
            if (holder.tag != null) {
                return getFragmentActivity().getSupportFragmentManager().findFragmentByTag(holder.tag);
            }
        }
        return null;
    }

    public List<ViewHolder> getViewHolderList() {
        return mViewHolderList;
    }

    /** The icons (normal and selected, 0 for none) and title of a tab. */
    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    /** The views and fragment of one tab. */
    public static class ViewHolder {
        public String tag;
        public TabParam pageParam;
        public ImageView tabIcon;
        public TextView tabTitle;
        public TextView badge;
        public Class<? extends Fragment> fragmentClass;
        public int tabIndex;
    }
}
