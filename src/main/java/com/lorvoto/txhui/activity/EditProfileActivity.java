/*
 * Shows and edits the signed-in user's profile: portrait, nickname, email, phone, and whether each
 * of three social accounts is bound. initData fetches the user with request code 1, and getHelper
 * copies that user into the views. Edits go through apiRequest or portraitTask, each tagged with a
 * code that onResponse switches on: 2 for the upload reply, 3 for the saved portrait, 4 for
 * nickname, 5 for email and 6 for a combined update. Successful saves for codes 3 to 5 write into
 * the app's cached user and send event 3. A new portrait goes from the photo picker result (code
 * 2) to the upload and then to the server update.
 */
package com.lorvoto.txhui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.FileUploadResponse;
import com.lorvoto.txhui.bean.UploadList;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.dialog.BaseEnterDialog;
import com.lorvoto.txhui.dialog.DialogListener;
import com.lorvoto.txhui.dialog.ModifyNameDialog;
import com.lorvoto.txhui.session.SessionManager;
import com.lorvoto.txhui.request.ApiRequest;
import com.lorvoto.txhui.request.FileUploader;
import com.lorvoto.txhui.util.EmptyChecker;
import com.lorvoto.txhui.util.ImageOptions;
import com.lorvoto.txhui.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.FileUtils;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.social.SocialListener;
import com.quanenix.social.SocialLogin;

/**
 * 编辑资料
 *
 *
 */
