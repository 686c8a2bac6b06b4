/*
 * Thin wrapper over JPushInterface that binds the push alias, retrying on failure, and can stop
 * pushes or clear the notifications already shown.
 */
package com.lorvoto.txhui.app.sdk

import android.content.Context
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

/**
 * 极光推送SDK帮助类
 */
object JPushHelper {

    /**
     * 设置推送Alias, 一般情况下，userID
     * @param cxt 上下文
     * @param userID alias
     */
    fun setAlias(cxt: Context, userID: String) {
         // Starts the retry counter at 0.
         setAliasRetry(cxt, userID, 0)
     }

    private fun setAliasRetry(cxt: Context, userID: String, count: Int) {
         JPushInterface.setAlias(cxt, userID, TagAliasCallback { code, _, _ ->
             // 回调码不为0时再次设置别名
             if (code != 0 && count < 10) {
                 // Retries at once with no delay. The count runs from 0 to 10, so setAlias is
                 // called at most 11 times before it gives up.
                 setAliasRetry(cxt, userID, count + 1)
             }
         })
     }

    /**
     * 停止继续推送
     * @param cxt 上下文
     */
    fun stopPush(cxt: Context) {
        JPushInterface.stopPush(cxt)
    }

    fun clearNotifications(cxt: Context) {
        JPushInterface.clearAllNotifications(cxt)
    }
}
