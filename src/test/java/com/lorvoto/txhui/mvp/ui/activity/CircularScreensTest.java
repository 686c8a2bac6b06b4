/*
 * Tests searching circulars, the circular detail with its sign-up dialog, and the per-role lists
 * of signed-up children, all against one class-wide local API server. Before each test the server
 * is cleared and answers the circular list, its roles and its signed-up children; tests then add
 * answers for enrolment. JSON for one circular, one child, one role and one enrolment built from
 * them is shared, and variants come from string replacement on the circular. signUpOnDetail signs
 * in, opens the detail, waits for the role and the child and confirms the dialog, so each test
 * checks only the request that results.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.areasLoaded;
import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.popupShows;
import static com.lorvoto.txhui.Screens.searchFor;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.toast;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.mvp.model.entity.Circular;
import com.lorvoto.txhui.utils.AppConstants;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The circular screens: browse and search (job 9), detail and sign-up (job 10), children signed up (job 11). */
@RunWith(RobolectricTestRunner.class)
public class CircularScreensTest {

    /**
     * Id 301 is checked as circular_id and price 200 as the sent price; circular_type and price
     * are the fields the paid and self-quoted tests replace by exact text, so their spelling here
     * must match those replace calls.
     */
    private static final String CIRCULAR = "{\"id\":301,\"circular_type\":1,\"type\":\"广告\",\"title\":\"少儿广告拍摄\","
            + "\"description\":\"<p>拍摄一天</p>\",\"address\":\"北京市,朝阳区\",\"price\":200,\"status\":2,"
            + "\"enrolls_count\":3,\"deadline_at\":\"2030-08-01 00:00:00\",\"has_enroll\":false,"
            + "\"user\":{\"id\":5,\"avatar\":\"\",\"nickname\":\"剧组\"}}";
    /**
     * Child 88 is what the sign-up sends as child_star_id, and 童童 is the name the signed-up lists
     * must show.
     */
    private static final String CHILD = "{\"id\":88,\"name\":\"童童\",\"avatar\":\"\",\"age\":6,\"body_height\":120,"
            + "\"address\":\"北京市,朝阳区\",\"videos_count\":2,\"cards_count\":1}";
    /** A role's price comes in fen; the screen shows and sends yuan. */
    private static final String ROLE = "{\"id\":7,\"name\":\"小主角\",\"price\":20000,\"gender\":1,\"min_age\":5,"
            + "\"max_age\":8,\"has_enroll\":false}";

    /**
     * Nests CHILD, CIRCULAR and ROLE; it is the plain enrolment answer and also sits inside the
     * self-paid answer.
     */
    private static final String ENROLL = "{\"id\":55,\"intro\":\"intro\",\"price\":200,\"status\":1,\"child_star\":" + CHILD
            + ",\"user\":{\"id\":17,\"avatar\":\"\",\"nickname\":\"小雨妈妈\"},\"circular\":" + CIRCULAR
            + ",\"circular_role\":" + ROLE + ",\"created_at\":\"2019-07-01 10:00:00\",\"order_id\":\"\"}";

    /**
     * Answers start empty here and are set per test in answer().
     */
    @ClassRule
    public static final ApiServer server = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void answer() {
        // Each test starts from the same three answers, whatever an earlier test added or
        // replaced.
        server.clear();
        server.answer("circular/query", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,"
                        + "\"list\":[" + CIRCULAR + "]}}")
                .answer("circular/get/roles", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,"
                        + "\"total\":1,\"list\":[" + ROLE + "]}}")
                .answer("circular/get/child_stars", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"verify_child_stars\":[],"
                        + "\"child_stars\":[{\"id\":90,\"name\":\"小米\",\"avatar\":\"\",\"photo\":\"\"}]}}");
    }

    /**
     * The circular is parsed with Gson and passed as the parcelable extra, the same extra the
     * search test reads from the row's intent.
     */
    private Activity detail(String circular) {
        Intent intent = new Intent(app, CircularDetailActivity.class)
                .putExtra(AppConstants.getIntentCircular(), new Gson().fromJson(circular, Circular.class));
        return start(intent);
    }

