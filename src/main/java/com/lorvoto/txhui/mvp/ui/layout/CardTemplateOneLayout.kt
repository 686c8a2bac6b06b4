/*
 * Shows a child's profile card with six photo slots and seven text fields, wired up in
 * onFinishInflate once the views are bound. Slots are addressed by values 1 to 6 from the
 * companion functions, and setImages, setImage, setImageRotate and loadImage all translate those
 * values to the matching PhotoView. loadImage tags each slot it fills, and the click handlers read
 * that tag so the listener learns both the slot and whether it already holds an image. Images
 * should be set only after inflation, because the lateinit views and the image loader are assigned
 * in onFinishInflate.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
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
 * check用来判断这个位置是否已经选择图一
 *
 */
class CardTemplateOneLayout(var cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {
    /**
     * The six photo views map, in declared order, to slots 1 to 6 (firstIndex through sixthIndex)
     * in every lookup in this class.
     */
    @BindView(R.id.iv_temp_one_one)
    lateinit var mIVOne: PhotoView
    @BindView(R.id.iv_temp_one_three)
    lateinit var mIVThree: PhotoView
    @BindView(R.id.iv_temp_one_four)
    lateinit var mIVFour: PhotoView
    @BindView(R.id.iv_temp_one_five)
    lateinit var mIVFive: PhotoView
    @BindView(R.id.iv_temp_one_six)
    lateinit var mIVSix: PhotoView
    @BindView(R.id.iv_temp_one_seven)
    lateinit var mIVseven: PhotoView

    /**
     * These text views are filled only by setChildInfo.
     */
    @BindView(R.id.tv_one_name)
    lateinit var mTVName: TextView
    @BindView(R.id.tv_one_id)
    lateinit var mTVID: TextView
    @BindView(R.id.tv_one_height)
    lateinit var mTVHeight: TextView
    @BindView(R.id.tv_one_weight)
    lateinit var mTVWeight: TextView
    @BindView(R.id.tv_one_shore)
    lateinit var mTVShore: TextView
    @BindView(R.id.tv_one_addr)
    lateinit var mTVAddr: TextView
    @BindView(R.id.tv_one_birth)
    lateinit var mTVBirth: TextView

    /**
     * Stays null until setOnImageClickListener is called, and clicks are ignored until then.
     */
    private var listener:OnImageClickListener? = null
    /**
     * Assigned in onFinishInflate; while it is null, loadImage still sets the scale type and tag
     * but loads nothing.
     */
    private var imageLoader: ArmsImageLoader? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding has to come before anything below touches the lateinit views.
        ButterKnife.bind(this)
        imageLoader = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()
        mIVOne.setOnClickListener {
            // The tag is absent (so false) until loadImage sets it to true, so check reports
            // whether this slot already shows an image.
            listener?.onImageClick(firstIndex(), (mIVOne.getTag(tagKey()) ?: false) as Boolean)
        }

        mIVThree.setOnClickListener {
            listener?.onImageClick(secondIndex(), (mIVThree.getTag(tagKey()) ?: false) as Boolean)
        }

        mIVFour.setOnClickListener {
            listener?.onImageClick(thirdIndex(), (mIVFour.getTag(tagKey()) ?: false) as Boolean)
        }

        mIVFive.setOnClickListener {
            listener?.onImageClick(fourthIndex(), (mIVFive.getTag(tagKey()) ?: false) as Boolean)
        }

        mIVSix.setOnClickListener {
            listener?.onImageClick(fifthIndex(), (mIVSix.getTag(tagKey()) ?: false) as Boolean)
        }

        mIVseven.setOnClickListener {
            listener?.onImageClick(sixthIndex(), (mIVseven.getTag(tagKey()) ?: false) as Boolean)
        }
    }

    /**
     * @param start,被选image的index
     * @param imgs，图一的地址
     */
    fun setImages(start: Int, imgs: List<LocalMedia>){
        // Each image goes to zero-based position ind + start, which is shifted up by one to a slot
        // value. For example, start = 2 with two images fills slot 3 and then slot 4, and
        // positions above 5 are skipped silently.
        for (ind in imgs.indices){
            var path = imgs[ind].path
            // A compressed image's compressPath takes priority over its original path.
            if (imgs[ind].isCompressed){
                path = imgs[ind].compressPath
            }
            when(ind + start){
                0 -> {
                    loadImage(firstIndex(), path)
                }

                1 -> {
                    loadImage(secondIndex(), path)
                }

                2 -> {
                    loadImage(thirdIndex(), path)
                }

                3 -> {
                    loadImage(fourthIndex(), path)
                }

                4 -> {
                    loadImage(fifthIndex(), path)
                }

                5 -> {
                    loadImage(sixthIndex(), path)
                }
            }
        }
    }

    /**
     * Unlike setImages, index here is the slot value itself (1 to 6), not a zero-based position.
     */
    fun setImage(local: LocalMedia, index: Int){
        var path = local.path
        if (local.isCompressed){
            path = local.compressPath
        }
        loadImage(index, path)
    }

    /**
     * Each call adds another 90 degrees to the slot's current rotation, and an index outside 1 to
     * 6 changes nothing.
     */
    fun setImageRotate(index: Int){
        if (index == firstIndex()){
            mIVOne.rotateBy(90f)
        }else if (index == secondIndex()){
            mIVThree.rotateBy(90f)
        }else if (index == thirdIndex()){
            mIVFour.rotateBy(90f)
        }else if (index == fourthIndex()){
            mIVFive.rotateBy(90f)
        }else if (index == fifthIndex()){
            mIVSix.rotateBy(90f)
        }else if (index == sixthIndex()){
            mIVseven.rotateBy(90f)
        }
    }

    /**
     * @param child,模板所需的child
     * */
    fun setChildInfo(child: ChildStar){
        mTVName.text = child.name
        mTVID.text = child.id.toString()
        mTVBirth.text = child.birthday
        mTVHeight.text = "${child.body_height}cm"
        mTVWeight.text = "${child.body_weight}kg"
        mTVShore.text = "${child.shoe_size}号"
        // The address shown is the text between the first and second commas. For example, "A,B,C"
        // has commas at 1 and 3, so it shows substring(2, 3) = "B", and "A,B" shows "B". With no
        // comma, or a comma at position 0, the address view keeps its previous text.
        val addrStart = child.address?.indexOf(",", 0, false)
        if (addrStart != null && addrStart > 0) {
            val addrEnd = child.address?.indexOf(",", addrStart + 1, false)
            if (addrEnd != null && addrEnd >= 0){
                mTVAddr.text = child.address?.substring(addrStart + 1, addrEnd)
            }else{
                mTVAddr.text = child.address?.substring(addrStart + 1)
            }
        }
    }

    /**
     * index must be a slot value from 1 to 6. Any other value leaves img null, and the !! below
     * then throws a NullPointerException.
     */
    private fun loadImage(index: Int, url: String){
        var img: PhotoView? = null
        if (index == firstIndex()){
            img = mIVOne
        }else if (index == secondIndex()){
            img = mIVThree
        }else if (index == thirdIndex()){
            img = mIVFour
        }else if (index == fourthIndex()){
            img = mIVFive
        }else if (index == fifthIndex()){
            img = mIVSix
        }else if (index == sixthIndex()){
            img = mIVseven
        }

        img!!.scaleType = ImageView.ScaleType.CENTER_CROP
        // Marks the slot as filled before the load finishes, so a click straight away already
        // reports check = true.
        img.setTag(tagKey(), true)
        imageLoader?.loadImage(cxt, ImageLoader.builder().url(url).imageView(img).build())
    }

    fun setOnImageClickListener(listener: OnImageClickListener){
        this.listener = listener
    }

    interface OnImageClickListener{
        fun onImageClick(position: Int, check: Boolean)
    }

    /**
     * Slot values run from 1 to 6, and tagKey is the one key that both loadImage and the click
     * handlers use for the filled-slot tag.
     */
    companion object {
        private var firstValue = 1
        private var secondValue = 2
        private var thirdValue = 3
        private var fourthValue = 4
        private var fifthValue = 5
        private var sixthValue = 6
        private var tagKeyValue = -66

        fun firstIndex() = firstValue
        fun secondIndex() = secondValue
        fun thirdIndex() = thirdValue
        fun fourthIndex() = fourthValue
        fun fifthIndex() = fifthValue
        fun sixthIndex() = sixthValue
        fun tagKey() = tagKeyValue
    }
}
