/*
 * Binds a feed of Discovery items into a list. All three item types share one layout, but each
 * reads either the item's dynamic record or its child star card. Full binds go through convert and
 * bindItem, which draw the author header and then a type-specific body: a photo grid, a video
 * player or a single card image. Praise taps and updateCommentCount change the model in place and
 * then ask for a partial rebind with a payload. convertPayloads then redraws only the praise or
 * comment views from that model, so the model must be updated before notifyItemChanged is called.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.http.imageloader.ImageLoader
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.DiscoveryCommentEvent
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.Discovery
import com.lorvoto.txhui.mvp.model.entity.FileBean
import com.lorvoto.txhui.mvp.model.entity.Photo
import com.lorvoto.txhui.mvp.ui.activity.AllCommentActivity
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity
import com.lorvoto.txhui.mvp.ui.activity.VideoDetailActivity
import com.lorvoto.txhui.mvp.ui.fragment.DiscoveryChildFragment
import com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout.BGANinePhotoLayout
import com.lorvoto.txhui.mvp.ui.layout.VideoLayout
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.RxTimeTool
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils
import timber.log.Timber

/**
 * The adapter is also the delegate of every nine-photo grid it binds, so grid taps come back
 * through onClickNinePhotoItem.
 */
class DiscoveryAdapter(val cxt: Activity, list: List<Discovery>) : BaseMultiItemQuickAdapter<Discovery, BaseViewHolder>(list), BGANinePhotoLayout.Delegate {
    private var listener: OnDiscoveryActionListener? = null
    /**
     * Taken from the app component of the given activity. Every image load goes through a safe
     * call, so loads are skipped when this is null.
     */
    private val imageLoader: ImageLoader? = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()


    /**
     * All three item types inflate the same layout. What differs between them is only which branch
     * of bindItem fills it.
     */
    init {
        addItemType(DiscoveryChildFragment.typeDynamic, R.layout.item_discovery_dynamic)
        addItemType(DiscoveryChildFragment.typeAll, R.layout.item_discovery_dynamic)
        addItemType(DiscoveryChildFragment.typeHot, R.layout.item_discovery_dynamic)
    }

    /**
     * The owner implements this to handle grid taps and praise changes. In onPraise, praise is the
     * state being requested: true to add a praise, false to remove it.
     */
    interface OnDiscoveryActionListener {
        fun onNinePhotoClick(ninePhotoLayout: BGANinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>)
        fun onPraise(id: Int, targetType: Int, praise: Boolean)
    }

    /**
     * Reached from the full bind that convertPayloads hands to the superclass when no payload is
     * given.
     */
    override fun convert(helper: BaseViewHolder, item: Discovery) {
        bindItem(helper, item)
    }

