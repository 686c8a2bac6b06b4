/*
 * Length-only check of the register form, used by combineLatest to enable commit: phone at least
 * 11 characters, both passwords at least 6, code at least 4.
 */
package com.lorvoto.txhui.mvp.ui.activity

import io.reactivex.functions.Function4

object RegisterValidator : Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean> {
    override fun apply(t1: CharSequence, t2: CharSequence, t3: CharSequence, t4: CharSequence): Boolean {
        return isRegisterValid(t1, t2, t3, t4)
    }
    private fun isRegisterValid(phone: CharSequence, pass: CharSequence, surePass: CharSequence, phoneVerify: CharSequence): Boolean {
        return phone.length >= 11 && pass.length >= 6 && surePass.length >= 6 && phoneVerify.length >= 4
    }
}
