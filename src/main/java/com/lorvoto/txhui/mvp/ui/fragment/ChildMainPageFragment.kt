/*
 * Renders one part of a child's detail and routes the parent's actions out of it. A detail reaches
 * receiverDetail either from the activity's mChildStarDetail in initData or from an event bus
 * post. It is kept in mDetail, mIsParent is worked out from it, and pageType picks the show method
 * that fills the views. onClick returns early until a detail has arrived. Upload results arrive as
 * bus events and pin results as the presenter's hideLoading2; both post event_tag_update_child
 * with the child's id, the same tag UserFragment reloads on.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chaychan.library.ExpandableLinearLayout
import com.jess.arms.di.component.AppComponent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.di.component.ChildMainPageComponent
import com.lorvoto.txhui.di.module.ChildMainPageModule
import com.lorvoto.txhui.mvp.contract.ChildMainPageContract
import com.lorvoto.txhui.mvp.model.entity.ChildDetail
import com.lorvoto.txhui.mvp.model.entity.Dynamic
import com.lorvoto.txhui.mvp.model.entity.ListDynamic
import com.lorvoto.txhui.mvp.model.entity.ListPhoto
import com.lorvoto.txhui.mvp.model.entity.Photo
import com.lorvoto.txhui.mvp.presenter.ChildMainPagePresenter
import com.lorvoto.txhui.mvp.ui.activity.AddChildActivity
import com.lorvoto.txhui.mvp.ui.activity.AddExperienceActivity
import com.lorvoto.txhui.mvp.ui.activity.AddVideoActivity
import com.lorvoto.txhui.mvp.ui.activity.AllPhotoActivity
import com.lorvoto.txhui.mvp.ui.activity.CardActivity
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity
import com.lorvoto.txhui.mvp.ui.activity.PreviewActivity
import com.lorvoto.txhui.mvp.ui.activity.VideoDetailActivity
import com.lorvoto.txhui.mvp.ui.adapter.ArtPhotoAdapter
import com.lorvoto.txhui.mvp.ui.adapter.ChildVideoAdapter
import com.lorvoto.txhui.mvp.ui.layout.BaseInfoLayout
import com.lorvoto.txhui.mvp.ui.widget.TakePhotoTipLayout
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.nex3z.flowlayout.FlowLayout
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.zhouwei.mzbanner.MZBannerView
import me.jessyan.progressmanager.body.ProgressInfo
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * One tab of a child's page in ChildrenInfoActivity. All three tabs share fragment_child_main_page;
 * pageType picks the part shown: typeView the main page (base info, tags, model cards, art / movie /
 * life photos), typeEdit the shooting, performance and award experiences, typeManage the videos,
 * which the parent can pin (setTop) or unpin (cancelTop) and upload. The detail comes from the
 * activity, which posts it on "event_tag_child_detail " after each load; the add / edit / upload
 * entries show only to the child's parent.
 */
class ChildMainPageFragment : BaseFragment<ChildMainPagePresenter>(), ChildMainPageContract.View2 {

