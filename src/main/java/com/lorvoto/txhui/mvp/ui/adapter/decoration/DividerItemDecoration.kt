package com.lorvoto.txhui.mvp.ui.adapter.decoration

// The support library's list divider (Context, orientation), under the names the screens use.
typealias DividerItemDecoration = android.support.v7.widget.DividerItemDecoration
typealias DividerItemDecoration2 = android.support.v7.widget.DividerItemDecoration
typealias ListDividerDecoration = android.support.v7.widget.DividerItemDecoration
