package com.lorvoto.txhui.mvp.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import butterknife.BindView
import cn.jzvd.JZVideoPlayer
import com.jess.arms.base.DefaultAdapter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.meiqia.core.MQMessageManager
import com.meiqia.core.bean.MQMessage
import com.meiqia.core.callback.OnGetMessageListCallback
import com.pingplusplus.android.Pingpp
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerActivityComponentBuilder
import com.lorvoto.txhui.di.module.MainPresenter2
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.MessageReduce
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper
import com.lorvoto.txhui.app.sdk.JPushHelper
import com.lorvoto.txhui.mvp.contract.MainContract
import com.lorvoto.txhui.mvp.model.api2.NoticeApi
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.MainNoticeReal
import com.lorvoto.txhui.mvp.model.entity.MainNoticeRealMessage
import com.lorvoto.txhui.mvp.model.entity.MessageNotice
import com.lorvoto.txhui.mvp.model.entity.User
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.MainPresenter
import com.lorvoto.txhui.mvp.ui.adapter.PostAdapter
import com.lorvoto.txhui.mvp.ui.fragment.ChildrenStarFragment
import com.lorvoto.txhui.mvp.ui.fragment.DiscoveryFragment
import com.lorvoto.txhui.mvp.ui.fragment.IndexFragment
import com.lorvoto.txhui.mvp.ui.fragment.UserFragment
import com.lorvoto.txhui.mvp.ui.layout.PostChooseChildLayout
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ChooseChildPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.PostPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.PostTypePopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.PostVideoPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.IntentUtil
import com.lorvoto.txhui.utils.perference.PreferenceHelper
import com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar
import com.tbruyelle.rxpermissions2.RxPermissions
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import timber.log.Timber

class MainActivity : BaseActivity<MainPresenter>(), MainContract.MainView {

    private var rxPermissions: RxPermissions? = null

    private var postTypePopup: PostTypePopup? = null
    private var mCommonPresenter: CommonPresenter? = null

    var mRealMessage: MainNoticeReal? = null
    private var messageReceiver: MessageReceiver? = null
    private var loadingDialog:TipDialog?=null

    @BindView(R.id.mainTabBar)
    lateinit var mTabBar: MainNavigateTabBar

