/*
 * Shows a child's profile card with six photo slots and a set of text fields. After inflation,
 * ButterKnife binds the views, the app's image loader is fetched, and each slot gets a click
 * handler that reports its 1-based slot number and whether an image was put into it. loadMediaList
 * and loadMedia send a media path to loadPage, which picks the slot, sets center-crop, tags the
 * slot true under CardTemplateOneLayout's tag key and starts the load. Click handlers read that
 * tag back. setImageRotate turns one slot, and setChildInfo fills the text fields.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.http.imageloader.ImageLoader as ArmsImageLoader
import com.luck.picture.lib.entity.LocalMedia
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.ui.widget.photoview.PhotoView
import com.lorvoto.txhui.utils.image2.ImageLoader

/**
 * Slot numbers 1 to 6 are shared by the click callbacks, loadPage and setImageRotate, and only
 * this class can reassign them.
 */
class CardTemplateTwoLayout(var cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {
    companion object {
        var indexOne = 1
            private set
        var indexTwo = 2
            private set
        var indexThree = 3
            private set
        var indexFour = 4
            private set
        var indexFive = 5
            private set
        var indexSix = 6
            private set
    }

    /**
     * This is set in onFinishInflate. While it is null, loadPage still tags a slot but loads
     * nothing into it.
     */
    private var imageLoader: ArmsImageLoader? = null

    @BindView(R.id.iv_temp_two_one)
    lateinit var mIVOne: PhotoView

    /**
     * This view is bound to the second slot id, and indexTwo maps to it. Each later field is
     * likewise one slot behind its name.
     */
    @BindView(R.id.iv_temp_two_two)
    lateinit var mIVThree: PhotoView

    @BindView(R.id.iv_temp_two_three)
    lateinit var mIVFour: PhotoView

    @BindView(R.id.iv_temp_two_four)
    lateinit var mIVFive: PhotoView

    @BindView(R.id.iv_temp_two_five)
    lateinit var mIVSix: PhotoView

    @BindView(R.id.iv_temp_two_six)
    lateinit var mIVseven: PhotoView

    @BindView(R.id.tv_two_name)
    lateinit var mTVName: TextView

    @BindView(R.id.tv_two_id)
    lateinit var mTVID: TextView

    @BindView(R.id.tv_two_addr)
    lateinit var mTVAddr: TextView

    @BindView(R.id.tv_two_birth)
    lateinit var mTVBirth: TextView

    @BindView(R.id.tv_two_height)
    lateinit var mTVHeight: TextView

    @BindView(R.id.tv_two_weight)
    lateinit var mTVWeight: TextView

    @BindView(R.id.tv_two_shore)
    lateinit var mTVShore: TextView

    interface OnImageClickListener {
        fun onImageClick(index: Int, hasMedia: Boolean)
    }
    private var listener: OnImageClickListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come first, because the listeners below use the lateinit views.
        ButterKnife.bind(this)

        imageLoader = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()

        mIVOne.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // A slot without a tag reports false, so hasMedia stays false until loadPage has
                // tagged that slot.
                listener?.onImageClick(indexOne, (mIVOne.getTag(CardTemplateOneLayout.tagKey())
                        ?: false) as Boolean )
            }
        })

        mIVThree.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onImageClick(indexTwo, (mIVThree.getTag(CardTemplateOneLayout.tagKey())
                        ?: false) as Boolean)
            }
        })

        mIVFour.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onImageClick(indexThree, (mIVFour.getTag(CardTemplateOneLayout.tagKey())
                        ?: false) as Boolean)
            }
        })

        mIVFive.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onImageClick(indexFour, (mIVFive.getTag(CardTemplateOneLayout.tagKey())
                        ?: false) as Boolean)
            }
        })

        mIVSix.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onImageClick(indexFive, (mIVSix.getTag(CardTemplateOneLayout.tagKey())
                        ?: false) as Boolean)
            }
        })

        mIVseven.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onImageClick(indexSix, (mIVseven.getTag(CardTemplateOneLayout.tagKey())
                        ?: false) as Boolean)
            }
        })

    }

    /**
     * Here index is a zero-based offset, and item i goes to position index+i. Positions outside
     * 0..5 fall into else and are dropped. For example, index 4 with three items fills slots 5 and
     * 6, and the third item is ignored.
     */
    fun loadMediaList(index: Int, list: List<LocalMedia>) {
        var size = list.size
        // An empty list gives the range 0..-1, so nothing runs.
        for (i in 0 .. (size - 1)) {
            var path = list[i].path
            // The compressed file is used when present, otherwise the original path.
            if (list[i].isCompressed) {
                path = list[i].compressPath
            }
            // Zero-based position maps onto the six image slots
            when(index+i) {
                0-> {
                    loadPage(indexOne, path)
                }
                1-> {
                    loadPage(indexTwo, path)
                }
                2-> {
                    loadPage(indexThree, path)
                }
                3-> {
                    loadPage(indexFour, path)
                }
                4-> {
                    loadPage(indexFive, path)
                }
                5-> {
                    loadPage(indexSix, path)
                }

                else -> {}
            }
        }
    }

    /**
     * Unlike loadMediaList, index here is the 1-based slot number itself.
     */
    fun loadMedia(media: LocalMedia, index: Int) {
        var path = media.path
        if (media.isCompressed) {
            path = media.compressPath
        }

       loadPage(index, path)
    }

    private fun loadPage(index: Int, path: String) {
        var imageView: PhotoView? = null
        if (index == indexOne) {
            imageView = mIVOne
        } else if (index == indexTwo) {
            imageView = mIVThree
        } else if (index == indexThree) {
            imageView = mIVFour
        } else if (index == indexFour) {
            imageView = mIVFive
        } else if (index == indexFive) {
            imageView = mIVSix
        } else if (index == indexSix) {
            imageView = mIVseven
        }
        // An index outside 1..6 leaves imageView null, and !! then throws a NullPointerException.
        imageView!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // The tag is set before the load is requested, so a click reports true whatever the load's
        // outcome.
        imageView.setTag(CardTemplateOneLayout.tagKey(), true)
        imageLoader?.loadImage(cxt, ImageLoader.builder()
                .url(path)
                .imageView(imageView)
                .build()
        )
    }

    fun setOnImageClickListener(l:OnImageClickListener) {
        listener = l
    }

    /**
     * pos is a 1-based slot number. Any other value changes nothing.
     */
    fun setImageRotate(pos: Int) {
        if (pos == indexOne) mIVOne.setRotationBy(90f)
        else if (pos == indexTwo) mIVThree.setRotationBy(90f)
        else if (pos == indexThree) mIVFour.setRotationBy(90f)
        else if (pos == indexFour) mIVFive.setRotationBy(90f)
        else if (pos == indexFive) mIVSix.setRotationBy(90f)
        else if (pos == indexSix) mIVseven.setRotationBy(90f)
    }

    fun setChildInfo(child: ChildStar){
        mTVName.setText(child?.name)
        // If id is null, the text shows "null", because toString is called on a nullable value.
        mTVID.setText(child?.id.toString())
        mTVBirth.setText(child?.birthday)
        // Each value gets its unit suffix appended.
        mTVHeight.setText("${child?.body_height}cm")
        mTVWeight.setText("${child?.body_weight}kg")
        mTVShore.setText("${child?.shoe_size}号")

        // The address is read as comma-separated, and only the second field is shown. "A,B,C"
        // gives index1 1 and index2 3, so the text is "B". "A,B" shows "B". With no comma, or with
        // a comma at position 0, the address view keeps its previous text.
        var index1 = child?.address?.indexOf(",", 0 , false)
        if (index1 != null && index1 > 0) {
            var index2 = child?.address?.indexOf(",", index1 + 1, false)
            if (index2 != null && index2 >= 0) {
                mTVAddr.setText(child?.address?.substring(index1 + 1, index2))
            } else {
                mTVAddr.setText(child?.address?.substring(index1 + 1))
            }
        }
    }



}
