/*
 * Wires the real AddExperienceModel and AddExperiencePresenter to a MockWebServer and to a view
 * that records what it is told. A listener is registered on the default EventBus with two tags
 * that take the same Integer type. The test calls addPhotos and then checks the request sent, that
 * no error reached the error handler, and which tag received the child's id. It also checks the
 * message shown and that the screen was closed.
 */
package com.lorvoto.txhui.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lorvoto.txhui.TrampolineSchedulers;
import com.lorvoto.txhui.app.GlobalConfiguration;
import com.lorvoto.txhui.mvp.contract.AddExperienceContract;
import com.lorvoto.txhui.mvp.model.AddExperienceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Adding photos to a child through the real AddExperiencePresenter and AddExperienceModel posts the
 * child's id on "event_tag_update_child": it reaches the subscriber of that tag and not the one of
 * "event_tag_child_del", though both take the same event type (an Int id, as in the app's screens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChildUpdateEventTest {

    @Rule
    public final TrampolineSchedulers schedulers = new TrampolineSchedulers();

    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Registered in setUp and unregistered in tearDown, because EventBus.getDefault() is shared by
     * every test in the run.
     */
    private final ChildListener listener = new ChildListener();
    private final ExperienceView view = new ExperienceView();

    @Before
    public void setUp() {
        // Registration must happen before addPhotos, or the posted id would have no subscriber.
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void addedPhotosReachOnlyTheUpdateChildSubscriber() throws Exception {
        // The "添加成功" message is expected back at the view through showMessage, and data is an
        // empty array.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"添加成功\",\"data\":[]}"));
        List<RuntimeException> errors = new ArrayList<>();
        // Every error the handler receives is collected here, so an empty list means the request
        // path raised none.
        RxErrorHandler errorHandler = RxErrorHandler.builder().with(RuntimeEnvironment.getApplication())
                .responseErrorListener((context, t) -> errors.add(new RuntimeException(t))).build();
        AddExperienceModel model = new AddExperienceModel(
                GlobalConfiguration.repositoryManager(server.url("/api/").toString()), null, null);
        // The last three constructor arguments are null, and addPhotos still works with them in
        // this test.
        AddExperiencePresenter presenter = new AddExperiencePresenter(model, view, errorHandler, null, null, null);

        presenter.addPhotos(42, new ArrayList<>(Arrays.asList(7, 8)), 1);
        // MAIN-mode subscribers are delivered on the main looper, so idling it runs them before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest request = server.takeRequest();
        assertEquals("/api/child_star/photo/add", request.getPath());
        // Only the leading child id is checked, and the photo ids that follow are left unchecked.
        assertTrue(request.getBody().readUtf8().startsWith("child_star_id=42&"));
        assertTrue(errors.isEmpty());
        // Exactly one update with id 42, and nothing on the delete tag even though it takes the
        // same type: the tag alone picks the subscriber.
        assertEquals(Arrays.asList(42), listener.updated);
        assertTrue(listener.deleted.isEmpty());
        assertEquals(Arrays.asList("添加成功"), view.messages);
        assertTrue(view.killed);
    }

    /** Subscribes like the app's screens: one Int id per tag, on the main thread. */
    public static class ChildListener {
        /**
         * Each list keeps every id delivered to its tag, in order, so both duplicate and missing
         * posts would show.
         */
        final List<Integer> updated = new ArrayList<>();
        final List<Integer> deleted = new ArrayList<>();

        @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_update_child")
        public void onChildUpdated(Integer id) {
            updated.add(id);
        }

        @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_del")
        public void onChildDeleted(Integer id) {
            deleted.add(id);
        }
    }

    /**
     * Only showMessage and killMyself record anything, and showLoading is ignored.
     */
    static class ExperienceView implements AddExperienceContract.View {
        final List<String> messages = new ArrayList<>();
        /**
         * Set when the presenter closes the screen after a successful add.
         */
        boolean killed;

        @Override
        public void showLoading(String msg) {
        }

        @Override
        public void showMessage(String message) {
            messages.add(message);
        }

        @Override
        public void killMyself() {
            killed = true;
        }
    }
}
