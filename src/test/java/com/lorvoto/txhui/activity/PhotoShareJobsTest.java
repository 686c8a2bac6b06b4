package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.waitFor;
import static com.lorvoto.txhui.activity.AccountScreens.openedScreen;
import static com.lorvoto.txhui.activity.AccountScreens.photo;
import static com.lorvoto.txhui.activity.AccountScreens.pictureTakenFor;
import static com.lorvoto.txhui.activity.AccountScreens.start;
import static com.lorvoto.txhui.activity.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.bean.TopicDetail;

import java.io.File;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 48 and 49 of the older version: picking a photo (here with the camera) and cropping it on the app's own
 * crop screen; sharing a notice to the four platforms, up to the stand-ins' answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoShareJobsTest {

    @ClassRule
    public static final ApiServer server = new ApiServer();

    @After
    public void leave() {
        AccountScreens.closeAll();
    }

    /** Job 48: a photo taken with the camera comes back as a file path to the screen that asked for it. */
    @Test
    public void job48TakeAPhoto() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChoosePhotoActivity.startForResult(caller, 1, false);
        ChoosePhotoActivity choose = openedScreen(ChoosePhotoActivity.class);
        tap(choose, R.id.take_camera_btn);
        assertEquals(View.INVISIBLE, choose.findViewById(R.id.choose_screenshot_screen).getVisibility());
        ShadowActivity.IntentForResult camera = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        pictureTakenFor(camera.intent);
        shadowOf(choose).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        File path = new File(shadowOf(choose).getResultIntent().getStringExtra("data"));
        assertEquals(photo("taken.png").length(), path.length());
    }

    /** Job 48: the crop screen saves the shown area as a new picture and hands its path back. */
    @Test
    public void job48CropAPhoto() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CropPhotoActivity.start(caller, photo("portrait.png").getPath());
        CropPhotoActivity crop = openedScreen(CropPhotoActivity.class);
        waitFor(() -> crop.bitmap != null);
        tap(crop, R.id.btn_crop_done);
        waitFor(crop::isFinishing);
        File saved = new File(shadowOf(crop).getResultIntent().getStringExtra("data"));
        assertTrue(saved.isFile() && saved.length() > 0);
    }

    /**
     * Job 49: a notice's share button offers four platforms, each a word shown with its icon where a tap reaches it
     * (the tap area no taller than they are), on a panel under the dimmed screen with 关闭 in the window;
     * each runs up to its stand-in's "not available".
     */
    @Test
    public void job49ShareANotice() {
        SignedIn.inOlderVersion(AccountScreens.USER);
        server.mobile("announceData/loadDetail", 200, "", "{\"announceid\":\"n201\",\"title\":\"小小梦想家\","
                + "\"shareurl\":\"https://example.com/share?id=n201\",\"performers\":[],\"comments\":[]}");
        TopicDetail notice = new TopicDetail();
        notice.announceid = "n201";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailActivity.start(caller, notice);
        TopicDetailActivity detail = openedScreen(TopicDetailActivity.class);
        server.mobileRequest("announceData/loadDetail");
        int[] platforms = {R.id.share_platform_1, R.id.share_platform_2, R.id.share_platform_3, R.id.share_platform_4};
        int[] icons = {R.id.orbit_icon_1, R.id.share_icon, R.id.orbit_icon_2, R.id.orbit_icon_3};
        String[] words = {"朋友圈", "微博", "微信好友", "QQ好友"};
        String[] answers = {"微信分享不可用", "微博分享不可用", "微信分享不可用", "QQ分享不可用"};
        for (int i = 0; i < platforms.length; i++) {
            waitFor(() -> {
                tap(detail, R.id.header_img_back);
                return shadowOf(detail).peekNextStartedActivity() != null;
            });
            ShareActivity share = openedScreen(ShareActivity.class);
            View word = Screens.viewWithText(share.getWindow().getDecorView(), words[i]);
            for (View shown = word; shown != null; shown = shown.getParent() instanceof View ? (View) shown.getParent() : null) {
                assertEquals(words[i], 1f, shown.getAlpha(), 0f);
            }
            View platform = share.findViewById(platforms[i]);
            Rect reached = onScreen(platform);
            assertTrue(words[i], reached.contains(onScreen(word)) && reached.contains(onScreen(share.findViewById(icons[i]))));
            assertTrue(words[i], platform.getHeight() <= ((ViewGroup) platform.getParent()).getChildAt(0).getHeight());
            View window = share.getWindow().getDecorView();
            assertTrue(share.findViewById(R.id.share_bg).getHeight() < window.getHeight());
            assertTrue(onScreen(window).contains(onScreen(share.findViewById(R.id.share_close))));
            tap(share, platforms[i]);
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
            assertTrue(share.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        }
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
