package com.lorvoto.txhui.mvp.ui.widget.popupwindow

/** The one-choice list popup of the filter bar (ListPopup, with its selected position), under the name FilterTextView uses. */
typealias FilterMenuPopup = ListPopup
