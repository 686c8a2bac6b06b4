/*
 * Serves as the shared network layer for many screens: each method hands its arguments to exactly
 * one Retrofit service call and returns that call's Observable untouched. Most methods use
 * CommonApi, while loadChildren, searchChildrenFiltered and deletePhotos use ChildStarApi. Nothing
 * here subscribes, picks a scheduler, retries or unwraps responses, so callers own threading,
 * error handling and reading the BaseJson envelope. The class keeps no state beyond the repository
 * manager inherited from BaseModel, so its methods may be called in any order.
 */
package com.lorvoto.txhui.mvp.model

import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.GeneralData
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends
import com.lorvoto.txhui.mvp.model.entity.Comment
import com.lorvoto.txhui.mvp.model.entity.CouponCard
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.model.entity.ListActivity
import com.lorvoto.txhui.mvp.model.entity.ListAdvert
import com.lorvoto.txhui.mvp.model.entity.ListChildren
import com.lorvoto.txhui.mvp.model.entity.ListCircular
import com.lorvoto.txhui.mvp.model.entity.ListComment
import com.lorvoto.txhui.mvp.model.entity.ListOrder
import com.lorvoto.txhui.mvp.model.entity.NoticeType
import com.lorvoto.txhui.mvp.model.entity.Order
import com.lorvoto.txhui.mvp.model.entity.PayData
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.model.entity.Praise
import com.lorvoto.txhui.mvp.model.entity.QiNiuUpload
import com.lorvoto.txhui.mvp.model.entity.SearchHot
import io.reactivex.Observable
import okhttp3.MultipartBody

/**
 * The repository manager is handed to BaseModel, which exposes it as mRepositoryManager; every
 * method below asks it for the service interface on each call instead of keeping one in a field.
 */
class CommonModel(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), GeneralData.Model {

