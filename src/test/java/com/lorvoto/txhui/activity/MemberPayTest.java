package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.SignedIn;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 43 to 45: membership and payments from the Me tab. A plan chosen on the membership screen is paid on the
 * payment screen, by Alipay or WeChat: the server makes the order, the payment stand-ins answer that nothing was
 * paid; the account screen's payment history, paged, and its membership payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPayTest {

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .mobile("memberList/send", 200, "", "[{\"memberid\":\"m1\",\"name\":\"月度会员\",\"money\":\"30\"},"
                    + "{\"memberid\":\"m2\",\"name\":\"季度会员\",\"money\":\"80\"},{\"memberid\":\"m3\",\"name\":\"年度会员\",\"money\":\"288\"}]")
            .mobile("paymentHistory/submitPay", 200, "", "{\"payid\":\"201706010001\",\"backurl\":\"http://pay.example/notify\",\"money\":\"80\"}");

    @After
    public void closeScreens() {
        AccountScreens.closeAll();
    }

    @Before
    public void signIn() {
        server.requests().clear();
        SignedIn.inOlderVersion("{\"userid\":\"u1\",\"nickname\":\"小雨妈妈\",\"type\":0,\"membertime\":\"2018-06-01\"}");
    }

    /** Job 43: the plans shown, none paid before one is chosen; the chosen one goes to the payment screen. */
    @Test
    public void chosenPlanGoesToPayment() {
        Activity member = MeTab.openEntry(MeTab.open(), "会员中心");
        View root = MeTab.root(member);
        waitFor(() -> findText(root, "年度会员"));
        assertTrue(findText(root, "会员有效期至：2018-06-01") && findText(root, "80元"));

        assertNull(MeTab.tapEntry(member, "立即支付"));
        ListView plans = member.findViewById(R.id.list);
        plans.performItemClick(plans.getChildAt(2), 2, 2);
        Activity pay = MeTab.openEntry(member, "立即支付");

        assertTrue(pay instanceof ChoosePayActivity);
        assertTrue(findText(MeTab.root(pay), "80") && findText(MeTab.root(pay), "季度会员"));
    }

    /** Job 44: the order asked of the server for the plan and the way chosen; Alipay, then WeChat, answer unpaid. */
    @Test
    public void alipayAndWechatAnswerUnpaid() {
        Activity member = MeTab.openEntry(MeTab.open(), "会员中心");
        waitFor(() -> findText(MeTab.root(member), "年度会员"));
        ListView plans = member.findViewById(R.id.list);
        plans.performItemClick(plans.getChildAt(3), 3, 3);
        Activity pay = MeTab.openEntry(member, "立即支付");

        Screens.tap(MeTab.root(pay), "确认支付");
        assertEquals("{\"payid\":\"m3\",\"way\":0,\"paytype\":0}", server.mobileRequest("paymentHistory/submitPay").getBody().readUtf8());
        waitFor(() -> "支付宝不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        server.requests().clear();
        Screens.tap(MeTab.root(pay), "微信支付");
        Screens.tap(MeTab.root(pay), "确认支付");
        assertEquals("{\"payid\":\"m3\",\"way\":1,\"paytype\":0}", server.mobileRequest("paymentHistory/submitPay").getBody().readUtf8());
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    /** Job 45: the account's payment history, its next page added on reaching its end; 会员充值 lists the plans. */
    @Test
    public void accountShowsPaymentHistoryPagesAndMembershipPayment() {
        server.mobile("paymentHistory/getHistory", 200, "", "[{\"payid\":\"p1\",\"name\":\"年度会员\",\"money\":\"288\","
                + "\"createtime\":\"2017-06-01 10:20\"},{\"payid\":\"p2\",\"name\":\"通告费\",\"money\":\"500\",\"createtime\":\"2017-05-12 16:05\"}]");
        Activity account = MeTab.openEntry(MeTab.open(), "我的账户");
        Activity record = MeTab.openEntry(account, "支付记录");
        View root = MeTab.root(record);
        waitFor(() -> findText(root, "500元"));
        assertTrue(findText(root, "年度会员") && findText(root, "2017-06-01 10:20"));

        server.requests().clear();
        server.mobile("paymentHistory/getHistory", 200, "", "[{\"payid\":\"p3\",\"name\":\"月度会员\",\"money\":\"30\",\"createtime\":\"2017-04-01 09:00\"}]");
        PullToRefreshListView list = record.findViewById(R.id.base_listView);
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("{\"page\":2}", server.mobileRequest("paymentHistory/getHistory").getBody().readUtf8());
        waitFor(() -> findText(root, "30元"));
        assertTrue(findText(root, "500元"));

        Activity membersPay = MeTab.openEntry(account, "会员充值");
        assertTrue(membersPay instanceof MemberActivity);
        waitFor(() -> findText(MeTab.root(membersPay), "年度会员"));
    }

    /** The rule: a refused history shows the screen's own notice of failure. */
    @Test
    public void refusedHistoryShowsFailureNotice() {
        server.mobile("paymentHistory/getHistory", 500, "服务器忙", "null");
        Activity record = MeTab.openEntry(MeTab.openEntry(MeTab.open(), "我的账户"), "支付记录");

        waitFor(() -> "获取支付记录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((PullToRefreshListView) record.findViewById(R.id.base_listView)).isRefreshing());
    }
}
