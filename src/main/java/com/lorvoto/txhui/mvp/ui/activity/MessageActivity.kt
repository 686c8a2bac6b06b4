/*
 * Shows the message center and keeps its unread counts in step with what other screens read.
 * initData builds four TXMessage rows in a fixed order from the MainNoticeReal that start()
 * passed. A row click either opens MessageListActivity for that kind, or clears the
 * customer-service count and opens customer service. Both that click and onActivityResult go
 * through reduce, the only place that lowers a row's count, refreshes the row and posts the
 * EventBus event.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import butterknife.BindView
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.MessageReduce
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper
import com.lorvoto.txhui.di.component.MessageComponent
import com.lorvoto.txhui.di.module.MessageModule
import com.lorvoto.txhui.mvp.contract.MessageContract
import com.lorvoto.txhui.mvp.model.entity.MainNoticeReal
import com.lorvoto.txhui.mvp.model.entity.TXMessage
import com.lorvoto.txhui.mvp.presenter.MessagePresenter
import com.lorvoto.txhui.mvp.ui.adapter.MyMessageAdapter
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import org.simple.eventbus.EventBus

/**
 * 消息中心: one row per message kind (official, VIP assistant, system, customer service) with its
 * unread count and latest text, as MainActivity counted them. A notice row opens its list; what the
 * list marked read comes back and is taken off the counts here and, through the
 * "event_tag_message_reduce" event, on the tab bar.
 */
class MessageActivity : BaseActivity<MessagePresenter>(), MessageContract.MessageView {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.rcv_list)
    lateinit var mRcvList: RecyclerView

    private val messages = mutableListOf<TXMessage>()
    private var adapter: MyMessageAdapter? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component, handing this activity to MessageModule, and injects the
        // presenter before initData runs.
        MessageComponent.builder()
                .appComponent(appComponent)
                .module(MessageModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_message
    }

    override fun initData(savedInstanceState: Bundle?) {
        mTopBar.setTitle("我的消息")
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { killMyself() }

        // real may be null when start() was given null; every row then shows no latest text and a
        // count of 0.
        val real = intent.getParcelableExtra<MainNoticeReal>(intentNotice)
        // A row's id is its kind: one of the three notice types from MessageListActivity, or
        // serviceId for customer service. reduce and the click handler find rows by this id.
        messages.add(TXMessage(MessageListActivity.officialType, R.mipmap.login_logo, "官方消息",
                real?.official?.mqMessage, real?.official?.count ?: 0))
        messages.add(TXMessage(MessageListActivity.vipType, R.mipmap.ic_vip_small, "VIP小助手",
                real?.vip?.mqMessage, real?.vip?.count ?: 0))
        messages.add(TXMessage(MessageListActivity.systemType, R.mipmap.login_logo, "系统消息",
                real?.system?.mqMessage, real?.system?.count ?: 0))
        messages.add(TXMessage(serviceId, R.mipmap.ic_service, "在线客服",
                real?.meiqiaMessage?.mqMessage, real?.meiqiaMessage?.count ?: 0))

        mRcvList.layoutManager = LinearLayoutManager(this)
        adapter = MyMessageAdapter(messages)
        mRcvList.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val message = messages[position]
            if (message.id == serviceId) {
                // The chat shows the customer-service messages, so their count is cleared.
                reduce(message.id, message.num ?: 0)
                CustomerServiceHelper.openCustomerService(this)
            } else {
                MessageListActivity.start(this, message.id)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to requestMessageList that carries data is used. A missing type
        // gives -1, which matches no row, and a missing count gives 0, which reduce ignores.
        if (requestCode == AppConstants.requestMessageList && resultCode == Activity.RESULT_OK && data != null) {
            reduce(data.getIntExtra(AppConstants.intentType, -1), data.getIntExtra(AppConstants.intentNum, 0))
        }
    }

    /**
     * Takes num read messages off the row of the given kind and tells MainActivity.
     */
    private fun reduce(type: Int, num: Int) {
        // A zero or negative count changes nothing and posts no event.
        if (num <= 0) {
            return
        }
        // An unknown kind, such as the -1 default, is dropped as well.
        val index = messages.indexOfFirst { it.id == type }
        if (index < 0) {
            return
        }
        val message = messages[index]
        // The count never goes below 0: a row showing 3 reduced by 5 shows 0, yet the event below
        // still carries 5.
        message.num = Math.max((message.num ?: 0) - num, 0)
        adapter?.notifyItemChanged(index)
        // The customer-service row is posted with a null type, so the receiver can tell it from
        // the notice kinds; every other row posts its own type.
        EventBus.getDefault().post(MessageReduce(num, if (type == serviceId) null else type), "event_tag_message_reduce")
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        // Fails on a null intent before ArmsUtils starts it.
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    companion object {
        private const val intentNotice = "intent_notice"

        /** The customer-service row, which has no notice type. */
        private const val serviceId = 0

        /**
         * The counts travel as a parcelable extra; the screen is started without a request code,
         * so it returns nothing to the caller.
         */
        fun start(cxt: Activity, real: MainNoticeReal?) {
            val intent = Intent(cxt, MessageActivity::class.java)
            intent.putExtra(intentNotice, real)
            cxt.startActivity(intent)
        }
    }
}
