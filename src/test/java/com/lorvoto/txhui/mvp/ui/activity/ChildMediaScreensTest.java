/*
 * Covers a child's media screens, each opened through its Companion launch method via opened(host
 * -> …). One ApiServer is shared by the class and reset before each test, and each test then adds
 * only the answers it needs. Media are picked with pick, and urlencoded request bodies are read
 * through ApiServer.form as HttpUrl parameters. Both file paths start with file/upload/before. The
 * tests pair a non-zero file_id with a direct add call carrying that id, and a file_id of 0 with a
 * token and key with a hand-off to UploadVideoService.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.click;
import static com.lorvoto.txhui.Screens.file;
import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.opened;
import static com.lorvoto.txhui.Screens.pick;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.tapRow;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.service.UploadVideoService;
import com.lorvoto.txhui.mvp.model.entity.Photo;
import com.lorvoto.txhui.utils.AppConstants;
import com.luck.picture.lib.config.PictureConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import okhttp3.HttpUrl;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A child's media: an experience with photos (job 24), a video (job 25), all photos of a kind (job 26), the photo
 * viewer (job 27).
 */
@RunWith(RobolectricTestRunner.class)
public class ChildMediaScreensTest {

    /**
     * Photo 71 of child 88, stored as file 501; used both as a list row and parsed into a Photo
     * for the viewer.
     */
    private static final String PHOTO = "{\"id\":71,\"url\":\"http://cdn.example/71.jpg\",\"type\":1,\"child_star_id\":88,"
            + "\"file_id\":501}";

    @ClassRule
    public static final ApiServer server = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void answer() {
        // Resets the shared server so that an earlier test's answers do not carry over.
        server.clear();
    }

    /** Job 24: the experience's text, kind, picked photo (uploaded first) and photo class are sent; the screen closes. */
    @Test
    public void experienceWithPhotoIsUploadedAndAdded() throws IOException {
        // The file id 501 returned here is what the add call must then send in files_id[].
        server.answer("file/upload/before", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"file_id\":501,\"url\":\"http://cdn.example/501.jpg\"}}")
                .answer("child_star/dynamic/add", "{\"code\":0,\"msg\":\"添加成功\",\"data\":{\"id\":61,\"files\":[]}}");
        // Child 88 here is what comes back as child_star_id in the form.
        Activity add = opened(host -> AddExperienceActivity.Companion.launch(host, AppConstants.TypeCamera, null, 88, true));
        ((EditText) add.findViewById(R.id.et_content)).setText("2018年杂志封面拍摄");
        RecyclerView photos = add.findViewById(R.id.rcv_photo);
        // Clicks the image in the grid's first cell, which is where a photo is picked.
        click(photos.getChildAt(0).findViewById(R.id.iv_pic));
        // Answers the picker with cover.jpg as an image.
        pick(add, file("cover.jpg"), PictureConfig.TYPE_IMAGE);
        // Selects the photo class that is expected to be sent as Classify_Movie in photo_type.
        click(add.findViewById(R.id.cb_movie_photo));

        click(add.findViewById(R.id.btn_post));

        // The body is urlencoded, so it is parsed as a query string to read its fields.
        HttpUrl form = ApiServer.form(server.request("child_star/dynamic/add"));
        assertEquals("88", form.queryParameter("child_star_id"));
        assertEquals("2018年杂志封面拍摄", form.queryParameter("content"));
        // files_id[] is a repeated key; a singleton list means exactly one id was sent, the one
        // upload/before returned.
        assertEquals(Collections.singletonList("501"), form.queryParameterValues("files_id[]"));
        assertEquals(String.valueOf(AppConstants.TypeCamera), form.queryParameter("type"));
        assertEquals(String.valueOf(AppConstants.Classify_Movie), form.queryParameter("photo_type"));
        // The add call is answered asynchronously, and the screen closes only after that answer.
        waitFor(add::isFinishing);
    }

    /** Job 25: a video the server already holds is added to the child with its description; the screen closes. */
    @Test
    public void videoKnownToServerIsAddedToChild() throws IOException {
        // A non-zero file_id with a URL: the video is already on the server, so the add call can
        // be made directly.
        server.answer("file/upload/before", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"file_id\":502,\"url\":\"http://cdn.example/502.mp4\"}}")
                .answer("child_star/dynamic/add/video", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":62,\"files\":[]}}");
        Activity add = pickedVideo();

        click(add.findViewById(R.id.btn_post));

        // The extension sent is taken from the picked file, audition.mp4.
        assertEquals("mp4", ApiServer.form(server.request("file/upload/before")).queryParameter("ext"));
        HttpUrl form = ApiServer.form(server.request("child_star/dynamic/add/video"));
        assertEquals("88", form.queryParameter("child_star_id"));
        assertEquals("第一次试镜", form.queryParameter("content"));
        // A video is sent as one file_id, whereas photos go in the files_id[] array.
        assertEquals("502", form.queryParameter("file_id"));
        waitFor(add::isFinishing);
    }

