/*
 * Completion step for uploadImages. Once every path has been handled, it hands the shared results
 * list, with skipped and transferred records alike, to onComplete.
 */
package com.lorvoto.txhui.mvp.presenter

import com.lorvoto.txhui.mvp.model.entity.FileBefore
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

internal class UploadCompleteAction(
        private val listener: CommonPresenter.UploadListener,
        private val results: Ref.ObjectRef<ArrayList<FileBefore>>
) : Action {

    @Throws(Exception::class)
    override fun run() {
        listener.onComplete(results.element)
    }
}
