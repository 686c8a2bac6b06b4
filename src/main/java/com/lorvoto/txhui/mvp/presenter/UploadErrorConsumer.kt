/*
 * Error step for uploadImages. It passes the failure's message, which may be null, to the
 * listener's onFail.
 */
package com.lorvoto.txhui.mvp.presenter

import io.reactivex.functions.Consumer

internal class UploadErrorConsumer(private val listener: CommonPresenter.UploadListener) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        notifyFail(throwable)
    }

    fun notifyFail(throwable: Throwable) {
        listener.onFail(throwable.message)
    }
}