public class EditProfileActivity extends BaseAnalyticActivity implements View.OnClickListener,
        DialogListener , ResponseListener {
    private CircularImage portraitView;
    private TextView nicknameView, emailView, mobileView;
    private TextView wbStatusView, wxStatusView, qqStatusView;

    /**
     * Each dialog is built on the first tap and reused afterwards; onConfirm tells the two apart
     * by identity.
     */
    private ModifyNameDialog nicknameDialog, emailDialog;
    private FileUploader portraitTask;
    /**
     * Holds the local file path after a photo is picked, is replaced by the uploaded file's remote
     * path when a reply entry matches its name, and is then saved as the portrait.
     */
    private String newPortraitPath;

    ApiRequest apiRequest;
    /**
     * Server copy of the user from request 1, or the cached user after event 3; it stays null
     * until one arrives, and until then the bind rows do nothing.
     */
    User user;
    private SocialLogin socialLogin;

    /**
     * Package-visible values that code 6 copies into the cached user and the session region.
     */
    int regionId;
    String regionName, portraitUrl, nicknameText;

    /**
     * Receives the result of the social login started by the bind rows.
     */
    private SocialListener socialListener = new BindSocialListener(this);

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile);
    }

    @Override
    public final void initViews() {
        wbStatusView = (TextView) findViewById(R.id.tv_wb_status);
        wxStatusView = (TextView) findViewById(R.id.tv_wx_status);
        qqStatusView = (TextView) findViewById(R.id.tv_qq_status);

        findViewById(R.id.rl_reset_phone).setOnClickListener(this);
        findViewById(R.id.rl_change_portrait).setOnClickListener(this);
        findViewById(R.id.rl_modify_email).setOnClickListener(this);
        findViewById(R.id.rl_modify_name).setOnClickListener(this);

        findViewById(R.id.rl_wb_status).setOnClickListener(this);
        findViewById(R.id.rl_qq_status).setOnClickListener(this);
        findViewById(R.id.rl_wx_status).setOnClickListener(this);

        portraitView = (CircularImage) findViewById(R.id.portrait);

        nicknameView = (TextView) findViewById(R.id.nickname);
        emailView = (TextView) findViewById(R.id.email);
        mobileView = (TextView) findViewById(R.id.mobile);
    }

    @Override
    public final void initData() {
        apiRequest = new ApiRequest();
        apiRequest.setListener(this);
        apiRequest.setLoadingActivity(getClass());

        portraitTask = new FileUploader();
        portraitTask.setListener(this);

        apiRequest.addRequestCode(1);
        // First load; the reply with code 1 fills user and the views.
        apiRequest.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reset_phone:
                openActivity(ReplacePhoneActivity.class);
                break;
            case R.id.rl_change_portrait:
                // Request code 2 matches the branch in onActivityResult that starts the upload.
                ChoosePhotoActivity.startForResult(this, 2, true);
                break;
            case R.id.rl_modify_name:
                if (nicknameDialog == null) {
                    nicknameDialog = new ModifyNameDialog(this);
                    nicknameDialog.setListener(this);
                    // The text is copied only when the dialog is first built, so later openings
                    // show what the dialog last held rather than the current view text.
                    nicknameDialog.setContentText(nicknameView.getText().toString().trim());
                    nicknameDialog.setHintText(getString(R.string.input_new_nickname));
                }
                nicknameDialog.show();
                break;
            case R.id.rl_modify_email:
                if (emailDialog == null) {
                    emailDialog = new ModifyNameDialog(this);
                    emailDialog.setListener(this);
                    emailDialog.setTitleText(getString(R.string.edit_your_email));
                    emailDialog.setContentText(emailView.getText().toString().trim());
                    emailDialog.setHintText(getString(R.string.input_new_email));
                }
                emailDialog.show();
                break;
            case R.id.rl_wb_status:
                if (user != null) {
                    // Only an unbound account starts a login; tapping the row of a bound account
                    // does nothing.
                    if (TextUtils.isEmpty(user.wbid)) {
                        ActivityNavigator.setFlag(this, true, EditProfileActivity.class);
                        socialLogin = SocialLogin.login(this,
                                2, socialListener);
                    }
                }
                break;
            case R.id.rl_wx_status:
                if (user != null) {
                    if (TextUtils.isEmpty(user.wxid)) {
                        ActivityNavigator.setFlag(this, true, EditProfileActivity.class);
                        socialLogin = SocialLogin.login(this,
                                1, socialListener);
                    }
                }
                break;
            case R.id.rl_qq_status:
                if (user != null) {
                    if (TextUtils.isEmpty(user.qqid)) {
                        ActivityNavigator.setFlag(this, true, EditProfileActivity.class);
                        socialLogin = SocialLogin.login(this,
                                3, socialListener);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Copies user into the views and does nothing while user is null, so the screen stays blank
     * until request 1 or event 3 supplies one.
     */
    final void getHelper() {
        if (user != null) {
            nicknameView.setText(user.nickname);
            mobileView.setText(user.mobile);
            emailView.setText(user.email);

            if (!TextUtils.isEmpty(user.wbid)) {
                // A bound account gets one color and label and an unbound one gets another; each
                // of the three rows uses the same rule, based on whether its id is empty.
                wbStatusView.setTextColor(Color.parseColor("#D4D4D4"));
                wbStatusView.setText("已绑定");
            } else {
                wbStatusView.setTextColor(Color.parseColor("#ff7a70"));
                wbStatusView.setText("未绑定");
            }

            if (!TextUtils.isEmpty(user.wxid)) {
                wxStatusView.setTextColor(Color.parseColor("#D4D4D4"));
                wxStatusView.setText("已绑定");
            } else {
                wxStatusView.setTextColor(Color.parseColor("#ff7a70"));
                wxStatusView.setText("未绑定");
            }

            if (!TextUtils.isEmpty(user.qqid)) {
                qqStatusView.setTextColor(Color.parseColor("#D4D4D4"));
                qqStatusView.setText("已绑定");
            } else {
                qqStatusView.setTextColor(Color.parseColor("#ff7a70"));
                qqStatusView.setText("未绑定");
            }

            ImageLoader.getInstance().displayImage(
                    user.portrait,
                    portraitView, ImageOptions.getDefault());
        }
    }

    @Override
    public final void onResult(int requestCode, Bundle bundle) {
        super.onResult(requestCode, bundle);

        // Code 3 reloads user from the app cache and repaints the views; it is the same code this
        // class passes to sendEvent after saving changes.
        switch (requestCode) {
            case 3:
                user = App.getInstance().getUser();
                getHelper();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onResponse(Request request, Response response) {
        if (response.hasMessage())
            ToastUtils.show(this, response.message);

        if (response.isSuccess()) {
            // Read once per successful reply; cases 3, 4 and 5 change it and store it back.
            User loginUser = App.getInstance().getUser();
            switch (request.requestCode) {
                case 1:
                    if (response.data instanceof User) {
                        user = (User) response.data;
                        getHelper();
                    }
                    break;
                case 2:
                    // An upload reply can list several files; any entry not in the "success" state
                    // shows its message and returns, so no portrait update is sent.
                    if (response.data instanceof UploadList) {
                        UploadList uploads = (UploadList) response.data;
                        if (!CollectionUtils.isEmpty(uploads.items)) {
                            for (FileUploadResponse file : uploads.items) {
                                if (!"success".equals(file.state)) {
                                    ToastUtils.show(this, file.msg);
                                    return;
                                } else if (file.oldfilename
                                        .equals(FileUtils.getFileName(newPortraitPath)))
                                    newPortraitPath = file.httppath;
                            }

                            // The portrait update (code 3) is sent only when the path is non-empty
                            // and EmptyChecker.check accepts it.
                            if (!TextUtils.isEmpty(newPortraitPath) && EmptyChecker.check(newPortraitPath)) {
                                apiRequest.addRequestCode(3);
                                apiRequest.updatePortrait(newPortraitPath);
                            }
                        }
                    }
                    break;
                case 3:
                    // Stores the remote path from case 2 in the cached user, then sends event 3 so
                    // listeners reread it.
                    loginUser.portrait = newPortraitPath;
                    App.getInstance().setUser(loginUser);

                    ActivityNavigator.sendEvent(this, 3, null);
                    ToastUtils.show(this, R.string.modify_success);
                    break;
                case 4:
                    // The name is read back from the view, which onConfirm set to the
                    // confirmed value before the request.
                    loginUser.nickname = nicknameView.getText().toString().trim();
                    App.getInstance().setUser(loginUser);

                    ActivityNavigator.sendEvent(this, 3, null);
                    ToastUtils.show(this, R.string.modify_success);
                    break;
                case 5:
                    // The email is read back from the view that onConfirm set, in the same way as
                    // the nickname.
                    loginUser.email = emailView.getText().toString().trim();
                    App.getInstance().setUser(loginUser);

                    ActivityNavigator.sendEvent(this, 3, null);
                    ToastUtils.show(this, R.string.modify_success);
                    break;
                case 6:
                    // Code 6 hides the loading indicator itself and updates portrait, nickname and
                    // the session region in one step, without sending an event.
                    hideLoading();
                    User user = App.getInstance().getUser();
                    user.portrait = portraitUrl;
                    user.nickname = nicknameText;
                    App.getInstance().setUser(user);

                    SessionManager.getInstance().setRegion(regionId, regionName);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2 is handled; a canceled pick leaves the portrait
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 2:
                        newPortraitPath = data
                                .getStringExtra("data");
                        // The local file is shown right away as a preview, before the upload
                        // finishes.
                        ImageLoader.getInstance().displayImage(
                                "file://" + newPortraitPath, portraitView,
                                ImageOptions.getDefault());

                        if (!TextUtils.isEmpty(newPortraitPath)) {
                            // The upload reply comes back to onResponse with code 2.
                            portraitTask.addRequestCode(2);
                            portraitTask.upload(newPortraitPath);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public final void onConfirm(BaseEnterDialog dialog, String value) {
        // The view shows the new value before the server answers; codes 4 and 5 copy it from there
        // into the cached user on success.
        if (nicknameDialog == dialog) {
            nicknameView.setText(value);
            apiRequest.addRequestCode(4);
            apiRequest.updateNickname(value);
        } else if (emailDialog == dialog) {
            emailView.setText(value);
            apiRequest.addRequestCode(5);
            apiRequest.updateEmail(value);
        }
        // Both dialogs are dismissed once their request has been sent.
        dialog.dismiss();
    }
}
