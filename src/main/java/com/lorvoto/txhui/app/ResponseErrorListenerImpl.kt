/*
 * Logs each failed request with Timber, then picks one short Chinese message by the throwable's
 * class: no connection, timeout, HTTP status, unparsable data, or unknown. The message goes out
 * through ArmsUtils' snackbar.
 */
package com.lorvoto.txhui.app

import android.content.Context
import com.google.gson.JsonParseException
import com.jess.arms.utils.ArmsUtils
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener
import org.json.JSONException
import retrofit2.HttpException
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Hears every request error a presenter's ErrorHandleSubscriber passes on: logs it and tells the user
 * over the screen in front.
 */
class ResponseErrorListenerImpl : ResponseErrorListener {

    override fun handleResponseError(context: Context, t: Throwable) {
        Timber.w(t, "请求失败")
        val msg = when (t) {
            is UnknownHostException, is ConnectException -> "网络不可用"
            is SocketTimeoutException -> "请求网络超时"
            is HttpException -> httpMessage(t)
            is JsonParseException, is JSONException -> "数据解析错误"
            else -> "未知错误"
        }
        ArmsUtils.snackbarText(msg)
    }

    /**
     * Only 500, 404, 403 and 307 get their own text; any other code, such as 502, shows the reason
     * phrase that Retrofit's HttpException carries from the response.
     */
    private fun httpMessage(e: HttpException): String = when (e.code()) {
        500 -> "服务器发生错误"
        404 -> "请求地址不存在"
        403 -> "请求被服务器拒绝"
        307 -> "请求被重定向到其他页面"
        else -> e.message()
    }
}
