package com.lorvoto.txhui.app.service;

import static com.lorvoto.txhui.Screens.toast;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.app.GlobalConfiguration;
import com.lorvoto.txhui.mvp.model.entity.Dynamic;
import com.lorvoto.txhui.utils.AppConstants;
import com.lorvoto.txhui.utils.FileUtils;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The app's two services (job 57), started with the extras their screens give them, with the API answered by
 * MockWebServer: DownService saves a video, UploadVideoService uploads one to Qiniu and posts it as a dynamic.
 * Qiniu's fixed upload host is reached through a JVM proxy setting that points it at a local MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("files/v11.mp4", "VIDEO-11")
            .answer("file/save", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"file_id\":88,\"url\":\"http://cdn.example/v/88.mp4\"}}")
            .answer("child_star/dynamic/add/video", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":12,\"content\":\"第一次登台\","
                    + "\"files\":[{\"id\":88,\"url\":\"http://cdn.example/v/88.mp4\"}]}}");

    @Rule
    public final MockWebServer qiniu = new MockWebServer();

    private final UploadListener listener = new UploadListener();

    @Before
    public void setUp() {
        server.requests().clear();
        System.setProperty("http.proxyHost", qiniu.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(qiniu.getPort()));
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Job 57: DownService writes the video of the given address to the given path and says so. */
    @Test
    public void downServiceSavesTheVideo() throws Exception {
        File target = new File(FileUtils.getDownloadDir(), "朵朵的才艺视频.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownService.class)
                .putExtra(AppConstants.intentVideoUrl, GlobalConfiguration.baseUrl() + "files/v11.mp4")
                .putExtra(AppConstants.intentPath, target.getPath());
        Robolectric.buildService(DownService.class, intent).create().startCommand(0, 1);
        server.request("files/v11.mp4");
        waitFor(() -> "下载成功".equals(toast()));
        assertEquals("VIDEO-11", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    /** Job 57: UploadVideoService sends the file to Qiniu with its token and key, saves the key, then posts the video dynamic. */
    @Test
    public void uploadServicePostsTheVideoDynamic() throws Exception {
        qiniu.enqueue(new MockResponse().setBody("{\"key\":\"video/k1\",\"hash\":\"h1\"}"));
        File video = File.createTempFile("show", ".mp4");
        Files.write(video.toPath(), "VIDEO-BYTES".getBytes(StandardCharsets.UTF_8));
        startUpload(video, 5);

        RecordedRequest upload = qiniu.takeRequest();
        assertEquals("up-z2.qiniu.com", upload.getHeader("Host"));
        String parts = upload.getBody().readUtf8();
        assertTrue(parts.contains("VIDEO-BYTES") && parts.contains("up-token-1") && parts.contains("video/k1"));
        assertEquals("key=video/k1", URLDecoder.decode(server.request("file/save").getBody().readUtf8(), "UTF-8"));
        assertEquals("child_star_id=5&content=第一次登台&file_id=88&discover=1",
                URLDecoder.decode(server.request("child_star/dynamic/add/video").getBody().readUtf8(), "UTF-8"));
        waitFor(() -> listener.posted != null);
        assertEquals(12, listener.posted.getId());
    }

    /** Without a child to post for, the upload stops before any request and reports the failure. */
    @Test
    public void uploadWithoutChildFailsBeforeAnyRequest() throws Exception {
        startUpload(File.createTempFile("show", ".mp4"), -1);
        waitFor(() -> listener.failure != null);
        assertEquals(0, qiniu.getRequestCount());
        assertTrue(server.requests().isEmpty());
    }

    private static void startUpload(File video, int childId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadVideoService.class)
                .putExtra(AppConstants.intentVideoUrl, video.getPath())
                .putExtra(AppConstants.intentToken, "up-token-1")
                .putExtra(AppConstants.intentKey, "video/k1")
                .putExtra(AppConstants.intentText, "第一次登台")
                .putExtra(AppConstants.intentChildId, childId);
        Robolectric.buildService(UploadVideoService.class, intent).create().startCommand(0, 1);
    }

    /** Stands where AddVideoActivity listens for the upload's outcome. */
    public static class UploadListener {
        volatile Dynamic posted;
        volatile String failure;

        @Subscriber(tag = "event_tag_upload_video_success")
        public void onPosted(Dynamic dynamic) {
            posted = dynamic;
        }

        @Subscriber(tag = "event_tag_upload_video_fail")
        public void onFailed(String message) {
            failure = message;
        }
    }
}