    /**
     * id, page and size go through unchanged to getActivityCollects; loadCirculars, loadMyChildren
     * and loadOrders use the same id-then-paging order.
     */
    override fun loadGroupCollects(
        id: Int,
        page: Int,
        size: Int
    ): Observable<BaseJson<ListActivity>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getActivityCollects(id, page, size)
    }

    override fun loadCirculars(id: Int, page: Int, size: Int): Observable<BaseJson<ListCircular>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getCollects(id, page, size)
    }

    override fun loadMyChildren(
        id: Int,
        page: Int,
        size: Int
    ): Observable<BaseJson<ListChildren>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getChildCollects(id, page, size)
    }

    /**
     * The order methods from here to continuePay, plus loadPayStatus, all key on the order id as a
     * String, never an Int.
     */
    override fun loadOrderDetail(order_id: String): Observable<BaseJson<Order>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getOrder(order_id)
    }

    override fun cancelOrderByNo(order_id: String): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).deleteOrder(order_id)
    }

    override fun cancelOrder(order_id: String): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).cancelOrder(order_id)
    }

    override fun continuePay(order_id: String): Observable<BaseJson<PayData>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).payOrder(order_id)
    }

    override fun loadOrders(id: Int, page: Int, size: Int): Observable<BaseJson<ListOrder>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getOrders(id, page, size)
    }

    /**
     * Both coupon filters are Strings passed as given, and the result is a plain List inside
     * BaseJson rather than a paged wrapper, so there is no page or size.
     */
    override fun loadCoupons(
        mCurrType: String,
        groupType: String
    ): Observable<BaseJson<List<CouponCard>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getCoupons(mCurrType, groupType)
    }

    override fun loadHotSearches(id: Int, type: Int): Observable<BaseJson<List<SearchHot>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getHotKeywords(id, type)
    }

    /**
     * Only id is nullable; it is passed on as null when the caller has none, while type, page and
     * size are always supplied.
     */
    override fun loadAdverts(
        type: Int,
        id: Int?,
        page: Int,
        size: Int
    ): Observable<BaseJson<ListAdvert>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getAdverts(type, id, page, size)
    }

    override fun loadPayStatus(orderID: String): Observable<BaseJson<PayStatus>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryOrderStatus(orderID)
    }

    override fun loadNoticeTypes(type: Int): Observable<BaseJson<List<NoticeType>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getNoticeTypes(type)
    }

    /**
     * Records a view of the (id, type) target and returns an Empty payload, so callers only need
     * the envelope's success or failure.
     */
    override fun browse(id: Int, type: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).addViewLog(id, type)
    }

    override fun uncollect(id: Int, type: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).deleteCollect(id, type)
    }

    /**
     * s may be null and is handed to saveFile unchanged; the result is the same FileBefore type
     * that uploadFile returns.
     */
    override fun getFileByKey(s: String?): Observable<BaseJson<FileBefore>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).saveFile(s)
    }

    /**
     * This is the only method here whose Observable is not wrapped in BaseJson, so its result has
     * no envelope status to check.
     */
    override fun prepareUpload(file: List<MultipartBody.Part>): Observable<QiNiuUpload> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).uploadToQiniu(file)
    }

    /**
     * No hashing or size measuring happens here: the caller supplies the MD5 string, the size as a
     * Float and the extension.
     */
    override fun uploadFile(
        fileMD5: String,
        size: Float,
        ext: String
    ): Observable<BaseJson<FileBefore>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).prepareFileUpload(fileMD5, size, ext)
    }

    /**
     * Unlike loadMyChildren, this goes to ChildStarApi, allows a null childId and puts type after
     * the paging arguments.
     */
    override fun loadChildren(
        childId: Int?,
        page: Int,
        size: Int,
        type: Int
    ): Observable<BaseJson<ListChildren>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).getChildStars(childId, page, size, type)
    }

    override fun loadRecommendTags(childId: Int): Observable<BaseJson<ChildRecommends>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getChildRecommends(childId)
    }

    /**
     * The keyword, seven filters, id list and size map one to one, in this order, onto
     * queryChildStars; each of them may be null, and only page is required.
     */
    override fun searchChildrenFiltered(
        childId: Int?,
        keyword: String?,
        filter1: Int?,
        filter2: Int?,
        filter3: Int?,
        filter4: Int?,
        filter5: Int?,
        filter6: Int?,
        filter7: Int?,
        ids: List<Int>?,
        page: Int,
        size: Int?
    ): Observable<BaseJson<ListChildren>> {
        // The last argument is always null, so that parameter of queryChildStars is never set
        // through this method.
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).queryChildStars(
            childId,
            keyword,
            filter1,
            filter2,
            filter3,
            filter4,
            filter5,
            filter6,
            filter7,
            ids,
            page,
            size,
            null
        )
    }

    /**
     * collect, uncollect and isCollected all name the target by the same (id, type) pair, so a
     * toggle must pass identical values to each.
     */
    override fun collect(id: Int, type: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).addCollect(id, type)
    }

    override fun submitComment(id: Int, type: Int, content: String): Observable<BaseJson<Comment>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).addComment(id, type, content)
    }

    /**
     * Unlike submitComment, type comes last here, after page and size, matching getComments.
     */
    override fun loadComments(
        id: Int,
        page: Int,
        size: Int,
        type: Int
    ): Observable<BaseJson<ListComment>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getComments(id, page, size, type)
    }

    override fun praise(id: Int, type: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).deletePraise(id, type)
    }

    override fun loadPraise(id: Int, type: Int): Observable<BaseJson<Praise>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).addPraise(id, type)
    }

    override fun isPraised(id: Int, type: Int): Observable<BaseJson<Boolean>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).hasPraise(id, type)
    }

    override fun isCollected(id: Int, type: Int): Observable<BaseJson<Boolean>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).hasCollect(id, type)
    }

    /**
     * Argument order flips: deleteChildStarPhotos takes type first and the photo id list second.
     */
    override fun deletePhotos(photoID: List<Int>, type: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).deleteChildStarPhotos(type, photoID)
    }
}
