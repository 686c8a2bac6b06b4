/*
 * Two-page pager screen. A pair of buttons jumps straight to a page, and two dot images mark the
 * current page. The pages come from MeAnnouncePagerAdapter. Swipes and button jumps both end in
 * onPageSelected, which moves the visible dot.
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

public class MeAnnounceActivity extends BaseAnalyticFragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

    private ViewPager pager;
    /**
     * The list order matches the pager pages: dot1 marks page 0 and dot2 marks page 1.
     */
    List<ImageView> dotViews = new ArrayList<ImageView>();

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_announce);
    }

    @Override
    public final void initViews() {
        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.addOnPageChangeListener(this);
        dotViews.add((ImageView) findViewById(R.id.dot1));
        dotViews.add((ImageView) findViewById(R.id.dot2));

        findViewById(R.id.depositBtn).setOnClickListener(this);
        findViewById(R.id.cunguBtn).setOnClickListener(this);
    }

    @Override
    public final void initData() {
        pager.setAdapter(new MeAnnouncePagerAdapter(this,getSupportFragmentManager()));
        // Marks the first page before any page-change callback has fired.
        updateDots(0);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int index) {
        updateDots(index);
    }

    private void updateDots(int index){
        // Hides all dots, then shows the one at index. The index must be 0 or 1 or get throws, so
        // the adapter can have at most two pages.
        for(ImageView imageView : dotViews){
            imageView.setVisibility(View.INVISIBLE);
        }
        dotViews.get(index).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // cunguBtn selects page 0 and depositBtn selects page 1; onPageSelected then updates
            // the dots.
            case R.id.cunguBtn:
                pager.setCurrentItem(0);
                break;
            case R.id.depositBtn:
                pager.setCurrentItem(1);
                break;
        }
    }
}
