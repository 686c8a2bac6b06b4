package com.lorvoto.txhui.utils

/**
 * Checks on phone numbers typed by the user.
 */
object PhoneUtils {

    /** A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9. */
    private val mobile = Regex("^1[3-9]\\d{9}$")

    fun isPhone(phone: String?): Boolean = phone != null && mobile.matches(phone)
}
