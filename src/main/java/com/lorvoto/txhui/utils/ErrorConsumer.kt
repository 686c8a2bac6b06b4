/*
 * Error handler for the loadProvinces stream; it only prints the stack trace, so a failure leaves
 * areaData as it was.
 */
package com.lorvoto.txhui.utils

import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        logError(t)
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }
}
