/*
 * Shows stored search history and hot keywords as clickable chips in two flow layouts, and reports
 * taps to one listener. History is a comma-separated preference string under the key set by
 * setSearchName, with the newest entry last. addSearchHistory rewrites that string, and
 * loadHistory rebuilds the chips from it with the newest first. Views are bound in
 * onFinishInflate, so setSearchName must come after inflation and before any history call.
 */
package com.lorvoto.txhui.mvp.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.nex3z.flowlayout.FlowLayout
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.SearchHot
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.perference.PreferenceHelper

class SearchLayout(cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {

    interface OnKeywordClickListener {

        fun onKeywordClick(keyword: String)
    }

    /**
     * This is the preference key; loadHistory throws while it is empty.
     */
    private var mSearchName: String = ""

    /**
     * When null, taps on chips are ignored.
     */
    var mListener: OnKeywordClickListener? = null

    var cxt: Context

    @BindView(R.id.layout_history)
    lateinit var mLayoutHistory: FlowLayout

    @BindView(R.id.layout_search_hot)
    lateinit var mLayoutHot: FlowLayout

    @BindView(R.id.iv_del_history)
    lateinit var mIVDelHistory: ImageView

    init {
        this.cxt = cxt
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lateinit fields can be used only after this bind.
        ButterKnife.bind(this)
        mIVDelHistory.setOnClickListener {
            clearHistory()
        }
    }

    fun setSearchName(name: String) {
        mSearchName = name
        loadHistory()
    }

    private fun loadHistory() {
        if (mSearchName.isEmpty()) {
            throw IllegalAccessException("请先初始化搜索布局")
        }
        val history: String? = PreferenceHelper.getInstance(cxt).getString(mSearchName)
        var list: MutableList<String> = mutableListOf()
        if (!TextUtils.isEmpty(history)) {
            // The trailing comma adds an empty last element: "a,c,b," gives a, c, b and an empty
            // string, which the loop skips.
            list = history!!.split(",").toMutableList()
        }
        // This puts the newest first, so a, c, b is shown as b, c, a.
        list.reverse()
        mLayoutHistory.removeAllViews()
        list.forEach { keyword ->
            if (!TextUtils.isEmpty(keyword)) {
                val inflater = LayoutInflater.from(cxt)
                val view: TextView =
                    inflater.inflate(R.layout.layout_normal_view, mLayoutHistory, false) as TextView
                view.text = keyword
                view.setOnClickListener {
                    mListener?.onKeywordClick(keyword)
                }
                mLayoutHistory.addView(view)
            }
        }
        // The whole container stays hidden unless at least one chip was added.
        if (mLayoutHistory.childCount > 0) {
            (mLayoutHistory.parent as RelativeLayout).visibility = View.VISIBLE
        } else {
            (mLayoutHistory.parent as RelativeLayout).visibility = View.GONE
        }
    }

    fun addSearchHistory(searchText: String) {
        var history: String? =
            PreferenceHelper.getInstance(cxt).getString(mSearchName)
        if (!TextUtils.isEmpty(history)) {
            // An earlier copy is dropped so each keyword appears once: adding b to "a,c,b," leaves
            // "a,c," and then gives "a,c,b,".
            if (history!!.indexOf("$searchText,") == 0) {
                history = history.removePrefix("$searchText,")
            } else if (history.contains(",$searchText,")) {
                history = history.replace(",$searchText,", ",")
            }
        }
        // A null or empty history starts afresh, and every entry ends with a comma.
        history = "${history ?: ""}$searchText,"
        PreferenceHelper.getInstance(cxt).putString(mSearchName, history)
        loadHistory()
    }

    fun clearHistory() {
        // Only storage and visibility change here; the chips stay until the next loadHistory.
        PreferenceHelper.getInstance(cxt).remove(mSearchName)
        (mLayoutHistory.parent as RelativeLayout).visibility = View.GONE
    }

    fun setHotList(list: List<SearchHot>) {
        // Hot chips are replaced as a whole on each call.
        mLayoutHot.removeAllViews()
        list.forEach { hot ->
            val inflater = LayoutInflater.from(cxt)
            val view: TextView =
                inflater.inflate(R.layout.layout_normal_view, mLayoutHistory, false) as TextView
            view.text = hot.keyword
            view.setOnClickListener {
                mListener?.onKeywordClick(hot.keyword)
            }
            mLayoutHot.addView(view)
        }
    }

    fun setOnItemClickListener(listener: OnKeywordClickListener) {
        mListener = listener
    }
}
