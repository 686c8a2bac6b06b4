/*
 * Keeps the message-centre model and view through BasePresenter and holds the four injected
 * services in nullable fields, which onDestroy clears.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.MessageContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Message centre presenter. Its model has no requests, so it only releases the injected services when destroyed.
 */
class MessagePresenter(
    model: MessageContract.MessageModel2,
    rootView: MessageContract.MessageView,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<MessageContract.MessageModel2, MessageContract.MessageView>(model, rootView) {

    /**
     * The base cleanup runs first; the service references are then dropped, so any later read of
     * these fields gets null.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }
}
