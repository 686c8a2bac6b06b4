/*
 * Hosts three tabbed lists, each a ChildStarHomeFragment created with its tab index 0, 1 or 2, and
 * switches between them by hiding and showing inside one child fragment manager, so a tab keeps
 * its loaded list while another is visible. The three buttons set up in initViews call selectTab
 * with their index, and initData opens tab 0. Tabs are created on first selection and tagged
 * "ChildStarFragment.N", so instances restored by the fragment manager are found again instead of
 * duplicated. hideCurrentFragment and showCurrentFragment toggle the visible tab without changing
 * which one is selected.
 */
package com.lorvoto.txhui.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.ChildStarSearchActivity;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 儿童之星：分为3个标签，每个标签都是一个按类型创建的ChildStarHomeFragment。
 */
public class ChildStarFragment extends BaseAnalyticFragment implements View.OnClickListener {

    /**
     * Each tab stays null until it is first selected or found by its tag, then is kept for the
     * life of this fragment.
     */
    private ChildStarHomeFragment firstTabFragment;
    private ChildStarHomeFragment secondTabFragment;
    private ChildStarHomeFragment thirdTabFragment;
    /**
     * The tab shown by the last selectTab call; null before the first one, which makes
     * hideCurrentFragment and showCurrentFragment do nothing until then.
     */
    private Fragment currentFragment;
    private Button firstTabButton;
    private Button secondTabButton;
    private Button thirdTabButton;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_child_start_main, container, false);
    }

    @Override
    public final void initViews() {
        findView(R.id.tv_search).setOnClickListener(this);
        firstTabButton = (Button) findView(R.id.btn_status);
        firstTabButton.setOnClickListener(this);
        secondTabButton = (Button) findView(R.id.btn_area);
        secondTabButton.setOnClickListener(this);
        thirdTabButton = (Button) findView(R.id.btn_time);
        thirdTabButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Needs the buttons found in initViews, since selectTab dereferences all three.
        selectTab(0);
    }


    /**
     * Builds one transaction that hides every known tab, marks one button selected, adds the
     * target tab on first use and shows it. Example: selectTab(1) with no second tab yet creates
     * ChildStarHomeFragment.newInstance(1) and adds it to R.id.body as "ChildStarFragment.1". An
     * index outside 0 to 2 selects no button and re-shows whatever currentFragment already held.
     */
    private synchronized void selectTab(int tabType) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tabs restored after recreation are found again by tag and hidden.
        if (firstTabFragment == null) firstTabFragment = (ChildStarHomeFragment) fm.findFragmentByTag("ChildStarFragment.0");
        if (secondTabFragment == null) secondTabFragment = (ChildStarHomeFragment) fm.findFragmentByTag("ChildStarFragment.1");
        if (thirdTabFragment == null) thirdTabFragment = (ChildStarHomeFragment) fm.findFragmentByTag("ChildStarFragment.2");
        for (Fragment tab : new Fragment[]{firstTabFragment, secondTabFragment, thirdTabFragment}) {
            if (tab != null) ft.hide(tab);
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }


        //先把所有标签按钮设为未选中
        firstTabButton.setSelected(false);
        secondTabButton.setSelected(false);
        thirdTabButton.setSelected(false);

        // Each case must add its tab under the same tag the lookup above searches for, or a
        // restored tab would not be found and a second copy would be added.
        switch (tabType) {

            case 0:
                firstTabButton.setSelected(true);
                if (firstTabFragment == null) {
                    firstTabFragment = ChildStarHomeFragment.newInstance(tabType);
                    ft.add(R.id.body, firstTabFragment, "ChildStarFragment.0");
                }
                currentFragment = firstTabFragment;
                break;
            case 1:
                secondTabButton.setSelected(true);

                if (secondTabFragment == null) {
                    secondTabFragment = ChildStarHomeFragment.newInstance(tabType);
                    ft.add(R.id.body, secondTabFragment, "ChildStarFragment.1");
                }
                currentFragment = secondTabFragment;
                break;

            case 2:
                thirdTabButton.setSelected(true);

                if (thirdTabFragment == null) {
                    thirdTabFragment = ChildStarHomeFragment.newInstance(tabType);
                    ft.add(R.id.body, thirdTabFragment, "ChildStarFragment.2");
                }
                currentFragment = thirdTabFragment;
                break;
            default:
                break;
        }

        // Empties the image loader's memory cache on every tab switch, so images are loaded again
        // rather than taken from memory.
        ImageLoader.getInstance().clearMemoryCache();
        //显示当前的fragment用于展示.
        ft.show(currentFragment);
        // commit only schedules the transaction; the tabs change when the main thread runs it.
        ft.commit();
    }

    public final void hideCurrentFragment() {
        if (currentFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(currentFragment);
            ft.commit();
        }
    }

    public final void showCurrentFragment() {
        if (currentFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(currentFragment);
            ft.commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons map to tab indexes as btn_status 0, btn_area 1 and btn_time 2; the search text
        // opens ChildStarSearchActivity instead.
        switch (v.getId()) {
            case R.id.tv_search:
                openActivity(ChildStarSearchActivity.class);
                break;
            case R.id.btn_status:
                selectTab(0);
                break;
            case R.id.btn_area:
                selectTab(1);
                break;
            case R.id.btn_time:
                selectTab(2);
                break;
            default:
                break;
        }
    }
}
