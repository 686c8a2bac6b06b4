/*
 * Parses and formats date strings and measures the gap between two of them in a chosen unit.
 * Strings are read with fullFormat, yyyy-MM-dd HH:mm:ss in the default locale. getTimeSpan
 * subtracts the two parsed instants and convertUnit scales the difference, rounding days up.
 * getTimeSpanToNow and getRelativeTime build on this by comparing against the current time,
 * formatted to whole seconds and parsed again.
 */
package com.lorvoto.txhui.utils

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RxTimeTool {

    private val fullFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val minuteFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    private val msecDivisor = 1
    private val secDivisor = 1000
    private val minDivisor = 60000
    private val hourDivisor = 3600000
    private val dayDivisor = 86400000

    /**
     * Returns -1 instead of throwing when the text does not match format.
     */
    fun parseToMillis(time: String, format: SimpleDateFormat): Long {
        return try {
            format.parse(time).time
        } catch (e1: ParseException) {
            e1.printStackTrace()
            -1
        }
    }

    fun formatDate(time: Date, format: SimpleDateFormat = fullFormat): String = format.format(time)

    /**
     * Every unit except DAY uses integer division, which truncates toward zero. DAY gives 0 for
     * differences of zero or less, 1 for anything under 24 hours, and otherwise whole days plus
     * one: 50 hours gives 50/24 = 2, plus 1 = 3, and exactly 24 hours gives 2.
     */
    private fun convertUnit(diffInMillisec: Long, unit: TimeUnit): Long {
        var result = 0L
        when (unit) {
            TimeUnit.MSEC -> result = diffInMillisec / msecDivisor
            TimeUnit.SEC -> result = diffInMillisec / secDivisor
            TimeUnit.MIN -> result = diffInMillisec / minDivisor
            TimeUnit.HOUR -> result = diffInMillisec / hourDivisor
            TimeUnit.DAY -> if (diffInMillisec > 0) {
                result = if (diffInMillisec / hourDivisor < 24) {
                    1
                } else {
                    diffInMillisec / dayDivisor + 1
                }
            }
        }
        return result
    }

    /**
     * The result is time1 minus time0, so it is positive when time1 is later.
     */
    fun getTimeSpan(time0: String, time1: String, unit: TimeUnit): Long {
        val diff = parseToMillis(time1, fullFormat) - parseToMillis(time0, fullFormat)
        return convertUnit(diff, unit)
    }

    fun getTimeSpanToNow(time: String, unit: TimeUnit): Long {
        return getTimeSpan(formatDate(Date()), time, unit)
    }

    /**
     * 获取相对时间
     */
    fun getRelativeTime(time: String?): String {
        if (TextUtils.isEmpty(time)) {
            return ""
        }
        var result = time!!
        // The absolute value treats past and future alike. Up to 24 hours, anything over 60
        // minutes shows truncated hours (150 gives "2小时前"), 0 shows "刚刚", and 1 to 60 show
        // minutes. Beyond 24 hours the input string is returned unchanged.
        val min = Math.abs(getTimeSpanToNow(time, RxTimeTool.TimeUnit.MIN))
        if (min <= 24 * 60) {
            if (min > 60) {
                result = "${min / 60}小时前"
            } else if (min == 0L) {
                result = "刚刚"
            } else {
                result = "${min}分钟前"
            }
        }
        return result
    }

    enum class TimeUnit {
        MSEC, SEC, MIN, HOUR, DAY
    }
}
