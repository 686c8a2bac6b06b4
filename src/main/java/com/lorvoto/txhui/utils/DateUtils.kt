package com.lorvoto.txhui.utils

/** ApiUtils already holds the date helper callers use here (getDaysSince). */
typealias DateUtils = ApiUtils