    /**
     * Every bind, with or without payloads, is routed through convertPayloads.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        convertPayloads(holder, position, payloads)
    }

    // Partial refresh of the praise or comment count when a payload is given
    fun convertPayloads(helper: BaseViewHolder, position: Int, payloads: List<Any>) {

        // No payload means a normal full bind, which ends in convert and bindItem.
        if (payloads.isEmpty()) super.onBindViewHolder(helper, position)
        else {
            // Only the first payload is read; any others in the list are ignored.
            val payload: Any = payloads[0]
            if (payload == AppConstants.payloadsPraise) {
                val itemType = helper.itemViewType
                // Dynamic and all-type items keep their counts on data.dynamic, while hot items
                // keep them on data.child_star_card. The same split is used in the comment branch
                // below.
                if (itemType == DiscoveryChildFragment.typeDynamic || itemType == DiscoveryChildFragment.typeAll) {
                    if (getItem(position)?.data?.dynamic?.has_praise == true) {
                        ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_pre, helper.getView(R.id.tv_praise))
                    } else {
                        ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_nor, helper.getView(R.id.tv_praise))
                    }

                    val praises_count: Int? = getItem(position)?.data?.dynamic?.praises_count
                    helper.setText(R.id.tv_praise, praises_count.toString())
                } else if (itemType == DiscoveryChildFragment.typeHot) {
                    if (getItem(position)?.data?.child_star_card?.has_praise == true) {
                        ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_pre, helper.getView(R.id.tv_praise))
                    } else {
                        ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_nor, helper.getView(R.id.tv_praise))
                    }
                    val praises_count = getItem(position)?.data?.child_star_card?.praises_count
                    helper.setText(R.id.tv_praise, praises_count.toString())
                }

            } else if ((payload == AppConstants.payloadsComment)) {
                val itemType = helper.itemViewType
                if (itemType == DiscoveryChildFragment.typeDynamic || itemType == DiscoveryChildFragment.typeAll) {
                    helper.setText(R.id.tv_comment, getItem(position)?.data?.dynamic?.comments_count.toString())
                } else if (itemType == DiscoveryChildFragment.typeHot) {
                    helper.setText(R.id.tv_comment, getItem(position)?.data?.child_star_card?.comments_count.toString())
                }

            }
        }
    }


    /**
     * Binds the shared header (avatar, name, VIP and verify badges) first, then the body chosen by
     * the holder's view type.
     */
    protected fun bindItem(helper: BaseViewHolder, item: Discovery) {


        // Falls back to an empty URL when child_star or its avatar is absent. The placeholder
        // colour shows until an image loads.
        imageLoader?.loadImage(cxt, ImageLoaderUtils.builder().imageView(helper.getView(R.id.iv_header)).url(item.data.child_star?.thumbAvatar
                ?: "").placeholder(R.color.colorViewBack).circleCrop(true).build())

        helper.setText(R.id.tv_name, item.data.child_star?.name)
        // BaseViewHolder.setGone(id, true) makes the view visible, so the VIP badge shows only
        // when vip is true.
        if (item.data.child_star?.vip==true){
            helper.setGone(R.id.iv_vip,true)
        }else{
            helper.setGone(R.id.iv_vip,false)
        }

        // The verify badge shows only for verifiedStatus. A null child_star also hides it.
        if (item.data.child_star?.verify != AppConstants.verifiedStatus){
            helper.setGone(R.id.iv_verify,false)
        }else{
            helper.setGone(R.id.iv_verify,true)
        }

        // Tapping the avatar opens the child's info page only when child_star is present;
        // otherwise the tap does nothing.
        helper.setOnClickListener(R.id.iv_header) {
            item.data.child_star?.let {
                ChildrenInfoActivity.start(cxt, it)
            }
        }
        val itemType = helper.itemViewType
        if (itemType == DiscoveryChildFragment.typeDynamic) {
            helper.setText(R.id.tv_time, RxTimeTool.getRelativeTime(item.data.dynamic?.created_at))
            helper.setText(R.id.tv_content, item.data.dynamic?.content)
            // A dynamic item must carry a non-null photo list, because the !! throws otherwise.
            val photos = item.data.dynamic?.photos!!
            showPhotos(helper, photos)
            // Since the layout is shared, each branch sets the video player's visibility itself:
            // hidden here, shown for the all type.
            helper.setGone(R.id.videoPlayer, false)

            if (item.data.dynamic?.has_praise == true) {
                ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_pre, helper.getView(R.id.tv_praise))
            } else {
                ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_nor, helper.getView(R.id.tv_praise))
            }

            helper.setText(R.id.tv_praise, item.data.dynamic?.praises_count.toString())
            helper.setText(R.id.tv_comment, item.data.dynamic?.comments_count.toString())


            helper.setOnClickListener(R.id.tv_praise) {
                if (!TPApplication.instance.isLogin()) {
                    RegisterPopup.show(cxt,"点赞")
                } else {
                    // The current count is parsed from the displayed text, not from the model, so
                    // that text must hold a plain integer.
                    val praiseCount = helper.getView<TextView>(R.id.tv_praise).text.toString().toInt()
                    if (item.data.dynamic?.has_praise == true) {

                        // The listener hears about the change first. The model and text are then
                        // flipped locally without waiting for a result. Example: text "12" with
                        // has_praise true calls onPraise(id, type, false), then stores false and
                        // 11.
                        listener?.onPraise(item.data.dynamic?.id!!, AppConstants.getContentType(), false)

                        item.data.dynamic?.has_praise = false
                        val pCount = praiseCount - 1
                        item.data.dynamic?.praises_count = pCount
                        helper.setText(R.id.tv_praise, pCount.toString())
                    } else {
                        listener?.onPraise(item.data.dynamic?.id!!, AppConstants.getContentType(), true)

                        item.data.dynamic?.has_praise = true
                        val pCount = praiseCount + 1
                        item.data.dynamic?.praises_count = pCount
                        helper.setText(R.id.tv_praise, pCount.toString())
                    }
                    // The praise payload routes into convertPayloads, which redraws the icon and
                    // count from the model values just written. layoutPosition is used because the
                    // bound position may have shifted since binding.
                    this.notifyItemChanged(helper.layoutPosition, AppConstants.payloadsPraise)
                }
            }

