/*
 * Wires the views of the fragment's main-page layout into the fragment's fields and sends fourteen
 * clickable views to the fragment's single onClick method. The constructor finds each id under the
 * given root view, casts it to the field's declared type and stores it on the target. For each
 * clickable view it also keeps its own reference so the listener can be removed later. unbind
 * undoes both steps, clearing the fragment fields before it detaches the listeners. It must be
 * called only once; a second call throws.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.library.ExpandableLinearLayout;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.BaseInfoLayout;
import com.lorvoto.txhui.mvp.ui.widget.TakePhotoTipLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds state only between construction and unbind: target is set by the constructor and cleared
 * by unbind, and the fourteen view fields below are the handles unbind uses to detach click
 * listeners.
 */
public final class ChildMainPageFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind reads it and then nulls it, which is why a second unbind
   * fails.
   */
  private ChildMainPageFragment target;

  /**
   * Each of these keeps the clickable view found under one id, so unbind can remove its listener
   * even after the matching fragment field has been set to null.
   */
  private View viewEditTag;

  private View viewAllCard;

  private View viewUploadCard;

  private View viewMakeCard;

  private View viewAddShoot;

  private View viewAddAct;

  private View viewAddReward;

  private View viewLookArt;

  private View viewTakeArt;

  private View viewLookMovie;

  private View viewTakeMovie;

  private View viewLookLive;

  private View viewTakeLive;

  private View viewUploadVideo;

  /**
   * Must run on the main thread because it attaches listeners to views. Every id listed here has
   * to exist under source, or construction stops with an IllegalStateException naming the field.
   * Views bound before the failing one keep their fields and listeners.
   */
  @UiThread
  public ChildMainPageFragment_ViewBinding(final ChildMainPageFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it carries the found view from the lookup to the cast, the
    // handle field and the listener, and is then overwritten by the next id.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted description only
    // appears in the error message when the id is absent or the view is not a BaseInfoLayout.
    target.mLayoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'mLayoutBaseInfo'", BaseInfoLayout.class);
    // Clickable views are found first as a plain View and cast afterwards, so the same instance
    // can be kept both as the typed fragment field and as the untyped handle for unbind.
    view = Utils.findRequiredView(source, R.id.tv_edit_tag, "field 'mTVEditTag' and method 'onClick'");
    target.mTVEditTag = Utils.castView(view, R.id.tv_edit_tag, "field 'mTVEditTag'", TextView.class);
    viewEditTag = view;
    // The debouncing listener drops a click that arrives before the previous one's re-enable has
    // run on the main thread, so a quick double tap calls onClick once. Its enabled flag is shared
    // by all such listeners, so a tap here also briefly blocks taps on the other bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener forwards to the same onClick with the clicked view, so the fragment can
        // only tell the fourteen sources apart by the view passed in.
        target.onClick(clickedView);
      }
    });
    target.mLayoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'mLayoutTags'", FlowLayout.class);
    target.mTVCardTip = Utils.findRequiredViewAsType(source, R.id.tv_card_tip, "field 'mTVCardTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_card, "field 'mTVAllCard' and method 'onClick'");
    target.mTVAllCard = Utils.castView(view, R.id.tv_all_card, "field 'mTVAllCard'", TextView.class);
    viewAllCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The card banner is only bound, with no listener, so unbind clears its field but has nothing
    // to detach.
    target.mBannerCard = Utils.findRequiredViewAsType(source, R.id.banner_card, "field 'mBannerCard'", MZBannerView.class);
    // The upload and make buttons are cast to QMUIRoundButton. If the layout declares another type
    // under these ids, castView fails here with an IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_upload_card, "field 'mBtnUploadCard' and method 'onClick'");
    target.mBtnUploadCard = Utils.castView(view, R.id.btn_upload_card, "field 'mBtnUploadCard'", QMUIRoundButton.class);
    viewUploadCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_make_card, "field 'mBtnMakeCard' and method 'onClick'");
    target.mBtnMakeCard = Utils.castView(view, R.id.btn_make_card, "field 'mBtnMakeCard'", QMUIRoundButton.class);
    viewMakeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The shoot, actor and reward sections follow the same pattern: an expandable container bound
    // as a field, then a text beside it that triggers onClick.
    target.mLayoutShoot = Utils.findRequiredViewAsType(source, R.id.layout_shoot, "field 'mLayoutShoot'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shoot, "field 'mTVAddShoot' and method 'onClick'");
    target.mTVAddShoot = Utils.castView(view, R.id.tv_add_shoot, "field 'mTVAddShoot'", TextView.class);
    viewAddShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLayoutActor = Utils.findRequiredViewAsType(source, R.id.layout_actor, "field 'mLayoutActor'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_act, "field 'mTVAddAct' and method 'onClick'");
    target.mTVAddAct = Utils.castView(view, R.id.tv_add_act, "field 'mTVAddAct'", TextView.class);
    viewAddAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLayoutReward = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field 'mLayoutReward'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_reward, "field 'mTVAddReward' and method 'onClick'");
    target.mTVAddReward = Utils.castView(view, R.id.tv_add_reward, "field 'mTVAddReward'", TextView.class);
    viewAddReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The art, movie and live blocks each bind a tip text, a look-all text, a RecyclerView and a
    // TakePhotoTipLayout. Only the look-all text and the TakePhotoTipLayout are clickable.
    target.mTVArtPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_art_photo_tip, "field 'mTVArtPhotoTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_art, "field 'mTVLookAllArt' and method 'onClick'");
    target.mTVLookAllArt = Utils.castView(view, R.id.tv_look_art, "field 'mTVLookAllArt'", TextView.class);
    viewLookArt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRcvArtPhoto = Utils.findRequiredViewAsType(source, R.id.rcv_art_photo, "field 'mRcvArtPhoto'", RecyclerView.class);
    // A whole custom layout, not just a text, is the click target here, so a tap inside it that no
    // child consumes reaches onClick.
    view = Utils.findRequiredView(source, R.id.layout_take_art, "field 'mLayoutTakeArt' and method 'onClick'");
    target.mLayoutTakeArt = Utils.castView(view, R.id.layout_take_art, "field 'mLayoutTakeArt'", TakePhotoTipLayout.class);
    viewTakeArt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field names are spelled Moive while the resource ids use movie, so a search by one
    // spelling misses the other.
    target.mTVMoivePhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_movie_photo_tip, "field 'mTVMoivePhotoTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_movie, "field 'mTVLookAllMoive' and method 'onClick'");
    target.mTVLookAllMoive = Utils.castView(view, R.id.tv_look_movie, "field 'mTVLookAllMoive'", TextView.class);
    viewLookMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRcvMoivePhoto = Utils.findRequiredViewAsType(source, R.id.rcv_movie_photo, "field 'mRcvMoivePhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_take_movie, "field 'mLayoutTakeMoive' and method 'onClick'");
    target.mLayoutTakeMoive = Utils.castView(view, R.id.layout_take_movie, "field 'mLayoutTakeMoive'", TakePhotoTipLayout.class);
    viewTakeMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTVLivePhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_live_photo_tip, "field 'mTVLivePhotoTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_live, "field 'mTVLookAllLive' and method 'onClick'");
    target.mTVLookAllLive = Utils.castView(view, R.id.tv_look_live, "field 'mTVLookAllLive'", TextView.class);
    viewLookLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRcvLivePhoto = Utils.findRequiredViewAsType(source, R.id.rcv_live_photo, "field 'mRcvLivePhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_take_live, "field 'mLayoutTakeLive' and method 'onClick'");
    target.mLayoutTakeLive = Utils.castView(view, R.id.layout_take_live, "field 'mLayoutTakeLive'", TakePhotoTipLayout.class);
    viewTakeLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTVVideoTip = Utils.findRequiredViewAsType(source, R.id.tv_video_tip, "field 'mTVVideoTip'", TextView.class);
    // Despite its TV prefix, mTVUploadVideo is cast to QMUIRoundButton, so the fragment field must
    // be declared with a compatible type.
    view = Utils.findRequiredView(source, R.id.btn_upload_video, "field 'mTVUploadVideo' and method 'onClick'");
    target.mTVUploadVideo = Utils.castView(view, R.id.btn_upload_video, "field 'mTVUploadVideo'", QMUIRoundButton.class);
    viewUploadVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last four views are display-only: the video list, its empty-state text and layout, and
    // the upload progress bar get fields but no listeners.
    target.mRcvVideo = Utils.findRequiredViewAsType(source, R.id.rcv_video, "field 'mRcvVideo'", RecyclerView.class);
    target.mTVVideoEmpty = Utils.findRequiredViewAsType(source, R.id.tv_video_empty_tip, "field 'mTVVideoEmpty'", TextView.class);
    target.mLayoutVideoEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty_video, "field 'mLayoutVideoEmpty'", TakePhotoTipLayout.class);
    target.mPBUploadProgress = Utils.findRequiredViewAsType(source, R.id.pb_upload_progress, "field 'mPBUploadProgress'", QMUIProgressBar.class);
  }

  /**
   * Releases every reference this binding created, fragment fields first and then listeners and
   * handles. After this, neither the fragment nor its views hold the other through this object.
   */
  @Override
  public void unbind() {
    ChildMainPageFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    // Because of this, the handle fields below are never read after they have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the guard above trips on every later call.
    this.target = null;

    // Nulls the fragment's fields so it stops referencing the views; any fragment code that reads
    // them after this sees null.
    target.mLayoutBaseInfo = null;
    target.mTVEditTag = null;
    target.mLayoutTags = null;
    target.mTVCardTip = null;
    target.mTVAllCard = null;
    target.mBannerCard = null;
    target.mBtnUploadCard = null;
    target.mBtnMakeCard = null;
    target.mLayoutShoot = null;
    target.mTVAddShoot = null;
    target.mLayoutActor = null;
    target.mTVAddAct = null;
    target.mLayoutReward = null;
    target.mTVAddReward = null;
    target.mTVArtPhotoTip = null;
    target.mTVLookAllArt = null;
    target.mRcvArtPhoto = null;
    target.mLayoutTakeArt = null;
    target.mTVMoivePhotoTip = null;
    target.mTVLookAllMoive = null;
    target.mRcvMoivePhoto = null;
    target.mLayoutTakeMoive = null;
    target.mTVLivePhotoTip = null;
    target.mTVLookAllLive = null;
    target.mRcvLivePhoto = null;
    target.mLayoutTakeLive = null;
    target.mTVVideoTip = null;
    target.mTVUploadVideo = null;
    target.mRcvVideo = null;
    target.mTVVideoEmpty = null;
    target.mLayoutVideoEmpty = null;
    target.mPBUploadProgress = null;

    // Each listener captured the fragment, so removing it stops the view from keeping the fragment
    // reachable. The handle is then dropped as well.
    viewEditTag.setOnClickListener(null);
    viewEditTag = null;
    viewAllCard.setOnClickListener(null);
    viewAllCard = null;
    viewUploadCard.setOnClickListener(null);
    viewUploadCard = null;
    viewMakeCard.setOnClickListener(null);
    viewMakeCard = null;
    viewAddShoot.setOnClickListener(null);
    viewAddShoot = null;
    viewAddAct.setOnClickListener(null);
    viewAddAct = null;
    viewAddReward.setOnClickListener(null);
    viewAddReward = null;
    viewLookArt.setOnClickListener(null);
    viewLookArt = null;
    viewTakeArt.setOnClickListener(null);
    viewTakeArt = null;
    viewLookMovie.setOnClickListener(null);
    viewLookMovie = null;
    viewTakeMovie.setOnClickListener(null);
    viewTakeMovie = null;
    viewLookLive.setOnClickListener(null);
    viewLookLive = null;
    viewTakeLive.setOnClickListener(null);
    viewTakeLive = null;
    viewUploadVideo.setOnClickListener(null);
    viewUploadVideo = null;
  }
}