    /** Job 9: the keyword typed and the filter go to the search, the circulars found are listed, a row opens its detail. */
    @Test
    public void searchListsCircularsAndOpensDetail() {
        areasLoaded();
        Activity search = start(new Intent(app, SearchCircularActivity.class));
        searchFor(search, "广告");

        RecyclerView rows = search.findViewById(R.id.rcv_notice);
        // Any recorded request may match, so queries made before the keyword was entered don't
        // fail the wait.
        waitFor(() -> server.requests().stream().anyMatch(r -> "广告".equals(r.getRequestUrl().queryParameter("keyword"))));
        waitFor(() -> findText(rows, "少儿广告拍摄"));
        // The first row is the one circular in the query answer.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CircularDetailActivity.class.getName(), next.getComponent().getClassName());
        // Id 301 shows the row passed its own circular on.
        assertEquals(301, ((Circular) next.getParcelableExtra(AppConstants.getIntentCircular())).getId());
    }

    /** Job 10: the detail shows the circular, its role and the children signed up; signing a child up sends them. */
    @Test
    public void detailShowsCircularAndSignsChildUp() {
        // Added after answer() has reset the server, so it applies to this test only.
        server.answer("circular/enroll", "{\"code\":0,\"msg\":\"ok\",\"data\":" + ENROLL + "}");
        signUpOnDetail(CIRCULAR);

        // Form fields are looked up by name on the HttpUrl that ApiServer.form returns for the
        // recorded request.
        HttpUrl form = ApiServer.form(server.request("circular/enroll"));
        assertEquals("301", form.queryParameter("circular_id"));
        assertEquals("7", form.queryParameter("circular_role_id"));
        assertEquals("88", form.queryParameter("child_star_id"));
        // The role's 20000 fen is sent as 200 yuan.
        assertEquals("200", form.queryParameter("price"));
        waitFor(() -> popupShows("已报名成功"));
    }

    /** Job 10, refused: the server's reason for refusing the sign-up is shown. */
    @Test
    public void refusedSignUpShowsTheReason() {
        // A non-zero code with a message; the test expects that message as the toast.
        server.answer("circular/enroll", "{\"code\":1001,\"msg\":\"该角色报名已满\",\"data\":null}");
        signUpOnDetail(CIRCULAR);

        waitFor(() -> "该角色报名已满".equals(toast()));
    }

    /** Job 10, a self-quoted circular: a price with decimals (12.5) is refused with a toast; nothing is sent. */
    @Test
    public void selfQuotedSignUpRefusesDecimalPrice() {
        // The circular's price is swapped for AppConstants.priceSelfQuote, the case in which the
        // dialog offers a price field.
        signUpOnDetail(CIRCULAR.replace("\"price\":200", "\"price\":" + AppConstants.priceSelfQuote));
        // After signUpOnDetail's confirm, the latest dialog is the one holding et_money.
        Dialog sign = ShadowDialog.getLatestDialog();
        ((TextView) sign.findViewById(R.id.et_money)).setText("12.5");
        // Clears earlier toasts so toast() reads only the one this click raises.
        ShadowToast.reset();

        sign.findViewById(R.id.btn_next).performClick();

        assertEquals("请输入价格", toast());
        assertTrue(sign.isShowing());
        // The prefix also covers circular/enroll/self_pay, so no kind of enrolment may have been
        // sent.
        assertTrue(server.requests().stream().noneMatch(r -> r.getPath().startsWith("/api/circular/enroll")));
    }

    /** Job 10, a paid show (a circular of another type): the sign-up goes to the self-paid enrolment, whose payment page opens. */
    @Test
    public void paidShowSignUpOpensPayment() {
        // The options url in pay_data is what the payment screen must receive.
        server.answer("circular/enroll/self_pay", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"circular_role\":" + ENROLL
                + ",\"pay_data\":{\"order_id\":\"P55\",\"options\":{\"url\":\"https://pay.example/P55\"}}}}");
        // Circular type 2 is what sends the sign-up to circular/enroll/self_pay instead of
        // circular/enroll.
        Activity detail = signUpOnDetail(CIRCULAR.replace("\"circular_type\":1", "\"circular_type\":2"));

        HttpUrl form = ApiServer.form(server.request("circular/enroll/self_pay"));
        assertEquals("301", form.queryParameter("circular_id"));
        assertEquals("7", form.queryParameter("circular_role_id"));
        assertEquals("88", form.queryParameter("child_star_id"));
        // The payment screen starts only after the answer arrives, so the test peeks until it is
        // there and only then takes it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(YouZanActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://pay.example/P55", pay.getStringExtra(AppConstants.getIntentUrl()));
    }

