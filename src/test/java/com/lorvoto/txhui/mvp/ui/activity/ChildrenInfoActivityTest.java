/*
 * Drives the child page under Robolectric against a local API server whose canned detail describes
 * one child with two stills, one life photo and one video. Setup clears the recorded requests,
 * signs in, loads the areas and opens the page for child 12, then waits until the first tab's data
 * is bound. Each test starts from that page: it reads the tab fragments' lists, or opens the edit
 * or card screen and checks what is sent. Teardown drains the main looper before clearing the
 * signed-in user.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.areasLoaded;
import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.utils.AppConstants;
import com.lorvoto.txhui.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * A child's page as its parent sees it (ChildrenInfoActivity with its three ChildMainPageFragment tabs), and the
 * screens it opens: editing the child (AddChildActivity) and making a model card (CardActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ChildrenInfoActivityTest {

    /**
     * Format slots are the id, the number in the file name and the type, in that order; for
     * example String.format(PHOTO, 63, 63, 3) gives id 63, url p63.jpg, type 3, all tied to
     * child_star_id 12.
     */
    private static final String PHOTO = "{\"id\":%d,\"url\":\"p%d.jpg\",\"type\":%d,\"child_star_id\":12,\"file_id\":9}";
    /**
     * An empty page spliced into DETAIL for the five sections no test looks at.
     */
    private static final String NONE = "{\"page\":1,\"page_size\":20,\"total\":0,\"list\":[]}";
    /**
     * drama_photos holds two entries of type 2 and life_photos one of type 3, which is what the
     * first test counts and why its label reads 剧照(2); the one video's content is the text
     * searched for on the third tab, and nationality 1 is what the edit test expects back.
     */
    private static final String DETAIL = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"child_star\":{\"id\":12,\"name\":\"小雨\","
            + "\"gender\":2,\"age\":6,\"birthday\":\"2013-05-01\",\"nationality\":1,\"body_height\":120,\"body_weight\":22,"
            + "\"shoe_size\":30,\"address\":\"北京市,朝阳区\",\"score\":80,\"verify\":0,\"vip\":false,\"tags\":[\"童模\"],"
            + "\"user\":{\"id\":17,\"avatar\":\"\",\"nickname\":\"小雨妈妈\"}},"
            + "\"info\":{\"collected\":false,\"award_experiences\":" + NONE + ",\"shoot_experiences\":" + NONE
            + ",\"perform_experiences\":" + NONE + ",\"art_photos\":" + NONE + ",\"cards\":" + NONE
            + ",\"drama_photos\":{\"page\":1,\"page_size\":20,\"total\":2,\"list\":[" + String.format(PHOTO, 61, 61, 2)
            + "," + String.format(PHOTO, 62, 62, 2) + "]}"
            + ",\"life_photos\":{\"page\":1,\"page_size\":20,\"total\":1,\"list\":[" + String.format(PHOTO, 63, 63, 3) + "]}"
            + ",\"videos\":{\"page\":1,\"page_size\":20,\"total\":1,\"list\":[{\"id\":501,\"content\":\"少儿拉丁舞\","
            + "\"index\":0,\"files\":[{\"id\":7,\"url\":\"v.mp4\",\"extra\":{\"duration\":\"75\"}}],\"views_count\":3,"
            + "\"praises_count\":1,\"created_at\":\"2019-06-01 10:00:00\"}]}}}}";

    /**
     * A class rule, so one server and its answers serve every test; setup clears only the recorded
     * requests. The upload answer's file_id 77 is what the card test expects to reach
     * child_star/card/add.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("child_star/detail", DETAIL)
            .answer("child_star/update", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":12,\"name\":\"小雨\"}}")
            .answer("file/upload/before", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"file_id\":77,\"url\":\"card.jpg\"}}")
            .answer("child_star/card/add", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":88}}");

    /**
     * Opened afresh before each test; page() reads the fragments from it.
     */
    private ChildrenInfoActivity info;

    @Before
    public void openTheChildAsItsParent() {
        // Clearing first means the requests looked up later come from this test's run only.
        server.requests().clear();
        Application app = RuntimeEnvironment.getApplication();
        // User id 17 is the same id as the user inside the child's detail, so the page opens for
        // that child's own account.
        SignedIn.as("{\"id\":17,\"nickname\":\"小雨妈妈\"}");
        areasLoaded(); // the child form's area picker reads the provinces
        // The extra carries child id 12, which the next line requires as child_star_id on the
        // detail request.
        info = (ChildrenInfoActivity) start(new Intent(app, ChildrenInfoActivity.class).putExtra(AppConstants.getIntentChildId(), 12));
        assertEquals("12", server.request("child_star/detail").getRequestUrl().queryParameter("child_star_id"));
        // An adapter on the first tab's stills list marks the detail answer as bound; the tests
        // read item counts right after setup, so they depend on this wait.
        waitFor(() -> ((RecyclerView) page(0).findViewById(R.id.rcv_movie_photo)).getAdapter() != null);
    }

    @After
    public void logOut() {
        // Queued UI work runs while the user is still signed in, before the user data is cleared.
        ShadowLooper.idleMainLooper();
        TPApplication.Companion.clearUserData();
    }

    /** Job 21: the main page shows the stills and life photos; the 视频 tab opens on the child's videos. */
    @Test
    public void mainPageShowsThePhotosAndTheVideoTabTheVideos() {
        // Counts follow DETAIL: two drama photos and one life photo.
        assertEquals(2, items(page(0), R.id.rcv_movie_photo));
        assertEquals(1, items(page(0), R.id.rcv_live_photo));
        assertTrue(findText(page(0), "剧照(2)"));

        // The segment view's first child holds the tab buttons; index 2 is the third tab, whose
        // fragment page(2) holds the video list.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) info.findViewById(R.id.tab_segment)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // The tab switch is processed before page(2)'s list is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, items(page(2), R.id.rcv_video));
        assertTrue(findText(page(2), "少儿拉丁舞"));
    }

    /** Job 22: editing the child sends its nationality 中国 back unchanged. */
    @Test
    public void editingTheChildKeepsItsNationality() {
        info.findViewById(R.id.btn_edit_info).performClick();
        // The edit screen is started from the intent the info page recorded, not by the info page
        // itself.
        Activity edit = start(shadowOf(info).getNextStartedActivity());
        // Nothing is changed before submitting, so the body carries the values loaded from DETAIL.
        edit.findViewById(R.id.btn_next).performClick();
        String body = server.request("child_star/update").getBody().readUtf8();
        assertTrue(body, body.startsWith("child_star_id=12&"));
        // The & on both sides makes nationality=1 match only as a whole field; a value such as 10
        // would not match.
        assertTrue(body, body.contains("&nationality=1&"));
    }

    /**
     * Job 23: a model card made with 模板一 from six pictures is rendered, uploaded and saved for the child; the
     * rendered picture shows the child's details as grey text on the template's white.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp") // a phone tall enough for the whole card under the editor's bars
    public void modelCardWithTemplateOneIsSaved() throws Exception {
        page(0).findViewById(R.id.btn_make_card).performClick();
        // Pictures are not picked by hand: the card screen's request for a result is answered
        // below with six LocalMedia entries built through PictureSelector's result intent.
        Activity card = start(shadowOf(info).getNextStartedActivity());
        ShadowActivity.IntentForResult gallery = shadowOf(card).getNextStartedActivityForResult();
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            // Only the paths differ between the six entries.
            picked.add(new LocalMedia("photo" + i + ".jpg", 0, false, 0, 0, 1));
        }
        shadowOf(card).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Template one is chosen before confirming.
        card.findViewById(R.id.cb_card_one).performClick();
        card.findViewById(R.id.sure).performClick();
        // Exactly one file is expected in the image directory: the rendered card.
        File[] rendered = new File(FileUtils.getImageDir()).listFiles();
        assertEquals(1, rendered.length);
        byte[] jpeg = Files.readAllBytes(rendered[0].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The name view's bounds in the layout are used as pixel coordinates in the saved picture,
        // so the check assumes the card is saved at view size from the view's origin; the screen
        // size in @Config keeps the whole card laid out.
        View name = card.findViewById(R.id.tv_one_name);
        int white = 0;
        int dark = 0;
        for (int x = name.getLeft(); x < name.getRight(); x++) {
            for (int y = name.getTop(); y < name.getBottom(); y++) {
                int pixel = picture.getPixel(x, y);
                // The mean of the three channels is the lightness: (250,250,250) counts as white,
                // (100,100,100) as dark, and (200,200,200) as neither.
                int light = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                white += light > 240 ? 1 : 0;
                dark += light < 160 ? 1 : 0;
            }
        }
        // Both kinds must appear inside the name's box: the template's white and the darker text
        // on it.
        assertTrue(white + " white, " + dark + " dark", white > 0 && dark > 0);
        assertTrue(server.request("file/upload/before").getBody().readUtf8().startsWith("md5="));
        String body = server.request("child_star/card/add").getBody().readUtf8();
        // The body must end with the file_id from the upload answer (77) and then the child id 12.
        assertTrue(body, body.endsWith("&file_id=77&child_star_id=12"));
        // The card screen closes itself once the card is saved.
        waitFor(card::isFinishing);
    }

    /**
     * Returns the fragment's root view, which is null until that fragment has created its view.
     */
    private View page(int index) {
        return info.getMFragmentList().get(index).getView();
    }

    /**
     * Throws if the list has no adapter yet; setup's wait covers only the first tab's stills list.
     */
    private static int items(View page, int id) {
        return ((RecyclerView) page.findViewById(id)).getAdapter().getItemCount();
    }
}