    companion object {
        private val TYPE_VIEW = 0
        private val TYPE_EDIT = 1
        private val TYPE_MANAGE = 2
        // how many photos of each kind the main page previews
        private val PHOTO_PREVIEW_COUNT = 3

        /**
         * Read-only access to the private type values for callers that choose which page to
         * create; TYPE_VIEW, TYPE_EDIT and TYPE_MANAGE are 0, 1 and 2.
         */
        fun getTypeView(): Int = TYPE_VIEW
        fun getTypeEdit(): Int = TYPE_EDIT
        fun getTypeManage(): Int = TYPE_MANAGE

        /**
         * Puts the type in the arguments under AppConstants.intentFragmentType, where initData
         * reads it back. Arguments are restored with a recreated fragment, so the type survives
         * there, while a plain pageType assignment would fall back to TYPE_VIEW.
         */
        fun newInstance(type: Int): ChildMainPageFragment {
            val fragment = ChildMainPageFragment()
            val bundle = Bundle()
            bundle.putInt(AppConstants.intentFragmentType, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Bound by ButterKnife to views of fragment_child_main_page; as lateinit properties, reading
     * one before binding throws.
     */
    @BindView(R.id.layout_base_info)
    lateinit var mLayoutBaseInfo: BaseInfoLayout
    @BindView(R.id.tv_edit_tag)
    lateinit var mTVEditTag: TextView
    @BindView(R.id.layout_tags)
    lateinit var mLayoutTags: FlowLayout
    @BindView(R.id.tv_card_tip)
    lateinit var mTVCardTip: TextView
    @BindView(R.id.tv_all_card)
    lateinit var mTVAllCard: TextView
    @BindView(R.id.banner_card)
    lateinit var mBannerCard: MZBannerView<String>
    @BindView(R.id.btn_upload_card)
    lateinit var mBtnUploadCard: QMUIRoundButton
    @BindView(R.id.btn_make_card)
    lateinit var mBtnMakeCard: QMUIRoundButton
    @BindView(R.id.layout_shoot)
    lateinit var mLayoutShoot: ExpandableLinearLayout
    @BindView(R.id.tv_add_shoot)
    lateinit var mTVAddShoot: TextView
    @BindView(R.id.layout_actor)
    lateinit var mLayoutActor: ExpandableLinearLayout
    @BindView(R.id.tv_add_act)
    lateinit var mTVAddAct: TextView
    @BindView(R.id.layout_reward)
    lateinit var mLayoutReward: ExpandableLinearLayout
    @BindView(R.id.tv_add_reward)
    lateinit var mTVAddReward: TextView
    @BindView(R.id.tv_art_photo_tip)
    lateinit var mTVArtPhotoTip: TextView
    @BindView(R.id.tv_look_art)
    lateinit var mTVLookAllArt: TextView
    @BindView(R.id.rcv_art_photo)
    lateinit var mRcvArtPhoto: RecyclerView
    @BindView(R.id.layout_take_art)
    lateinit var mLayoutTakeArt: TakePhotoTipLayout
    @BindView(R.id.tv_movie_photo_tip)
    lateinit var mTVMoivePhotoTip: TextView
    @BindView(R.id.tv_look_movie)
    lateinit var mTVLookAllMoive: TextView
    @BindView(R.id.rcv_movie_photo)
    lateinit var mRcvMoivePhoto: RecyclerView
    @BindView(R.id.layout_take_movie)
    lateinit var mLayoutTakeMoive: TakePhotoTipLayout
    @BindView(R.id.tv_live_photo_tip)
    lateinit var mTVLivePhotoTip: TextView
    @BindView(R.id.tv_look_live)
    lateinit var mTVLookAllLive: TextView
    @BindView(R.id.rcv_live_photo)
    lateinit var mRcvLivePhoto: RecyclerView
    @BindView(R.id.layout_take_live)
    lateinit var mLayoutTakeLive: TakePhotoTipLayout
    @BindView(R.id.tv_video_tip)
    lateinit var mTVVideoTip: TextView
    @BindView(R.id.btn_upload_video)
    lateinit var mTVUploadVideo: QMUIRoundButton
    @BindView(R.id.rcv_video)
    lateinit var mRcvVideo: RecyclerView
    @BindView(R.id.tv_video_empty_tip)
    lateinit var mTVVideoEmpty: TextView
    @BindView(R.id.layout_empty_video)
    lateinit var mLayoutVideoEmpty: TakePhotoTipLayout
    @BindView(R.id.pb_upload_progress)
    lateinit var mPBUploadProgress: QMUIProgressBar

    /**
     * Set by newInstance's argument; ChildrenInfoActivity also assigns it right after creating the
     * fragment.
     */
    var pageType: Int = TYPE_VIEW

    /**
     * Last detail received, kept even while the page has no view, so onClick and the photo
     * previews can still use it.
     */
    private var mDetail: ChildDetail? = null
    /**
     * Computed in receiverDetail only while the view exists, so it stays false until a detail has
     * been shown.
     */
    private var mIsParent = false
    private var mVideoAdapter: ChildVideoAdapter? = null
    /**
     * Refilled in place by showVideos and never reassigned, because the video adapter was built
     * with it and both click listeners index it by adapter position.
     */
    private val mVideos: MutableList<Dynamic> = ArrayList()
    /**
     * Created by the first showMessage2 and reused after that; hideLoading and onDestroy dismiss
     * it.
     */
    private var mLoadingDialog: TipDialog? = null

    /**
     * Builds the page's Dagger component, with a module made from this fragment as its view, then
     * injects this fragment.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        ChildMainPageComponent.builder()
                .appComponent(appComponent)
                .module(ChildMainPageModule(this))
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_child_main_page, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Keeps the current pageType when there are no arguments or no type key, so a type the
        // activity assigned still holds; arguments from newInstance(2) give TYPE_MANAGE here.
        pageType = arguments?.getInt(AppConstants.intentFragmentType, pageType) ?: pageType
        // Runs before any detail arrives, so the other parts are hidden from the start.
        showPart()

        // Each photo grid has PHOTO_PREVIEW_COUNT columns, so the previewed photos fill exactly
        // one row.
        for (rcv in arrayOf(mRcvArtPhoto, mRcvMoivePhoto, mRcvLivePhoto)) {
            rcv.layoutManager = GridLayoutManager(activity, PHOTO_PREVIEW_COUNT)
            rcv.isNestedScrollingEnabled = false
        }
        mRcvVideo.layoutManager = LinearLayoutManager(activity)
        mRcvVideo.isNestedScrollingEnabled = false
        mVideoAdapter = ChildVideoAdapter(R.layout.item_child_video, mVideos)
        mRcvVideo.adapter = mVideoAdapter
        mVideoAdapter?.setOnItemClickListener { _, _, position ->
            VideoDetailActivity.start(activity!!, mVideos[position])
        }
        mVideoAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_set_top -> mPresenter?.setTop(mVideos[position].id)
                R.id.tv_cancle_top -> mPresenter?.cancelTop(mVideos[position].id)
            }
        }
        // Stays hidden until receiverUploadProgress, on the manage page, reports an unfinished
        // upload.
        mPBUploadProgress.visibility = View.GONE

        // The activity may have loaded the detail before this page was created
        val detail = (activity as? ChildrenInfoActivity)?.mChildStarDetail
        if (detail != null) {
            receiverDetail(detail)
        }
    }

    /**
     * Shows only the views of this page's part.
     */
    private fun showPart() {
        // Any pageType other than TYPE_EDIT or TYPE_MANAGE counts as the main page; 5, for
        // example, shows the main part, matching the else branch of receiverDetail.
        val main = pageType != TYPE_EDIT && pageType != TYPE_MANAGE
        // Title rows are hidden through the parent of their text view, so the whole row goes with
        // it.
        setVisible(main, mLayoutBaseInfo, mTVEditTag.parent as View, mLayoutTags, mTVCardTip.parent as View,
                mBannerCard, mBtnUploadCard.parent as View,
                mTVArtPhotoTip.parent as View, mRcvArtPhoto, mLayoutTakeArt,
                mTVMoivePhotoTip.parent as View, mRcvMoivePhoto, mLayoutTakeMoive,
                mTVLivePhotoTip.parent as View, mRcvLivePhoto, mLayoutTakeLive)
        setVisible(pageType == TYPE_EDIT, mTVAddShoot.parent as View, mLayoutShoot,
                mTVAddAct.parent as View, mLayoutActor, mTVAddReward.parent as View, mLayoutReward)
        setVisible(pageType == TYPE_MANAGE, mTVVideoTip, mRcvVideo, mTVVideoEmpty, mLayoutVideoEmpty,
                mTVUploadVideo)
    }

    private fun setVisible(visible: Boolean, vararg views: View) {
        for (v in views) {
            // GONE rather than INVISIBLE, so a hidden part takes no room in the layout the three
            // pages share.
            v.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The tag, trailing space included, must match the posting side exactly or the detail never
     * arrives; MAIN delivery keeps the view work on the UI thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_detail ")
    fun receiverDetail(detail: ChildDetail) {
        mDetail = detail
        // A page the pager has taken off screen keeps listening but has no views; initData shows
        // the detail again when its views come back
        if (view == null) return
        // Recomputed from each detail before rendering, since the show methods and onClick read
        // it.
        mIsParent = detail.child_star.user?.id == TPApplication.instance.userID
        when (pageType) {
            TYPE_EDIT -> showExperiences(detail)
            TYPE_MANAGE -> showVideos(detail.info.videos)
            else -> showMainPage(detail)
        }
    }

    private fun showMainPage(detail: ChildDetail) {
        // Without a birthday the base info is left as it was, not cleared.
        if (detail.child_star.birthday != null) {
            mLayoutBaseInfo.setBaseInfo(detail)
        }
        mTVEditTag.visibility = if (mIsParent) View.VISIBLE else View.GONE
        // Cleared first so a second detail replaces the tags instead of adding to them; null tags
        // leave the row empty.
        mLayoutTags.removeAllViews()
        for (tag in detail.child_star.tags ?: ArrayList<String>()) {
            val tvTag = TextView(activity)
            tvTag.text = tag
            tvTag.setBackgroundResource(R.drawable.bg_border)
            // One 5 dp value in px: 5 dp padding above and below each tag, 10 dp left and right.
            val padding = DensityUtils.dp2px(5f)
            tvTag.setPadding(padding * 2, padding, padding * 2, padding)
            mLayoutTags.addView(tvTag)
        }

        val cards = detail.info.cards
        // The count is cards.total from the detail, not the size of cards.list.
        mTVCardTip.text = getString(R.string.model_card) + "(" + cards.total + ")"
        val cardUrls = ArrayList<String>()
        for (card in cards.list) {
            // A card with no file still adds an entry, keeping one banner page per listed card.
            cardUrls.add(card.file?.url ?: "")
        }
        // With no cards the banner and the all-cards link hide, and setPages still runs with the
        // empty list.
        mBannerCard.visibility = if (cardUrls.isEmpty()) View.GONE else View.VISIBLE
        mBannerCard.setPages(cardUrls, BannerHolderCreator)
        mTVAllCard.visibility = if (cardUrls.isEmpty()) View.GONE else View.VISIBLE
        // The upload-card row shows only to the parent.
        setVisible(mIsParent, mBtnUploadCard.parent as View)

        showPhotos(detail.info.art_photos, getString(R.string.art_photo), mTVArtPhotoTip, mRcvArtPhoto, mLayoutTakeArt)
        showPhotos(detail.info.drama_photos, getString(R.string.movie_photo), mTVMoivePhotoTip, mRcvMoivePhoto, mLayoutTakeMoive)
        showPhotos(detail.info.life_photos, getString(R.string.live_photo), mTVLivePhotoTip, mRcvLivePhoto, mLayoutTakeLive)
    }

    /**
     * Previews the first photos of one kind; with none, the tip layout offers the parent an upload.
     */
    private fun showPhotos(photos: ListPhoto, title: String, tvTip: TextView, rcv: RecyclerView, takeTip: TakePhotoTipLayout) {
        // For example 10 art photos give a title ending in (10), while only the first 3 thumbs are
        // previewed.
        tvTip.text = "$title(${photos.total})"
        val urls = ArrayList<String>()
        for (photo in photos.list.take(PHOTO_PREVIEW_COUNT)) {
            urls.add(photo.thumb)
        }
        // A new adapter on each call replaces the previous one together with its click handler.
        val adapter = ArtPhotoAdapter(activity!!, R.layout.item_art_photo, urls)
        // The whole list goes to the preview with the tapped position; the grid shows the first
        // photos of that same list in order, so preview position 2 opens the third photo.
        adapter.setOnItemClickListener { _, _, position ->
            PreviewActivity.launchPhotos(activity!!, mDetail!!.child_star.id, position,
                    ArrayList<Photo>(photos.list), mIsParent, false)
        }
        rcv.adapter = adapter
        // With no photos the grid hides and the take-photo tip shows in its place.
        rcv.visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
        takeTip.visibility = if (urls.isEmpty()) View.VISIBLE else View.GONE
        takeTip.setParent(mIsParent)
    }

    private fun showExperiences(detail: ChildDetail) {
        // The add entries hide for visitors, while their rows stay as showPart left them.
        setVisible(mIsParent, mTVAddShoot, mTVAddAct, mTVAddReward)
        showExperience(detail.info.shoot_experiences, mLayoutShoot)
        showExperience(detail.info.perform_experiences, mLayoutActor)
        showExperience(detail.info.award_experiences, mLayoutReward)
    }

    private fun showExperience(list: ListDynamic, layout: ExpandableLinearLayout) {
        // Cleared first so a reloaded detail does not duplicate entries; each experience shows
        // only its content text, padded 5 dp above and below.
        layout.removeAllViews()
        for (dynamic in list.list) {
            val tvItem = TextView(activity)
            tvItem.text = dynamic.content
            tvItem.setPadding(0, DensityUtils.dp2px(5f), 0, DensityUtils.dp2px(5f))
            layout.addView(tvItem)
        }
    }

    private fun showVideos(videos: ListDynamic) {
        // The count is videos.total, not the list size.
        mTVVideoTip.text = getString(R.string.video) + "(" + videos.total + ")"
        // Refilled in place and then notified, so the adapter redraws from the same list the click
        // listeners index.
        mVideos.clear()
        mVideos.addAll(videos.list)
        mVideoAdapter?.notifyDataSetChanged()
        val empty = mVideos.isEmpty()
        // Both empty tips show only when there are no videos.
        setVisible(empty, mTVVideoEmpty, mLayoutVideoEmpty)
        // Parents see the empty tip as an upload prompt; visitors get resetTip instead.
        if (mIsParent) {
            mLayoutVideoEmpty.setParent(true)
            mLayoutVideoEmpty.setText("上传视频")
        } else {
            mLayoutVideoEmpty.resetTip()
        }
        mTVUploadVideo.visibility = if (mIsParent) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.tv_edit_tag, R.id.tv_all_card, R.id.btn_upload_card, R.id.btn_make_card, R.id.tv_add_shoot,
            R.id.tv_add_act, R.id.tv_add_reward, R.id.tv_look_art, R.id.layout_take_art, R.id.tv_look_movie,
            R.id.layout_take_movie, R.id.tv_look_live, R.id.layout_take_live, R.id.btn_upload_video)
    fun onClick(view: View) {
        // Does nothing until a detail has arrived or while the fragment is detached; every branch
        // below uses both values.
        val child = mDetail?.child_star ?: return
        val cxt = activity ?: return
        when (view.id) {
            R.id.tv_edit_tag -> AddChildActivity.startForUpload(cxt, child)
            R.id.tv_all_card -> CardActivity.launchWithType(cxt, child.id, child)
            R.id.btn_make_card -> CardActivity.launch(cxt, child.id, child)
            // ChildrenInfoActivity uploads the picked card under request code 188
            R.id.btn_upload_card -> PictureSelector.create(cxt).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1).isGif(false).compress(true).forResult(188)
            // The three experience entries pass their type in the second argument and null in the
            // third, while addPhotos does the reverse with the photo classify type.
            R.id.tv_add_shoot -> AddExperienceActivity.launch(cxt, AppConstants.TypeCamera, null, child.id, true)
            R.id.tv_add_act -> AddExperienceActivity.launch(cxt, AppConstants.TypePerform, null, child.id, true)
            R.id.tv_add_reward -> AddExperienceActivity.launch(cxt, AppConstants.TypeAward, null, child.id, true)
            R.id.tv_look_art -> AllPhotoActivity.launch(cxt, AppConstants.Classify_Art, child.id, mIsParent)
            R.id.tv_look_movie -> AllPhotoActivity.launch(cxt, AppConstants.Classify_Movie, child.id, mIsParent)
            R.id.tv_look_live -> AllPhotoActivity.launch(cxt, AppConstants.Classify_Live, child.id, mIsParent)
            // Take-photo tips go through addPhotos, which ignores taps from visitors.
            R.id.layout_take_art -> addPhotos(AppConstants.Classify_Art, child.id)
            R.id.layout_take_movie -> addPhotos(AppConstants.Classify_Movie, child.id)
            R.id.layout_take_live -> addPhotos(AppConstants.Classify_Live, child.id)
            R.id.btn_upload_video -> AddVideoActivity.launch(cxt, child.id, AddVideoActivity.getGalleryType())
        }
    }

    private fun addPhotos(classifyType: Int, childId: Int) {
        if (mIsParent) {
            AddExperienceActivity.launch(activity!!, null, classifyType, childId, true)
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_upload_progress")
    fun receiverUploadProgress(info: ProgressInfo) {
        // Every tab receives the event, but only the manage page with a live view shows progress.
        if (pageType != TYPE_MANAGE || view == null) return
        // The bar hides once info reports finished and otherwise follows info.percent.
        mPBUploadProgress.visibility = if (info.isFinish) View.GONE else View.VISIBLE
        mPBUploadProgress.progress = info.percent
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_upload_video_success")
    fun receiverUploadSuccess(dynamic: Dynamic) {
        if (pageType == TYPE_MANAGE && view != null) {
            mPBUploadProgress.visibility = View.GONE
            showMessage("视频上传成功")
            // Asks for a reload of this child under event_tag_update_child, sending -1 when no
            // detail has arrived.
            EventBus.getDefault().post(mDetail?.child_star?.id ?: -1, "event_tag_update_child")
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_upload_video_fail")
    fun receiverUploadFail(msg: String) {
        if (pageType == TYPE_MANAGE && view != null) {
            mPBUploadProgress.visibility = View.GONE
            // The failure text is appended to the toast as given.
            showMessage("视频上传失败:$msg")
        }
    }

    /**
     * A pin or unpin went through: the activity reloads the detail, which reorders the videos.
     */
    override fun hideLoading2() {
        // Same post as after a successful upload, with -1 when no detail has arrived.
        EventBus.getDefault().post(mDetail?.child_star?.id ?: -1, "event_tag_update_child")
    }

    override fun showMessage2(msg: String) {
        // One dialog per fragment, built with the first message and only relabelled afterwards; it
        // needs the fragment attached, since it uses activity!!.
        if (mLoadingDialog == null) {
            mLoadingDialog = TipDialog(activity!!, msg)
        }
        mLoadingDialog?.setMessage(msg)
        mLoadingDialog?.show()
    }

    /**
     * Nothing is shown here; the dialog only appears through showMessage2.
     */
    override fun showLoading() {
    }

    /**
     * Dismisses the dialog from showMessage2, if one was ever made.
     */
    override fun hideLoading() {
        mLoadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun onDestroy() {
        // Dismissed before the fragment goes, so its window does not outlive it.
        mLoadingDialog?.dismiss()
        super.onDestroy()
    }
}
