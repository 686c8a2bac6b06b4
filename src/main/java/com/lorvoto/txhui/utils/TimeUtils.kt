package com.lorvoto.txhui.utils

/** ApiUtils already holds the time helpers callers use here (formatDuration, getDaysSince). */
typealias TimeUtils = ApiUtils
