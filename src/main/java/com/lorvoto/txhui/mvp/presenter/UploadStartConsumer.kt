/*
 * Start step for uploadImages. It tells the listener once, on subscription, before any file is
 * read.
 */
package com.lorvoto.txhui.mvp.presenter

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class UploadStartConsumer(private val listener: CommonPresenter.UploadListener) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        listener.onUploadStart()

    }
}
