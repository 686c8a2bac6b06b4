/*
 * Shows four message categories, each with an unread count and a latest-content preview. initData
 * registers a push listener with JReceiver and starts a MessageLoader, and onResponse keeps the
 * returned Message and draws it with showMessage. Tapping a category opens MessageDetailActivity
 * with index 0 to 3 and a title, then clears that category's count locally and redraws. Clicks
 * before the first successful response are ignored because no Message is stored yet.
 */
package com.lorvoto.txhui.activity.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.MessageDetailActivity;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.Message;
import com.lorvoto.txhui.jpush.JReceiver;
import com.lorvoto.txhui.jpush.PushListener;
import com.lorvoto.txhui.request.MessageLoader;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;

public class MessageFragment extends BaseAnalyticFragment implements View.OnClickListener,ResponseListener {

    private TextView text1View;
    private TextView text2View;
    private TextView text0View;

    /**
     * Last Message received, or null before any success; onClick changes its counts in place.
     */
    Message message;

    private MessageLoader messageLoader;
    /**
     * Created with this fragment and registered with JReceiver in initData.
     */
    private PushListener messageReceiver = new MessagePushListener(this);

    private TextView count0View;
    private TextView count1View;
    private TextView count2View;
    private TextView count3View;

    @Override
    public final View createContentView(LayoutInflater inflater,
                                        ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message_main,
                container, false);
    }

    @Override
    public final void initViews() {
        // Preview texts start hidden and appear only once showMessage receives non-empty content;
        // content1 goes to msg_4_desc and content0 to msg_3_desc.
        text1View = (TextView) findView(R.id.msg_4_desc);
        text1View.setVisibility(View.GONE);
        text2View = (TextView) findView(R.id.msg_2_desc);
        text2View.setVisibility(View.GONE);
        text0View = (TextView) findView(R.id.msg_3_desc);
        text0View.setVisibility(View.GONE);
        findView(R.id.msg_0).setOnClickListener(this);
        findView(R.id.msg_4).setOnClickListener(this);
        findView(R.id.msg_2).setOnClickListener(this);
        findView(R.id.notice_item).setOnClickListener(this);
        
        // Counts start INVISIBLE, which keeps their layout space, unlike GONE; num1 is shown in
        // msg_4_count and num3 in notice_count.
        count0View =(TextView) findView(R.id.msg_0_count);
        count1View =(TextView) findView(R.id.msg_4_count);
        count2View =(TextView) findView(R.id.msg_2_count);
        count3View =(TextView) findView(R.id.notice_count);
        count0View.setVisibility(View.INVISIBLE);
        count1View.setVisibility(View.INVISIBLE);
        count2View.setVisibility(View.INVISIBLE);
        count3View.setVisibility(View.INVISIBLE);
    }

    /**
     * A non-zero count shows its number, a zero count hides the badge; for example num0 = 3 shows
     * "3" on msg_0_count.
     */
    final void showMessage(Message message){
    	if(message.num0 != 0){
    		count0View.setText(String.valueOf(message.num0));
    		count0View.setVisibility(View.VISIBLE);
    	} else {
    		count0View.setVisibility(View.INVISIBLE);
    	}
    	if(message.num1 != 0){
    		count1View.setText(String.valueOf(message.num1));
    		count1View.setVisibility(View.VISIBLE);
    	} else {
    		count1View.setVisibility(View.INVISIBLE);
    	}
    	if(message.num2 != 0){
    		count2View.setText(String.valueOf(message.num2));
    		count2View.setVisibility(View.VISIBLE);
    	} else {
    		count2View.setVisibility(View.INVISIBLE);
    	}
        // count3 is made visible first and hidden again when zero, which gives the same result as
        // the other three branches.
        count3View.setVisibility(View.VISIBLE);
        if(message.num3 != 0){
            count3View.setText(String.valueOf(message.num3));

        } else {
            count3View.setVisibility(View.INVISIBLE);
        }

    	// Previews are only ever shown here, never hidden, so empty content leaves the previous
    	// text on screen.
    	if (!TextUtils.isEmpty(message.content0)){
    		text0View.setText(message.content0);
    		text0View.setVisibility(View.VISIBLE);
    	}
    	if (!TextUtils.isEmpty(message.content1)){
        	text1View.setText(message.content1);
        	text1View.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(message.content2)){
        	text2View.setText(message.content2);
        	text2View.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initData() {
        // The push listener is registered before the first load is requested.
        JReceiver.addListener(messageReceiver);

        messageLoader = new MessageLoader();
		messageLoader.setListener(this);
		// The loader is given the host activity's class.
		messageLoader.setLoadingActivity(getActivity().getClass());
        messageLoader.load();
    }

    @Override
    public void onClick(View v){
        // Without a stored Message there is no count to clear, so the click is dropped.
        if(!isAdded() || message==null)
            return;
        switch (v.getId()){
            case R.id.msg_0:{
                // Index 0 with the msg_0 title; the count is cleared only in the local Message,
                // and no request is sent here.
                MessageDetailActivity.start(getActivity(), 0,getString(R.string.msg_0));
                message.num0 =0;
                showMessage(message);
                break;
            }
            case R.id.msg_4:{
            	MessageDetailActivity.start(getActivity(), 1,getString(R.string.msg_4));
                message.num1 =0;
                showMessage(message);
                break;
            }
            case R.id.msg_2:{
            	MessageDetailActivity.start(getActivity(), 2,getString(R.string.msg_2));
                message.num2 =0;
                showMessage(message);
                break;
            }
            case R.id.notice_item:{
                MessageDetailActivity.start(getActivity(), 3,getString(R.string.notice_item));
                message.num3 =0;
                showMessage(message);
                break;
            }
           
        }
    }

	@Override
	public final void onResponse(Request request, Response response) {
		// Responses after detach are ignored. A failure shows the server message, and a success is
		// used only when its data is a Message.
		if(isAdded()){
            if (response.isFailed()){
            	ToastUtils.show(getActivity(),response.message);
            }
			if(response.isSuccess() && response.data instanceof Message){
				message = (Message)response.data;
                showMessage(message);
            }
        }
		
	}
}
