/*
 * Changes the signed-in user's password. onClick checks that the old, new and confirmation fields
 * are filled and that the confirmation matches the new one, then sends one request with code 1
 * through ApiRequest. onResponse shows the server's message on failure. On success it shows a
 * toast, logs out through App and closes the screen.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.request.ApiRequest;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;

public class ModifyPasswordActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener {

    private ApiRequest passwordPresenter;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    /**
     * Kept as a field after the click, though it is only read during validation and the request.
     */
    private String newPassword;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_user_password);
    }

    @Override
    public final void initViews() {
        oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edit);

        findViewById(R.id.publish_button).setOnClickListener(this);
    }

    @Override
    public final void initData() {
        passwordPresenter = new ApiRequest();
        passwordPresenter.setListener(this);
        passwordPresenter.setLoadingActivity(this.getClass());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_button:
                String oldPassword = oldPasswordEdit.getText().toString().trim();
                // Checks run in order and stop at the first problem with a toast, so no request
                // goes out with a missing field.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.show(this, R.string.modify_old_pwd_hint);
                    return;
                }
                newPassword = newPasswordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.show(this, R.string.modify_new_pwd_hint);
                    return;
                }
                String confirmPassword = confirmPasswordEdit.getText().toString().trim();
                // An empty confirmation and a mismatch share one hint.
                if (TextUtils.isEmpty(confirmPassword) || !newPassword.equals(confirmPassword)) {
                    ToastUtils.show(this, R.string.confirm_new_pwd_hint);
                    return;
                }
                passwordPresenter.addRequestCode(1);
                passwordPresenter.modifyPassword(oldPassword, newPassword);
                break;
        }
    }

    @Override
    public final void onResponse(Request req, Response response) {
        if (response.isFailed()) {
            ToastUtils.show(this, response.message);
        }
        // The code check ties the success path to the password request sent from onClick.
        if (response.isSuccess() && req.requestCode == 1) {
            ToastUtils.show(this, "修改成功");
            App.getInstance().logout();
            finish();
        }
    }
}
