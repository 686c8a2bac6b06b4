/*
 * A multi-child entry form: a flow of name chips sits above one shared set of detail fields, and a
 * list of child records is kept in step with the chips. Chip i in mLayoutChoose matches record i
 * in mChildList, and a trailing add chip always stays last. mSelectPos indexes both and names the
 * child whose data is in the form. Switching children first copies the form into the current
 * record with setPostData, then loads the next record with setData. Each add, delete and chip
 * click notifies the optional listener. The host calls showRequirements and addStarChildren after
 * inflation, and photo paths come back through setPhotoPath.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.nex3z.flowlayout.FlowLayout
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Activity
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.post.PostSureActivityChild
import com.lorvoto.txhui.mvp.ui.activity.SureActivityOrderActivity
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as AppImageConfig
import timber.log.Timber
import java.io.File

/**
 * Implements the text-change callback so that typing in the name field renames the chip of the
 * child being edited.
 */
class ActivitySureChildLayout(cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr), ActivityEditChildInfoItemLayout.OnTextChangeListener {
    /**
     * Writes the typed name onto the chip at mSelectPos. It only fires after showRequirements has
     * registered this view on layoutName.
     */
    override fun onTextChange(text: String) {
        val childAt = mLayoutChoose.getChildAt(mSelectPos) as TextView
        childAt.text = text
    }


    /**
     * Context used for inflating chips, building popups and loading images. It can be replaced
     * through setCxt.
     */
    private var mCxt: Context = cxt

    /**
     * Holds one chip per record in order, followed by the add chip, so childCount - 1 is the
     * number of children.
     */
    @BindView(R.id.layout_choose_child)
    lateinit var mLayoutChoose: FlowLayout

    @BindView(R.id.iv_photo)
    lateinit var mIVPhoto: ImageView

    @BindView(R.id.layout_photo)
    lateinit var layoutPhoto: LinearLayout

    @BindView(R.id.iv_del_child)
    lateinit var mIVDel: ImageView

    @BindView(R.id.layout_name)
    lateinit var layoutName: ActivityEditChildInfoItemLayout

    @BindView(R.id.layout_sex)
    lateinit var layoutSex: ActivityEditChildInfoItemLayout

    @BindView(R.id.layout_birth)
    lateinit var layoutBirth: ActivityEditChildInfoItemLayout

    @BindView(R.id.layout_city)
    lateinit var layoutCity: ActivityEditChildInfoItemLayout

    @BindView(R.id.layout_idnumber)
    lateinit var layoutIDNumber: ActivityEditChildInfoItemLayout

    lateinit var mImageLoader: ImageLoader


    /**
     * The add chip is added in onFinishInflate before any child chip. Every later chip is inserted
     * at childCount - 1, so the add chip always stays last.
     */
    lateinit var mAddView: TextView

    /**
     * Index i matches chip i. A record's isSelect flag mirrors the isSelected state of its chip.
     */
    var mChildList: MutableList<PostSureActivityChild> = mutableListOf()

