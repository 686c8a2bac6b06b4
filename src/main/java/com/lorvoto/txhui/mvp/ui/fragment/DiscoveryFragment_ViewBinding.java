/*
 * Binds a pager, a banner and a tab indicator into the fragment, and sends five clickable views,
 * including the search field, to the fragment's single onClick. Four of those clickable views get
 * no fragment field, so the private handles below are the only references kept to them. unbind
 * needs those handles to remove the listeners. It clears the fields before the listeners and
 * throws if called twice.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.zhouwei.mzbanner.MZBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  private View viewSearch;

  private View viewCompany;

  private View viewEducation;

  private View viewShoot;

  private View viewAgent;

  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", MagicIndicator.class);
    // The search field is bound both as an EditText field and as a click target that forwards to
    // onClick.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mETSearch' and method 'onClick'");
    target.mETSearch = Utils.castView(view, R.id.et_search, "field 'mETSearch'", EditText.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The description names only the method, since no field receives this view; if the id is
    // absent, the error message says the onClick binding failed.
    view = Utils.findRequiredView(source, R.id.tv_company, "method 'onClick'");
    viewCompany = view;
    // Debounced: a click that arrives before the previous one's re-enable has run on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "method 'onClick'");
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoot, "method 'onClick'");
    viewShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent, "method 'onClick'");
    viewAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBanner = null;
    target.mTabLayout = null;
    target.mETSearch = null;

    // Each listener captured the fragment, so detaching it here stops these views, including the
    // four with no field, from keeping the fragment reachable after unbind.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewShoot.setOnClickListener(null);
    viewShoot = null;
    viewAgent.setOnClickListener(null);
    viewAgent = null;
  }
}
