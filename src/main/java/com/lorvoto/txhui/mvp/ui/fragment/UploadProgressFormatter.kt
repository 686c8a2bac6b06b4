/*
 * Makes the upload progress bar show one fixed label whatever the progress and maximum.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import com.qmuiteam.qmui.widget.QMUIProgressBar

internal  object UploadProgressFormatter : QMUIProgressBar.QMUIProgressBarTextGenerator {
    override fun generateText(bar: QMUIProgressBar?, progress: Int, maxValue: Int): String {
        return "视频上传中..."
    }
}
