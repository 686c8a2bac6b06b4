/*
 * Robolectric tests that walk a logged-in user through the account screens, most of them opened
 * from the Me tab, against one shared ApiServer. Each test first registers canned answers with
 * server.mobile, then drives the screens through the AccountScreens helpers (tap, type,
 * openedScreen, start, returnResult). It then reads back what the app sent with
 * server.mobileRequest and json, and waits with waitFor for the app's state or views to follow.
 * The server is cleared and USER logged in before every test, and closeAll destroys the test's
 * screens afterwards. In each test, the answer for a path is registered before the step that makes
 * the app call it.
 */
package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.click;
import static com.lorvoto.txhui.Screens.waitFor;
import static com.lorvoto.txhui.activity.AccountScreens.USER;
import static com.lorvoto.txhui.activity.AccountScreens.json;
import static com.lorvoto.txhui.activity.AccountScreens.meTab;
import static com.lorvoto.txhui.activity.AccountScreens.opened;
import static com.lorvoto.txhui.activity.AccountScreens.openedScreen;
import static com.lorvoto.txhui.activity.AccountScreens.photo;
import static com.lorvoto.txhui.activity.AccountScreens.pictureTakenFor;
import static com.lorvoto.txhui.activity.AccountScreens.returnResult;
import static com.lorvoto.txhui.activity.AccountScreens.start;
import static com.lorvoto.txhui.activity.AccountScreens.tap;
import static com.lorvoto.txhui.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.app.App;
import com.quanenix.lib.utils.FileUtils;

