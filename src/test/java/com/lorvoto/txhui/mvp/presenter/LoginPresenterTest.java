/*
 * Refused phone logins are driven through LoginPresenter.loginWithPhone with a real LoginModel
 * whose repository points at MockWebServer. RecordingLoginView captures every callback the
 * presenter makes. Each test enqueues one JSON envelope, calls the presenter, and idles the main
 * looper so that results posted there reach the view before the asserts run. The error handler's
 * listener collects throwables into errors, so a test can tell a refusal handled as an answer from
 * a failure sent to the handler.
 */
package com.lorvoto.txhui.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lorvoto.txhui.TrampolineSchedulers;
import com.lorvoto.txhui.app.GlobalConfiguration;
import com.lorvoto.txhui.mvp.contract.LoginContract;
import com.lorvoto.txhui.mvp.model.LoginModel;
import com.lorvoto.txhui.mvp.model.entity.Register;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Refused phone logins through the real LoginPresenter and LoginModel, over the app's Retrofit,
 * against a local server: a refusal reaches showMessage, an unknown phone showRegisterPopup (the
 * successful login is LoginActivityTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterTest {

    @Rule
    public final TrampolineSchedulers schedulers = new TrampolineSchedulers();

    /**
     * As a JUnit rule, MockWebServer is started before each test and shut down after it, so
     * server.url already works in setUp.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private LoginPresenter presenter;
    private final RecordingLoginView view = new RecordingLoginView();
    /**
     * Filled only by the responseErrorListener in setUp. The first test expects it to stay empty,
     * meaning a non-zero code is handled as an ordinary answer.
     */
    private final List<Throwable> errors = new ArrayList<>();

    @Before
    public void setUp() {
        // The listener records the throwable instead of showing anything, so the tests can check
        // whether anything went through the error handler.
        RxErrorHandler errorHandler = RxErrorHandler.builder().with(RuntimeEnvironment.getApplication())
                .responseErrorListener((context, t) -> errors.add(t)).build();
        // The repository's base URL is the mock server's /api/, so every API path is requested
        // from this server. The other two constructor arguments are null.
        LoginModel model = new LoginModel(GlobalConfiguration.repositoryManager(server.url("/api/").toString()), null, null);
        presenter = new LoginPresenter(model, view, errorHandler, null, null, null);
    }

    @Test
    public void refusedLoginReachesTheViewMessage() {
        // Code 1002 with a msg: the test expects that msg to be passed unchanged to showMessage.
        server.enqueue(new MockResponse().setBody("{\"code\":1002,\"msg\":\"密码错误\",\"data\":null}"));

        presenter.loginWithPhone("13800138000", "wrongpass");
        // Runs the tasks queued on the Robolectric main looper, so view callbacks posted there
        // have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one message, the server's msg, and neither a login nor the register popup.
        assertEquals(Arrays.asList("密码错误"), view.messages);
        assertNull(view.login);
        assertFalse(view.registerPopup);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void unknownPhoneOffersRegistration() {
        // Code 1004 on the same call: the asserts expect the register popup, and no text message.
        server.enqueue(new MockResponse().setBody("{\"code\":1004,\"msg\":\"手机号未注册\",\"data\":null}"));

        presenter.loginWithPhone("13800138000", "secret123");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.registerPopup);
        assertNull(view.login);
        assertTrue(view.messages.isEmpty());
    }

    /**
     * Stores each call the presenter makes. showLoading and hideLoading are appended to loading in
     * the order they arrive.
     */
    static class RecordingLoginView implements LoginContract.LoginView {
        Register login;
        boolean registerPopup;
        final List<String> messages = new ArrayList<>();
        final List<String> loading = new ArrayList<>();

        @Override
        public Context getContext() {
            // Returns the Robolectric application as the view's context.
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showRegisterPopup() {
            registerPopup = true;
        }

        @Override
        public void showLogin(Register register) {
            login = register;
        }

        @Override
        public void showMessage(String message) {
            messages.add(message);
        }

        @Override
        public void showLoading() {
            loading.add("showLoading");
        }

        @Override
        public void hideLoading() {
            loading.add("hideLoading");
        }
    }
}
