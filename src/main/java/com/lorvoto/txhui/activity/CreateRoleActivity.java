/*
 * Lets the user pick one of two role types, submit it, and record it on the cached user. Tapping a
 * row calls selectType, which marks one of the two buttons and stores the type: 0 for the female
 * row, 1 for the male row. Submit disables its button and sends roleType, and onResponse enables
 * the button again. On success onResponse writes the type into the app's user, sends event 3 and
 * closes the screen without an animation. Cancel and Back close the screen the same way.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.task.CreateRoleTask;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;

/**
 * 选择角色
 *
 *
 */
public class CreateRoleActivity extends BaseAnalyticActivity implements View.OnClickListener,
        ResponseListener {
    private ImageButton maleButton,femaleButton;

    private CreateRoleTask submitTask;

    private Button submitButton;
    /**
     * Value sent on submit; only selectType changes it, and every call here passes 0 or 1.
     */
    private int roleType = 0;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_role);
    }

    @Override
    public final void initViews() {
        maleButton = (ImageButton) findViewById(R.id.btn_male);
        femaleButton = (ImageButton) findViewById(R.id.btn_female);

        // Alpha runs from 0 to 255, so 127 draws the content background at about half opacity.
        findViewById(R.id.sv_content).getBackground().setAlpha(127);

        findViewById(R.id.rl_femail).setOnClickListener(this);
        findViewById(R.id.rl_male).setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btn_create_role);
        submitButton.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Type 0, the female row, is preselected before the user taps anything.
        selectType(0);

        submitTask = new CreateRoleTask();
        submitTask.setListener(this);
        submitTask.setLoadingActivity(getClass());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_femail:
                selectType(0);
                break;
            case R.id.rl_male:
                selectType(1);
                break;
            case R.id.btn_create_role:
                // Blocks a second submit while the request runs; onResponse makes the button
                // clickable again on both success and failure.
                submitButton.setClickable(false);
                submitTask.createRole(roleType);
                break;
            case R.id.tv_cancel:
                getHelper();
                break;

            default:
                break;
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CreateRoleActivity.class);
        activity.startActivity(intent);
        // Zero animation ids open the screen with no transition; getHelper closes it the same way.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Back closes the screen without an animation; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                getHelper();
                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getHelper() {
        // Closes with no exit animation; used by cancel, Back and a successful submit.
        finish();
        overridePendingTransition(0, 0);
    }

    private void selectType(int type) {
        // Both buttons are cleared first, so 0 or 1 leaves exactly one selected; any other value
        // leaves neither selected but is still stored.
        maleButton.setSelected(false);
        femaleButton.setSelected(false);
        switch (type) {
            case 0:
                femaleButton.setSelected(true);
                break;
            case 1:
                maleButton.setSelected(true);
                break;
        }
        roleType = type;
    }

    @Override
    public final void onResponse(Request request, Response response) {
        submitButton.setClickable(true);
        if (response.isSuccess()) {
            ToastUtils.show(this, R.string.create_role_success);

            // Updates the cached user's type and stores it back; EditProfileActivity sends the
            // same event code 3 after it changes the cached user.
            User user = App.getInstance().getUser();
            user.type = roleType;
            App.getInstance().setUser(user);

            ActivityNavigator.sendEvent(this, 3, null);
            getHelper();
        } else
            ToastUtils.show(this, R.string.create_role_failure);
    }
}
