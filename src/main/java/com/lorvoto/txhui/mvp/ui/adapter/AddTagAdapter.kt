/*
 * Edits a list of tags shown as chips plus one trailing input item for adding custom tags. The
 * constructor registers one layout per item type and appends the input item to the caller's list,
 * so the list must arrive without one. Normal items remove themselves through their delete icon;
 * the input item blocks typing once the list holds six entries and, on the keyboard's done action,
 * inserts a new tag just before itself after rejecting blank and duplicate names.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.MultipleItemText
import com.lorvoto.txhui.utils.ToastUtils

class AddTagAdapter(val context: Context, tags: MutableList<MultipleItemText>) : BaseMultiItemQuickAdapter<MultipleItemText, BaseViewHolder>(tags) {
    /**
     * The same list instance handed to the base adapter, so changes made here are what the
     * RecyclerView shows.
     */
    val tags: MutableList<MultipleItemText> = tags
    private val imageLoader: ImageLoader

    init {
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
        addItemType(MultipleItemText.TYPE_NORMAL, R.layout.item_add_tag)
        addItemType(MultipleItemText.TYPE_ADD, R.layout.layout_dash_view)
        tags.add(MultipleItemText(MultipleItemText.TYPE_ADD, 4, "自定义标签"))
    }

    override fun convert(helper: BaseViewHolder?, item: MultipleItemText?) {
        convertTag(helper, item)
    }

    protected fun convertTag(helper: BaseViewHolder?, item: MultipleItemText?) {
        when (item?.getItemType()) {
            MultipleItemText.TYPE_NORMAL -> {
                helper?.setText(R.id.tv_tag, item?.text)
                helper?.setOnClickListener(R.id.iv_del_tag, View.OnClickListener {
                    // The index is read before removal so the removed row can be announced at its
                    // old position.
                    val index = tags.indexOf(item!!)
                    tags.remove(item)
                    notifyItemRangeRemoved(index, 1)
                })
            }
            MultipleItemText.TYPE_ADD -> {
                // consume the touch once the tag limit is reached so no more input is possible
                helper?.setOnTouchListener(R.id.tv_diy_tag, View.OnTouchListener { v, event ->
                    if (tags.size >= 6) {
                        // Six counts the input item too, so at most five real tags can be entered.
                        ToastUtils.showShort(context.getResources().getString(R.string.max_tag_tip))
                        return@OnTouchListener true
                    }
                    false
                })
                // After done, the blank and added paths return false so the editor's default
                // handling still runs; true is returned only when a duplicate is refused.
                helper?.getView<EditText>(R.id.tv_diy_tag)?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        val etDiy = v as EditText
                        val tagName = etDiy.getText().toString().trim()
                        // An empty tag is ignored.
                        if (tagName.isEmpty()) {
                            return@OnEditorActionListener false
                        }
                        // The duplicate check uses contains with a fresh MultipleItemText built
                        // from the typed name.
                        if (tags.contains(MultipleItemText(tagName))) {
                            ToastUtils.showShort("标签已存在")
                            return@OnEditorActionListener true
                        }
                        // keep the "add" item as the last entry
                        tags.add(tags.size - 1, MultipleItemText(MultipleItemText.TYPE_NORMAL, 4, tagName))
                        // Clearing the text and focus readies the field for the next tag;
                        // notifyDataSetChanged then rebinds every row, including the shifted input
                        // item.
                        etDiy.setText("")
                        etDiy.clearFocus()
                        notifyDataSetChanged()
                    }
                    false
                })
            }
        }
    }

    /**
     * A ViewHolder whose tag text and delete icon fields are bound by ButterKnife in its
     * initializer.
     */
    class Holder(private val rootView: View) : BaseViewHolder(rootView) {
        @BindView(R.id.tv_tag)
        lateinit var mTVTag: TextView
        @BindView(R.id.iv_del_tag)
        lateinit var mIVDelTag: ImageView

        init {
            ButterKnife.bind(this, rootView)
        }
    }
}
