/*
 * Serves as an RxJava filter predicate on card replies. It casts each item to a card reply, and
 * when the card carries a file it saves that file's url as a .jpg named after the card inside the
 * directory from FileUtils.getDir.
 */
package com.lorvoto.txhui.mvp.presenter

import android.content.Context
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard
import com.lorvoto.txhui.utils.FileUtils
import io.reactivex.functions.Predicate
import java.io.File

// Saves the card's image file locally; lets every item pass.
class ImageSavingFilter<T>(private val context: Context) : Predicate<Any> {
    /**
     * Any item that is not a BaseJson throws ClassCastException here, which ends the stream with
     * an error.
     */
    override fun test(t: Any): Boolean {
        val bean = t as BaseJson<ChildStarCard>
        return saveImage(bean)
    }

    private fun saveImage(bean: BaseJson<ChildStarCard>): Boolean {
        if (bean.data != null && bean?.data?.file != null) {
            val dir = bean.data?.file?.url
            val baseDir = FileUtils.getDir() + File.separator
            // A null card name still produces a target, "null.jpg", since Kotlin string
            // concatenation writes null as text.
            val target = baseDir + bean.data?.name + ".jpg"
            // A name such as "../x" resolves outside baseDir after canonicalisation, so nothing is
            // saved.
            if (isInside(baseDir, target)) {
                FileUtils.saveFromUrl(context,dir, target)
            }
        }

        return true
    }

    private fun isInside(baseDir: String, target: String): Boolean {
        val basePath = File(baseDir).canonicalPath
        // The trailing separator makes base /a/b reject /a/bc/x.jpg, which a bare prefix check
        // would accept.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return File(target).canonicalPath.startsWith(prefix)
    }
}
