/*
 * Puts many unrelated remote operations behind one model and one broad view: recommendation tags,
 * collecting, comments and praise, adverts, child lists and searches, chunked file upload,
 * coupons, photo deletion, notice types, circulars, orders and payment. Model calls return RxJava
 * Observables of BaseJson wrappers, except prepareUpload, which returns a bare QiNiuUpload. The
 * view gets results through show methods whose parameters mostly match the model's payload types,
 * plus getContext for an Android context. Because one View2 carries every callback, each
 * implementation must provide all of them even when it uses only a few.
 */
package com.lorvoto.txhui.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends;
import com.lorvoto.txhui.mvp.model.entity.ChildStar;
import com.lorvoto.txhui.mvp.model.entity.Comment;
import com.lorvoto.txhui.mvp.model.entity.CouponCard;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.FileBefore;
import com.lorvoto.txhui.mvp.model.entity.ListActivity;
import com.lorvoto.txhui.mvp.model.entity.ListAdvert;
import com.lorvoto.txhui.mvp.model.entity.ListChildren;
import com.lorvoto.txhui.mvp.model.entity.ListCircular;
import com.lorvoto.txhui.mvp.model.entity.ListComment;
import com.lorvoto.txhui.mvp.model.entity.ListOrder;
import com.lorvoto.txhui.mvp.model.entity.NoticeType;
import com.lorvoto.txhui.mvp.model.entity.Order;
import com.lorvoto.txhui.mvp.model.entity.PayData;
import com.lorvoto.txhui.mvp.model.entity.PayStatus;
import com.lorvoto.txhui.mvp.model.entity.Praise;
import com.lorvoto.txhui.mvp.model.entity.QiNiuUpload;
import com.lorvoto.txhui.mvp.model.entity.SearchHot;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface GeneralData {
    interface View2 extends IView {
        /**
         * Takes an int code together with the message.
         */
        void showUploadFileFail(int what, String msg);

        void showRecommendTag(ChildRecommends recom);

        /**
         * Reports the collected state and whether the request failed in a single call.
         */
        void showCollect(boolean isCollect, boolean isFail);

        void showComment(ListComment listComment);

        void showCommentFail(String msg);

        Context getContext();

        <T>void showCollectListSuccess(T t);

        /**
         * The failure counterpart of the generic showCollectListSuccess. It takes an int instead
         * of a message.
         */
        void showCollectListError(int i);

        void showChild(List<ChildStar> list);

        void showSearchChildFail(int index);

        void showSearchChils(ListChildren list);

        /**
         * Receives the FileBefore type that both getFileByKey and uploadFile return, plus an int
         * time.
         */
        void showUploadFile(FileBefore response, int time);

        void showCouponListError(String msg);

        void showCouponListSuccess(List<CouponCard> cardList);

        void showOrderDetail(Order order);

        void showOrderListSuccess(ListOrder order);

        void showOrderListError(int index);

        void showAdvertList(ListAdvert advert);

        void showOneComment(Comment comment);

        /**
         * Receives the PayStatus that loadPayStatus returns, the only model call here that yields
         * that type.
         */
        void showPayStatus(PayStatus pay);

        void showCommonLoading(String msg);

        /**
         * Receives the PayData that continuePay returns.
         */
        void showContinuePay(PayData payData);

        void showDelOrderSuccess();

        void showCancleOrderSuccess();

        void showHotList(List<SearchHot> hotList);

        void showNoticeType(List<NoticeType> list);

        void showDelPhotoSuccess();

        void showPraise(boolean isFilter, boolean isPraise);
    }

    interface Model extends IModel {
        /**
         * Loads the same ChildRecommends type that AddChildContract.getRecommends returns,
         * selected by an int flag.
         */
        Observable<BaseJson<ChildRecommends>> loadRecommendTags(int flag);

        Observable<BaseJson<Empty>> uncollect(int star_id, int user_id);

        Observable<BaseJson<ListActivity>> loadGroupCollects(int time, int page, int type);

        /**
         * Pages by page and pageSize, and picks the comment target by orderType and id.
         */
        Observable<BaseJson<ListComment>> loadComments(int orderType, int id, int page, int pageSize);

        /**
         * Returns the single created Comment, which is the type showOneComment takes.
         */
        Observable<BaseJson<Comment>> submitComment(int type, int id, String content);

        /**
         * page is boxed and may be null, unlike the other three ints.
         */
        Observable<BaseJson<ListAdvert>> loadAdverts(int time, Integer page, int type, int move);

        /**
         * page is boxed while startPage and size are plain ints, the same split as in
         * searchChildrenFiltered.
         */
        Observable<BaseJson<ListChildren>> loadChildren(Integer page, int gender, int startPage, int size);

        /**
         * Only startPage is a plain int; every other filter may be null. Unlike
         * ChildSearchContract.searchChildren, followStart is boxed here and there is no title.
         */
        Observable<BaseJson<ListChildren>> searchChildrenFiltered(Integer page, String area, Integer sex, Integer ageStart,
                                                                  Integer ageEnd, Integer commentStart, Integer commentEnd,
                                                                  Integer followStart, Integer followEnd, List<Integer> styles,
                int startPage, Integer pageSize
        );

        /**
         * Looks up a FileBefore by String key. uploadFile sends a token, a float start and one
         * split piece as a String, and also returns a FileBefore.
         */
        Observable<BaseJson<FileBefore>> getFileByKey(String key);

        Observable<BaseJson<FileBefore>> uploadFile(String token, float start, String splitFile);

        /**
         * Both ids are Strings, unlike most ids in this interface.
         */
        Observable<BaseJson<List<CouponCard>>> loadCoupons(String prodId, String orderType);

        /**
         * Sends multipart parts and returns QiNiuUpload directly. It is the only call here without
         * a BaseJson wrapper.
         */
        Observable<QiNiuUpload> prepareUpload(List<MultipartBody.Part> part);

        /**
         * Deletes several ids in one call, with a single type for the whole batch.
         */
        Observable<BaseJson<Empty>> deletePhotos(List<Integer> ids, int type);

        Observable<BaseJson<List<NoticeType>>> loadNoticeTypes(int i);

        Observable<BaseJson<Empty>> browse(int user_id, int followed_id);

        Observable<BaseJson<ListCircular>> loadCirculars(int i, int index, int size);

        /**
         * Keyed by a String tn. VipAddress.Model declares a method with the same signature.
         */
        Observable<BaseJson<PayStatus>> loadPayStatus(String tn);

        Observable<BaseJson<Praise>> loadPraise(int index, int size);

        Observable<BaseJson<ListChildren>> loadMyChildren(int i, int activityId, int time);

        Observable<BaseJson<Order>> loadOrderDetail(String orderId);

        /**
         * isPraised and isCollected return BaseJson<Boolean>, so the answer is in the wrapper's
         * payload.
         */
        Observable<BaseJson<Boolean>> isPraised(int type, int commentId);

        /**
         * Paged by start and size. The matching view methods are showOrderListSuccess and
         * showOrderListError.
         */
        Observable<BaseJson<ListOrder>> loadOrders(int orderType, int start, int size);

        /**
         * Keyed by an order number String, like cancelOrder and continuePay.
         */
        Observable<BaseJson<Empty>> cancelOrderByNo(String orderNo);

        Observable<BaseJson<Boolean>> isCollected(int i, int id);

        Observable<BaseJson<Empty>> cancelOrder(String no);

        /**
         * Takes two ints, while uncollect takes a star id and user id pair.
         */
        Observable<BaseJson<Empty>> collect(int i, int isCollected);

        Observable<BaseJson<PayData>> continuePay(String orderNo);

        /**
         * Takes the same type and commentId pair as isPraised.
         */
        Observable<BaseJson<Empty>> praise(int type, int commentId);

        /**
         * Returns a list of SearchHot, the type showHotList takes.
         */
        Observable<BaseJson<List<SearchHot>>> loadHotSearches(int i, int i1);
    }
}
