/*
 * Error handler for the countdown timer that discards any throwable, so an error there is dropped
 * instead of reaching RxJava's global handler.
 */
package com.lorvoto.txhui.mvp.ui.activity

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        ignoreError(t)
    }

    // 倒计时中的错误直接忽略
    private fun ignoreError(t: Throwable?) {
        return
    }
}