import java.io.File;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 11-17 of the older version, for a logged-in user from the Me tab: changing the password, editing the
 * profile (nickname, email, portrait, social binding), changing the bound phone, the qualification certification,
 * the settings (update check, image cache, log out), feedback and about; and the rules their forms check.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Static because JUnit requires a class rule to be: one server serves every test of the class,
     * so its state carries from one test to the next unless logIn clears it.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer();

    @Before
    public void logIn() {
        // Runs before the login, so that requests made while logging in are not wiped by the
        // clear.
        server.clear();
        // Logs USER in, which has verify 0 and empty wxid and qqid; the profile and certification
        // tests rely on these values.
        SignedIn.inOlderVersion(USER);
    }

    @After
    public void leave() {
        // Without this, the screens started here would outlive the test and still react to the
        // next test's events.
        AccountScreens.closeAll();
    }

    /**
     * Casts the view to TextView, so it throws when the id is missing from the screen or names
     * another kind of view.
     */
    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** Job 11: the Me tab's password row changes the password, then logs out. */
    @Test
    public void job11ChangePasswordThenLogOut() throws Exception {
        // The body "null" means the app gets a success with nothing in it; only the status matters
        // to the screen.
        server.mobile("api/modifyPassword", 200, "", "null");
        tap(meTab(), R.id.password_layout);
        // Asserts that the tap opened ModifyPasswordActivity, then starts that intent as the app
        // would.
        ModifyPasswordActivity modify = openedScreen(ModifyPasswordActivity.class);
        type(modify, R.id.old_password_edit, "secret");
        type(modify, R.id.new_password_edit, "newpass");
        type(modify, R.id.confirm_password_edit, "newpass");
        tap(modify, R.id.publish_button);
        JSONObject sent = json(server.mobileRequest("api/modifyPassword"));
        assertEquals("secret", sent.getString("oldpassword"));
        assertEquals("newpass", sent.getString("newpassword"));
        // The answer is handled after the tap returns, so the test waits for the screen to close
        // before checking the logout.
        waitFor(modify::isFinishing);
        assertFalse(App.getInstance().isLoggedIn());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 11's rule: a confirmation that differs from the new password sends nothing. */
    @Test
    public void newPasswordMustBeConfirmed() {
        // Started directly rather than from the Me tab, because the form check needs no
        // navigation.
        ModifyPasswordActivity modify = (ModifyPasswordActivity) start(ModifyPasswordActivity.class);
        type(modify, R.id.old_password_edit, "secret");
        type(modify, R.id.new_password_edit, "newpass");
        // Differs from the new password by its last character, so the form must refuse it before
        // any request.
        type(modify, R.id.confirm_password_edit, "newpas");
        tap(modify, R.id.publish_button);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // Holds only because logIn cleared the server, so any recorded request would have come
        // from this tap.
        assertTrue(server.requests().isEmpty());
    }

    /** Job 12: the profile shows the server's user; nickname and email are changed; QQ binding meets the stand-in. */
    @Test
    public void job12EditNicknameAndEmail() throws Exception {
        // Filling wxid while qqid stays empty gives one bound and one unbound row, so both status
        // texts can be checked.
        server.mobile("api/getUserInfo", 200, "", USER.replace("\"wxid\":\"\"", "\"wxid\":\"wx-1001\""))
                .mobile("api/updateNickname", 200, "", "null").mobile("api/updateEmail", 200, "", "null");
        tap(meTab(), R.id.avatar_view);
        EditProfileActivity profile = openedScreen(EditProfileActivity.class);
        // The fields fill only after getUserInfo is answered, so the first read has to wait.
        waitFor(() -> "小星星妈妈".equals(text(profile, R.id.nickname)));
        assertEquals("mama@mail.example", text(profile, R.id.email));
        assertEquals("已绑定", text(profile, R.id.tv_wx_status));
        assertEquals("未绑定", text(profile, R.id.tv_qq_status));

        // Each row holds the value typed, the path it must reach and the JSON key carrying it;
        // edits[i] pairs with rows[i], so both arrays must keep the same order and length.
        String[][] edits = {{"星星妈", "api/updateNickname", "nickname"}, {"xx@mail.example", "api/updateEmail", "email"}};
        int[] rows = {R.id.rl_modify_name, R.id.rl_modify_email};
        for (int i = 0; i < rows.length; i++) {
            tap(profile, rows[i]);
            // The dialog the row tap just opened; both rows reuse the same input and confirm ids.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.modify_name_input)).setText(edits[i][0]);
            click(dialog.findViewById(R.id.dialog_confirm));
            // The request must carry exactly the typed text under the row's key, e.g. "email" for
            // the second row.
            assertEquals(edits[i][0], json(server.mobileRequest(edits[i][1])).getString(edits[i][2]));
            assertFalse(dialog.isShowing());
        }
        // Waits on the email, the later of the two edits, so the nickname saved before it can then
        // be asserted directly.
        waitFor(() -> "xx@mail.example".equals(App.getInstance().getUser().email));
        assertEquals("星星妈", App.getInstance().getUser().nickname);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        tap(profile, R.id.rl_qq_status);
        assertEquals("QQ登录不可用", ShadowToast.getTextOfLatestToast());
    }

    /** Job 12: a new portrait is picked from the gallery, cropped, uploaded and saved as the server's path. */
    @Test
    public void job12NewPortrait() throws Exception {
        server.mobile("api/getUserInfo", 200, "", USER).mobile("api/updatePortrait", 200, "", "null");
        EditProfileActivity profile = (EditProfileActivity) start(EditProfileActivity.class);
        tap(profile, R.id.rl_change_portrait);
        // Kept as call because the chooser's result is handed back through this same intent at
        // returnResult below.
        Intent call = opened(ChoosePhotoActivity.class);
        ChoosePhotoActivity choose = (ChoosePhotoActivity) start(call);
        tap(choose, R.id.load_from_gallery_btn);
        ShadowActivity.IntentForResult pick = shadowOf(choose).getNextStartedActivityForResult();
        // Answers the gallery pick with a file URI, as a gallery would.
        shadowOf(choose).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("gallery.png"))));
        ShadowActivity.IntentForResult crop = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop writes to the media store entry named as its output, so the picture is placed
        // there before the crop's result arrives.
        pictureTakenFor(crop.intent);
        // No data intent: the screen reads the file it told the crop to write.
        shadowOf(choose).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(choose.isFinishing());
        String path = shadowOf(choose).getResultIntent().getStringExtra("data");
        assertTrue(new File(path).isFile());

        // The upload answer's oldfilename must match the name of the file sent; it is registered
        // only now because the upload starts when the result returns to the profile.
        String name = FileUtils.getFileName(path);
        server.mobile("file/upload", 200, "", "{\"items\":[{\"state\":\"success\",\"msg\":\"\",\"oldfilename\":\"" + name
                + "\",\"httppath\":\"https://cdn.example/upload/p1001.png\"}]}");
        returnResult(profile, call, choose);
        RecordedRequest upload = server.mobileRequest("file/upload");
        // The body is cloned because readUtf8 consumes an okio Buffer, which would leave nothing
        // for later reads.
        assertTrue(upload.getBody().clone().readUtf8().contains("filename=\"" + name + "\""));
        assertEquals("https://cdn.example/upload/p1001.png", json(server.mobileRequest("api/updatePortrait")).getString("portrait"));
        waitFor(() -> "https://cdn.example/upload/p1001.png".equals(App.getInstance().getUser().portrait));
    }

    /** Job 13: the profile's phone row binds a new phone by SMS code. */
    @Test
    public void job13ChangeBoundPhone() throws Exception {
        server.mobile("api/getUserInfo", 200, "", USER).mobile("api/requestSmsCode", 200, "", "null")
                .mobile("api/bindPhone", 200, "", "null");
        EditProfileActivity profile = (EditProfileActivity) start(EditProfileActivity.class);
        // Asks for the code on the new number, so the first request below is the SMS request.
        ReplacePhoneActivity replace = codeAskedFrom(profile);
        assertEquals("13600136000", json(server.mobileRequest("api/requestSmsCode")).getString("phone"));
        type(replace, R.id.bindphone_code, "5678");
        tap(replace, R.id.submit);
        JSONObject sent = json(server.mobileRequest("api/bindPhone"));
        assertEquals("13600136000", sent.getString("phone"));
        assertEquals("5678", sent.getString("code"));
        // Binding finishes asynchronously; the stored user and the profile row only change after
        // the screen closes.
        waitFor(replace::isFinishing);
        assertEquals("13600136000", App.getInstance().getUser().mobile);
        waitFor(() -> "13600136000".equals(text(profile, R.id.mobile)));
    }

    /** Job 13's rule: a refused code request, even one without a reason, leaves the send button for another try. */
    @Test
    public void refusedCodeRequestCanBeRepeated() throws Exception {
        // A 500 with an empty message: the rule must hold even when the server gives no reason.
        server.mobile("api/getUserInfo", 200, "", USER).mobile("api/requestSmsCode", 500, "", "null");
        ReplacePhoneActivity replace = codeAskedFrom((EditProfileActivity) start(EditProfileActivity.class));
        // Waiting for the request first makes sure the button is checked after the refusal, not
        // before the request.
        server.mobileRequest("api/requestSmsCode");
        waitFor(() -> replace.findViewById(R.id.send_bind_code).isClickable());
    }

    /** The profile's phone row opens the phone change, where the new number is typed and its SMS code asked for. */
    private static ReplacePhoneActivity codeAskedFrom(EditProfileActivity profile) {
        // Shared by the bind and refusal tests; it returns once the send tap is done, before any
        // answer is handled.
        tap(profile, R.id.rl_reset_phone);
        ReplacePhoneActivity replace = openedScreen(ReplacePhoneActivity.class);
        type(replace, R.id.replacephone_phone, "13600136000");
        tap(replace, R.id.send_bind_code);
        return replace;
    }

    /** Job 14: the Me tab's verify icon asks for certification with a photo, uploaded and submitted for review. */
    @Test
    public void job14QualificationCertification() throws Exception {
        server.mobile("api/submitVerify", 200, "", "null");
        tap(meTab(), R.id.verify_icon);
        QualificationCertificationActivity certify = openedScreen(QualificationCertificationActivity.class);
        tap(certify, R.id.certification_pick);
        Intent call = opened(ChoosePhotoActivity.class);
        ChoosePhotoActivity choose = (ChoosePhotoActivity) start(call);
        tap(choose, R.id.load_from_gallery_btn);
        File licence = photo("licence.png");
        // Unlike the portrait, no crop follows here: the chooser closes right after the pick.
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(licence)));
        waitFor(choose::isFinishing);
        returnResult(certify, call, choose);

        // The oldfilename is licence.png because the picked file is uploaded under its own name.
        server.mobile("file/upload", 200, "", "{\"items\":[{\"state\":\"success\",\"msg\":\"\",\"oldfilename\":\"licence.png\","
                + "\"httppath\":\"https://cdn.example/upload/licence-1001.png\"}]}");
        // One tap uploads the photo, then submits the returned path under idnumphoto.
        tap(certify, R.id.action_submit);
        assertTrue(server.mobileRequest("file/upload").getBody().clone().readUtf8().contains("filename=\"licence.png\""));
        assertEquals("https://cdn.example/upload/licence-1001.png", json(server.mobileRequest("api/submitVerify")).getString("idnumphoto"));
        waitFor(certify::isFinishing);
        // A submitted request leaves the user at verify 1, the state the next test starts from
        // directly.
        assertEquals(1, App.getInstance().getUser().verify);
    }

    /** Job 14's rule: while the review runs, the screen says so and offers no new request. */
    @Test
    public void certificationUnderReviewOffersNoRequest() {
        // Logs in again over logIn's user with verify 1, as if a review were already running.
        SignedIn.inOlderVersion(USER.replace("\"verify\":0", "\"verify\":1"));
        QualificationCertificationActivity certify = (QualificationCertificationActivity) start(QualificationCertificationActivity.class);
        assertEquals("等待审核", text(certify, R.id.textView_status));
        assertEquals(View.GONE, certify.findViewById(R.id.action_submit).getVisibility());
        assertEquals(View.GONE, certify.findViewById(R.id.certification_pick).getVisibility());
    }

    /** Job 15: settings offer the newer version, clear the image cache and log out after asking. */
    @Test
    public void job15Settings() throws Exception {
        // versionCode 7 appears in the row's text and the description in the dialog's message.
        server.mobile("setting/getVersionInfo", 200, "", "{\"versionCode\":7,\"versionName\":\"2.1\",\"description\":\"新增童星频道\"}");
        tap(meTab(), R.id.settings_layout);
        SettingsActivity settings = openedScreen(SettingsActivity.class);
        // The row text changes only after this request is answered, hence the wait that follows.
        server.mobileRequest("setting/getVersionInfo");
        waitFor(() -> "发现新版本 (7)，点击更新".equals(text(settings, R.id.updateVersion)));
        tap(settings, R.id.updateVersion);
        // The cast fails if the latest dialog is not an AlertDialog.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新增童星频道", shadowOf(offer).getMessage().toString());
        offer.dismiss();

        File cached = new File(App.getInstance().getImageCachePath(), "portrait.png");
        // The cache directory may not exist yet in a fresh test environment.
        cached.getParentFile().mkdirs();
        // True proves the file did not exist before, so its absence after the tap comes from the
        // clear.
        assertTrue(cached.createNewFile());
        tap(settings, R.id.clearImageCache);
        assertFalse(cached.exists());
        assertEquals("图片缓存已清除", ShadowToast.getTextOfLatestToast());

        tap(settings, R.id.logoutBtn);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button logs out; dismissing the dialog would keep the user.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(App.getInstance().getUser());
        // The settings screen stays open after logout and hides the button instead of closing.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.logoutBtn).getVisibility());
    }

    /** Job 16: feedback from the settings is sent, then the screen closes. */
    @Test
    public void job16Feedback() throws Exception {
        server.mobile("api/submitFeedback", 200, "", "null");
        // Opens settings directly, since feedback needs no Me tab.
        tap(start(SettingsActivity.class), R.id.feedback);
        FeedbackActivity feedback = openedScreen(FeedbackActivity.class);
        type(feedback, R.id.input, "希望增加舞蹈类通告");
        tap(feedback, R.id.submitBtn);
        assertEquals("希望增加舞蹈类通告", json(server.mobileRequest("api/submitFeedback")).getString("content"));
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功,谢谢", ShadowToast.getTextOfLatestToast());
    }

    /** Job 16's rules: empty feedback sends nothing; a failed one says so and keeps the text. */
    @Test
    public void feedbackRules() {
        // The 500 carries a message, yet the test expects the app's own failure text rather than
        // the server's.
        server.mobile("api/submitFeedback", 500, "服务器忙", "null");
        FeedbackActivity feedback = (FeedbackActivity) start(FeedbackActivity.class);
        // Only spaces counts as empty: the toast shows and no request is recorded.
        type(feedback, R.id.input, "   ");
        tap(feedback, R.id.submitBtn);
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        type(feedback, R.id.input, "希望增加舞蹈类通告");
        tap(feedback, R.id.submitBtn);
        waitFor(() -> "提交失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the screen stays open.
        assertFalse(feedback.isFinishing());
    }

    /** Job 17: about shows the installed version. */
    @Test
    public void job17About() {
        // About is reached from settings; the version text comes from the installed app.
        tap(start(SettingsActivity.class), R.id.about);
        AboutActivity about = openedScreen(AboutActivity.class);
        assertEquals("版本 1.0", text(about, R.id.version_textview));
        assertTrue(text(about, R.id.about_text_view).startsWith("儿童演艺通告与童星展示平台"));
    }
}
