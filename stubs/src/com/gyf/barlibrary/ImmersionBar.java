/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by any registry here): lays the
 * window out under a transparent status bar (dark status bar icons on request), pushes the title
 * bar down by the status bar's height, and lets the window resize for the soft keyboard.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    /** Title bars already pushed down, so a second init does not push them again. */
    private static final Map<View, Boolean> sFitted = new WeakHashMap<>();

    private Activity mActivity;
    private Fragment mFragment;
    private Window mWindow;
    private View mTitleBar;
    private int mTitleBarId;
    private boolean mKeyboardEnable;
    private boolean mDarkFont;

    private ImmersionBar(Activity activity, Window window) {
        mActivity = activity;
        mWindow = window;
    }

    /**
     * Each call builds a new bar with nothing set, whereas the library keeps one bar per activity,
     * so settings made earlier carry over until destroy.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        ImmersionBar bar = new ImmersionBar(activity, activity == null ? null : activity.getWindow());
        bar.mFragment = fragment;
        return bar;
    }

    public static ImmersionBar with(Activity activity, Dialog dialog, String dialogTag) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar titleBar(@IdRes int viewId) {
        mTitleBarId = viewId;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    /** Only meant for KitKat's translucent navigation bar; nothing to do on later versions. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean navigationBarWithKitkatEnable) {
        return this;
    }

    public void init() {
        if (mWindow == null) {
            return;
        }
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(flags);
        if (mKeyboardEnable) {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View titleBar = mTitleBar;
        if (titleBar == null && mTitleBarId != 0) {
            View root = mFragment != null ? mFragment.getView() : mWindow.getDecorView();
            titleBar = root == null ? null : root.findViewById(mTitleBarId);
        }
        if (titleBar != null && mActivity != null) {
            setTitleBar(mActivity, titleBar);
        }
    }

    public void destroy() {
        mActivity = null;
        mFragment = null;
        mWindow = null;
        mTitleBar = null;
    }

    /** Makes room for the status bar above the title bar: taller by its height, content padded down. */
    public static void setTitleBar(Activity activity, final View view) {
        if (view == null || sFitted.containsKey(view)) {
            return;
        }
        sFitted.put(view, Boolean.TRUE);
        final int statusBarHeight = getStatusBarHeight(activity);
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        if (lp == null) {
            return;
        }
        // Only a fixed height grows here, so a wrap_content or match_parent title bar keeps its
        // height and gets only the padding; the library instead measures such a bar after layout
        // and sets its height to that plus the status bar.
        if (lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
    }

    public static void setFitsSystemWindows(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            child.setFitsSystemWindows(true);
            if (child instanceof ViewGroup) {
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }
}
