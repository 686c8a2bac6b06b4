/*
 * Extends the conversation SDK's chat screen, records in a shared static flag whether such a
 * screen has been resumed and not yet destroyed, and fits its title bar under the immersive status
 * bar.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.lorvoto.txhui.R;

public class CustomizedMQConversationActivity extends MQConversationActivity {
    /**
     * True from the first onResume until onDestroy. onPause does not clear it, so it stays true
     * while the screen is in the background.
     */
    public static boolean isFront = false;

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFront = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookup runs after super.onCreate so the layout installed there is the one searched.
        RelativeLayout titleLayout  = (RelativeLayout) findViewById(R.id.title_rl);
        ImmersionBar.with(this)
                .titleBar(titleLayout)    //解决状态栏和布局重叠问题
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                .init();
    }
}
