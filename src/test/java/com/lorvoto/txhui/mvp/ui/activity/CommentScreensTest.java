/*
 * Opens the video detail and the all-comments screens with the extras the feed would pass, answers
 * their comment, praise, collect and views-log calls from one class-wide server, and checks the
 * lists shown and the form bodies sent. A rule signs a user in for each test. form() URL-decodes
 * request bodies so they compare with plain strings, Chinese text included. The last test
 * registers a listener on the default EventBus to catch the comment-count event the screen posts.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.click;
import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.toast;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.app.DiscoveryCommentEvent;
import com.lorvoto.txhui.app.service.DownService;
import com.lorvoto.txhui.mvp.model.entity.Dynamic;
import com.lorvoto.txhui.utils.AppConstants;

import java.net.URLDecoder;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The screens that show and take comments, opened with the extras the discovery feed gives them, with the API answered by
 * MockWebServer: the video detail (job 30) and all comments of an item (job 31).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    /**
     * The reply for calls whose data the screens don't read: views_log/add and praise/add.
     */
    private static final String OK = "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";

    /**
     * collect/has and praise/has answer false, so the like starts off; comment/get lists one
     * comment, and comment/add echoes back 加油.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("collect/has", "{\"code\":0,\"msg\":\"ok\",\"data\":false}")
            .answer("praise/has", "{\"code\":0,\"msg\":\"ok\",\"data\":false}")
            .answer("views_log/add", OK)
            .answer("praise/add", OK)
            .answer("comment/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,\"list\":[{\"id\":91,"
                    + "\"type\":6,\"content\":\"好可爱\",\"user\":{\"id\":3,\"nickname\":\"乐乐爸爸\"},\"created_at\":\"2019-06-02 09:00:00\"}]}}")
            .answer("comment/add", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":92,\"type\":6,\"content\":\"加油\","
                    + "\"user\":{\"id\":17,\"nickname\":\"小雨妈妈\"},\"created_at\":\"2019-06-03 09:00:00\"}}");

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule signedIn = SignedIn.eachTest(server, "{\"id\":17,\"nickname\":\"小雨妈妈\"}");

    /**
     * Video 11 with four praises: one like must show 5, and the file url is what the download must
     * pass on.
     */
    private Activity openVideo() {
        Dynamic video = new Gson().fromJson("{\"id\":11,\"content\":\"朵朵的才艺视频\",\"files\":[{\"id\":1,"
                + "\"url\":\"http://cdn.example/v/11.mp4\"}],\"praises_count\":4,\"collects_count\":1}", Dynamic.class);
        return start(new Intent(app, VideoDetailActivity.class).putExtra(AppConstants.getIntentDynamic(), video));
    }

    /**
     * Bodies are URL-encoded, so decoding lets them compare with readable strings such as
     * content=加油.
     */
    private static String form(RecordedRequest request) throws Exception {
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    /** Job 30: the video's comments of comment/get show; a comment, a like and a download go out for this video. */
    @Test
    public void videoDetailShowsCommentsAndTakesActions() throws Exception {
        Activity screen = openVideo();
        HttpUrl url = server.request("comment/get").getRequestUrl();
        // The screen must ask for the comments of type 6 on target 11.
        assertEquals("6", url.queryParameter("type"));
        assertEquals("11", url.queryParameter("target_id"));
        View comments = screen.findViewById(R.id.rcv_comment);
        waitFor(() -> findText(comments, "好可爱"));
        // The count label reflects the one comment in the answer.
        assertTrue(findText(comments, "评论(1条)"));

        ((EditText) screen.findViewById(R.id.et_comment)).setText("加油");
        tap(screen.getWindow().getDecorView(), "发送");
        // The form's fields must come in this order: type, target, content.
        assertEquals("type=6&target_id=11&content=加油", form(server.request("comment/add")));
        waitFor(() -> findText(comments, "加油"));

        click(screen.findViewById(R.id.tv_like));
        assertEquals("type=6&target_id=11", form(server.request("praise/add")));
        // Four praises plus this like give 5.
        waitFor(() -> "5".contentEquals(((TextView) screen.findViewById(R.id.tv_like)).getText()));

        click(screen.findViewById(R.id.iv_down));
        // The download starts a service, not an activity.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://cdn.example/v/11.mp4", download.getStringExtra(AppConstants.intentVideoUrl));
    }

    /** An empty comment is refused with a message and not sent. */
    @Test
    public void emptyCommentIsNotSent() {
        Activity screen = openVideo();
        waitFor(() -> findText(screen.findViewById(R.id.rcv_comment), "好可爱"));
        ((EditText) screen.findViewById(R.id.et_comment)).setText("   ");
        tap(screen.getWindow().getDecorView(), "发送");
        assertEquals("评论内容不能为空噢~", toast());
        // Every recorded request is checked, so no comment/add may appear at all.
        for (RecordedRequest each : server.requests()) {
            assertTrue(each.getPath(), !each.getPath().startsWith("/api/comment/add"));
        }
    }

    /** Job 31: all comments of a feed item list; a new comment is sent and its count reaches the feed row. */
    @Test
    public void allCommentsListAndTakeAComment() throws Exception {
        // Registered before the screen starts, so any count event it posts is caught.
        CountListener feed = new CountListener();
        EventBus.getDefault().register(feed);
        // Position 1 is the feed row; it must come back as the event's discovery id.
        Activity screen = start(new Intent(app, AllCommentActivity.class).putExtra(AppConstants.intentType, AppConstants.getContentType())
                .putExtra(AppConstants.intentId, 11).putExtra(AppConstants.intentPosition, 1));
        assertEquals("11", server.request("comment/get").getRequestUrl().queryParameter("target_id"));
        View comments = screen.findViewById(R.id.rcv_comment);
        waitFor(() -> findText(comments, "好可爱"));

        ((EditText) screen.findViewById(R.id.et_reply)).setText("加油");
        tap(screen.getWindow().getDecorView(), "发送");
        assertEquals("type=6&target_id=11&content=加油", form(server.request("comment/add")));
        waitFor(() -> findText(comments, "加油"));
        // Unregistered before the assertions, so a failing assertion leaves no listener on the
        // shared bus.
        EventBus.getDefault().unregister(feed);
        // Both values are 1: the position passed in and the single new comment.
        assertEquals(1, feed.event.getDiscoveryID());
        assertEquals(1, feed.event.getNum());
    }

    /** Stands where the discovery feed listens for comment counts. */
    public static class CountListener {
        /**
         * The last event received; null if none was posted.
         */
        DiscoveryCommentEvent event;

        /**
         * The tag must match the one the screen posts with, or onCount is never called.
         */
        @Subscriber(tag = "event_tag_update_comment_num")
        public void onCount(DiscoveryCommentEvent event) {
            this.event = event;
        }
    }
}
