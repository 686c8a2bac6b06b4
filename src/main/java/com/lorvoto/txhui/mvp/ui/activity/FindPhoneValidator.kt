/*
 * Returns true once the phone field has at least 11 characters and the phone verification code at
 * least 4, gating the first find-password page.
 */
package com.lorvoto.txhui.mvp.ui.activity

import io.reactivex.functions.BiFunction

object FindPhoneValidator : BiFunction<CharSequence, CharSequence, Boolean> {
    override fun apply(t1: CharSequence, t2: CharSequence): Boolean {
        return isFindPhoneValid(t1, t2)
    }
    private fun isFindPhoneValid(phone: CharSequence, verify: CharSequence): Boolean {
        return phone.length >= 11 && verify.length >= 4
    }
}
