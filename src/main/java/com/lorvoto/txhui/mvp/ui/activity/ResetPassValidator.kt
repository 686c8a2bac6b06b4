/*
 * Length-only check for the change-password form: old, new and confirm passwords need six
 * characters each and the picture code four; it feeds combineLatest to enable commit.
 */
package com.lorvoto.txhui.mvp.ui.activity

import io.reactivex.functions.Function4

object ResetPassValidator : Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean> {
    override fun apply(t1: CharSequence, t2: CharSequence, t3: CharSequence, t4: CharSequence): Boolean {
        return isResetPassValid(t1, t2, t3, t4)
    }
    private fun isResetPassValid(oldPass: CharSequence, pass: CharSequence, surePass: CharSequence, picVerify: CharSequence): Boolean {
        return oldPass.length >= 6 && pass.length >= 6 && surePass.length >= 6 && picVerify.length >= 4
    }
}
