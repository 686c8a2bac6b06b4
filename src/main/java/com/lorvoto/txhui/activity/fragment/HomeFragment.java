/*
 * Two-tab home screen that switches between HomeNoticeFragment and HomeTopicFragment by hiding and
 * showing them in the activity's support fragment manager. Tab 1 is notice and tab 2 is topic, and
 * initData opens tab 1. Each tab is created on first selection and tagged "HomeFragment.notice" or
 * "HomeFragment.topic", so instances restored by the activity are reused. hideCurrentFragment and
 * showCurrentFragment toggle the visible tab without changing the selection.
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
import com.lorvoto.txhui.activity.NoticeSearchActivity;
import com.lorvoto.txhui.base.BaseAnalyticFragment;

public class HomeFragment extends BaseAnalyticFragment implements View.OnClickListener {

    /**
     * Null until first selected or found by tag, then kept for the life of this fragment.
     */
    private HomeNoticeFragment noticeFragment;
    private Fragment currentFragment;
    private HomeTopicFragment topicFragment;
    private Button topicButton;
    private Button noticeButton;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void initViews() {
        findView(R.id.tv_search).setOnClickListener(this);
        topicButton = (Button) findView(R.id.btn_topic);
        topicButton.setOnClickListener(this);
        noticeButton = (Button) findView(R.id.btn_notice);
        noticeButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        selectTab(1);
    }

    /**
     * Works through the same activity manager that selectTab adds the tabs to; this fragment's own
     * child manager would not hold them.
     */
    public final void showCurrentFragment() {
        if (currentFragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(currentFragment);
            ft.commit();
        }
    }

    public final void hideCurrentFragment() {
        if (currentFragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(currentFragment);
            ft.commit();
        }
    }

    /**
     * Example: selectTab(2) hides both known tabs, marks the topic button, creates
     * HomeTopicFragment and adds it to R.id.body as "HomeFragment.topic" if none exists, then
     * shows it. Any value other than 1 or 2 selects no button and re-shows the previous
     * currentFragment.
     */
    private synchronized void selectTab(int tabType) {
        // With the activity's manager, R.id.body is looked up in the activity's layout, and
        // getActivity must be non-null.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tabs restored by the activity after recreation are found again by tag.
        if (noticeFragment == null) {
            noticeFragment = (HomeNoticeFragment) fm.findFragmentByTag("HomeFragment.notice");
        }
        if (topicFragment == null) {
            topicFragment = (HomeTopicFragment) fm.findFragmentByTag("HomeFragment.topic");
        }
        if (noticeFragment != null) {
            ft.hide(noticeFragment);
        }
        if (topicFragment != null) {
            ft.hide(topicFragment);
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        //先把所有标签按钮设为未选中
        topicButton.setSelected(false);
        noticeButton.setSelected(false);

        switch (tabType) {
            case 1:
                noticeButton.setSelected(true);
                if (noticeFragment == null) {
                    noticeFragment = new HomeNoticeFragment();
                    ft.add(R.id.body, noticeFragment, "HomeFragment.notice");
                }
                currentFragment = noticeFragment;
                break;

            case 2:
                topicButton.setSelected(true);
                if (topicFragment == null) {
                    topicFragment = new HomeTopicFragment();
                    ft.add(R.id.body, topicFragment, "HomeFragment.topic");
                }
                currentFragment = topicFragment;
                break;

            default:
                break;
        }

        // commit only schedules the transaction; the switch happens when the main thread runs it.
        ft.show(currentFragment);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        // btn_notice maps to 1 and btn_topic to 2, matching the cases in selectTab.
        switch (v.getId()) {
            case R.id.tv_search:
                openActivity(NoticeSearchActivity.class);
                break;

            case R.id.btn_topic:
                selectTab(2);
                break;
            case R.id.btn_notice:
                selectTab(1);
                break;

            default:
                break;
        }
    }

}
