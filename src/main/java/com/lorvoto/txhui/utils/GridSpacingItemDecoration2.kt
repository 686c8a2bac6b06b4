package com.lorvoto.txhui.utils

/** The same grid spacing (spanCount, spacing, includeEdge), under the name some screens use. */
typealias GridSpacingItemDecoration2 = GridSpacingItemDecoration
