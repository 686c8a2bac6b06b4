/*
 * Favorites screen with a two-page pager. Two dots mark the current page, two buttons jump to
 * pages 0 and 1, and a header action button sits above. The header button and the back key both
 * act on favStarFragment's empty view: the button toggles it, and back hides it while it is shown.
 * Both check favStarFragment for null first and do nothing without it.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.fragment.MeFavStarFragment;
import com.lorvoto.txhui.base.BaseAnalyticFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MeFavActivity extends BaseAnalyticFragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

    private ViewPager pager;
    MeFavStarFragment favStarFragment;
    private ImageButton favButton;
    /**
     * The list order matches the pager pages: favDot1 marks page 0 and favDot2 marks page 1.
     */
    List<ImageView> dotViews = new ArrayList<ImageView>();

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_fav);
    }

    @Override
    public final void initViews() {
        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.addOnPageChangeListener(this);
        dotViews.add((ImageView) findViewById(R.id.favDot1));
        dotViews.add((ImageView) findViewById(R.id.favDot2));

        findViewById(R.id.favBtn).setOnClickListener(this);
        findViewById(R.id.shantongBtn).setOnClickListener(this);
        favButton = (ImageButton) findViewById(R.id.head_action_btn);
        favButton.setOnClickListener(this);

    }


    @Override
    public final void initData() {

        pager.setAdapter(new MeFavPagerAdapter(this,getSupportFragmentManager()));
        // Marks page 0 before any page-change callback has fired.
        updateDots(0);

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int index) {
        // The header action button is hidden on page 1 and visible on page 0.
        favButton.setVisibility(index==1?View.INVISIBLE:View.VISIBLE);
        updateDots(index);

    }

    private void updateDots(int index){
        // The index must be 0 or 1, since only two dots are held.
        for(ImageView imageView : dotViews){
            imageView.setVisibility(View.INVISIBLE);
        }
        dotViews.get(index).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only to close a shown empty view; otherwise it goes to the default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK&&favStarFragment!=null&&favStarFragment.isEmptyShown()){
            favStarFragment.hideEmpty();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_action_btn:
                if(favStarFragment!=null){
                    if(favStarFragment.isEmptyShown())favStarFragment.hideEmpty();
                    else favStarFragment.showEmpty();
                }
                break;
            case R.id.favBtn:
                // favBtn selects page 0 and shantongBtn page 1; onPageSelected then updates the
                // dots and the header button.
                pager.setCurrentItem(0);
                break;
            case R.id.shantongBtn:
                pager.setCurrentItem(1);
                break;
        }
    }
}
