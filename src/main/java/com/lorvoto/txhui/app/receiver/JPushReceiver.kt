/*
 * Receives JPush broadcasts and acts on the intent action. Notification arrivals are parsed from
 * their JSON extras into MessageNotice and posted on the event bus. Taps on a notification open
 * MessageListActivity for the matching notice category and post a MessageReduce of one. All other
 * actions are only logged. Gson is taken from the app component obtained from the context, and any
 * exception thrown while handling an action is caught in onReceive and logged, so a bad payload
 * never escapes the receiver.
 */
package com.lorvoto.txhui.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.app.MessageReduce
import com.lorvoto.txhui.mvp.model.entity.MessageNotice
import com.lorvoto.txhui.mvp.ui.activity.MessageListActivity
import com.lorvoto.txhui.utils.AppConstants
import org.simple.eventbus.EventBus
import timber.log.Timber

/**
 * 极光推送接收者
 */
class JPushReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val bundle = intent?.extras
            when (intent?.action) {
                JPushInterface.ACTION_REGISTRATION_ID -> {
                    /**
                     *注册ID
                     */
                }
             JPushInterface.ACTION_MESSAGE_RECEIVED -> {
                 // If the message is missing, the elvis operator throws here and the catch below
                 // logs it, so onCustomMessage is not reached.
                 Timber.d("[MyReceiver] 接收到推送下来的自定义消息: ${bundle?.getString(JPushInterface.EXTRA_MESSAGE) ?: throw NullPointerException()}")
                 onCustomMessage(context, bundle);
             }
             JPushInterface.ACTION_NOTIFICATION_RECEIVED -> {
                 onNotificationReceived(context, bundle)
             }

             JPushInterface.ACTION_NOTIFICATION_OPENED -> {
                 Timber.d("[MyReceiver] 用户点击打开了通知")
                 onNotificationOpened(context, bundle);
             }
             JPushInterface.ACTION_RICHPUSH_CALLBACK -> {
                 Timber.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: ${bundle?.getString(JPushInterface.EXTRA_EXTRA)?: throw NullPointerException()}")
             }
             JPushInterface.ACTION_CONNECTION_CHANGE ->{
                 val connected = intent?.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE,false)
                 Timber.d("[MyReceiver]${intent?.action} connected state change to $connected")
            }else ->{
                 Timber.d("[MyReceiver] Unhandled intent - ${intent?.action ?: throw NullPointerException()}")
             }
            }
        } catch (e: Exception) {
            // Catches every exception from the branches above, including the NullPointerExceptions
            // thrown on purpose, so the broadcast finishes normally.
            Timber.e(e, "[MyReceiver] failed to handle intent ${intent?.action}")
        }
    }

    private fun onNotificationReceived(context: Context?, bundle: Bundle?){
        Timber.d("通知消息title : ${bundle?.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE)}")
        Timber.d("通知消息message : ${bundle?.getString(JPushInterface.EXTRA_ALERT)}")
        Timber.d("通知消息extras : ${bundle?.getString(JPushInterface.EXTRA_EXTRA)}")

        val obj = ArmsUtils.obtainAppComponentFromContext(context).gson().fromJson(bundle?.getString(JPushInterface.EXTRA_EXTRA), MessageNotice::class.java)
        // Only subscribers registered under exactly the tag "event_tag_notication", spelled as
        // written, receive the parsed notice.
        EventBus.getDefault().post(obj, "event_tag_notication")
    }

    private fun onNotificationOpened(context: Context?, bundle: Bundle?){
        val extra = bundle?.getString(JPushInterface.EXTRA_EXTRA)
        val obj = ArmsUtils.obtainAppComponentFromContext(context).gson().fromJson(extra, MessageNotice::class.java)
        // Only notices of the message type open a screen; notices of any other type are ignored.
        if(obj.type == AppConstants.typeMessageNotice) {
            val intent = Intent(context, MessageListActivity::class.java)
            // NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP
            // brings an existing MessageListActivity forward instead of stacking another one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // An unrecognised category returns here, before the activity starts and before any
            // count is reduced.
            when (obj.extra.notice?.type) {
                MessageListActivity.vipType -> {intent.putExtra(AppConstants.intentType, MessageListActivity.vipType)}
                MessageListActivity.systemType -> {intent.putExtra(AppConstants.intentType, MessageListActivity.systemType)}
                MessageListActivity.officialType -> {intent.putExtra(AppConstants.intentType, MessageListActivity.officialType)}
                else -> return
            }
            context?.startActivity(intent)
            // Tells listeners that one message of this category was read, for example
            // MessageReduce(1, officialType) after an official notice is opened.
            EventBus.getDefault().post(MessageReduce(1,obj.extra.notice?.type ?: throw NullPointerException()),"event_tag_message_reduce")
        }
    }

    private fun onCustomMessage(context: Context?, bundle: Bundle?){

    }

}
