package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.SignedIn;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 47: the older version's Me tab (MeFragment), in its parent and its enterprise variant, each entry opening its
 * screen; the entries that need an account send a visitor to log in first.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @ClassRule
    public static final ApiServer server = new ApiServer();

    @After
    public void closeScreens() {
        AccountScreens.closeAll();
    }

    /** Job 47, parent (type 0): the header shows the user, each entry opens its screen. */
    @Test
    public void parentsMeTabOpensEachEntry() {
        SignedIn.inOlderVersion("{\"userid\":\"u1\",\"nickname\":\"小雨妈妈\",\"mobile\":\"13800000000\",\"type\":0,\"verify\":2}");
        Activity main = MeTab.open();
        assertTrue(findText(MeTab.root(main), "小雨妈妈"));
        assertFalse(findText(MeTab.root(main), "通告管理"));

        Map<String, Class<?>> entries = new LinkedHashMap<>();
        entries.put("我的萌娃", MeBadyActivity.class);
        entries.put("会员中心", MemberActivity.class);
        entries.put("我的账户", MeAccountActivity.class);
        entries.put("我的收藏", MeFavActivity.class);
        entries.put("我的报名", MeAnnounceActivity.class);
        entries.put("修改密码", ModifyPasswordActivity.class);
        entries.put("设置", SettingsActivity.class);
        assertOpens(main, entries);
        Screens.click(main.findViewById(R.id.avatar_view));
        assertEquals(EditProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 47, enterprise (type 1): the header adds the mobile and email, the entries are the enterprise's. */
    @Test
    public void enterprisesMeTabOpensEachEntry() {
        SignedIn.inOlderVersion("{\"userid\":\"u2\",\"nickname\":\"星光传媒\",\"mobile\":\"13900000000\",\"email\":\"cast@example.com\",\"type\":1,\"verify\":0}");
        Activity main = MeTab.open();
        View root = MeTab.root(main);
        assertTrue(findText(root, "星光传媒") && findText(root, "13900000000") && findText(root, "cast@example.com"));
        assertFalse(findText(root, "我的萌娃"));

        Map<String, Class<?>> entries = new LinkedHashMap<>();
        entries.put("通告管理", NoticeManagerActivity.class);
        entries.put("通告费用", PaycheckActivity.class);
        entries.put("我的收藏", MeFavActivity.class);
        entries.put("我的账户", MeAccountActivity.class);
        entries.put("修改密码", ModifyPasswordActivity.class);
        entries.put("设置", SettingsActivity.class);
        assertOpens(main, entries);
        Screens.click(main.findViewById(R.id.verify_icon));
        assertEquals(QualificationCertificationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The rule: with nobody logged in (as each test's application starts), an entry that needs an account says so and
     * opens the login instead; the settings open all the same.
     */
    @Test
    public void visitorIsSentToLogInByEntriesNeedingAnAccount() {
        Activity main = MeTab.open();

        assertEquals(LoginActivity.class.getName(), MeTab.tapEntry(main, "我的收藏").getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingsActivity.class.getName(), MeTab.tapEntry(main, "设置").getComponent().getClassName());
    }

    private static void assertOpens(Activity main, Map<String, Class<?>> entries) {
        for (Map.Entry<String, Class<?>> entry : entries.entrySet()) {
            assertEquals(entry.getKey(), entry.getValue().getName(),
                    MeTab.tapEntry(main, entry.getKey()).getComponent().getClassName());
        }
    }
}
