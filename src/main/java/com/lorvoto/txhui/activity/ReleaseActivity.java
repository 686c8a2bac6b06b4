/*
 * Overlay menu of release actions for a list of child stars passed in through launch. The list is
 * read from the intent extras under EXTRA_KEY and fills a horizontal RecyclerView. The info,
 * update and experience buttons each open a screen for the star at selectedIndex, passing its
 * childstarid under "extra:id". Without that extra the activity closes at once. Closing by the
 * back key, the close button or the dimmed backdrop finishes the activity with no transition
 * animation, matching the animation-free launch.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.ChildStarAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.ChildStar;
import com.quanenix.lib.utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ReleaseActivity extends BaseAnalyticActivity implements View.OnClickListener {
    private ArrayList<ChildStar> starList;
    private RecyclerView recyclerView;

    ChildStarAdapter adapter;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_release);

    }

    @Override
    public final void initViews() {
        findViewById(R.id.render_info_button).setOnClickListener(this);
        findViewById(R.id.render_update_button).setOnClickListener(this);
        findViewById(R.id.top_right_button).setOnClickListener(this);
        findViewById(R.id.render_experience_button).setOnClickListener(this);
        findViewById(R.id.menu_close_button).setOnClickListener(this);
        // Sets the backdrop's background alpha to 127 of 255, about half opacity.
        findViewById(R.id.menu_close).getBackground().setAlpha(127);
        findViewById(R.id.menu_close).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.child_star_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ChildStarAdapter(this);
        adapter.setOnStarClickListener(new StarSelectListener(this));
        recyclerView.setAdapter(adapter);
    }

    // index of the star the release actions apply to
    int selectedIndex=0;
    @Override
    public final void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if(extras.containsKey(EXTRA_KEY)) {
                starList = (ArrayList<ChildStar>) extras.getSerializable(EXTRA_KEY);
                // Item width is the screen width minus twice the digit_80dp dimension. For a 1080
                // px screen and a 240 px dimension that is 1080 - 480 = 600.
                int width = (int) Math.floor(ScreenUtils.getInstance(this).getScreenWidth() - (int) (getResources().getDimension(R.dimen.digit_80dp) * 2.0F));
                adapter.setItemWidth(width);
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                // The recycler gets one third of an item width per star, using integer division.
                // For example, 600 / 3 * 4 stars = 800 px.
                params.width = width / 3 * starList.size();
                recyclerView.setLayoutParams(params);
                recyclerView.requestLayout();
                adapter.setData(starList);
                // Returning here means only a missing list reaches the close call below.
                return ;
            }
        }
        // Reached when there are no extras or no list under EXTRA_KEY; the screen closes
        // immediately.
        getHelper();
    }

    public static void launch(Activity activity, Serializable starList) {
        Intent intent = new Intent(activity, ReleaseActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_KEY, starList);
        intent.putExtras(extras);
        activity.startActivity(intent);
        // Passing 0, 0 suppresses the enter and exit animations so the menu appears in place.
        activity.overridePendingTransition(0, 0);
    }
    private void getHelper(){
        finish();
        overridePendingTransition(0,0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                getHelper();
                // Returns true to consume back, so the superclass handling does not also run.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        ChildStar star;
        switch (view.getId()){
            case R.id.top_right_button:
                // Opens the notice chooser and removes this menu from the back stack.
                openActivity(ReleaseNoticeActivity.class);
                finish();
                break;
            case R.id.render_info_button:
                // These cases read starList, so they depend on initData having found the list, and
                // selectedIndex must lie within its bounds.
                star = starList.get(selectedIndex);
                bundle = new Bundle();
                bundle.putString("extra:id", star.childstarid);
                openActivity(ModifyChildStarActivity.class, bundle);
                break;
            case R.id.render_update_button:
                star = starList.get(selectedIndex);
                bundle = new Bundle();
                bundle.putString("extra:id", star.childstarid);
                openActivity(ReleaseDynamicActivity.class, bundle);
                break;
            case R.id.render_experience_button:
                star = starList.get(selectedIndex);
                bundle = new Bundle();
                bundle.putString("extra:id", star.childstarid);
                openActivity(ReleaseExperienceActivity.class, bundle);
                break;
            case R.id.menu_close:
            case R.id.menu_close_button:
                getHelper();
                break;
        }
    }

    public static final String EXTRA_KEY = "extra:key";

}
