package com.lorvoto.txhui.mvp.ui.adapter.base

/** The support library's list divider (Context, orientation), under the name the city picker uses. */
typealias DividerItemDecoration2 = android.support.v7.widget.DividerItemDecoration