    private var mClickPostType = -1
    private var childList = mutableListOf<ChildStar>()


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerActivityComponentBuilder.builder()
            .appComponent(appComponent)
            .mainModule(MainPresenter2(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main

    }

    override fun initData(savedInstanceState: Bundle?) {
        mTabBar.onRestoreInstanceState(savedInstanceState)
        mTabBar.addTab(IndexFragment::class.java, MainNavigateTabBar.TabParam(R.mipmap.tab_home_nor, R.mipmap.tab_home_pre, "首页"))
        mTabBar.addTab(ChildrenStarFragment::class.java, MainNavigateTabBar.TabParam(R.mipmap.tab_star_nor, R.mipmap.tab_star_pre, "童星"))
        mTabBar.addTab(null, MainNavigateTabBar.TabParam(0, 0, "发布"))
        mTabBar.addTab(DiscoveryFragment::class.java, MainNavigateTabBar.TabParam(R.mipmap.tab_find_nor, R.mipmap.tab_find_pre, "发现"))
        mTabBar.addTab(UserFragment::class.java, MainNavigateTabBar.TabParam(R.mipmap.tab_my_nor, R.mipmap.tab_my_pre, "我的"))

        rxPermissions = RxPermissions(this)
        mPresenter?.requestPermissions(rxPermissions!!)
        mCommonPresenter = CommonPresenter(this)
        postTypePopup = PostTypePopup(this)
        postTypePopup?.setItemClickListener(object : DefaultAdapter.OnRecyclerViewItemClickListener<PostAdapter.PostItem> {
            override fun onItemClick(view: View?, viewType: Int, data: PostAdapter.PostItem?, position: Int) {
                when (position) {
                    0 -> {
                        if (!TPApplication.instance.isLogin()) {
                            RegisterPopup.show(this@MainActivity, "发布通告")
                            return
                        }
                        val list = arrayListOf(
                            PostAdapter.PostItem(R.mipmap.ic_post_circular1, IntentUtil.CIRCULAR_TYPE[0]),
                            PostAdapter.PostItem(R.mipmap.ic_post_circular2, IntentUtil.CIRCULAR_TYPE[1]),
                            PostAdapter.PostItem(R.mipmap.ic_post_circular3, IntentUtil.CIRCULAR_TYPE[2]),
                            PostAdapter.PostItem(R.mipmap.ic_post_circular4, IntentUtil.CIRCULAR_TYPE[3]),
                            PostAdapter.PostItem(R.mipmap.ic_post_circular5, IntentUtil.CIRCULAR_TYPE[4]),
                            PostAdapter.PostItem(R.mipmap.ic_post_circular6, IntentUtil.CIRCULAR_TYPE[5])
                        )
                        PostPopup(this@MainActivity, list)
                            .setListener(object : PostPopup.PostClickListener {
                                override fun onItemClick(popup: PostPopup, position: Int, data: PostAdapter.PostItem) {
                                    //最后一个跳转商演项目
                                    if (position == IntentUtil.CIRCULAR_TYPE.size - 1) {
                                        PostMoneyShowActivity.launch(this@MainActivity, PostCircularActivity.getTypeAdd())
                                        popup.dismiss()
                                    } else {
                                        //跳转 其他类型通告
                                        PostCircularActivity.launch(this@MainActivity, PostCircularActivity.getTypeAdd(), position)
                                        popup.dismiss()
                                    }
                                }
                            })
                            .showPopupWindow()
                    }
                    1 -> {
                        if (!TPApplication.instance.isLogin()) {
                            RegisterPopup.show(this@MainActivity, "发布活动")
                            return
                        }
                        //检查草稿
                        val draft = PreferenceHelper.getInstance(this@MainActivity).getString(IntentUtil.getDraftKey())
                        if (!TextUtils.isEmpty(draft)) {
                            ConfirmPopup(this@MainActivity)
                                .setContent("您有未发布的活动，是否继续编辑?")
                                .setCancelTextAndColor("删除草稿", R.color.colorTextTip)
                                .setSureTextAndColor("继续编辑", R.color.colorText)
                                .setListener(object : ConfirmPopup.ConfirmListener {
                                    override fun onCancel(popup: razerdp.basepopup.BasePopupWindow) {
                                        PreferenceHelper.getInstance(this@MainActivity).remove(IntentUtil.getDraftKey())
                                    }

                                    override fun onSure(popup: razerdp.basepopup.BasePopupWindow) {
                                        PostActivity.launchWithTemp(this@MainActivity, PostActivity.getTypeAdd(), draft)
                                    }
                                })
                                .showPopupWindow()
                            return
                        }

                        //发布活动
                        val list = arrayListOf(
                            PostAdapter.PostItem(R.mipmap.ic_post_activity1, IntentUtil.ACTIVITY_TYPE[0]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity2, IntentUtil.ACTIVITY_TYPE[1]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity3, IntentUtil.ACTIVITY_TYPE[2]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity4, IntentUtil.ACTIVITY_TYPE[3]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity5, IntentUtil.ACTIVITY_TYPE[4]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity6, IntentUtil.ACTIVITY_TYPE[5]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity7, IntentUtil.ACTIVITY_TYPE[6]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity8, IntentUtil.ACTIVITY_TYPE[7])
                        )
                        PostPopup(this@MainActivity, list)
                            .setListener(object : PostPopup.PostClickListener {
                                override fun onItemClick(popup: PostPopup, position: Int, data: PostAdapter.PostItem) {
                                    //跳转活动
                                    PostActivity.launch(this@MainActivity,
                                        PostActivity.getTypeAdd(),
                                        position)
                                    popup.dismiss()

                                }
                            })
                            .showPopupWindow()
                    }
                    2 -> {
                        if (!TPApplication.instance.isLogin()) {
                            RegisterPopup.show(this@MainActivity, "添加模卡")
                            return
                        }
                        val children = (mTabBar.getUserFragment() as? UserFragment)?.getChildren()
                        if (children != null && children.isNotEmpty()) {
                            childList = children
                            showChildPopup(PostChooseChildLayout.dramaPhotoType)
                            return
                        }
                        if (childList.isEmpty()) {
                            mClickPostType = PostChooseChildLayout.dramaPhotoType
                            showLoadingDialog("正在获取信息...")
                            mCommonPresenter?.getChildList(TPApplication.instance.userID, 1, 999, 0)
                        } else {
                            showChildPopup(PostChooseChildLayout.dramaPhotoType)
                        }
                    }
                    3 -> {
                        if (!TPApplication.instance.isLogin()) {
                            RegisterPopup.show(this@MainActivity, "添加经历")
                            return
                        }
                        val children = (mTabBar.getUserFragment() as? UserFragment)?.getChildren()
                        if (children != null && children.isNotEmpty()) {
                            childList = children
                            showChildPopup(PostChooseChildLayout.experienceType)
                            return
                        }

                        if (childList.isEmpty()) {
                            mClickPostType = PostChooseChildLayout.experienceType
                            showLoadingDialog("正在获取信息...")
                            mCommonPresenter?.getChildList(TPApplication.instance.userID, 1, 999, 0)
                        } else {
                            showChildPopup(PostChooseChildLayout.experienceType)
                        }
                    }
                    4 -> {
                        if (!TPApplication.instance.isLogin()) {
                            RegisterPopup.show(this@MainActivity, "添加照片")
                            return
                        }
                        val children = (mTabBar.getUserFragment() as? UserFragment)?.getChildren()
                        if (children != null && children.isNotEmpty()) {
                            childList = children
                            showChildPopup(PostChooseChildLayout.artPhotoType)
                            return
                        }
                        if (childList.isEmpty()) {
                            mClickPostType = PostChooseChildLayout.artPhotoType
                            showLoadingDialog("正在获取信息...")
                            mCommonPresenter?.getChildList(TPApplication.instance.userID, 1, 999, 0)
                        } else {
                            showChildPopup(PostChooseChildLayout.artPhotoType)
                        }
                    }
                    5 -> {
                        if (!TPApplication.instance.isLogin()) {
                            RegisterPopup.show(this@MainActivity, "添加视频")
                            return
                        }
                        val children = (mTabBar.getUserFragment() as? UserFragment)?.getChildren()
                        if (children != null && children.isNotEmpty()) {
                            childList = children
                            showChildPopup(PostChooseChildLayout.lifePhotoType)
                            return
                        }
                        if (childList.isEmpty()) {
                            mClickPostType = PostChooseChildLayout.lifePhotoType
                            showLoadingDialog("正在获取信息...")
                            mCommonPresenter?.getChildList(TPApplication.instance.userID, 1, 999, 0)
                        } else {
                            showChildPopup(PostChooseChildLayout.lifePhotoType)
                        }
                    }
                }
            }

        })
        //init user info
        if (TPApplication.instance.userID != -1) {
            mPresenter?.loadUserInfo(TPApplication.instance.userID)
        }
        //init area
        TPApplication.instance.initArea()

        //注册消息广播
        messageReceiver = MessageReceiver()
        val filter = IntentFilter()
        filter.addAction("new_msg_received_action")
        filter.addAction("agent_inputting_action")
        filter.addAction("agent_change_action")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver!!, filter)

    }

