package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.popupShows;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.toast;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.mvp.ui.fragment.VIPCenterFragment;
import com.lorvoto.txhui.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The VIP centre and what it opens, with the API answered by MockWebServer: opening VIP for a child (job 48), the
 * pay page (job 49), the FAQ (job 50) and the protocol text (job 51).
 */
@RunWith(RobolectricTestRunner.class)
public class VipScreensTest {

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("child_star/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":999,\"total\":1,"
                    + "\"list\":[{\"id\":5,\"name\":\"朵朵\",\"vip\":false}]}}")
            .answer("order/query", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"order_id\":\"V1\",\"status\":2}}");

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule signedIn = SignedIn.eachTest(server, "{\"id\":17,\"nickname\":\"小雨妈妈\"}");

    /** The page of the VIP centre's tab at this index (0 gold VIP, 1 certified child star). */
    private static View tab(Activity vip, int index) {
        List<View> pages = new ArrayList<>();
        for (Fragment each : ((FragmentActivity) vip).getSupportFragmentManager().getFragments()) {
            if (each instanceof VIPCenterFragment) {
                pages.add(each.getView());
            }
        }
        return pages.get(index);
    }

    /** Job 48: the user's children of child_star/get show; opening VIP for one buys it, pays on the pay page and reports the paid order. */
    @Test
    public void openVipForAChildPaysAndReports() {
        server.answer("child_star/vip/buy", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"order_id\":\"V1\",\"options\":{\"url\":\"https://pay.example/V1\"}}}");
        Activity vip = start(new Intent(app, VIPActivity.class));
        assertEquals("17", server.request("child_star/get").getRequestUrl().queryParameter("user_id"));
        View page = tab(vip, 0);
        waitFor(() -> findText(page, "朵朵"));
        tap(page, "开通");
        assertEquals("child_star_id=5", server.request("child_star/vip/buy").getBody().readUtf8());
        waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(YouZanActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://pay.example/V1", pay.getStringExtra(AppConstants.getIntentUrl()));

        shadowOf(vip).receiveResult(pay, Activity.RESULT_OK, null);
        assertEquals("V1", server.request("order/query").getRequestUrl().queryParameter("order_id"));
        waitFor(() -> popupShows("恭喜成功开通VIP~"));
    }

    /** A refused purchase shows the server's reason and opens no pay page. */
    @Test
    public void refusedPurchaseShowsTheReason() {
        server.answer("child_star/vip/buy", "{\"code\":1,\"msg\":\"该童星暂不能开通\"}");
        Activity vip = start(new Intent(app, VIPActivity.class));
        View page = tab(vip, 0);
        waitFor(() -> findText(page, "朵朵"));
        tap(page, "开通");
        server.request("child_star/vip/buy");
        waitFor(() -> "该童星暂不能开通".equals(toast()));
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    /** Job 49: the pay page loads the address it was given under its title; closing it reports RESULT_OK to the payer. */
    @Test
    public void payPageLoadsTheAddressAndReportsBack() {
        Activity shop = start(new Intent(app, YouZanActivity.class).putExtra(AppConstants.getIntentUrl(), "https://pay.example/V1")
                .putExtra(AppConstants.getIntentWebTitle(), "VIP"));
        assertTrue(findText(shop.getWindow().getDecorView(), "VIP"));
        ShadowWebView browser = shadowOf((android.webkit.WebView) shop.findViewById(R.id.youzanBrowser));
        assertEquals("https://pay.example/V1", browser.getLastLoadedUrl());
        tap(shop.getWindow().getDecorView(), "关闭");
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
    }

    /** Job 50: a question of the certified tab opens the FAQ at that question. */
    @Test
    public void questionOpensTheFaq() {
        Activity vip = start(new Intent(app, VIPActivity.class));
        waitFor(() -> findText(tab(vip, 1), "* 认证童星申请流程？"));
        tap(tab(vip, 1), "* 认证童星申请流程？");
        Intent faq = shadowOf(app).getNextStartedActivity();
        assertEquals(AllProblemActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(2, faq.getIntExtra(AppConstants.intentPosition, -1));
        Activity answers = start(faq);
        assertTrue(findText(answers.getWindow().getDecorView(), "所有问题"));
        assertTrue(findText(answers.getWindow().getDecorView(), "认证童星申请流程？"));
    }

    /** Job 51: the protocol link of the certified tab shows the user protocol read from the app's assets. */
    @Test
    public void protocolLinkShowsTheProtocolText() {
        Activity vip = start(new Intent(app, VIPActivity.class));
        tap(tab(vip, 1), "《认证童星服务协议》");
        Activity text = start(shadowOf(app).getNextStartedActivity());
        String shown = ((TextView) text.findViewById(R.id.content)).getText().toString();
        assertTrue(shown, shown.startsWith("用户协议"));
        assertTrue(shown, shown.contains("欢迎使用本平台"));
    }
}
