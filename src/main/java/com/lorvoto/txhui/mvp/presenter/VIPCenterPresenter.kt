/*
 * Presenter for the VIP center screen: it fetches VIP address data, polls payment status, loads
 * the child list and redeems exchange codes through VipAddress.Model, and it builds the privilege
 * and question adapters the view shows. Every network call uses the same chain: the model's
 * request runs on the io scheduler, the loading message is shown on the main thread when the chain
 * is subscribed, and results arrive on the main thread. Loading is hidden when the chain finishes,
 * and the chain is bound to the view's lifecycle. Successful responses go to a view callback,
 * while failed ones show their msg. The querying flag is the only mutable state besides the
 * injected collaborators and is shared between the view and the payment polling.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import android.content.Context
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.contract.VipAddress
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.ListChildren
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.model.entity.Privilege
import com.lorvoto.txhui.mvp.model.entity.VipAddr
import com.lorvoto.txhui.mvp.ui.fragment.VIPCenterFragment
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.AppConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.simple.eventbus.EventBus
import timber.log.Timber

class VIPCenterPresenter constructor(model: VipAddress.Model, rootView: VipAddress.View, private var errorHandler: RxErrorHandler?,
            private var application: Application?, private var imageLoader: ImageLoader?, private var appManager: AppManager?) :
        BasePresenter<VipAddress.Model, VipAddress.View>(model, rootView) {

    /**
     * Runs the base teardown first, then drops the injected collaborators so the presenter no
     * longer holds them.
     */
    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        appManager = null
        imageLoader = null
        application = null
    }

    /**
     * Loads VIP address data for id. The first subscribeOn makes the request run on io. The later
     * subscribeOn(main) governs where doOnSubscribe runs, so showLoadingMessage touches the view
     * on the main thread. doFinally hides loading after completion, error or lifecycle disposal.
     */
    fun renewVip(id: Int) {
        mModel.loadVipAddress(id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showLoadingMessage("正在获取信息...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<VipAddr>>(errorHandler) {
                override fun onNext(bean: BaseJson<VipAddr>) {
                    // A response that arrives but is not successful is logged and its msg shown.
                    // Transport errors never reach onNext; they go to errorHandler through the
                    // default onError.
                    if (bean.isSuccess()) {
                        mRootView.showVipAddress(bean.data)
                    } else {
                        Timber.d("获取信息失败:" + bean.msg)
                        mRootView.showMessage(bean.msg)
                    }
                }
            })
    }

    /**
     * Same chain as renewVip, but the data comes from loadDefaultVipAddress, and the result still
     * goes to showVipAddress.
     */
    fun exchangeCodeById(id: Int) {
        mModel.loadDefaultVipAddress(id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showLoadingMessage("正在获取信息...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<VipAddr>>(errorHandler) {
                override fun onNext(bean: BaseJson<VipAddr>) {
                    if (bean.isSuccess()) {
                        mRootView.showVipAddress(bean.data)
                    } else {
                        Timber.d("获取信息失败:" + bean.msg)
                        mRootView.showMessage(bean.msg)
                    }
                }
            })
    }

    /**
     * When false, the polling filter in queryPayStatus keeps retrying until a successful
     * non-waiting status arrives. Setting it to true lets the next response end the poll whatever
     * its status.
     */
    private var querying = false

    fun setQuerying(value: Boolean){
        querying = value
    }

    fun isQuerying() = querying

    /**
     * Resets querying so each call starts in polling mode. doOnSubscribe sits after retryWhen, so
     * the loading message is shown once and not on every retry.
     */
    fun queryPayStatus(s: String?) {
        querying =false
        mModel.loadPayStatus(s)
            .subscribeOn(Schedulers.io())
            // Polls again (through retryWhen) until the order has left the waiting status
            .filter { t ->
                if (!querying
                    &&(!t.isSuccess() ||  t.data.status==AppConstants.payStatusWaiting)) {
                    // The thrown exception becomes an error that retryWhen catches, and it
                    // resubscribes loadPayStatus. With RetryWithDelay(30, 1) that allows up to 30
                    // more requests about one second apart. The 31st failure reaches onError.
                    throw Exception("retry")
                }
                // The filter never drops an item: any response that did not throw passes through
                // and ends the poll.
                true
            }
            .retryWhen(RetryWithDelay(30, 1))
            .doOnSubscribe{ mRootView.showLoadingMessage("正在查询订单状态...\n按返回取消查询") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally{
                // Cleared on completion, error or disposal, so a stale true value cannot make the
                // next query stop after its first response.
                querying =false
                mRootView.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseJson<PayStatus>>(errorHandler) {
                // Overriding onError means errorHandler never sees failures here, including
                // exhausted retries. They are logged and reported to the view.
                override fun onError(t: Throwable) {
                    Timber.d("查询状态失败:" + t.message)
                    mRootView.showMessage("查询订单状态失败")
                }

                override fun onNext(bean: BaseJson<PayStatus>) {
                    Timber.d("查询完毕返回")
                    // A non-successful bean only gets here when querying was true, because
                    // otherwise the filter would have thrown. Such a bean is ignored, and nothing
                    // is shown besides hiding the loading message.
                    if (bean.isSuccess) {
                        mRootView.showPayStatus(bean.data)
                    }
                }
            })
    }

    /**
     * Shows Privilege rows in R.layout.item_privilege. memberType is fixed per adapter and decides
     * only the row background.
     */
    class PrivilegeAdapter(private val memberType:Int,
                           list: List<Privilege>)
        : BaseQuickAdapter<Privilege, BaseViewHolder>(R.layout.item_privilege, list) {
        override fun convert(holder: BaseViewHolder?, item: Privilege?) {
            bindPrivilege(holder,item)
        }

        protected fun bindPrivilege(holder: BaseViewHolder?, privilege: Privilege?) {
            holder?.setText(R.id.tv_title,privilege?.title)
            holder?.setText(R.id.tv_content,privilege?.content)
            // The !! means a null privilege or null imgID throws here, even though the text
            // setters above accept null.
            holder?.setImageResource(R.id.iv_example, privilege?.imgID!!)

            // Only typeVip gets the VIP background; every other memberType value falls back to the
            // star background.
            if(memberType ==VIPCenterFragment.typeVip){
                holder?.setBackgroundRes(R.id.iv_back, R.mipmap.my_vip_privilege_bg)
            }else{
                holder?.setBackgroundRes(R.id.iv_back,R.mipmap.my_star_privilege_bg)
            }
        }
    }

    /**
     * Returns six maps, each with an "image" resource id and a "title" string, paired by index
     * from the VIP or star arrays. Any i other than typeVip gets the star set.
     */
    fun buildPrivilegeItems(i:Int): List<Map<String, Any>> {

        val lstImg=ArrayList<Map<String ,Any>>()
        val itemText=ArrayList<Any>()
        val imageVip=intArrayOf(R.mipmap.vip_ic_privilege1,
            R.mipmap.vip_ic_privilege2,
            R.mipmap.vip_ic_privilege3,
            R.mipmap.vip_ic_privilege4,
            R.mipmap.vip_ic_privilege5,
            R.mipmap.vip_ic_privilege6)

        val textVip=arrayListOf(
            "精准匹配通告推荐",
            "VIP会员专属通告",
            "模卡/视频任意传",
            "超低折扣立即享有",
            "尊贵会员标识",
            "今日推荐轮播展示"
            )

        val imageStar=intArrayOf(R.mipmap.star_ic_privilege1,
            R.mipmap.star_ic_privilege2,
            R.mipmap.star_ic_privilege3,
            R.mipmap.star_ic_privilege4,
            R.mipmap.star_ic_privilege5,
            R.mipmap.star_ic_privilege6)

        val textStar=arrayListOf(
            "认证童星专属通告",
            "资料投递直通车",
            "绿色通道免海选权",
            "报名通告排位靠前",
            "占领童星排行榜",
            "参演童星汇自制剧"
            )

        val img :IntArray
        val text :ArrayList<String>
        if(i==VIPCenterFragment.typeVip){
            img=imageVip
            text=textVip
        }else{
            img=imageStar
            text=textStar
        }

        // The text lists are indexed by the image position, so each text list must be at least as
        // long as its image array or text[index] throws.
        img.forEachIndexed { index, imgID ->
            val item = HashMap<String, Any>()
            item["image"] = imgID
            item["title"] = text[index]
            lstImg.add(item)
        }

        return lstImg
    }

    /**
     * Fetches the child list and passes the data to showChildren. A non-successful response shows
     * its msg, and transport errors go to errorHandler.
     */
    fun loadStarList() {
        mModel.loadChildren()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showLoadingMessage("正在加载中...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<ListChildren>>(errorHandler) {
                override fun onNext(t: BaseJson<ListChildren>) {
                    if (t.isSuccess()) {
                        mRootView.showChildren(t.data)
                    } else {
                        Timber.d("获取童星列表失败:" + t.msg)
                        mRootView.showMessage(t.msg)
                    }
                }
            })
    }

    /**
     * Sends the code for id to updateVipAddress. On success it shows a confirmation popup on the
     * given context and posts id under the tag "event_tag_update_child", so EventBus subscribers
     * to that tag can refresh that child.
     */
    fun exchangeCode(context: Context, id: Int, code: String) {
        mModel.updateVipAddress(id, code)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showLoadingMessage("正在兑换...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(errorHandler) {
                override fun onNext(t: BaseJson<Empty>) {
                    if (t.isSuccess()) {
                        RegisterPopup(context, "恭喜你，兑换成功", "确定").showPopupWindow()
                        EventBus.getDefault().post(id, "event_tag_update_child")
                    } else {
                        mRootView.showMessage(t.msg)
                        Timber.d("获取童星列表失败:" + t.msg)
                    }
                }
            })
    }

    /**
     * Builds six Privilege rows for the chosen member type and passes the same memberType to
     * PrivilegeAdapter, so the row backgrounds match the list. Any value other than typeVip yields
     * the star list.
     */
    fun getPrivilegeAdapter(memberType: Int): RecyclerView.Adapter<*> {
        val list = ArrayList<Privilege>()
        if (memberType == VIPCenterFragment.typeVip) {
            list.add(Privilege("精确匹配通告推荐", "省心省力！！不需要每天在众多通告里挑花眼，系统根据萌娃所在地、性别、年龄等资料自动推荐通告，精准报名不费事。", R.mipmap.my_vip_privilege1))
            list.add(Privilege("VIP会员专属通告", "优质通告仅限VIP和认证童星报名，入选机会大提升，大大减少竞争压力。", R.mipmap.my_vip_privilege2))
            list.add(Privilege("模卡/视频任意传", "普通用户仅限上传一张模卡和一个视频，VIP会员可上传多个模卡和视频，各种风格和才艺全面展示，满足不同通告需求！", R.mipmap.my_vip_privilege3))
            list.add(Privilege("超低折扣立即享有", "享受VIP专属超低价，将优惠进行到底，惊喜享不停！", R.mipmap.my_vip_privilege4))
            list.add(Privilege("尊贵会员标识", "VIP黄金会员专属标识，尊贵身份脱颖而出，人群中最显眼！", R.mipmap.my_vip_privilege5))
            list.add(Privilege("今日推荐轮播展示", "获得平台官方推荐上榜「今日推荐」广告位展示一天 锁住星探眼球~", R.mipmap.my_vip_privilege6))
        } else {
            list.add(Privilege("认证童星专属通告", "独家一手通告，仅向认证童星开放，专享高质量通告！", R.mipmap.my_star_privilege1))
            list.add(Privilege("资料投递直通车", "一对一推荐优质通告服务，认证童星作为专业线上经纪人首要重点推荐对象，成为导演第一选择人选。", R.mipmap.my_star_privilege2))
            list.add(Privilege("绿色通道免海选权", "认证童星已通过业内资深专业评委团认证，平台指定活动/大赛可免去海选环节，直接晋级进入下一个环节！", R.mipmap.my_star_privilege3))
            list.add(Privilege("报名通告排位靠前", "报名通告时，显示于报名列表“认证童星”专区，区别于普通用户，优先选择机率大！", R.mipmap.my_star_privilege4))
            list.add(Privilege("占领童星排行榜", "童星列表排名靠前，展示于童星库最佳位置，成为导演第一选择对象！", R.mipmap.my_star_privilege6))
            list.add(Privilege("参演童星汇自制剧", "参演平台各类原创影视IP、网络综艺节目，如《星选者联盟》系列、《潮妈潮搭》等，报名有机会客串！", R.mipmap.my_star_privilege5))
        }
        return VIPCenterPresenter.PrivilegeAdapter(memberType, list)
    }

    /**
     * Returns an adapter over four fixed question strings, each bound to tv_content in
     * R.layout.textview. The context argument is not read.
     */
    fun createProblemAdapter(cxt: Context): BaseQuickAdapter<String, BaseViewHolder> {
        val list = arrayListOf("* 什么是认证童星？", "* 认证童星申请要求？", "* 认证童星申请流程？","* 关于退款")
        return object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.textview, list) {
            override fun convert(holder: BaseViewHolder?, item: String?) {
                bindProblem(holder,item)
            }

            private fun bindProblem(helder: BaseViewHolder?, text:String?){
                helder?.setText(R.id.tv_content, text)
            }
        }
    }
}
