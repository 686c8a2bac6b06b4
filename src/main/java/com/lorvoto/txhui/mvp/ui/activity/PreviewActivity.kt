/*
 * Full-screen, swipeable image viewer for either a list of photos or a list of cards. The
 * companion launch functions pack the list, start index, child id and two flags into the Intent.
 * initData reads those extras, picks the mode from whichever list is non-empty (photos win), and
 * builds the pager; the title counter, page count, image URL and delete path all branch on
 * currentType. When long-press actions are enabled, a bottom sheet offers share, save and
 * optionally delete. A photo delete goes through CommonPresenter and returns through
 * showDelPhotoSuccess, while a card delete calls ChildStarApi directly; both post an update event
 * and then drop the current page, or close the screen when it held the last item.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.luck.picture.lib.photoview.PhotoView
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.contract.GeneralData
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.Photo
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.fragment.NoticeFragment
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.SharePopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.FileUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import org.simple.eventbus.EventBus

import timber.log.Timber

class PreviewActivity : BaseActivity<EmptyP>() {

    companion object {
        // 预览类型：照片列表或模卡列表
        private var photoType = 1
        /**
         * These are only read through pType and cType, which currentType is compared against;
         * currentType stays 0 when both lists arrive empty.
         */
        private var cardType = 2

        val pType: Int
            get() = photoType

        val cType: Int
            get() = cardType

        /**
         * Photos and cards travel under different extra keys, and initData uses that difference to
         * choose the mode.
         */
        fun launchPhotos(cxt: Activity, childId: Int, position: Int, list: ArrayList<Photo>, showDelete: Boolean, isCheck: Boolean) {
            val intent = Intent(cxt, PreviewActivity::class.java)
            intent.putParcelableArrayListExtra(AppConstants.intentPhotoList, list)
            intent.putExtra(AppConstants.intentPosition, position)
            intent.putExtra(AppConstants.intentChildId, childId)
            intent.putExtra(AppConstants.intentShowDelete, showDelete)
            intent.putExtra(AppConstants.intentIsCheck, isCheck)
            cxt.startActivity(intent)
            cxt.overridePendingTransition(R.anim.a5, 0)
        }

        /**
         * 启动大图预览
         */
        fun launchCards(cxt: Activity, childId: Int, position: Int, list: ArrayList<ChildStarCard>, showDelete: Boolean, isCheck: Boolean) {
            val intent = Intent(cxt, PreviewActivity::class.java)
            intent.putParcelableArrayListExtra(AppConstants.intentCardList, list)
            intent.putExtra(AppConstants.intentPosition, position)
            intent.putExtra(AppConstants.intentChildId, childId)
            intent.putExtra(AppConstants.intentShowDelete, showDelete)
            intent.putExtra(AppConstants.intentIsCheck, isCheck)
            cxt.startActivity(intent)
            cxt.overridePendingTransition(R.anim.a5, 0)
        }

        /**
         * 启动大图预览
         */
        fun launchUrls(cxt: Activity, position: Int, list: ArrayList<String>) {
            // Each plain URL is wrapped as a Photo with zero ids, so the screen opens in photo
            // mode. No child id or flags are sent, so isCheck reads true in initData and the
            // long-press menu is never attached.
            val intent = Intent(cxt, PreviewActivity::class.java)
            val list1 = ArrayList<Photo>()
            for (s in list) {
                list1.add(Photo(0, s, 0, 0, 0))
            }
            intent.putParcelableArrayListExtra(AppConstants.intentPhotoList, list1)
            intent.putExtra(AppConstants.intentPosition, position)
            cxt.startActivity(intent)
            cxt.overridePendingTransition(R.anim.a5, 0)
        }

    }
    @BindView(R.id.ib_back)
    lateinit var mBack: ImageButton
    @BindView(R.id.tv_title)
    lateinit var mTVTtitle: TextView
    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    /**
     * Declared but never handed to the pager; the pages come from PhotoPagerAdapter.
     */
    private val fragments: List<Fragment> = listOf(NoticeFragment(), NoticeFragment(), NoticeFragment(), NoticeFragment())
    private var photoList: MutableList<Photo> = ArrayList()
    private var cardList: MutableList<ChildStarCard> = ArrayList()
    private var pagerAdapter: PhotoPagerAdapter? = null
    private var startPosition = 0
    private var showDelete = false//是否显示删除按钮
    private var imageLoader: ImageLoader? = null
    private var loadingDialog: TipDialog? = null
    private var presenter10: CommonPresenter? = null
    private var childService: ChildStarApi? = null
    /**
     * Holds pType, cType or 0. The adapter, the title and getImageUrl all branch on it, so it must
     * be set before setupViewPager runs.
     */
    private var currentType = 0
    /**
     * Reused as a scratch index: it is copied from the pager's current item just before a removal
     * and restored afterwards.
     */
    private var currentPosition = 0//删除的位置
    private var childId = -1
    /**
     * When true, images cannot be long-pressed, so share, save and delete are unreachable.
     */
    private var isCheck=true

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_preview
    }

    override fun initData(savedInstanceState: Bundle?) {
        startPosition = intent.getIntExtra(AppConstants.intentPosition, -1)
        this.photoList = intent.getParcelableArrayListExtra(AppConstants.intentPhotoList) ?: ArrayList()
        this.cardList = intent.getParcelableArrayListExtra(AppConstants.intentCardList) ?: ArrayList()
        childId = intent.getIntExtra(AppConstants.intentChildId, -1)
        showDelete = intent.getBooleanExtra(AppConstants.intentShowDelete, false)
        isCheck=intent.getBooleanExtra(AppConstants.intentIsCheck, true)
        // The photo list takes priority; the card API service is only obtained in card mode, so in
        // photo mode childService stays null and the card-delete chain is skipped.
        if (photoList.isNotEmpty()) {
            currentType = pType
        } else if (cardList.isNotEmpty()) {
            currentType = cType
            childService = ArmsUtils.obtainAppComponentFromContext(this)
                    .repositoryManager()
                    .obtainRetrofitService( ChildStarApi::class.java)
        }
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader()
        // The presenter gets this activity as its view; photo-delete results come back through the
        // showDelPhotoSuccess override below.
        presenter10 = CommonPresenter(this as GeneralData.View2)
        setupViewPager()
    }

    @OnClick(R.id.ib_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ib_back -> killMyself()
        }
    }

    private fun setupViewPager() {//设置viewPager
        if (currentType == pType) {
            // The counter is one-based, e.g. startPosition 2 of 5 photos shows "3/5".
            mTVTtitle.text = (startPosition + 1).toString() + "/" + photoList.size
        } else
            mTVTtitle.text = (startPosition + 1).toString() + "/" + cardList.size


        pagerAdapter = PhotoPagerAdapter()
        mViewPager.adapter = pagerAdapter
        // The adapter must be attached before the current item is set, otherwise the pager has no
        // pages to move to.
        mViewPager.currentItem = startPosition
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the counter in step with swipes, using the same one-based format as the
            // initial title.
            override fun onPageSelected(position: Int) {
                if (currentType == pType) {
                    mTVTtitle.text = (position + 1).toString() + "/" + photoList.size
                } else
                    mTVTtitle.text = (position + 1).toString() + "/" + cardList.size
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Returns true so the long press counts as consumed. Sheet indexes follow insertion order, so
     * index 2 (delete) exists only when showDelete is true.
     */
    private fun showActionDialog(position: Int): Boolean {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("分享")
                .addItem("保存")

        if (showDelete)
            builder.addItem("删除")
        builder.setOnSheetItemClickListener { dialog, itemView, index, tag ->
            when (index) {
                0 -> {
                    // Closes any loading dialog still showing before the share popup opens over
                    // it.
                    hideLoading()
                    SharePopup(this@PreviewActivity)
                            .setTitleImageType("来看看我的照片", getImageUrl(position), SharePopup.typeImage)
                            .setActionType(SharePopup.typeNone)
                            .showPopupWindow()
                }

                1 -> {
                    // Files are named by the current time in milliseconds, e.g. 1700000000000.jpg,
                    // in FileUtils.getImageDir(), so repeated saves do not overwrite each other.
                    // The loading dialog is opened in onStart and closed on both success and
                    // failure.
                    FileUtils.downloadImage(this@PreviewActivity, getImageUrl(position), FileUtils.getImageDir() + File.separator + System.currentTimeMillis() + ".jpg", object : FileUtils.DownloadCallback {
                        override fun onStart(path: String?) {
                            showLoading2("正在保存...")
                        }

                        override fun onSuccess(path: String?) {
                            showMessage("已经保存照片到相册")
                            hideLoading()
                        }

                        override fun onFailure() {
                            showMessage("保存照片失败")
                            hideLoading()
                        }
                    })
                }

                2 -> {
                    if (currentType == pType) {
                        // Sends a single-item id list. The outcome arrives later through
                        // showDelPhotoSuccess, which removes the page currently shown in the
                        // pager.
                        presenter10?.deletePhotos(mutableListOf(photoList[position].id), childId)
                    } else if (currentType == cType) {
                        // The card must have a file; when it does not, no request is sent and a
                        // message is shown.
                        val fileId = cardList[position].file?.id
                        // The first subscribeOn sends the request to the io scheduler. The later
                        // subscribeOn(mainThread) only moves doOnSubscribe, so the loading dialog
                        // is created on the UI thread. doFinally closes it after success, error or
                        // disposal, and errors go to the shared rxErrorHandler.
                        if (fileId == null) {
                            showMessage("模卡文件不存在")
                        } else
                        childService?.deleteChildStarCard(cardList[position].id, fileId, cardList[position].name ?: "")
                                ?.subscribeOn(Schedulers.io())?.doOnSubscribe { showLoading2("删除模卡中...") }
                                ?.subscribeOn(AndroidSchedulers.mainThread())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.doFinally { hideLoading() }
                                ?.subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                                    override fun onNext(bean: BaseJson<Empty>) {
                                        showMessage(bean.msg)
                                        // The server message is toasted either way; only a
                                        // successful response removes the card locally.
                                        if (bean.isSuccess) {
                                            removeCurrentCard()
                                        } else
                                            Timber.d("获取模卡失败：" + bean.msg )
                                    }
                                })
                    }
                }
            }

            // The sheet is dismissed after every choice, including ones that start asynchronous
            // work.
            dialog.dismiss()
        }.build().show()


        return true
    }

    /**
     * Mirrors showDelPhotoSuccess for the card list.
     */
    private fun removeCurrentCard() {//删除操作显示删除他里面的数据

        // Posts childId under the "event_tag_update_child" tag so other subscribers can refresh
        // that child's data.
        EventBus.getDefault().post(childId, "event_tag_update_child")
        if (cardList.size == 1)
            killMyself()
        else {
            currentPosition = mViewPager.currentItem
            // Detaching the adapter before shrinking the list and reattaching it afterwards makes
            // the ViewPager rebuild all pages. Changing the count while the adapter stays
            // attached, without notifyDataSetChanged, makes ViewPager throw. Example: with 3 cards
            // on index 2, the list drops to 2 and currentItem 2 is clamped to the new last page,
            // 1.
            mViewPager.adapter = null
            cardList.remove(cardList[currentPosition])
            mViewPager.adapter = pagerAdapter
            mViewPager.currentItem = currentPosition
        }
    }

    /**
     * For a card without a file or file URL, the result stays an empty string, which is what
     * share, save and the image loader then receive.
     */
    private fun getImageUrl(index: Int): String {
        var result = ""
        if (currentType == pType) {
            result = photoList[index].url

        } else {
            if(cardList[index].file?.url!=null){
                result = cardList[index].file?.url!!
            }
        }

        return result
    }

    override fun showDelPhotoSuccess() {
        EventBus.getDefault().post(childId, "event_tag_update_child")
        // With one photo left there is nothing to show after the delete, so the screen closes
        // instead of leaving an empty pager.
        if (photoList.size == 1)
            killMyself()
        else {
            currentPosition = mViewPager.currentItem
            mViewPager.adapter = null
            photoList.remove(photoList[currentPosition])
            mViewPager.adapter = pagerAdapter
            mViewPager.currentItem = currentPosition
        }

    }

    override fun showMessage(text: String) {
        ToastUtils.showShort(text)

    }

    /**
     * The dialog is built once with the first message; later calls reuse it and only swap the
     * text, e.g. "正在保存..." and then "删除模卡中...".
     */
    private fun showLoading2(s: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, s)

        }
        loadingDialog?.setMessage(s)
        loadingDialog?.show()


    }



    public override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * The exit animation is applied right after finish(), matching the a5 enter animation used by
     * the launch functions.
     */
    public override fun killMyself() {
        finish()
        overridePendingTransition(0, R.anim.a3)
    }

    /**
     * Each page's view is also its key object, so isViewFromObject compares against it and
     * destroyItem removes that same view from the container.
     */
    inner class PhotoPagerAdapter : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)

        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Any currentType other than pType, including 0, falls back to the card list.
         */
        override fun getCount(): Int {
            return if (currentType == pType) photoList.size else cardList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(this@PreviewActivity).inflate(R.layout.picture_image_preview, container, false)
            val imageView = view.findViewById<View>(R.id.preview_image) as PhotoView
            val longImg = view.findViewById<View>(R.id.longImg) as SubsamplingScaleImageView
            // Only the PhotoView is used; the long-image view from the shared layout stays hidden.
            longImg.visibility = View.GONE
            imageLoader?.loadImage(this@PreviewActivity,
                    ImageLoaderUtils.builder()
                            .url(getImageUrl(position))
                            .imageView(imageView)
                            .build())

            // A single tap anywhere on the image closes the viewer.
            imageView.setOnViewTapListener { view, x, y -> killMyself() }

            // The position is captured when the page is built. Because a removal rebuilds every
            // page, the captured positions match the shortened list again.
            if (!isCheck)
                imageView.setOnLongClickListener { showActionDialog(position) }
            // The page view is returned as the key that destroyItem and isViewFromObject later
            // receive.
            container.addView(view, 0)
            return view
        }
    }
}
