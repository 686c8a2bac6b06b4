/*
 * A two-page ViewPager with two tab rows and two indicator images. A tap on a row moves the pager,
 * and every page change shows only the matching indicator. The first page is marked at start.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PaycheckActivity  extends BaseAnalyticFragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
    private ViewPager pager;
    /**
     * Index 0 is the record indicator and index 1 the charge indicator, matching pager pages 0 and
     * 1.
     */
    List<ImageView> indicators=new ArrayList<>();

    @Override
    public final void initContentView(Bundle inst) {
        setContentView(R.layout.activity_paycheck);
    }

    @Override
    public final void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        pager.addOnPageChangeListener(this);
        indicators.add((ImageView)findViewById(R.id.imageView_record));
        indicators.add((ImageView)findViewById(R.id.imageView_charge));
        findViewById(R.id.rl_charge).setOnClickListener(this);
        findViewById(R.id.rl_record).setOnClickListener(this);
    }

    @Override
    public final void initData() {
        pager.setAdapter(new PaycheckPagerAdapter(this,getSupportFragmentManager()));
        // Page 0 is marked by hand, since the pager does not report its starting page as a
        // selection.
        selectTab(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }
    /**
     * Hides both indicators, then shows the one for index; any index other than 0 or 1 throws.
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
            // Record maps to page 0 and charge to page 1, the same order as the indicators.
            case R.id.rl_record:
                pager.setCurrentItem(0);
                break;
            case R.id.rl_charge:
                pager.setCurrentItem(1);
                break;

        }
    }
}
