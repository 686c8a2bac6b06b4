/*
 * Wraps the Meiqia customer-service SDK and the home-screen notice count request. loadMainNotice
 * fetches counts on an IO thread, adds the vip, official and system counts to a count passed in by
 * the caller, and hands the result to a NoticeCallback on the main thread; failures are only
 * logged. The Meiqia calls all go through the MQManager instance for TPApplication and identify
 * the client by the current user ID. Because of that, goOnline, uploadUserInfo and
 * openCustomerService depend on a logged-in user.
 */
package com.lorvoto.txhui.app.sdk

import android.content.Context
import com.meiqia.core.MQManager
import com.meiqia.core.bean.MQMessage
import com.meiqia.core.callback.OnClientInfoCallback
import com.meiqia.core.callback.OnClientOnlineCallback
import com.meiqia.core.callback.OnGetMessageListCallback
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.api2.NoticeApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.MainNotice
import com.lorvoto.txhui.mvp.model.entity.MainNoticeReal
import com.lorvoto.txhui.mvp.model.entity.MainNoticeRealMessage
import com.lorvoto.txhui.mvp.ui.activity.CustomizedMQConversationActivity
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.HashMap

/**
 * 客服助手
 */
object CustomerServiceHelper {

    /**
     * 获取首页消息数量，并合并传入的消息数量
     */
    fun loadMainNotice(integer: Int?, text: String? , msgService: NoticeApi, listener: NoticeCallback) {
        // The request runs on Schedulers.io and the result is delivered on the Android main
        // thread, so listener code may touch views.
        msgService.noticeCounts.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoticeConsumer(integer, text, listener), ErrorConsumer)
    }

    class NoticeConsumer(private val integer: Int?, private val text: String?, private val listener: NoticeCallback)
        : Consumer<BaseJson<MainNotice>> {
        override fun accept(json: BaseJson<MainNotice>) {
            handleNotices(json)
        }
        fun handleNotices(json: BaseJson<MainNotice>) {
            // For example, vip 2, official 1 and system 3 give a reduce of 6; with an integer of 4
            // the count becomes 10, and a null integer counts as 0.
            val reduce = json.data.vip.count + json.data.official.count + json.data.system.count
            val count = reduce + (integer ?: 0)

            // The last entry carries the passed-in count and text unchanged, with a null count
            // shown as 0.
            val real = MainNoticeReal(count,
                    MainNoticeRealMessage(json.data.vip.count, json.data.vip.notice?.content),
                    MainNoticeRealMessage(json.data.system.count, json.data.system.notice?.content),
                    MainNoticeRealMessage(json.data.official.count, json.data.official.notice?.content),
                    MainNoticeRealMessage(integer ?: 0, text))
            listener.onLoaded(real)
        }
    }

    object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // On failure the NoticeCallback is never invoked; the error message is only logged.
            logError(t)
        }
        fun logError(throwable: Throwable) {
            Timber.d("获取首页消息失败：${throwable.message}")
        }
    }

    /**
     * 以当前用户id上线美洽
     */
    fun goOnline(listener: OnGetMessageListCallback?) {
        Timber.d("美洽上线id:${TPApplication.instance.userID}")
        // The user ID, turned into a string, is the customized client ID, so each app user maps to
        // one Meiqia client.
        MQManager.getInstance(TPApplication.instance)
                .setClientOnlineWithCustomizedId(TPApplication.instance.userID.toString(), OnlineCallback(listener))
    }

    class OnlineCallback(private val listener: OnGetMessageListCallback?) : OnClientOnlineCallback {
        override fun onSuccess(client: com.meiqia.core.bean.MQAgent, userId: String, messageList: MutableList<MQMessage>) {
            Timber.d("当前用户id上线成功: $userId,消息数量：${messageList.size}")
            // Unread messages are fetched only after going online succeeds and only when a
            // listener was given; onFailure fetches nothing.
            if (listener != null) MQManager.getInstance(TPApplication.instance).getUnreadMessages(listener)
        }

        override fun onFailure(code: Int, errMsg: String?) {
            Timber.d("当前用户id上线失败: code:$code,err msg:$errMsg")

        }

    }

    fun uploadUserInfo() {
        MQManager.getInstance(TPApplication.instance).setClientInfo(buildUserInfo(), UserInfoCallback())
    }

    class UserInfoCallback : OnClientInfoCallback {
        override fun onFailure(code: Int, errMsg: String?) {
            Timber.d("设置美洽用户信息失败: code:$code,err msg:$errMsg")
        }

        override fun onSuccess() {
            Timber.d("设置美洽用户信息成功")
        }

    }

    fun logout() {
        MQManager.getInstance(TPApplication.instance).setClientOffline()
    }

    fun loadHistory(listener: OnGetMessageListCallback) {
        // Reads stored messages through the SDK's local database query, passing the current time
        // in milliseconds.
        MQManager.getInstance(TPApplication.instance).getMQMessageFromDatabase(System.currentTimeMillis(), 1, listener)
    }

    private fun buildUserInfo(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        // Requires a logged-in user, because a null user throws NullPointerException here.
        TPApplication.instance.user!!.apply {
            map["name"] = nickname
            map["avatar"] = avatar
            map["tel"] = phone
        }
        return map
    }

    fun openCustomerService(cxt: Context) {
        // Logged-out users get the register popup instead, so buildUserInfo is not called without
        // a user.
        if (TPApplication.instance.isLogin()) {
            cxt.startActivity(com.meiqia.meiqiasdk.util.MQIntentBuilder(cxt, CustomizedMQConversationActivity::class.java)
                    .setClientInfo(CustomerServiceHelper.buildUserInfo())
                    .setCustomizedId(TPApplication.instance.userID.toString())
                    .build())
        } else {
            RegisterPopup.show(cxt, "联系客服")
        }
    }


    interface NoticeCallback {
        fun onLoaded(real: MainNoticeReal)
    }

}