    //当前选中的萌娃的位置
    private var mSelectPos: Int = 0


    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)

        mLayoutChoose.setChildSpacing(DensityUtils.dp2px(10f))

        // Deleting asks for confirmation and always removes the child currently shown at
        // mSelectPos.
        mIVDel.setOnClickListener {
            ConfirmPopup(mCxt)
                    .setContent("是否删除该萌娃信息?")
                    .setCancelTextAndColor("取消", R.color.colorText)
                    .setSureTextAndColor("确定", R.color.colorText)
                    .setListener(object :ConfirmPopup.ConfirmListener{
                        override fun onSure(popup: razerdp.basepopup.BasePopupWindow) {
                            // At least one child must remain, so deleting the last record is
                            // refused.
                            if (mChildList.size == 1) {
                                ToastUtils.showShort("至少一个萌娃噢~")
                            } else {
                                //先删除数据，再删除视图
                                mChildList.removeAt(mSelectPos)
                                // Removal happens at the same index in both the list and the
                                // layout, which keeps them aligned. mSelectPos may now be out of
                                // range, so it is reset below.
                                mLayoutChoose.removeViewAt(mSelectPos)
                                //从头开始遍历，找到第一个为true的选中，并且显示信息
                                var childNum = mChildList.size
                                // Shows the first record still flagged as selected. For example,
                                // deleting index 1 from [A selected, B shown, C] leaves [A, C],
                                // and A at index 0 is shown.
                                for (i in 0 until childNum) {
                                    if (mChildList[i].isSelect == true) {//找到了
                                        mSelectPos = i
                                        setData(mChildList[i])
                                        mChildSelectListener?.onChildSelectChanged()
                                        return
                                    }
                                }
                                //如果都没有,默认选中第一个
                                mSelectPos = 0
                                // No record is flagged, so chip 0 and record 0 are both marked
                                // selected to keep the flag and the chip state equal.
                                val childAt = mLayoutChoose.getChildAt(0) as TextView
                                childAt.isSelected = true
                                setData(mChildList[0])
                                mChildList[0].isSelect = true
                                mChildSelectListener?.onChildSelectChanged()
                            }
                        }

                        override fun onCancel(popup: razerdp.basepopup.BasePopupWindow) {


                        }

                    })
                    .showPopupWindow()


        }
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(mCxt).imageLoader()

        val inflate = LayoutInflater.from(mCxt)
        // The layout is passed as the parent only to get layout params; the chip is attached
        // explicitly on the next line.
        mAddView = inflate.inflate(R.layout.layout_add_view, mLayoutChoose, false) as TextView
        mLayoutChoose.addView(mAddView)

        mAddView.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {

                /**
                 * 逻辑，先提交，未提交成功，不允许再添加别的孩子
                 */
                if (mChildList.isEmpty()) {
                    //因为第一次是添加默认
                    val string = "萌娃${mLayoutChoose.childCount}"
                    // With an empty list only the add chip is present, so childCount is 1 and the
                    // default label ends in 1.
                    val createSelectView = createSelectView(string)
                    createSelectView.isSelected = true
                    mLayoutChoose.addView(createSelectView, mLayoutChoose.childCount - 1)
                    //默认选中第一位
                    mSelectPos = 0

                    // The record is built before clearForm, so it starts with whatever the form
                    // held at that moment. It is then flagged as selected.
                    mChildList.add(buildChildFromForm(false, ""))
                    //选中的
                    mChildList[mSelectPos].isSelect = true
                    //默认姓名
                    clearForm()
                    layoutName.setContent(string)
                } else {
                    // The child currently shown must pass validation before another one can be
                    // added.
                    if (validateForm()) {
                        //先存当前的数据
                        setPostData(mChildList[mSelectPos])
                        val string = "萌娃${mLayoutChoose.childCount}"
                        //创建新名称的view
                        val createSelectView = createSelectView(string)
                        createSelectView.isSelected = true

                        mLayoutChoose.addView(createSelectView, mLayoutChoose.childCount - 1)
                        // Example: with two chips plus the add chip, the new chip is inserted at 2
                        // and childCount becomes 4, so mSelectPos = 4 - 2 = 2. The previous chip
                        // keeps its selected state.
                        mSelectPos = mLayoutChoose.childCount - 2
                        clearForm()
                        //默认姓名
                        layoutName.setContent(string)

                        // The new record is appended at the same index as the new chip. It holds
                        // the default name and otherwise empty fields.
                        mChildList.add(buildChildFromForm(false, ""))
                        mChildList[mSelectPos].isSelect = true

                        Timber.d("打印：" + mChildList.toString())
                    }
                }
                // The listener is notified even when validation rejected the add.
                mChildSelectListener?.onChildSelectChanged()
            }

        })
    }

    /**
     * Opens the gallery for one image, cropped to 85:54 and compressed at quality 90, with request
     * code 188. The cast requires this view to be hosted by SureActivityOrderActivity.
     */
    @OnClick(R.id.iv_photo)
    fun onClick(view: View) {
        PictureSelector.create(context as SureActivityOrderActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(90)
                .withAspectRatio(85, 54)
                .forResult(188)
    }


    /**
     * Clears only the visible fields and the photo view. Records and their photoPath values are
     * left untouched.
     */
    private fun clearForm() {
        layoutName.clearContent()
        layoutSex.clearContent()
        layoutBirth.clearContent()
        layoutCity.clearContent()
        layoutIDNumber.clearContent()
        mIVPhoto.setImageDrawable(null)
    }


    /**
     * 显示示范的孩子信息要求
     */

    fun showRequirements(activity: Activity) {

        // The name field is always shown. Every other field appears only when its require flag
        // equals 1; a null or other value leaves it as laid out.
        layoutName.showInfo("姓名", "", "请填写姓名")
        layoutName.setOnTextChangeListener(this)

        if (activity.require_gender != null) {
            if (activity.require_gender == 1) {
                layoutSex.showInfo("性别", "", "请填写性别")
            }
        }

        if (activity.require_age != null) {
            if (activity.require_age == 1) {
                layoutBirth.showInfo("生日", "", "请填写生日")
            }
        }

        if (activity.require_city != null) {
            if (activity.require_city == 1) {
                layoutCity.showInfo("城市", "", "请填写所在城市")
            }
        }

        if (activity.require_id_number == 1) {
            layoutIDNumber.showInfo("身份证号码", "", "请填写18位身份证号码")
        }

        // Once the photo section is visible, both validateForm and isChildValid demand a photo
        // path.
        if (activity.require_photo == 1) {
            layoutPhoto.visibility = View.VISIBLE
        }
    }

    fun getCxt(): Context {
        return mCxt

    }

    /**
     * Only later inflation, popups and image loads use the new context; views already created keep
     * theirs.
     */
    fun setCxt(value: Context) {
        mCxt = value
    }


    /**
     * Appends one chip and one record for each ChildStar. Gender is mapped to "男" when it equals
     * AppConstants.getSexBoy() and to "女" otherwise. The id number starts empty, and a null name
     * throws at the !! operator.
     */
    fun addStarChildren(list: MutableList<ChildStar>) {
        for (i in 0 until list.size) {
            //生成视图
            val string = list[i].name!!
            val createSelectView = createSelectView(string)
            mLayoutChoose.addView(createSelectView, mLayoutChoose.childCount - 1)
            mChildList.add(PostSureActivityChild(list[i].name, if (list[i].gender == AppConstants.getSexBoy()) "男" else "女",
                    list[i].birthday, list[i].address, "", null, list[i].id))
        }
        if (list.isEmpty()) {
            // With no children to add, clicking the add chip creates one default child through its
            // empty-list branch.
            mAddView.performClick()
        } else {
            //默认选中第一位
            val childAt = mLayoutChoose.getChildAt(0) as TextView
            childAt.isSelected = true
            mChildList[0].isSelect = true
            setData(mChildList[0])
            mChildSelectListener?.onChildSelectChanged()
        }
    }

    //添加
    private fun createSelectView(string: String): TextView {

        //子view，显示孩子的姓名
        val inflate = LayoutInflater.from(mCxt)
        val view = inflate.inflate(R.layout.layout_select_view, mLayoutChoose, false) as TextView

        view.textSize = 12f
        view.text = string


        // Handles three cases: deselecting the chip shown in the form, moving the form to another
        // already-selected chip, or selecting an unselected chip.
        view.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                var view = view as TextView
                //遍历找到
                if (view.isSelected) {//选中，就取消
                    //至少需要有一个数
                    var num = getSelectNum()
                    // Refuses to deselect the only selected chip, so at least one chip always
                    // stays selected.
                    if (num == 1) {
                        return
                    }
                    //遍历，找到选中的点击view
                    var position = 0
                    // The loop bound excludes the trailing add chip. If the clicked view is not
                    // found, position stays 0.
                    val childCount = mLayoutChoose.childCount - 1
                    for (i in 0 until childCount) {
                        if (mLayoutChoose.getChildAt(i) == view) {
                            position = i
                            break
                        }
                    }
                    //是选中的view
                    if (mSelectPos == position) {
                        //验证数据,通过的话，设置
                        if (validateForm()) {
                            // Deselecting the shown chip saves the form first, then moves the form
                            // to the first chip still selected. For example, with chips 0 and 2
                            // selected and 2 shown, clicking 2 shows 0.
                            setPostData(mChildList[position])
                            //取消，再选中第一个带选中的
                            view.isSelected = false
                            mChildList[position].isSelect = false
                            //再遍历，找到选中的，显示数据
                            val count = mLayoutChoose.childCount - 1
                            // At least two chips were selected before this click, so this loop
                            // always finds one.
                            for (i in 0 until count) {
                                val childview = mLayoutChoose.getChildAt(i) as TextView
                                if (childview.isSelected) {
                                    mSelectPos = i
                                    setData(mChildList[mSelectPos])
                                    break
                                }
                            }

                        }
                    } else {
                        // Switching to another selected chip saves the current form without
                        // validating it.
                        val oldPos = mSelectPos
                        //不是当前显示的view，先存当前的数据，再切换显示
                        setPostData(mChildList[oldPos])
                        mSelectPos = position
                        setData(mChildList[position])
                    }
                } else {//未选中
                    //  选中，如果验证成功，则设置现在选中的为true
                    if (validateForm()) {
                        //存储现在的
                        setPostData(mChildList[mSelectPos])
                        // The chip previously shown stays selected. Several chips can therefore be
                        // selected at once, while mSelectPos marks only the one in the form.
                        val count = mLayoutChoose.childCount - 1
                        for (i in 0 until count) {
                            if (mLayoutChoose.getChildAt(i) == view) {
                                mSelectPos = i
                                break
                            }
                        }
                        mChildList[mSelectPos].isSelect = true
                        //设置数据
                        setData(mChildList[mSelectPos])
                        view.isSelected = true
                    }
                }
                // Runs after every chip click, including clicks that were refused.
                mChildSelectListener?.onChildSelectChanged()
            }
        })

        return view
    }


    /**
     * Loads a record into the form. Commas are stripped from the address for display.
     */
    private fun setData(child: PostSureActivityChild) {
        //设置数据
        layoutName.setContent(child.name)
        layoutSex.setContent(child.gender)
        layoutBirth.setContent(child.birthday)
        layoutCity.setContent(child.address?.replace(",", ""))
        layoutIDNumber.setContent(child.id_number)
        // An empty path or a file missing on disk resets the record's photoPath to "". A later
        // photo check then fails until a new photo is chosen.
        if (!TextUtils.isEmpty(child.photoPath)) {
            if (File(child.photoPath).exists()) {
                mImageLoader.loadImage(mCxt, AppImageConfig
                        .builder()
                        .url(child.photoPath ?: "")
                        .imageView(mIVPhoto)
                        .build())
            } else {
                child.photoPath = ""
                mIVPhoto.setImageDrawable(null)
            }
        } else {
            child.photoPath = ""
            mIVPhoto.setImageDrawable(null)
        }

    }


    /**
     * Counts the selected chips, leaving out the trailing add chip.
     */
    private fun getSelectNum(): Int {
        var num = 0
        val childCount = mLayoutChoose.childCount - 1
        for (i in 0 until childCount) {
            val child = mLayoutChoose.getChildAt(i) as TextView
            if (child.isSelected) {
                num++
            }
        }
        return num
    }

    /**
     * 存取数据
     * 将页面上的数据存到对象中
     */
    private fun setPostData(child: PostSureActivityChild) {
        // Copies the form into the record. photoPath and isSelect are not touched, and the address
        // is stored as displayed, without commas.
        child.name = layoutName.getContent()
        child.gender = layoutSex.getContent()
        child.birthday = layoutBirth.getContent()
        child.address = layoutCity.getContent()
        child.id_number = layoutIDNumber.getContent()
    }

    /**
     * 新增项时，先生成默认的某项的孩子对象
     * 输入的信息时存在layout中的，先从layout中取内容，然后生成对象，存在数组中
     */
    private fun buildChildFromForm(b1: Boolean?, path: String?): PostSureActivityChild {
        // Fields come from the form positionally, with 0 for two slots, followed by the given path
        // and select flag.
        return PostSureActivityChild(
                layoutName.getContent(),
                layoutSex.getContent(),
                layoutBirth.getContent(),
                layoutCity.getContent(),
                layoutIDNumber.getContent(),
                0,
                0,
                path,
                b1

        )
    }


    /**
     * 验证表单
     */
    private fun validateForm(): Boolean {
        // Checks the fields in order and reports only the first failure in a toast.
        if (TextUtils.isEmpty(layoutName.getContent())) {
            ToastUtils.showShort("请填写姓名")
            return false
        }
        if (!layoutSex.isValid()) {
            ToastUtils.showShort("请填写性别")
            return false
        }

        if (!layoutBirth.isValid()) {
            ToastUtils.showShort("请填写生日")
            return false
        }
        if (!layoutCity.isValid()) {
            ToastUtils.showShort("请填写所在城市")
            return false
        }
        if (!layoutIDNumber.isValid()) {
            ToastUtils.showShort("请填写18位身份证号码")
            return false
        }
        if (layoutPhoto.visibility == View.VISIBLE) {
            // The photo is not a form field, so it is checked on the shown record's photoPath.
            if (TextUtils.isEmpty(mChildList[mSelectPos].photoPath)) {
                ToastUtils.showShort("请选择照片")
                return false
            }
        }
        return true
    }

    /**
     * 验证表单
     */
    fun isChildValid(postSureChild: PostSureActivityChild): Boolean {
        // Checks a stored record rather than the form. A field counts as required when its item
        // layout is visible.
        if (TextUtils.isEmpty(postSureChild.name)) {
            ToastUtils.showShort("请填写姓名")
            return false
        }
        if (layoutSex.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(postSureChild.gender)) {
                ToastUtils.showShort("请填写性别")
                return false
            }
        }

        if (layoutBirth.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(postSureChild.birthday)) {
                ToastUtils.showShort("请填写生日")
                return false
            }
        }
        if (layoutCity.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(postSureChild.address)) {
                ToastUtils.showShort("请填写所在城市")
                return false
            }
        }
        if (layoutIDNumber.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(postSureChild.id_number)) {
                ToastUtils.showShort("请填写18位身份证号码")
                return false
            } else {
                val id_number = postSureChild.id_number
                if (id_number == null) {
                    ToastUtils.showShort("请填写18位的身份证号码")
                    return false
                } else {
                    // The number must be exactly 18 characters after trimming. Surrounding spaces
                    // are ignored, but 17 characters fails.
                    if (id_number.trim().length != 18) {
                        ToastUtils.showShort("请填写18位的身份证号码")
                        return false
                    }
                }
            }
        }
        if (layoutPhoto.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(postSureChild.photoPath)) {
                ToastUtils.showShort("请选择照片")
                return false
            }
        }
        return true
    }

    /**
     * Receives a callback after each add, delete or chip click.
     */
    private var mChildSelectListener: OnChildSelectChangeListener? = null

    interface OnChildSelectChangeListener {
        fun onChildSelectChanged()
    }

    fun setOnChildSelectChangeListener(listener: OnChildSelectChangeListener) {
        mChildSelectListener = listener
    }

    fun refreshSelectedChild() {
        val isSelect = mChildList[mSelectPos].isSelect
        val path= mChildList[mSelectPos].photoPath
        // Swaps in a new record built from the current form, keeping the old select flag and photo
        // path. Any reference held to the old record object does not see the change.
        mChildList[mSelectPos] = buildChildFromForm(isSelect, path)
    }

    fun setPhotoPath(path: String){
        // Stores the path on the shown record and displays it. This assumes at least one record
        // exists.
        mChildList[mSelectPos].photoPath=path
        mImageLoader.loadImage(mCxt, AppImageConfig
                .builder()
                .imageView(mIVPhoto)
                .url(path)
                .build())
    }

}