    override fun showChild(children: MutableList<ChildStar>) {
        childList = children
        if (children.isEmpty()) {
            RegisterPopup(this, "添加童星后才能发布噢~", "添加萌娃")
                .setClickListener(View.OnClickListener {
                    AddChildActivity.start(this@MainActivity, null, true)
                })
                .showPopupWindow()
            return
        }
        showChildPopup(mClickPostType)
    }

    private fun showChildPopup(postType: Int) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_index_post_popup_content, null, false) as PostChooseChildLayout
        //设置数据
        contentView.setType(postType, childList)
        ChooseChildPopup(this)
            .setTitleVisible(true)
            .addContentView(contentView)
            .setConfirm("完成", object : ChooseChildPopup.ChildConfirmListener {
                override fun onConfirm(view: View): Boolean {
                    return if (contentView.isSelectionValid()) {
                        when (postType) {
                            PostChooseChildLayout.experienceType -> {
                                AddExperienceActivity.launch(this@MainActivity, contentView.getRoleID(), null, contentView.getChildID(), true)
                            }
                            PostChooseChildLayout.artPhotoType -> {
                                AddExperienceActivity.launch(this@MainActivity, null, contentView.getRoleID(), contentView.getChildID(), true)
                            }
                            PostChooseChildLayout.dramaPhotoType -> {
                                CardActivity.launch(this@MainActivity, contentView.getChildID(), childList[contentView.getSelectChildPostition()])
                            }
                            //视频
                            PostChooseChildLayout.lifePhotoType -> {
                                PostVideoPopup(this@MainActivity)
                                    .setListener(object : PostVideoPopup.VideoActionListener {
                                        override fun onImport() {
                                            AddVideoActivity.launch(this@MainActivity, contentView.getChildID(),
                                                AddVideoActivity.getGalleryType())
                                        }

                                        override fun onShot() {
                                            AddVideoActivity.launch(this@MainActivity, contentView.getChildID(),
                                                AddVideoActivity.getCameraType())
                                        }
                                    })
                                    .showPopupWindow()
                            }
                        }
                        true
                    } else {
                        false
                    }
                }

            })
            .showPopupWindow()
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_add")
    fun receiverAddChild(child: ChildStar) {
        childList.add(child)
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_del")
    fun receiverDelChild(id: Int) {
        val index = childList.indexOf(ChildStar(id))
        if (index >= 0) {
            childList.removeAt(index)
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_edit")
    fun receiverEditChild(child: ChildStar) {
        childList.filter { it.id == child.id }
            .forEach { childList[childList.indexOf(it)] = child }
    }

    /**
     * 清理message
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_message_reduce")
    fun receiverMessageReduce(reduce: MessageReduce) {
        if (mRealMessage != null) {

            if (mRealMessage?.num!! - reduce.count < 0) {
                mRealMessage?.num = 0
            } else {
                mRealMessage?.num = mRealMessage?.num!! - reduce.count
            }
            when (reduce.type) {
                MessageListActivity.officialType -> {
                    if (mRealMessage?.num == 0) {
                        mRealMessage?.official?.count = 0
                    } else {
                        mRealMessage?.official?.apply {
                            this.count = maxOf(0, mRealMessage?.official?.count!! - reduce.count)
                        }
                    }
                }
                MessageListActivity.vipType -> {
                    if (mRealMessage?.num == 0) {
                        mRealMessage?.vip?.count = 0
                    } else {
                        mRealMessage?.vip?.apply {
                            this.count = maxOf(0, mRealMessage?.vip?.count!! - reduce.count)
                        }
                    }
                }
                MessageListActivity.systemType -> {
                    if (mRealMessage?.num == 0) {
                        mRealMessage?.system?.count = 0
                    } else {
                        mRealMessage?.system?.apply {
                            this.count = maxOf(0, mRealMessage?.system?.count!! - reduce.count)
                        }
                    }
                }
            }
            updateNoticeBadge()
        }
    }

    private fun updateNoticeBadge() {
        val num = mRealMessage?.num ?: 0
        mTabBar.setMessageCount(mTabBar.viewHolderList.size - 1, num)
        if (mTabBar.getUserFragment() != null) {
            (mTabBar.getUserFragment() as UserFragment).refreshMessageCount()
        }
    }

    /**
     * 显示用户信息
     */
    override fun showUserInfo(data: User) {
        JPushHelper.setAlias(this@MainActivity, data.id.toString())
        //消息通知
        CustomerServiceHelper.goOnline(object : OnGetMessageListCallback {
            override fun onSuccess(meiqiaInfo: MutableList<MQMessage>?) {
                //消息汇总
                CustomerServiceHelper.loadMainNotice(meiqiaInfo?.size,
                    if (meiqiaInfo != null && meiqiaInfo.isEmpty()) "" else meiqiaInfo?.firstOrNull()?.content,
                    ArmsUtils.obtainAppComponentFromContext(this@MainActivity).repositoryManager().obtainRetrofitService(NoticeApi::class.java),
                    object : CustomerServiceHelper.NoticeCallback {
                        override fun onLoaded(real: MainNoticeReal) {
                            mRealMessage = real
                            updateNoticeBadge()
                        }

                    })
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                Timber.d("获取离线美洽消息失败:error code:$errorCode,error msg: $errorMsg")
            }

        })

    }

    override fun getContext(): Context {
        return this
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_notication")
    fun receiverNotification(notice: MessageNotice) {
        if (notice.type == IntentUtil.getNoticeType()) {
            when (notice.extra.notice?.type) {
                MessageListActivity.officialType -> {
                    if (mRealMessage != null) {
                        if (mRealMessage != null) {
                            mRealMessage!!.num = mRealMessage!!.num!! + 1
                        }
                        if (mRealMessage?.official != null) {
                            mRealMessage!!.official!!.count = mRealMessage!!.official!!.count!! + 1
                        }
                        if (mRealMessage?.official != null) {
                            mRealMessage!!.official!!.mqMessage = notice.extra.notice?.content
                        }
                    } else {
                        mRealMessage = MainNoticeReal(1,
                            MainNoticeRealMessage(0, ""), MainNoticeRealMessage(0, ""),
                            MainNoticeRealMessage(1, notice.extra.notice?.content), null
                        )
                    }
                }
                MessageListActivity.vipType -> {
                    if (mRealMessage != null) {
                        if (mRealMessage != null) {
                            mRealMessage!!.num = mRealMessage!!.num!! + 1
                        }
                        if (mRealMessage?.vip != null) {
                            mRealMessage!!.vip!!.count = mRealMessage!!.vip!!.count!! + 1
                        }
                        if (mRealMessage?.vip != null) {
                            mRealMessage!!.vip!!.mqMessage = notice.extra.notice?.content
                        }
                    } else {
                        mRealMessage = MainNoticeReal(1, MainNoticeRealMessage(1, notice.extra.notice?.content),
                            MainNoticeRealMessage(0, ""), MainNoticeRealMessage(0, ""), null)
                    }
                }
                MessageListActivity.systemType -> {
                    if (mRealMessage != null) {
                        if (mRealMessage != null) {
                            mRealMessage!!.num = mRealMessage!!.num!! + 1
                        }
                        if (mRealMessage?.system != null) {
                            mRealMessage!!.system!!.count = mRealMessage!!.system!!.count!! + 1
                        }
                        if (mRealMessage?.system != null) {
                            mRealMessage!!.system!!.mqMessage = notice.extra.notice?.content
                        }
                    } else {
                        mRealMessage = MainNoticeReal(1,
                            MainNoticeRealMessage(0, ""), MainNoticeRealMessage(1, notice.extra.notice?.content),
                            MainNoticeRealMessage(0, ""), null
                        )
                    }
                }
            }
            updateNoticeBadge()
        }
    }

    fun showLoginTipDialog() {
        val dialog = QMUIDialog.MessageDialogBuilder(this)
            .setTitle("提示")
            .setMessage("用户信息获取失败，请重新登录!")
            .addAction("确定"
            ) { dialog, index ->
                LoginActivity.start(this@MainActivity, false)
                finish()
            }
            .show()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(BackKeyListener())
    }

    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0
        }

    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mTabBar.onSaveInstanceState(outState)
    }

    fun onClickPublish(view: View) {
        postTypePopup?.showPopupWindow()
    }

    override fun showLoading() {
    }

    private fun showLoadingDialog(info:String){
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this)
        }
        loadingDialog?.setMessage(info)
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.hide()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArmsUtils.snackbarText(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    /**
     * 消息广播接收者
     */
    inner class MessageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("new_msg_received_action" == action) {
                val msgId = intent.getStringExtra("msgId")
                val message = MQMessageManager.getInstance(context).getMQMessage(msgId)
                if (!CustomizedMQConversationActivity.isFront) {
                    var content = ""
                    when (message.content_type) {
                        "file" -> content = "[文件]"
                        "photo" -> content = "[图片]"
                        "rich_text" -> content = message.content
                        "text" -> content = message.content
                        "audio" -> content = "[语音]"
                    }
                    if (mRealMessage != null) {
                        if (mRealMessage != null) {
                            mRealMessage!!.num = mRealMessage!!.num!! + 1
                        }
                        if (mRealMessage?.meiqiaMessage != null) {
                            mRealMessage!!.meiqiaMessage!!.count = mRealMessage!!.meiqiaMessage!!.count!! + 1
                        }
                        if (mRealMessage?.meiqiaMessage != null) {
                            mRealMessage!!.meiqiaMessage!!.mqMessage = content
                        }
                    } else {
                        mRealMessage = MainNoticeReal(1,
                            MainNoticeRealMessage(0, ""), MainNoticeRealMessage(0, ""),
                            MainNoticeRealMessage(0, ""), MainNoticeRealMessage(1, content)
                        )
                    }
                    updateNoticeBadge()
                }
            } else if ("agent_inputting_action" == action) {

            } else if ("agent_change_action" == action) {

            }
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        broadcastManager.unregisterReceiver(messageReceiver!!)
    }

    override fun onBackPressed() {
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        ArmsUtils.obtainAppComponentFromContext(this).appManager().killActivity(SplashActivity::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            val result = data?.extras?.getString("pay_result")
            val errorMsg = data?.extras?.getString("error_msg") // 错误信息
            val extraMsg = data?.extras?.getString("extra_msg") // 其他信息
            Timber.d("支付信息：" + result + "," + errorMsg + "," + extraMsg)
        }
    }
}
