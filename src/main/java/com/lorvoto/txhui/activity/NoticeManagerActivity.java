/*
 * Hosts a three-page ViewPager with three tappable tab rows and one indicator image per page. A
 * tab tap moves the pager, and each page change shows only the matching indicator. The action
 * button is visible only on page 0. The action button toggles an empty view on reviewFragment when
 * that field is non-null, and the back key first closes that empty view before leaving.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.fragment.MeNoticeReviewFragment;
import com.lorvoto.txhui.base.BaseAnalyticFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticeManagerActivity extends BaseAnalyticFragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {

    private ViewPager pager;
    private ImageButton actionButton;
    /**
     * Indicator order must match pager page order, because selectTab indexes this list by page
     * position.
     */
    List<ImageView>indicators=new ArrayList<>();
    MeNoticeReviewFragment reviewFragment;

    @Override
    public final void initContentView(Bundle inst) {
        setContentView(R.layout.activity_notice_manager);
    }

    @Override
    public final void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        pager.addOnPageChangeListener(this);
        indicators.add((ImageView)findViewById(R.id.imageView_review_1));
        indicators.add((ImageView)findViewById(R.id.imageView_review_2));
        indicators.add((ImageView)findViewById(R.id.imageView_review_3));

        findViewById(R.id.rl_checked).setOnClickListener(this);
        findViewById(R.id.rl_checking).setOnClickListener(this);
        findViewById(R.id.rl_issue).setOnClickListener(this);

        actionButton=(ImageButton)findViewById(R.id.imageButton_review_action);
        actionButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        pager.setAdapter(new NoticeManagerPagerAdapter(this,getSupportFragmentManager()));
        // Marks tab 0 by hand because the pager starts on page 0 without calling onPageSelected.
        selectTab(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // The action button is shown only on the first page; every other page hides it but keeps
        // its space.
        actionButton.setVisibility(0==position?View.VISIBLE:View.INVISIBLE);
        selectTab(position);
    }
    /**
     * Hides every indicator, then shows the one at index; an index outside 0..2 throws.
     */
    private void selectTab(int index){
        for(ImageView imgView:indicators){
            imgView.setVisibility(View.INVISIBLE);
        }
        indicators.get(index).setVisibility(View.VISIBLE);
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tabs map to pages as issue 0, checking 1, checked 2, which follows the indicator
            // order and not the order the listeners were attached.
            case R.id.rl_issue:
                pager.setCurrentItem(0);
                break;
            case R.id.rl_checked:
                pager.setCurrentItem(2);
                break;
            case R.id.rl_checking:
                pager.setCurrentItem(1);
                break;
            case R.id.imageButton_review_action:
                // Each press flips the empty view between shown and hidden; nothing happens while
                // reviewFragment is null.
                if(null!=reviewFragment) {
                    if(reviewFragment.isEmptyShown())reviewFragment.hideEmpty();
                    else reviewFragment.showEmpty();
                }break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the first press only hides the empty view and a
        // later press reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && null!=reviewFragment && reviewFragment.isEmptyShown()) {
            reviewFragment.hideEmpty();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
