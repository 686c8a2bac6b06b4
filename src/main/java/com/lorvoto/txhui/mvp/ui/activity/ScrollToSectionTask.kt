/*
 * Runnable that scrolls a ScrollView based on the on-screen position of one of four sections,
 * chosen by index 0 to 3.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.widget.ScrollView
import android.widget.TextView

internal class ScrollToSectionTask(private val index: Int, private val section1: TextView,
                            private val section2: TextView, private val section3: TextView,
                            private val section4: TextView, private val scrollView: ScrollView): Runnable {


        override fun run() {
            // An index outside 0 to 3 leaves both entries at 0, so the scroll target clamps to the
            // top.
            val location = IntArray(2)
            when (index) {
                0 -> section1.getLocationOnScreen(location)
                1 -> section2.getLocationOnScreen(location)
                2 -> section3.getLocationOnScreen(location)
                3 -> section4.getLocationOnScreen(location)
            }

            // Scroll so that the chosen section sits at the bottom edge of the visible area
            var scrollToY = location[1] - scrollView.measuredHeight
            // For example, a section at screen y 300 in an 800px-high view gives -500, which
            // clamps to 0 and keeps the view at the top.
            if (scrollToY < 0) {
                scrollToY = 0
            }
            scrollView.scrollTo(0, scrollToY)
        }
    }
