/*
 * Gives the screens that extend it empty bodies for the GeneralData.View2 callbacks listed here. A
 * screen can therefore hand itself as the view to a presenter shared by many screens and override
 * only the results it shows, and a callback it leaves alone drops its result silently. It also
 * answers getContext with the activity itself. It stays abstract and passes the presenter type P
 * through to MVPArms' BaseActivity.
 */
package com.lorvoto.txhui.app;

import android.content.Context;

import com.jess.arms.mvp.IPresenter;
import com.lorvoto.txhui.mvp.contract.GeneralData;
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends;
import com.lorvoto.txhui.mvp.model.entity.ChildStar;
import com.lorvoto.txhui.mvp.model.entity.Comment;
import com.lorvoto.txhui.mvp.model.entity.CouponCard;
import com.lorvoto.txhui.mvp.model.entity.FileBefore;
import com.lorvoto.txhui.mvp.model.entity.ListAdvert;
import com.lorvoto.txhui.mvp.model.entity.ListChildren;
import com.lorvoto.txhui.mvp.model.entity.ListComment;
import com.lorvoto.txhui.mvp.model.entity.ListOrder;
import com.lorvoto.txhui.mvp.model.entity.NoticeType;
import com.lorvoto.txhui.mvp.model.entity.Order;
import com.lorvoto.txhui.mvp.model.entity.PayData;
import com.lorvoto.txhui.mvp.model.entity.PayStatus;
import com.lorvoto.txhui.mvp.model.entity.SearchHot;

import java.util.List;

/**
 * Base of the app's screens: each is a GeneralData.View2, so it can hand itself to the shared
 * CommonPresenter and override only the results it shows. The others are ignored here.
 */
public abstract class BaseActivity<P extends IPresenter> extends com.jess.arms.base.BaseActivity<P>
        implements GeneralData.View2 {

    /**
     * Returns the activity itself rather than the application context, so whatever a presenter
     * builds from it follows this screen's theme and lifecycle.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Failures land here too: a screen that uploads files and does not override this gives the
     * user no sign that an upload failed.
     */
    @Override
    public void showUploadFileFail(int what, String msg) {
    }

    @Override
    public void showRecommendTag(ChildRecommends recom) {
    }

    @Override
    public void showCollect(boolean isCollect, boolean isFail) {
    }

    @Override
    public void showComment(ListComment listComment) {
    }

    @Override
    public void showCommentFail(String msg) {
    }

    /**
     * The result's type is left open, so an override that needs a particular type must cast t
     * itself.
     */
    @Override
    public <T> void showCollectListSuccess(T t) {
    }

    @Override
    public void showCollectListError(int i) {
    }

    @Override
    public void showChild(List<ChildStar> list) {
    }

    @Override
    public void showSearchChildFail(int index) {
    }

    @Override
    public void showSearchChils(ListChildren list) {
    }

    @Override
    public void showUploadFile(FileBefore response, int time) {
    }

    @Override
    public void showCouponListError(String msg) {
    }

    @Override
    public void showCouponListSuccess(List<CouponCard> cardList) {
    }

    @Override
    public void showOrderDetail(Order order) {
    }

    @Override
    public void showOrderListSuccess(ListOrder order) {
    }

    @Override
    public void showOrderListError(int index) {
    }

    @Override
    public void showAdvertList(ListAdvert advert) {
    }

    @Override
    public void showOneComment(Comment comment) {
    }

    @Override
    public void showPayStatus(PayStatus pay) {
    }

    /**
     * Left empty, a screen that does not override this shows no progress indicator while a request
     * runs.
     */
    @Override
    public void showCommonLoading(String msg) {
    }

    @Override
    public void showContinuePay(PayData payData) {
    }

    @Override
    public void showDelOrderSuccess() {
    }

    @Override
    public void showCancleOrderSuccess() {
    }

    @Override
    public void showHotList(List<SearchHot> hotList) {
    }

    @Override
    public void showNoticeType(List<NoticeType> list) {
    }

    @Override
    public void showDelPhotoSuccess() {
    }

    @Override
    public void showPraise(boolean isFilter, boolean isPraise) {
    }
}
