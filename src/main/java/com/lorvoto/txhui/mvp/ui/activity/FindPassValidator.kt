/*
 * Returns true once both password fields of the find-password second page reach six characters;
 * whether they match is left to the activity.
 */
package com.lorvoto.txhui.mvp.ui.activity

import io.reactivex.functions.BiFunction

object FindPassValidator : BiFunction<CharSequence, CharSequence, Boolean> {
    override fun apply(t1: CharSequence, t2: CharSequence): Boolean {
        return isFindPassValid(t1, t2)
    }
    private fun isFindPassValid(pass: CharSequence, surePass: CharSequence): Boolean {
        return pass.length >= 6 && surePass.length >= 6
    }
}
