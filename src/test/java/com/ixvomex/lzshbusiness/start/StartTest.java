package com.ixvomex.lzshbusiness.start;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.BusinessCheckFailActivity;
import com.ixvomex.lzshbusiness.activity.LoginActivity;
import com.ixvomex.lzshbusiness.activity.MainActivity;
import com.ixvomex.lzshbusiness.activity.SplashAct;
import com.ixvomex.lzshbusiness.activity.TablayoutTestActivity;
import com.ixvomex.lzshbusiness.activity.UserRuleActivity;
import com.ixvomex.lzshbusiness.common.CommonShowDialog;
import com.ixvomex.lzshbusiness.host.Phone;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash and its version rule, login, the user agreement, the main tabs, the tab demo. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** The splash goes on one second after the version check. */
    private static void afterSplash(Phone phone) throws Exception {
        // 1100 ms is just past the splash's one-second delay, and settle runs what was queued
        // meanwhile.
        Thread.sleep(1100);
        phone.settle();
    }

    private static void login(Phone phone, String mobile, String password) throws Exception {
        phone.type("et_tel", mobile);
        phone.type("et_password", password);
        phone.tap("btn_login");
    }

    private static boolean updateDialogShown() {
        // The update dialog counts only when it is the latest dialog and is still showing.
        return ShadowDialog.getLatestDialog() instanceof CommonShowDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void olderOrEqualVersionsGoOnToLogin() throws Exception {
        // Both version pairs here go on to login; in the tests below, a second value above 2.2.0
        // offers an optional update and a first value above it forces one.
        rule.server.getAdmin().execute("version 2.1.0 2.1.9");
        Phone phone = Phone.boot();
        afterSplash(phone);
        assertTrue(phone.top() instanceof LoginActivity);
        assertFalse(updateDialogShown());

        rule.server.getAdmin().execute("version 2.2.0 2.2.0");
        phone.start(".activity.SplashAct");
        afterSplash(phone);
        assertTrue(phone.top() instanceof LoginActivity);
        assertFalse(updateDialogShown());
    }

    @Test
    public void newerCurrentVersionOffersUpdateAndLaterGoesOn() throws Exception {
        rule.server.getAdmin().execute("version 2.0.0 2.3.0");
        Phone phone = Phone.boot();
        assertTrue(phone.top() instanceof SplashAct);
        assertTrue(updateDialogShown());
        // Cancelling the optional update lets the splash go on, and no outside intent such as the
        // market is sent.
        phone.tap("tv_cancel");
        afterSplash(phone);
        assertTrue(phone.top() instanceof LoginActivity);
        assertNull(phone.lastOutsideIntent);
    }

    @Test
    public void newerLowestVersionForcesTheUpdate() throws Exception {
        rule.server.getAdmin().execute("version 2.2.1 2.3.0");
        Phone phone = Phone.boot();
        assertTrue(updateDialogShown());
        // Back does not close the forced update dialog.
        phone.back();
        assertTrue(updateDialogShown());
        phone.tap("btn_positive");
        // The positive button opens the app's market page, yet the splash never moves on.
        assertEquals("market://details?id=com.ixvomex.lzshbusiness", phone.lastOutsideIntent.getData().toString());
        afterSplash(phone);
        assertTrue(phone.top() instanceof SplashAct);
    }

    @Test
    public void splashSignsInWithStoredCredentials() throws Exception {
        Phone phone = Phone.boot();
        afterSplash(phone);
        // Signing in stores the details that the splash then uses on its next start.
        login(phone, "13800000000", "test1234");
        phone.start(".activity.SplashAct");
        afterSplash(phone);
        assertTrue(phone.top() instanceof MainActivity);

        // a shop no longer approved is sent to the login screen
        rule.server.getAdmin().execute("reject 13800000000 Closed for renovation");
        phone.start(".activity.SplashAct");
        afterSplash(phone);
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void loginChecksItsInputAndRoutesByShopStatus() throws Exception {
        Phone phone = Phone.boot();
        afterSplash(phone);
        phone.tap("btn_login");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phone.type("et_tel", "13800000000");
        phone.tap("btn_login");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the phone-format check, and a wrong password keeps the login screen.
        login(phone, "1380000000", "test1234");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        login(phone, "13800000000", "wrong");
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof LoginActivity);

        login(phone, "13800000000", "test1234");
        assertTrue(phone.top() instanceof MainActivity);
        String tel = (String) PreferenceUtils.getValue("", "TEL", "SharePreference_Name");
        // The phone number is stored encrypted with DesCipher, and decrypting it gives back the
        // typed number.
        assertEquals("13800000000", DesCipher.decrypt(tel, "YOUR_CIPHER_KEY"));
        // The seed merchant's shop id is "1".
        assertEquals("1", PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));

        rule.server.getAdmin().execute("reject 13800000000 Closed for renovation");
        phone.start(".activity.LoginActivity");
        login(phone, "13800000000", "test1234");
        assertTrue(phone.top() instanceof BusinessCheckFailActivity);
    }

    @Test
    public void userAgreementOpensFromLogin() throws Exception {
        Phone phone = Phone.boot();
        afterSplash(phone);
        phone.tap("tv_rule");
        assertTrue(phone.top() instanceof UserRuleActivity);
        assertNotNull(shadowOf((WebView) phone.find("webview")).getLastLoadedUrl());
        phone.back();
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void mainSwitchesTabsAndLeavesOnTheSecondBack() throws Exception {
        Phone phone = Phone.boot();
        afterSplash(phone);
        login(phone, "13800000000", "test1234");
        ViewPager pager = (ViewPager) phone.find("vp");
        // The three bottom tabs map to pager pages 0, 1 and 2.
        phone.tap("navigation_dashboard");
        assertEquals(1, pager.getCurrentItem());
        phone.tap("navigation_person");
        assertEquals(2, pager.getCurrentItem());
        phone.tap("navigation_home");
        assertEquals(0, pager.getCurrentItem());

        phone.back();
        // The first back only shows a toast, and the second back finishes the main screen, which
        // leaves no top activity.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof MainActivity);
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void tabDemoShowsItsTabs() throws Exception {
        Phone phone = Phone.boot();
        afterSplash(phone);
        phone.start(".activity.TablayoutTestActivity");
        assertTrue(phone.top() instanceof TablayoutTestActivity);
        TabLayout tabs = (TabLayout) phone.find("tabLayout");
        // The demo has six tabs, and the title sits in a custom view inside each tab.
        assertEquals(6, tabs.getTabCount());
        assertEquals("待付款", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(phone.id("tv_tab_title"))).getText().toString());
    }
}
