/*
 * Shows a child's model cards in a swipeable banner, or builds a new card from six gallery images
 * laid out on one of two templates. The intent's card type picks the mode in initData. In list
 * mode the presenter's result lands in showCardList, and mCardList then backs the banner, the page
 * title and the delete, download and share buttons by the same index. In edit mode, images from
 * gallery results are added to mAllImage and to both template layouts. Confirming renders the
 * visible template to a file, then upload, showUploadFile, saveCard and showCard run in that order
 * before the screen closes.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.OnClick

import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerCardComponent
import com.lorvoto.txhui.di.module.CardModule
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.contract.ChildCard
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.presenter.CardPresenter
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.layout.CardTemplateOneLayout
import com.lorvoto.txhui.mvp.ui.layout.CardTemplateTwoLayout
import com.lorvoto.txhui.mvp.ui.widget.CardTemplateLayout
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.CardTipPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.SharePopup
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.FileUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.zhouwei.mzbanner.MZBannerView

import java.io.File

import org.simple.eventbus.EventBus

class CardActivity : BaseActivity<CardPresenter>(),ChildCard.View2 {

    @BindView(R.id.banner_card)
    lateinit var mCardBanner: MZBannerView<String>
    @BindView(R.id.layout_template_one)
    lateinit var mLayoutTempOne: CardTemplateOneLayout
    @BindView(R.id.layout_template_two)
    lateinit var mLayoutTempTwo: CardTemplateTwoLayout
    @BindView(R.id.layout_template)
    lateinit var mLayoutTemplate: CardTemplateLayout
    @BindView(R.id.tv_del)
    lateinit var mTVDel: TextView
    @BindView(R.id.tv_down)
    lateinit var mTVDown: TextView
    @BindView(R.id.tv_share)
    lateinit var mTVShare: TextView
    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.vf_card)
    lateinit var mVFCard: ViewFlipper
    @BindView(R.id.vf_parent)
    lateinit var mVFParent: ViewFlipper


    /**
     * Any value other than -1 is accepted; -1 is the default when the extra is missing, and
     * initData then closes the screen.
     */
    private var childId: Int? = null//从上个页面传来的值
    /**
     * Only compared with template two: launch sends two and opens edit mode, launchWithType sends
     * one and opens list mode.
     */
    private var sourceType: Int? = null
    /**
     * Written by the template selector with CardTemplateLayout.firstNum or secondNum.
     */
    private var mCardType: Int? = null//再创建列表中要选择的模卡类型
    private var mChildStar: ChildStar? = null//需要制作模卡的儿童的信息
    private var mImageSourcePopup: CardTipPopup? = null
    private var mLoadingDialog: TipDialog? = null
    /**
     * Set by a template image click before the gallery or popup opens, and read later by
     * onActivityResult's replace branch and by rotate.
     */
    private var mImageIndex: Int? = null//点击图像控件的下标

    private var mCommonPresenter: CommonPresenter? = null
    /**
     * Images are kept in pick order, and the size is the slot offset given to the templates for
     * the next batch. Confirm needs at least six.
     */
    private var mAllImage: MutableList<LocalMedia> = mutableListOf()//六张原始图像
    /**
     * Request code for a single replacement pick, kept apart from 188, which the batch picks use.
     */
    private val requestCodeCrop = 0x66

    /**
     * Kept in the same order as the banner pages, so the banner's current item indexes straight
     * into this list.
     */
    private var mCardList: MutableList<ChildStarCard> = ArrayList()


    companion object {
        private var TEMPLATE_ONE: Int = 1
        private var TEMPLATE_TWO: Int = 2
        fun getTemplateOne() = TEMPLATE_ONE

        fun getTemplateTwo() = TEMPLATE_TWO

        // Sends template two, which makes initData go straight into edit mode.
        fun launch(cxt: Context, childId: Int, child: ChildStar) {
            val intents = Intent(cxt, CardActivity::class.java)
            intents.putExtra(AppConstants.intentChildId, childId)
            intents.putExtra(AppConstants.intentCardType, getTemplateTwo())
            intents.putExtra(AppConstants.intentChild, child)
            cxt.startActivity(intents)
        }

        // Sends template one, which makes initData load and show the existing cards.
        fun launchWithType(cxt: Context, childId: Int, child: ChildStar) {
            val intents = Intent(cxt, CardActivity::class.java)
            intents.putExtra(AppConstants.intentChildId, childId)
            intents.putExtra(AppConstants.intentChild, child)
            intents.putExtra(AppConstants.intentCardType, getTemplateOne())
            cxt.startActivity(intents)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCardComponent
                .builder()
                .initialize(appComponent)
                .cardModule(CardModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_card

    override fun initData(savedInstanceState: Bundle?) {
        // The default of -1 stands for a missing id, and the check below then closes the activity.
        childId = intent.getIntExtra(AppConstants.intentChildId, -1)
        sourceType = intent.getIntExtra(AppConstants.intentCardType, -1)
        mChildStar = intent.getParcelableExtra(AppConstants.intentChild) as ChildStar?

        if (childId == -1) {
            showMessage("获取信息失败!")
            finish()
            return
        }

        // Moves the top bar's parent out from under the status bar.
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { killMyself() }

        // getIntExtra never returns null, so a missing extra (-1) also takes this list branch.
        if (sourceType == null || sourceType != getTemplateTwo()) {
            // Loads page 1 with up to 20 cards; the result comes back through showCardList.
            mPresenter?.loadCardList(childId!!, 1, 20)
            if (mChildStar?.user?.id!! == TPApplication.instance.userID) {//自己家孩子 可以删除模卡
                (mTVDel.parent as LinearLayout).visibility = View.VISIBLE
            }
        } else {//直接进入创建编辑入口
            enterEditMode()
        }
    }

    /**
     * 进入模卡编辑
     */
    private fun enterEditMode() {
        //先选择图片
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .isGif(false).maxSelectNum(6).compress(true).minimumCompressSize(100).forResult(188)

        // Child 1 of the parent flipper is the editor; child 0 holds the banner.
        mVFParent.displayedChild = 1//编辑视图显示
        mTopBar.setTitle("编辑模卡")
        mTopBar.addRightTextButton(R.string.sure, R.id.sure)
                .setOnClickListener {
                    // Counts every image picked so far, not the filled slots; replacements never
                    // change this count.
                    if (mAllImage.size < 6) {
                        showMessage("请上传完整模卡!")
                        return@setOnClickListener
                    }
                    showLoading("添加模卡中...")
                    // isCardOne picks whichever template the flipper is showing, so only that
                    // layout is saved.
                    val filePath: String = if (isCardOne()) ApiUtils.saveViewAsImage(this, mLayoutTempOne) else ApiUtils.saveViewAsImage(this, mLayoutTempTwo)

                    // An empty path means the view could not be written to a file.
                    if (filePath.isEmpty()) {
                        hideLoading()
                        showMessage("保存模卡失败");
                    } else {
                        // The result returns through showUploadFile on success or
                        // showUploadFileFail on failure; the 1 is passed back as the index.
                        mCommonPresenter?.uploadFile(File(filePath), 1)//上传
                    }

                }

        // Created only here, so in list mode it stays null; the confirm button that uses it also
        // exists only in edit mode.
        mCommonPresenter = CommonPresenter(this)
        mLayoutTemplate.setOnSelectListener(object : CardTemplateLayout.OnSelectListener {
            override fun onSelect(index: Int) {
                // Any index other than firstNum shows template two.
                if (index == CardTemplateLayout.firstNum) {
                    mVFCard.displayedChild = 0//模板1视图获取焦点
                    mCardType = CardTemplateLayout.firstNum//模板1
                } else {
                    mVFCard.displayedChild = 1
                    mCardType = CardTemplateLayout.secondNum//模板2
                }
            }

        })

        //初始化模板
        mLayoutTempOne.setChildInfo(mChildStar!!)
        // Both templates get the same child and the same images, so switching templates keeps the
        // picks.
        mLayoutTempTwo.setChildInfo(mChildStar!!)

        //选择图片或重新编辑
        mLayoutTempOne.setOnImageClickListener(object : CardTemplateOneLayout.OnImageClickListener {
            override fun onImageClick(index: Int, isCheckClick: Boolean) {
                mImageIndex = index
                // Example: with 4 images picked, clicking index 5 opens the gallery for up to 2
                // more, but clicking index 4 opens the replace/rotate popup.
                if (mAllImage.size < mImageIndex!!) {
                    PictureSelector.create(this@CardActivity).openGallery(PictureMimeType.ofImage())
                            .isGif(false).maxSelectNum(6 - mAllImage.size).compress(true).forResult(188)
                } else {
                    showImageSourceDialog(index)
                }
            }

        })

        mLayoutTempTwo.setOnImageClickListener(object : CardTemplateTwoLayout.OnImageClickListener {
            override fun onImageClick(index: Int, isCheckClick: Boolean) {
                mImageIndex = index;
                // Same slot rule as template one, since both templates share mAllImage.
                if (mAllImage.size < mImageIndex!!) {
                    PictureSelector.create(this@CardActivity).openGallery(PictureMimeType.ofImage())
                            .isGif(false).maxSelectNum(6 - mAllImage.size).compress(true).forResult(188)
                } else {
                    showImageSourceDialog(index)
                }
            }

        })
    }

    //画面显示
    override fun showCardList(cardList: MutableList<ChildStarCard>) {
        // Replaces the list instead of appending, and the title restarts at page 1.
        mCardList.clear();
        mCardList.addAll(cardList);
        mTopBar.setTitle("1/" + mCardList.size)
        refreshBanner();
    }

    private fun refreshBanner() {
        val cardPath: MutableList<String> = ArrayList()
        for (it in mCardList) {
            // One URL per card in list order, so a banner position matches a list index.
            cardPath.add(it.file?.url!!)
        }
        // Tapping a page opens a full-screen preview of all card images, starting at the tapped
        // one.
        mCardBanner.setBannerPageClickListener { _, position ->
            val imgList: MutableList<LocalMedia> = mutableListOf()
            for (it in cardPath) {
                imgList.add(LocalMedia(it, 0, false, 0, 0, 1))
            }
            PictureSelector.create(this)
                    .externalPicturePreview(position, imgList)
        }

        mCardBanner.setPages(cardPath, CardHolderCreator)
        mCardBanner.setIndicatorVisible(false)
        //Viewpager选中页读取
        mCardBanner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The position starts at 0, so one is added for the title.
                mTopBar.setTitle("${position + 1}/${mCardList.size}")
            }

        })
    }

    override fun showDelCard(cardId: Int) {
        // Other screens listening on this tag are told the child's cards have changed.
        EventBus.getDefault().post(childId, "event_tag_update_child")
        // When the last card is deleted the screen closes, so the banner is never left empty.
        if (mCardList.size == 1) {
            killMyself()
        } else {
            val childStarCard = ChildStarCard(cardId)
            // Removal matches by ChildStarCard equality on a new object that has only the id set.
            mCardList.remove(childStarCard)
            refreshBanner()
        }
    }

    override fun showUploadFile(before: FileBefore?, index: Int) {
        // Second step of saving: the uploaded file id and the current time in milliseconds as text
        // are passed to saveCard, whose success arrives in showCard.
        mPresenter?.saveCard(this, childId!!, before?.file_id!!, System.currentTimeMillis().toString())
    }

    override fun showCard(card: ChildStarCard) {
        // Final step of saving: notifies listeners and closes the editor.
        EventBus.getDefault().post(childId, "event_tag_update_child")
        killMyself()
    }

    override fun showUploadFileFail(index: Int, msg: String) {
        // Dismisses the dialog that confirm opened before rendering.
        hideLoading()
        showMessage("上传模卡失败!")
    }

    @OnClick(R.id.tv_del, R.id.tv_down, R.id.tv_share)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_del -> {
                // Deletes whichever card the banner shows at the moment.
                val card = mCardList[mCardBanner.currentItem]
                // A card without a file sends no request and shows a message.
                val fileId = card.file?.id
                if (fileId == null) {
                    showMessage("模卡文件不存在")
                } else {
                    mPresenter?.deleteCard(card.id, fileId, card.name
                            ?: "")
                }
            }
            R.id.tv_down -> {
                val card = mCardList[mCardBanner.currentItem]
                // Saves to the album folder as "<card name>.jpg". The dialog opens in onStart and
                // closes on both success and failure.
                FileUtils.downloadFile(this, card.file?.url!!, "${FileUtils.getAlbumDir()}${File.separator}${card.name}.jpg", object : FileUtils.DownloadCallback {
                    override fun onSuccess(filePath: String) {
                        hideLoading();
                        showMessage("已保存模卡到相册")
                    }

                    override fun onFailure() {
                        hideLoading();
                        showMessage("保存失败")
                    }

                    override fun onStart(taskId: String) {
                        showLoading("正在保存...")
                    }

                })
            }
            R.id.tv_share -> {
                val card = mCardList[mCardBanner.currentItem]
                val share = SharePopup(this)
                // Shares the current card's image URL under a title made from the child's name.
                share.setTitleImageType("${mChildStar?.name}的模卡", card.file?.url!!, SharePopup.typeImage)
                        .showPopupWindow()
            }
        }
    }

    private fun showImageSourceDialog(index: Int) {
        // The popup is built once and reused; its listeners read mImageIndex when clicked, so they
        // act on the latest slot.
        if (mImageSourcePopup == null) {
            mImageSourcePopup = CardTipPopup(this).setClickListener(object : CardTipPopup.CardTipClickListener {
                override fun onReplaceClick() {
                    PictureSelector.create(this@CardActivity).openGallery(PictureMimeType.ofImage())
                            .isGif(false).maxSelectNum(1).compress(true).forResult(requestCodeCrop)
                }

                override fun onRotateClick() {
                    if (isCardOne()) {
                        mLayoutTempOne.setImageRotate(mImageIndex!!)
                    } else {
                        mLayoutTempTwo.setImageRotate(mImageIndex!!)
                    }
                }

            })
        }
        mImageSourcePopup?.showPopupWindow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks leave all state as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                val hasImage = PictureSelector.obtainMultipleResult(data)
                // New images start at the current count, e.g. 4 existing and 2 new fill offsets 4
                // and 5. Adding to mAllImage only afterwards keeps that offset right.
                mLayoutTempOne.setImages(mAllImage.size, hasImage)
                mLayoutTempTwo.loadMediaList(mAllImage.size, hasImage)
                mAllImage.addAll(hasImage)
            } else if (requestCode == requestCodeCrop) {
                // A replacement changes only the template slots; mAllImage keeps its old entry and
                // its count.
                val image = PictureSelector.obtainMultipleResult(data)[0]
                mLayoutTempOne.setImage(image, mImageIndex!!)
                val image2 = PictureSelector.obtainMultipleResult(data)[0]
                mLayoutTempTwo.loadMedia(image2, mImageIndex!!)
            }
        }
    }

    /**
     * 当前为模板一的界面
     */
    fun isCardOne(): Boolean {
        // Checks by identity against the view the card flipper shows.
        return mVFCard.currentView === mLayoutTempOne
    }

    //	浮层管理

    override fun onDestroy() {
        super.onDestroy()
        // Closes the loading dialog so it does not outlive the activity.
        mLoadingDialog?.dismiss()
    }

    override fun showLoading(text: String) {
        // One dialog is created on first use and reused; later calls only change its text.
        if (mLoadingDialog == null) {
            mLoadingDialog = TipDialog(this, text)
        }
        mLoadingDialog?.setMessage(text)
        mLoadingDialog?.show()
    }

    /**
     * The no-text form shows nothing; only showLoading(text) opens the dialog.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
        mLoadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        // Throws if the message is null before any toast is shown.
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }
}
