/*
 * Shows a list of strings in a RecyclerView as a popup that slides down from 350dp above its spot
 * and slides back up on exit. A tap on an item child stores the position as the adapter's
 * selectedPosition, redraws the list, and reports the item text and index to an optional
 * OnTextSelectListener. Selecting an item does not dismiss the popup.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.ui.layout.CircularFilterLayout
import com.lorvoto.txhui.utils.DensityUtils
import razerdp.basepopup.BasePopupWindow
import java.util.ArrayList

class ListPopup(cxt: Context, list: List<String>): BasePopupWindow(cxt) {
    private val context: Context
    /**
     * The same list is given to the adapter and used to look up the tapped text, so click
     * positions index both alike.
     */
    private val items: List<String>
    private val extraItems: List<String>
    private var adapter: ListContentAdapter
    lateinit var recyclerView: RecyclerView
    private var listener: CircularFilterLayout.OnTextSelectListener? = null

    init {
        context = cxt
        items = list
        extraItems = ArrayList()
        recyclerView = findViewById(R.id.rcv_content) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ListContentAdapter(items)
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            this.adapter.selectedPosition = position
            // Rebinds every row so the adapter can redraw for the newly selected position.
            this.adapter.notifyDataSetChanged()
            listener?.onItemSelected(getItems()[position], position)
        }
    }

    fun getItems() = items

    fun setListener(listener: CircularFilterLayout.OnTextSelectListener) {
        this.listener = listener
    }

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View = createPopupById(R.layout.popup_recyclerview)

    override fun initAnimaView(): View = findViewById(R.id.popup_anima)

    override fun initShowAnimation(): Animation? {
        // Starts 350dp above the end position, with the dp converted to pixels, and settles at 0
        // over 450 ms, overshooting slightly with tension 1.
        val transAnim = TranslateAnimation(
                0F, 0F, -DensityUtils.dp2px(350F).toFloat(), 0F)
        transAnim.duration = 450
        transAnim.interpolator = OvershootInterpolator(1f)
        return transAnim
    }

    override fun initExitAnimation(): Animation? {
        // Mirrors the show animation and moves the content 350dp up over 450 ms.
        val transAnim = TranslateAnimation(
                0F, 0F, 0F, -DensityUtils.dp2px(350F).toFloat())
        transAnim.duration = 450
        transAnim.interpolator = OvershootInterpolator(-4f)
        return transAnim
    }

    fun getSelectedPosition(): Int {
        return adapter.selectedPosition
    }
}