    /** Signed in with one child, opens the detail, taps sign up and confirms the preselected role and child. */
    private Activity signUpOnDetail(String circular) {
        // Sign-in happens here because several tests call this helper, and the one-child answer is
        // what preselects child 88 in the dialog.
        SignedIn.as("{\"id\":17,\"nickname\":\"小雨妈妈\"}");
        server.answer("child_star/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":999,\"total\":1,"
                + "\"list\":[" + CHILD + "]}}");
        Activity detail = detail(circular);
        View screen = detail.getWindow().getDecorView();
        // The roles request must be made for the circular passed in.
        assertEquals("301", server.request("circular/get/roles").getRequestUrl().queryParameter("circular_id"));
        AdapterView<?> signedUp = detail.findViewById(R.id.gv_normal_child);
        // Waits for the role's name and for the single child from the child_stars answer in the
        // signed-up grid; the grid has no adapter until that answer is bound.
        waitFor(() -> findText(screen, "小主角") && signedUp.getAdapter() != null && signedUp.getAdapter().getCount() == 1);

        detail.findViewById(R.id.tv_sign).performClick();
        // The dialog may appear after a delay, and its button only once it is built, so both are
        // waited for.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_next) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_next).performClick();
        return detail;
    }

    /** Job 11: "all signed up" opens one tab per role listing the children signed up to it. */
    @Test
    public void allSignedUpListsTheChildrenOfEachRole() {
        // One enrolment for role 7, the role the tab must ask for.
        server.answer("circular/get/enrolls", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":18,\"total\":1,"
                + "\"list\":[{\"id\":55,\"intro\":\"\",\"price\":0,\"status\":1,\"order_id\":\"\",\"child_star\":" + CHILD
                + ",\"user\":{\"id\":17,\"avatar\":\"\",\"nickname\":\"小雨妈妈\"},\"circular\":" + CIRCULAR
                + ",\"circular_role\":" + ROLE + ",\"created_at\":\"2019-07-01 10:00:00\"}]}}");
        Activity detail = detail(CIRCULAR);
        server.request("circular/get/roles");
        // The role must be shown before the all-signed-up link is used.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "小主角"));
        detail.findViewById(R.id.tv_all_sign_child_one).performClick();
        // The list screen is started from the intent the detail recorded on the application.
        Activity all = start(shadowOf(app).getNextStartedActivity());

        RecordedRequest request = server.request("circular/get/enrolls");
        // Role 7 and circular 301 come from ROLE and CIRCULAR.
        assertEquals("7", request.getRequestUrl().queryParameter("circular_role_id"));
        assertEquals("301", request.getRequestUrl().queryParameter("circular_id"));
        waitFor(() -> findText(all.getWindow().getDecorView(), "童童"));
    }

    /** Job 11, a circular without roles: its one tab asks for the children of any role (0) on the next page too. */
    @Test
    public void allSignedUpWithoutRolesPagesOnAnyRole() {
        // No roles, and an enrolments answer reporting total 18 while listing one item; the test
        // expects this to lead to a request for page 2.
        server.answer("circular/get/roles", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":0,\"list\":[]}}")
                .answer("circular/get/enrolls", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":18,\"total\":18,"
                        + "\"list\":[{\"id\":55,\"intro\":\"\",\"price\":0,\"status\":1,\"child_star\":" + CHILD
                        + ",\"created_at\":\"2019-07-01 10:00:00\"}]}}");
        Activity detail = detail(CIRCULAR);
        server.request("circular/get/roles");
        detail.findViewById(R.id.tv_all_sign_child_one).performClick();
        start(shadowOf(app).getNextStartedActivity());

        // Counts page-2 requests on any path and waits for exactly one.
        waitFor(() -> server.requests().stream().filter(r -> "2".equals(r.getRequestUrl().queryParameter("page"))).count() == 1);
        // Every enrolments request, page 1 and page 2 alike, must ask for role 0.
        server.requests().stream().filter(r -> r.getPath().startsWith("/api/circular/get/enrolls"))
                .forEach(r -> assertEquals("0", r.getRequestUrl().queryParameter("circular_role_id")));
    }
}