    /** Job 25, a new video: it is handed to UploadVideoService with the upload token and key the server gave. */
    @Test
    public void newVideoGoesToTheUploadService() throws IOException {
        // file_id 0 and an empty url, with an upload token and a storage key: the video still has
        // to be uploaded.
        server.answer("file/upload/before", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"file_id\":0,\"url\":\"\","
                + "\"token\":\"up-token\",\"key\":\"v/502.mp4\"}}");
        Activity add = pickedVideo();

        click(add.findViewById(R.id.btn_post));

        // peekNextStartedService leaves the intent in place, so getNextStartedService can take it
        // on the next line.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UploadVideoService.class.getName(), upload.getComponent().getClassName());
        assertEquals("up-token", upload.getStringExtra(AppConstants.intentToken));
        assertEquals("v/502.mp4", upload.getStringExtra(AppConstants.intentKey));
        assertEquals("第一次试镜", upload.getStringExtra(AppConstants.intentText));
        // -1 as the default makes a missing child id fail this assert.
        assertEquals(88, upload.getIntExtra(AppConstants.intentChildId, -1));
    }

    /** Job 26: the child's photos of the kind are asked and listed; a photo opens the viewer, upload opens the adder. */
    @Test
    public void allPhotosListsAndOpensViewerAndAdder() {
        server.answer("child_star/photo/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":18,\"total\":1,"
                + "\"list\":[" + PHOTO + "]}}");
        // Opened for art photos of child 88; both values come back as request parameters.
        Activity all = opened(host -> AllPhotoActivity.Companion.launch(host, AppConstants.Classify_Art, 88, true));

        HttpUrl url = server.request("child_star/photo/get").getRequestUrl();
        assertEquals("88", url.queryParameter("child_star_id"));
        assertEquals(String.valueOf(AppConstants.Classify_Art), url.queryParameter("type"));
        // The title shows the kind's name followed by the count, here the one photo in the answer.
        waitFor(() -> findText(all.getWindow().getDecorView(), "艺术照(1)"));
        tapRow(all.findViewById(R.id.rcv_photo), 0);
        Intent viewer = shadowOf(all).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the whole photo list as a parcelable array list; its first item is photo
        // 71.
        assertEquals(71, ((Photo) viewer.getParcelableArrayListExtra(AppConstants.intentPhotoList).get(0)).getId());

        click(all.findViewById(R.id.btn_upload));
        Intent adder = shadowOf(all).getNextStartedActivity();
        assertEquals(AddExperienceActivity.class.getName(), adder.getComponent().getClassName());
        // The adder is told the same photo kind; -1 as the default makes a missing extra fail.
        assertEquals(AppConstants.Classify_Art, adder.getIntExtra(AppConstants.intentAddChildPhoto, -1));
    }

    /** Job 27: the viewer shows the photo; deleting it from the long-press sheet sends it and closes the viewer. */
    @Test
    public void viewerDeletesThePhoto() {
        server.answer("child_star/photo/delete", "{\"code\":0,\"msg\":\"删除成功\",\"data\":{}}");
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new com.google.gson.Gson().fromJson(PHOTO, Photo.class));
        // The title counts one-based over the list, so the only photo reads 1/1.
        Activity viewer = opened(host -> PreviewActivity.Companion.launchPhotos(host, 88, 0, photos, true, false));
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());

        viewer.findViewById(R.id.preview_image).performLongClick();
        // The long press opens a sheet as a dialog; 删除 is tapped in the latest dialog shown.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");

        HttpUrl form = ApiServer.form(server.request("child_star/photo/delete"));
        assertEquals("88", form.queryParameter("child_star_id"));
        // The deleted photo's id 71 is sent as the only photos_id[] value.
        assertEquals(Collections.singletonList("71"), form.queryParameterValues("photos_id[]"));
        waitFor(viewer::isFinishing);
    }

    /** AddVideoActivity opened for the gallery, as a child's publish menu opens it, with a picked video and text. */
    private Activity pickedVideo() throws IOException {
        // The same child 88, opened for picking from the gallery.
        Activity add = opened(host -> AddVideoActivity.Companion.launch(host, 88, AddVideoActivity.Companion.getGalleryType()));
        pick(add, file("audition.mp4"), PictureConfig.TYPE_VIDEO);
        ((EditText) add.findViewById(R.id.et_content)).setText("第一次试镜");
        return add;
    }
}
