/*
 * Filter step for uploadImages, run on each pre-upload response. A successful response that
 * already has a url means the file is stored, so it is counted, recorded, reported and dropped
 * here. Anything else goes on to the transfer.
 */
package com.lorvoto.txhui.mvp.presenter

import android.text.TextUtils
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class UploadProgressFilter(
        private val index: Ref.IntRef,
        private val results: Ref.ObjectRef<ArrayList<FileBefore>>,
        private val listener: CommonPresenter.UploadListener,
        private val files: MutableList<String>
) : Predicate<BaseJson<FileBefore>> {

    override fun test(result: BaseJson<FileBefore>): Boolean {
        return filterUploaded(result)
    }

    fun filterUploaded(bean: BaseJson<FileBefore>): Boolean {
        if (bean.isSuccess && !TextUtils.isEmpty(bean.data.url)) {// 秒传
            Timber.d("秒传成功" + "${bean.data}")
            // Shares index with the transfer step, so the progress count covers skips and
            // transfers together.
            index.element++
            results.element.add(bean.data)
            listener.onProgress(index.element, files.size)
            return false
        }
        return true
    }
}