            helper.setOnClickListener(R.id.tv_comment) {
                // A comment tap on a dynamic item opens the comment list with the dynamic's id and
                // the item's own id.
                AllCommentActivity.launchWithVideoId(cxt, AppConstants.getContentType(), item.data.dynamic?.id!!, item.id)
            }
            helper.setOnClickListener(R.id.tv_share, View.OnClickListener { })
        } else if (itemType == DiscoveryChildFragment.typeAll) {
            helper.setText(R.id.tv_time, RxTimeTool.getRelativeTime(item.data.dynamic?.created_at))
            helper.setText(R.id.tv_content, item.data.dynamic?.content)
            helper.setGone(R.id.videoPlayer, true)
            val videoPlayer = helper.getView<VideoLayout>(R.id.videoPlayer)

            // Plays the first attached file. files must be non-null and non-empty, or this line
            // throws.
            videoPlayer.playWithType(item.data.dynamic?.files!![0].url, 1, VideoLayout.TYPE_NORMAL, item.data.dynamic?.content)

            // The first file's oneFrame URL is loaded into the player's thumbnail view.
            imageLoader?.loadImage(cxt, ImageLoaderUtils.builder().imageView(videoPlayer.thumbImageView).url(item.data.dynamic?.files!![0].oneFrame).build())
            if (item.data.dynamic?.has_praise == true) {
                ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_pre, helper.getView(R.id.tv_praise))
            } else {
                ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_nor, helper.getView(R.id.tv_praise))
            }

            helper.setText(R.id.tv_praise, item.data.dynamic?.praises_count.toString())
            helper.setText(R.id.tv_comment, item.data.dynamic?.comments_count.toString())


            helper.setOnClickListener(R.id.tv_praise) {
                if (!TPApplication.instance.isLogin()) {
                    RegisterPopup.show(cxt,"点赞")
                } else {
                    // Same toggle as in the dynamic branch: parse the shown count, notify the
                    // listener, flip has_praise, step the count by one, then request a praise
                    // payload refresh.
                    val praiseCount = helper.getView<TextView>(R.id.tv_praise).text.toString().toInt()
                    if (item.data.dynamic?.has_praise == true) {

                        listener?.onPraise(item.data.dynamic?.id!!, AppConstants.getContentType(), false)

                        item.data.dynamic?.has_praise = false
                        val pCount = praiseCount - 1
                        item.data.dynamic?.praises_count = pCount
                        helper.setText(R.id.tv_praise, pCount.toString())
                    } else {
                        listener?.onPraise(item.data.dynamic?.id!!, AppConstants.getContentType(), true)

                        item.data.dynamic?.has_praise = true
                        val pCount = praiseCount + 1
                        item.data.dynamic?.praises_count = pCount
                        helper.setText(R.id.tv_praise, pCount.toString())
                    }
                    this.notifyItemChanged(helper.layoutPosition, AppConstants.payloadsPraise)
                }
            }


            helper.setOnClickListener(R.id.tv_comment) {
                // For all-type items, a comment tap opens the video detail page with the whole
                // dynamic record instead of the comment list.
                VideoDetailActivity.start(cxt, item.data.dynamic!!)
            }

            helper.setOnClickListener(R.id.tv_share, VideoShareListener)

        } else if (itemType == DiscoveryChildFragment.typeHot) {

            // Hot items have no text body, so the content view is hidden and a fixed suffix is
            // added after the relative time.
            helper.setGone(R.id.tv_content, false)
            helper.setText(R.id.tv_time, ("" + RxTimeTool.getRelativeTime(item.data.child_star_card?.created_at)) + "制作了模卡")
            // The card must carry a file. showFile wraps that single image in a one-element grid.
            val file = item.data.child_star_card?.file!!
            showFile(helper, file)
            if (item.data.child_star_card?.has_praise == true) {
                ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_pre, helper.getView(R.id.tv_praise))
            } else {
                ApiUtils.setDrawableLeft(R.mipmap.ic_discovery_like_nor, helper.getView(R.id.tv_praise))
            }

            helper.setText(R.id.tv_praise, item.data.child_star_card?.praises_count.toString())
            helper.setText(R.id.tv_comment, item.data.child_star_card?.comments_count.toString())

            helper.setOnClickListener(R.id.tv_praise) {
                if (!TPApplication.instance.isLogin()) {
                    RegisterPopup.show(cxt,"点赞")
                } else {
                    val praiseCount = helper.getView<TextView>(R.id.tv_praise).text.toString().toInt()
                    if (item.data.child_star_card?.has_praise == true) {

                        // Card praises are reported with targetChildStarCard as the target type,
                        // not the content type used for dynamic items.
                        listener?.onPraise(item.data.child_star_card?.id!!, AppConstants.targetChildStarCard, false)

                        item.data.child_star_card?.has_praise = false
                        val pCount = praiseCount - 1
                        item.data.child_star_card?.praises_count = pCount
                        helper.setText(R.id.tv_praise, pCount.toString())
                    } else {
                        listener?.onPraise(item.data.child_star_card?.id!!, AppConstants.targetChildStarCard, true)

                        item.data.child_star_card?.has_praise = true
                        val pCount = praiseCount + 1
                        item.data.child_star_card?.praises_count = pCount
                        helper.setText(R.id.tv_praise, pCount.toString())
                    }
                    this.notifyItemChanged(helper.layoutPosition, AppConstants.payloadsPraise)
                }
            }

            helper.setOnClickListener(R.id.tv_comment) {
                // Card comments open the same comment list as dynamic items, but with the card
                // target type and the card's id.
                AllCommentActivity.launchWithVideoId(cxt, AppConstants.targetChildStarCard, item.data.child_star_card?.id!!, item.id)
            }
            helper.setOnClickListener(R.id.tv_share, ChildStarCardShareListener)

        }
    }

    private object ChildStarCardShareListener: View.OnClickListener{
        override fun onClick(v: View?) {
        }
    }

    private object VideoShareListener: View.OnClickListener{
        override fun onClick(v: View?) {
        }
    }

    /**
     * Maps photos to their URLs in the same order. An empty photo list gives the grid an empty
     * list.
     */
    private fun showPhotos(helper: BaseViewHolder, photos: List<Photo>) {
        val images: ArrayList<String> = arrayListOf()
        for (photo in photos){
            images.add(photo.url)
        }
        showNinePhotos(helper, images)
    }

    private fun showFile(helper: BaseViewHolder, file: FileBean) {
        val images: ArrayList<String> = arrayListOf()
        images.add(file.url)
        showNinePhotos(helper, images)
    }


    /**
     * The delegate is set again on every bind, so recycled grids keep reporting taps to this
     * adapter.
     */
    private fun showNinePhotos(helper: BaseViewHolder, images: ArrayList<String>) {
        val npl_item_moment_photos = helper.getView<BGANinePhotoLayout>(R.id.npl_item_moment_photos)

        npl_item_moment_photos.setDelegate(this)
        npl_item_moment_photos.setData(images)
    }

    /**
     * Passes the tap through unchanged. It does nothing when no listener has been set.
     */
    override fun onClickNinePhotoItem(ninePhotoLayout: BGANinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>) {
        listener?.onNinePhotoClick(ninePhotoLayout, view, position, model, models)
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnDiscoveryActionListener(listener: OnDiscoveryActionListener) {
        this.listener = listener
    }

    fun updateCommentCount(eventComment: DiscoveryCommentEvent) {
        // 找到对应 item，刷新界面
        val index = this.data.indexOf(Discovery(eventComment.discoveryID))
        Timber.d("更新评论索引：$index")
        // An index below zero means no match, so nothing is changed or refreshed.
        if (index < 0) return
        // The type comes from the stored item rather than a view holder, because the matching row
        // may not be on screen.
        val type = this.data[index].type
        if (type == DiscoveryChildFragment.typeDynamic || type == DiscoveryChildFragment.typeAll) {
            (this.data[index].data.dynamic)?.let {
                // comments_count must be non-null here. Example: 4 plus num 1 stores 5, and the
                // comment payload then makes convertPayloads show "5".
                it.comments_count = it.comments_count!!.plus(eventComment.num)
            }
            notifyItemChanged(index, AppConstants.payloadsComment)

        } else if (type == DiscoveryChildFragment.typeHot) {
            (this.data[index].data.child_star_card)?.let {
                // The same update is applied to the child star card, whose comments_count must
                // also be non-null.
                it.comments_count = it.comments_count!!.plus(eventComment.num)
            }
            notifyItemChanged(index, AppConstants.payloadsComment)
        }
    }


}
