/*
 * Shows one child star's profile on a collapsing-header screen with three tabbed pages. initData
 * reads the child id from the launching intent, builds the pages and asks the presenter to load
 * the detail, which comes back through showDetail to fill the header, badges, progress and collect
 * state. EventBus subscriptions either reload the detail or patch it in place and redraw. Picking
 * a card photo uploads the file through CommonPresenter, then saves the card through the
 * presenter, and showCard posts an update event that this screen itself receives to reload. A
 * single TipDialog is shared between the loading and upload messages.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.text.TextPaint
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerChildrenInfoComponent
import com.lorvoto.txhui.di.module.ChildrenInfoPresenter2
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper as CustomerService
import com.lorvoto.txhui.mvp.contract.ChildrenInfoContract
import com.lorvoto.txhui.mvp.model.entity.ChildDetail
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.presenter.ChildrenInfoPresenter
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.adapter.TitledFragmentPagerAdapter
import com.lorvoto.txhui.mvp.ui.fragment.ChildMainPageFragment
import com.lorvoto.txhui.mvp.ui.widget.SpanTextView
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.utils.AppBarStateChangeListener
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoadConfig
import java.io.File
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class ChildrenInfoActivity : BaseActivity<ChildrenInfoPresenter>() , ChildrenInfoContract.View {

    companion object {
        /**
         * Puts the child's id under the AppConstants child-id key, which initData reads back with
         * -1 as the missing value.
         */
        fun start(cxt: Context, childStar: ChildStar) {
            var intent = Intent(cxt, ChildrenInfoActivity::class.java)
            intent.putExtra(AppConstants.getIntentChildId(), childStar.id)
            cxt.startActivity(intent)
        }

        /**
         * Same as the ChildStar overload, but takes the id directly.
         */
        fun start(cxt: Context, childStarID: Int) {
            var intent = Intent(cxt, ChildrenInfoActivity::class.java)
            intent.putExtra(AppConstants.getIntentChildId(), childStarID)
            cxt.startActivity(intent)
        }
    }


    @BindView(R.id.tab_segment)
    lateinit var mTabSegment: QMUITabSegment
    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    override fun killMyself() {
        finish()
    }


    override fun showLoading() {

        // The dialog is created lazily and shared with showUploadDialog, so its message is reset
        // to the loading text each time.
        if(null==mTipDialog){
            mTipDialog = TipDialog(this,getString(R.string.loading))
        }
        mTipDialog?.setMessage(getString(R.string.loading))

        // Only calls show when the dialog is not already visible, so repeated loading calls don't
        // show it again.
        if(null!=mTipDialog&&!mTipDialog!!.isShowing){
            mTipDialog!!.show()
        }
    }

    override fun hideLoading() {
        // Dismisses only a dialog that is showing; it does nothing if the dialog was never
        // created.
        if(null!=mTipDialog&&mTipDialog!!.isShowing){
            mTipDialog!!.dismiss()
        }
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }



    @SuppressLint("SetTextI18n")
    override fun showDetail(detail: ChildDetail?) {
        this.mChildStarDetail = detail
        updateCollectView(mChildStarDetail?.info?.collected)
        var layoutName = findViewById<View>(R.id.layout_name) as LinearLayout
        var layoutNameParam  = layoutName.layoutParams as RelativeLayout.LayoutParams
        // Measures the name the way it is drawn in the header (20sp, bold) and adds a 20dp gap, so
        // the name row starts just right of the title. For example, a name 80px wide at density 3
        // gives 80 + 60 = 140px of left margin.
        var mPaint = TextPaint()
        mPaint.textSize = DensityUtils.sp2px(20f)
        mPaint.typeface =Typeface.DEFAULT_BOLD
        var mTextLength = DensityUtils.dp2px(20f).toFloat()
        mTextLength = mPaint.measureText(mChildStarDetail?.child_star?.name) + mTextLength
        layoutNameParam.leftMargin = mTextLength.toInt()
        layoutName.layoutParams = layoutNameParam
        mCollapsingLayout.title =mChildStarDetail?.child_star?.name
        imageLoader?.let {
            // A missing photo is passed as an empty string rather than null.
            it.loadImage(this, ImageLoadConfig.newRequestBuilder().into(mArtPic).load(mChildStarDetail?.child_star?.photo?:"").build())
        }
        // Commas in the stored address become spaces, so "A,B" shows as "A B".
        mTVAddr.text = mChildStarDetail?.child_star?.address?.replace(",", " ")
        mTVId.text = "ID: ${mChildStarDetail?.child_star?.id}"
            mTVInfoProgress.text ="资料完善度: ${detail?.child_star?.score}%"
            mTVInfoProgress.setSpanColor(6,resources.getColor(R.color.colorPink))
            mPBinfo.progress = detail?.child_star?.score!!
            // The verified badge shows only when verify equals AppConstants.verifiedStatus, and
            // the VIP badge only when vip is true; null counts as not set.
            if(mChildStarDetail?.child_star?.verify ==AppConstants.verifiedStatus){
                mIVStar.visibility =View.VISIBLE
            }else{
                mIVStar.visibility =View.GONE
            }

            if(mChildStarDetail?.child_star?.vip == true){
                mIVVip.visibility = View.VISIBLE
            }else{
                mIVVip.visibility = View.GONE
            }

            // Any gender other than the boy constant, including null, gets the girl icon.
            if(mChildStarDetail?.child_star?.gender ==AppConstants.getSexBoy()){
                mIVSex.setImageResource(R.mipmap.ic_man_big)
            }else{
                mIVSex.setImageResource(R.mipmap.ic_girl_big)
            }

        // Listeners receive the whole detail under this tag, and they must subscribe with exactly
        // this string, including its trailing space.
        EventBus.getDefault().post(mChildStarDetail,"event_tag_child_detail ")
            // The edit button appears only when the child's owning user matches the logged-in
            // user. For anyone else, the invite row's parent layout is shown instead.
            if(mChildStarDetail?.child_star?.user?.id == TPApplication.instance.userID){
                mBtnEditInfo.visibility = View.VISIBLE
            }else{
                mBtnEditInfo.visibility = View.GONE
                (mTVInvite.parent as LinearLayout).visibility = View.VISIBLE
            }
    }

    /**
     * One handler serves the collect, invite, edit and share views, and it dispatches on the view
     * id.
     */
    @OnClick(R.id.tv_collect,R.id.tv_invite,R.id.btn_edit_info,R.id.tv_share)
    fun onClick(view: View) {
        when(view.id){
            R.id.tv_share -> mPresenter?.showPopup(this,mChildStarDetail?.child_star)//分享
            R.id.btn_edit_info -> AddChildActivity.start(this,mChildStarDetail!!.child_star,true)//编辑资料
            // Collecting sends the child type constant with the child's id. The result arrives in
            // showCollect.
            R.id.tv_collect -> mCommonPresenter?.addCollect(AppConstants.typeChild,mChildStarDetail?.child_star?.id!!)//收藏
            R.id.tv_invite -> CustomerService.openCustomerService(this)
        }
    }

    /**
     * Null until the first showDetail call.
     */
    var mChildStarDetail :ChildDetail ?= null

    /**
     * Builds the generated Dagger component with the app component and a module that receives this
     * activity, then injects this activity's dependencies.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        //如找不到该类,请编译一下项目
        DaggerChildrenInfoComponent.builder()
            .appComponent(appComponent)
            .childrenInfoModule(ChildrenInfoPresenter2(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_children_info
    }
    private var imageLoader: ImageLoader? = null
    var mAdapter : TitledFragmentPagerAdapter?= null
    var mFragmentList: MutableList<ChildMainPageFragment>?= ArrayList<ChildMainPageFragment>()
    var mTitleList: MutableList<String> = ArrayList<String>()
    var mTipDialog: TipDialog? = null
    /**
     * Runs the setup in order: toolbar, header listener, intent id check, pages and tabs, detail
     * request, then CommonPresenter.
     */
    override fun initData(savedInstanceState: Bundle?) {

        setSupportActionBar(mTopBar)
        ImmersionBar.setTitleBar(this,mTopBar)
        mTopBar.setNavigationIcon(R.mipmap.ic_back_white)
        mTopBar.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
               killMyself()
            }
        })
        mCollapsingLayout.setCollapsedTitleTextColor(resources.getColor(R.color.colorText))
        mCollapsingLayout.setExpandedTitleTextAppearance(R.style.ChilInfoTitle)
        // Swaps the back icon between white and dark as the header expands and collapses. It
        // records the state and invalidates the menu, so onCreateOptionsMenu runs again and picks
        // the matching share icon. Intermediate states change nothing.
        mAppBarLayout.addOnOffsetChangedListener(object :AppBarStateChangeListener(){
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
                if(state ==AppBarStateChangeListener.State.COLLAPSED){
                    mTopBar.setNavigationIcon(R.mipmap.ic_back)
                    mAppbarIsOpen =false
                    invalidateOptionsMenu()
                }else if(state ==AppBarStateChangeListener.State.EXPANDED){
                    mTopBar.setNavigationIcon(R.mipmap.ic_back_white)
                    mAppbarIsOpen =true
                    invalidateOptionsMenu()
                }
            }
        })

        childId =  intent.getIntExtra(AppConstants.getIntentChildId(),-1)
        // Without a child id, setup stops here. No pages are built, no detail is requested and
        // mCommonPresenter stays null.
        if(-1==childId){
            showMessage("获取童星数据失败!")
            return
        }
        imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader()

        // The page list order defines the tab order, and pageType is set again on each page after
        // newInstance.
        mFragmentList?.add(ChildMainPageFragment.newInstance(ChildMainPageFragment.getTypeView()))
        mFragmentList?.add(ChildMainPageFragment.newInstance(ChildMainPageFragment.getTypeEdit()))
        mFragmentList?.add(ChildMainPageFragment.newInstance(ChildMainPageFragment.getTypeManage()))
        mFragmentList?.get(0)?.pageType =ChildMainPageFragment.getTypeView()
        mFragmentList?.get(1)?.pageType =ChildMainPageFragment.getTypeEdit()
        mFragmentList?.get(2)?.pageType =ChildMainPageFragment.getTypeManage()
        // Titles pair with the pages by index: main page with the view page, experience with the
        // edit page, video with the manage page.
        mTitleList.add(getString(R.string.main_page))
        mTitleList.add(getString(R.string.experience))
        mTitleList.add(getString(R.string.video))
        mAdapter = TitledFragmentPagerAdapter(supportFragmentManager,mFragmentList!!,mTitleList)
        mViewPager.adapter = mAdapter
        mTabSegment.setHasIndicator(true)
        mTabSegment.setIndicatorPosition(false)
        mTabSegment.setIndicatorWidthAdjustContent(true)
        mTabSegment.setDefaultSelectedColor(resources.getColor(R.color.colorMain))
        mTabSegment.setupWithViewPager(mViewPager, true)


        mPresenter?.loadDetail(childId, 20)

        mCommonPresenter = CommonPresenter(this)

        // The collected check runs only when this comparison holds. Otherwise, the collect label
        // is set from the detail's info.collected inside showDetail.
        if(mChildStarDetail?.child_star?.id== TPApplication.instance.userID){
            mCommonPresenter?.isCollected(AppConstants.typeChild,childId)
        }
    }


    /**
     * Holds -1 when the intent carried no id.
     */
    private var childId: Int=-1



    /**
     * Any update event reloads the detail with the same arguments as initData. The posted value is
     * ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "event_tag_update_child")
    fun receiverAddExperience(update:Int){
        mPresenter?.loadDetail(childId,20)
    }

    /**
     * Copies the edited child's fields into the current detail instead of reloading, then redraws
     * through showDetail and posts the detail again for listeners.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "event_tag_child_edit")
    fun receiverEditChild(child:ChildStar){
        mChildStarDetail?.child_star?.avatar =child.avatar
        mChildStarDetail?.child_star?.photo =child.photo
        mChildStarDetail?.child_star?.score =child.score
        mChildStarDetail?.child_star?.age =child.age
        mChildStarDetail?.child_star?.name =child.name
        mChildStarDetail?.child_star?.nationality =child.nationality
        mChildStarDetail?.child_star?.birthday =child.birthday
        mChildStarDetail?.child_star?.gender =child.gender
        mChildStarDetail?.child_star?.body_weight =child.body_weight
        mChildStarDetail?.child_star?.body_height =child.body_height
        mChildStarDetail?.child_star?.shoe_size =child.shoe_size
        mChildStarDetail?.child_star?.address =child.address
        // Tags are replaced wholesale, and the edited child's tags must be non-null.
        mChildStarDetail?.child_star?.tags?.clear()
        mChildStarDetail?.child_star?.tags?.addAll(child.tags!!)
        showDetail(mChildStarDetail)
        EventBus.getDefault().post(mChildStarDetail,"event_tag_child_detail ")
    }




    var mCommonPresenter : CommonPresenter? = null
    /**
     * A saved card triggers a reload by posting the update event that receiverAddExperience
     * listens for.
     */
    override fun showCard(card: ChildStarCard?) {
        EventBus.getDefault().post(-1, "event_tag_update_child")
    }

    /**
     * Only the collected flag is used, and praised is ignored.
     */
    override fun showCollect(collected: Boolean, praised: Boolean) {
        updateCollectView(collected)
    }

    /**
     * Null and false both show the uncollected label and icon.
     */
    private fun updateCollectView(collected: Boolean?) {
        var drawable = resources.getDrawable(R.mipmap.ic_collect_black_nor)
        mTVCollect.text = "收藏"
        if(collected == true){
            mTVCollect.text ="已收藏"
            drawable = resources.getDrawable(R.mipmap.ic_collect_black_select)
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        mTVCollect.setCompoundDrawables(drawable,null,null,null)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            // Request code 188 is the card photo pick. Only the first selected item is used, and
            // its compressed path is preferred when compression happened.
            when (requestCode) {
             188 ->{//模卡照片
                 var path =""
                 var palist = PictureSelector.obtainMultipleResult(data);
                 var lm  = palist[0] as LocalMedia
                 if(lm.isCompressed){
                     path = lm.compressPath
                 }else{
                     path = lm.path
                 }
                 showUploadDialog("正在上传模卡...")
                 // The upload passes index 1, which comes back in showUploadFile or
                 // showUploadFileFail.
                 mCommonPresenter?.uploadFile(File(path), 1)
             }
            }
        }
    }

    /**
     * Reuses the shared dialog and replaces its message. Unlike showLoading, it calls show even
     * when the dialog is already visible.
     */
    fun showUploadDialog(text: String) {
        if(mTipDialog ==null){
            mTipDialog = TipDialog(this,text)
        }
        mTipDialog?.setMessage(text)
        mTipDialog?.show()
    }

    /**
     * Runs after the file upload succeeds. The message switches to saving, and the card is saved
     * with the child id, the current time in milliseconds as a string, and the uploaded file's id.
     */
    override fun showUploadFile(before: FileBefore?, index: Int) {
        showUploadDialog("正在保存模卡...")
        mPresenter?.saveCard(mChildStarDetail?.child_star?.id!!,System.currentTimeMillis().toString(),before?.file_id!!)
    }

    /**
     * Closes the shared dialog and shows the error text from the upload.
     */
    override fun showUploadFileFail(index: Int, error: String?) {//图片上传失败
        hideLoading()
        showMessage("上传模卡失败:$error")
    }

    /**
     * Dismisses the shared dialog so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
       if(null!=mTipDialog){
           mTipDialog!!.dismiss()
       }
    }


    /**
     * Called again after each invalidateOptionsMenu from the header listener. The share icon is
     * white while the header is open and dark when it is collapsed.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_child_detail, menu)
        shareMenuItem = menu?.findItem(R.id.action_share)
        if(mAppbarIsOpen){
            shareMenuItem?.setIcon(R.mipmap.ic__share_white)
        }else{
            shareMenuItem?.setIcon(R.mipmap.ic_share_black)
        }
        shareMenuItem?.setOnMenuItemClickListener(object :MenuItem.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // Opens the same share popup as the share text view. Returning false leaves the
                // click unconsumed here.
                mPresenter?.showPopup(this@ChildrenInfoActivity,mChildStarDetail?.child_star)
                return false
            }
        })
        return true
    }


    /**
     * These views are filled by ButterKnife binding and must not be read before it runs.
     */
    @BindView(R.id.iv_sex)
    lateinit var mIVSex:ImageView
    @BindView(R.id.iv_star)
    lateinit var mIVStar:ImageView
    @BindView(R.id.iv_vip)
    lateinit var mIVVip:ImageView
    @BindView(R.id.topBar)
    lateinit var mTopBar:Toolbar
    @BindView(R.id.appBarLayout)
    lateinit var mAppBarLayout:AppBarLayout
    @BindView(R.id.collapsing_topbar_layout)
    lateinit var mCollapsingLayout:CollapsingToolbarLayout
    @BindView(R.id.tv_id)
    lateinit var mTVId:TextView
    @BindView(R.id.iv_art_pic)
    lateinit var mArtPic:ImageView
    @BindView(R.id.tv_addr)
    lateinit var mTVAddr:TextView
    @BindView(R.id.tv_info_progress)
    lateinit var mTVInfoProgress:SpanTextView
    @BindView(R.id.pb_info)
    lateinit var mPBinfo:QMUIProgressBar
    @BindView(R.id.btn_edit_info)
    lateinit var mBtnEditInfo:Button
    @BindView(R.id.tv_collect)
    lateinit var mTVCollect:TextView
    @BindView(R.id.tv_invite)
    lateinit var mTVInvite:TextView
    @BindView(R.id.tv_share)
    lateinit var mTVShare:TextView



    /**
     * Starts true because the header begins expanded, which matches the white back icon set in
     * initData.
     */
    var mAppbarIsOpen:Boolean = true
    /**
     * Kept so the share item can be found again each time the menu is rebuilt.
     */
    private var shareMenuItem: MenuItem?=null
}
