/*
 * Walks through sign-up, password reset and the two-step shop application on a Robolectric phone,
 * then follows the server's review outcome through sign-in. bootToLogin, register, shopEntryStep1
 * and shopEntryStep2 chain together to take a new merchant from the login screen to a submitted
 * application. Each helper leaves the phone on the screen the next one expects. SMS codes are read
 * back from the server's admin console with sms, and review results are set with its approve and
 * reject commands. Assertions look at the top activity, the latest toast, intent extras and stored
 * preferences.
 */
package com.ixvomex.lzshbusiness.signup;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.BusConfirmActivity;
import com.ixvomex.lzshbusiness.activity.BusinessCheckFailActivity;
import com.ixvomex.lzshbusiness.activity.BusinessCheckOnActivity;
import com.ixvomex.lzshbusiness.activity.BusinessComeonActivity;
import com.ixvomex.lzshbusiness.activity.MainActivity;
import com.ixvomex.lzshbusiness.activity.RegisterActivity;
import com.ixvomex.lzshbusiness.activity.UserRuleActivity;
import com.ixvomex.lzshbusiness.host.Phone;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Sign-up, password reset, the shop application in two steps and its review. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** Boots and waits out the splash, which goes on one second after its version check. */
    private static Phone bootToLogin() throws Exception {
        Phone phone = Phone.boot();
        // Sleeping 1100 ms outlasts the splash's one-second delay, and settle then runs the work
        // that was queued meanwhile.
        Thread.sleep(1100);
        phone.settle();
        return phone;
    }

    /** The last SMS code the server issued to mobile, as the person reads it. */
    private String sms(String mobile) {
        return rule.server.getAdmin().execute("sms " + mobile).split(" ")[0];
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private void register(Phone phone, String mobile, String password) throws Exception {
        phone.tap("tv_register");
        phone.type("et_tel", mobile);
        phone.tap("btn_get_verification_code");
        // The code can be read only after btn_get_verification_code has asked the server for it.
        phone.type("et_verification_code", sms(mobile));
        phone.type("et_new_pwd", password);
        phone.type("et_referenceCode", "R1001");
        phone.tap("cb_register_agree");
        phone.tap("btn_register");
    }

    private static void pick(Phone phone, String slot, String picture) throws Exception {
        phone.tap(slot);
        phone.tap("tv_photo_album");
        // Tapping the slot and then the album entry makes the screen expect a picture, and result
        // hands it this file.
        phone.result(new File("stubs/server/pictures/" + picture));
    }

    /** Shop entry step 1 for a newly registered merchant, up to step 2. */
    private void shopEntryStep1(Phone phone) throws Exception {
        phone.type("et_shopname", "Lotus Tea Room");
        pick(phone, "iv_shopicon", "shop-cover.png");
        phone.tap("tv_shop_type");
        // The second first-level type followed by the first second-level type produces the "2,21"
        // shoptype that the step-1 test checks.
        phone.item("lv_shop_type_level1", 1);
        phone.item("lv_shop_type_level2", 0);
        phone.tap("tv_confirm");
        // The location picker's confirmed position supplies the address and the coordinates that
        // arrive at step 2.
        phone.tap("iv_location");
        phone.tap("btn_confirm");
        phone.type("et_linkman", "Wang Fang");
        phone.type("et_linkmannum", "13900000002");
        phone.tap("btn_next");
    }

    /** Step 2 up to submitting, all but the pictures. */
    private void fillStep2(Phone phone) throws Exception {
        phone.type("et_name", "Wang Fang");
        phone.type("et_id_code", "110101199001011234");
        phone.type("et_tel", "13900000002");
        phone.tap("bt_vercode");
        phone.type("et_verification_code", sms("13900000002"));
        phone.type("et_company_code", "91110000MA01");
        phone.tap("cb_agree");
    }

    private void shopEntryStep2(Phone phone) throws Exception {
        fillStep2(phone);
        // These three pictures are the ones required, and the step-2 test adds iv_other_card as
        // well.
        pick(phone, "iv_business_license", "goods-1.png");
        pick(phone, "iv_idcard_front", "goods-2.png");
        pick(phone, "iv_idcard_back", "goods-3.png");
        phone.tap("btn_summit");
    }

    private static void login(Phone phone, String mobile, String password) throws Exception {
        // Starting the login screen directly lets this helper be used from any screen.
        phone.start(".activity.LoginActivity");
        phone.type("et_tel", mobile);
        phone.type("et_password", password);
        phone.tap("btn_login");
    }

    @Test
    public void registerSignsTheMerchantInAndOpensShopEntry() throws Exception {
        Phone phone = bootToLogin();
        phone.tap("tv_register");
        phone.tap("tv_main_protocol");
        assertTrue(phone.top() instanceof UserRuleActivity);
        phone.back();
        phone.tap("btn_get_verification_code");
        // An empty phone number is refused before any code is sent, and seven digits are refused
        // as a wrong format.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        phone.type("et_tel", "1390000");
        phone.tap("btn_get_verification_code");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        phone.type("et_tel", "13900000001");
        phone.tap("btn_get_verification_code");
        String code = sms("13900000001");
        Button codeButton = (Button) phone.find("btn_get_verification_code");
        assertFalse(codeButton.isEnabled());
        // While the countdown runs the button is disabled and its text ends in seconds, so a
        // second tap issues no new code.
        assertTrue(codeButton.getText().toString().endsWith("s"));
        phone.tap("btn_get_verification_code");
        assertEquals(code, sms("13900000001"));

        // The typed value is certain to differ from the real code: it is 000000, unless that is
        // the real code, in which case it is 111111.
        phone.type("et_verification_code", "000000".equals(code) ? "111111" : "000000");
        phone.type("et_new_pwd", "secret99");
        phone.type("et_referenceCode", "R1001");
        phone.tap("cb_register_agree");
        phone.tap("btn_register");
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof RegisterActivity);

        phone.type("et_verification_code", code);
        phone.tap("btn_register");
        assertTrue(phone.top() instanceof BusinessComeonActivity);
        // After registering, a token is stored while the shop id is still empty, because no shop
        // exists yet.
        assertNotEquals("", PreferenceUtils.getValue("", "TOKEN", "SharePreference_Name"));
        assertEquals("", PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
    }

    @Test
    public void registerRefusesAPhoneAlreadyRegistered() throws Exception {
        Phone phone = bootToLogin();
        // 13800000000 is the seed merchant's number, so the server refuses to register it again.
        register(phone, "13800000000", "other123");
        assertEquals("mobile already registered", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof RegisterActivity);
    }

    @Test
    public void resetPasswordSignsInAndTheSplashSignsInAgainLater() throws Exception {
        Phone phone = bootToLogin();
        phone.tap("tv_forget_pwd");
        phone.type("et_tel", "13800000000");
        phone.tap("btn_get_verification_code");
        String code = sms("13800000000");
        // The same trick as in sign-up types a code that is sure to be wrong.
        phone.type("et_verification_code", "000000".equals(code) ? "111111" : "000000");
        phone.type("et_new_pwd", "fresh5678");
        phone.tap("btn_login");
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());

        phone.type("et_verification_code", code);
        phone.tap("btn_login");
        assertTrue(phone.top() instanceof MainActivity);

        // the stored phone and password are read back by the splash's own sign-in
        phone.start(".activity.SplashAct");
        Thread.sleep(1100);
        phone.settle();
        assertTrue(phone.top() instanceof MainActivity);
        // After the reset, the old password no longer signs in.
        login(phone, "13800000000", "test1234");
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopEntryStep1CarriesTheShopToStep2() throws Exception {
        Phone phone = bootToLogin();
        register(phone, "13900000001", "secret99");
        // A tap on next with the shop name empty is refused first, and the missing cover is
        // refused next, in that order.
        phone.tap("btn_next");
        assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
        phone.type("et_shopname", "Lotus Tea Room");
        phone.tap("btn_next");
        assertEquals("请上传店铺头像", ShadowToast.getTextOfLatestToast());
        shopEntryStep1(phone);

        assertTrue(phone.top() instanceof BusConfirmActivity);
        Intent intent = phone.top().getIntent();
        assertEquals("Lotus Tea Room", intent.getStringExtra("shopname"));
        assertEquals("2,21", intent.getStringExtra("shoptype"));
        assertEquals("北京市东城区", intent.getStringExtra("addr"));
        assertEquals("116.404", intent.getStringExtra("longitude"));
        assertEquals("39.915", intent.getStringExtra("latitude"));
        assertEquals("Wang Fang", intent.getStringExtra("linkman"));
        assertEquals("13900000002", intent.getStringExtra("linkmanNum"));
        // The stored icon name is fetched from the server's showImg endpoint on its listening
        // port, and a 200 answer shows the cover upload was kept.
        HttpURLConnection picture = (HttpURLConnection) new URL("http://127.0.0.1:" + rule.server.getListeningPort() + "/lzshApi/user/showImg?imgFile=" + intent.getStringExtra("shopIconUrl")).openConnection();
        assertEquals(200, picture.getResponseCode());
    }

    @Test
    public void shopEntryStep2SubmitsTheApplication() throws Exception {
        Phone phone = bootToLogin();
        register(phone, "13900000001", "secret99");
        shopEntryStep1(phone);
        fillStep2(phone);
        phone.tap("btn_summit");
        // All the text fields are filled here, so the missing licence picture is what stops the
        // submit.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        pick(phone, "iv_business_license", "goods-1.png");
        pick(phone, "iv_idcard_front", "goods-2.png");
        pick(phone, "iv_idcard_back", "goods-3.png");
        pick(phone, "iv_other_card", "goods-3.png");
        phone.tap("btn_summit");

        assertTrue(phone.top() instanceof BusinessCheckOnActivity);
        String shopId = (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name");
        // The approve reply starts with "shop <id> ", which ties the shop id the app stored to the
        // application the server holds.
        assertTrue(rule.server.getAdmin().execute("approve 13900000001").startsWith("shop " + shopId + " "));
    }

    @Test
    public void reviewOutcomeRoutesTheSignIn() throws Exception {
        Phone phone = bootToLogin();
        register(phone, "13900000001", "secret99");
        shopEntryStep1(phone);
        shopEntryStep2(phone);

        // Signing in again routes by the shop's status: pending goes to the check-in-progress
        // screen.
        login(phone, "13900000001", "secret99");
        assertTrue(phone.top() instanceof BusinessCheckOnActivity);

        rule.server.getAdmin().execute("reject 13900000001 Licence photo is unreadable");
        login(phone, "13900000001", "secret99");
        assertTrue(phone.top() instanceof BusinessCheckFailActivity);
        assertTrue(text(phone, "tv_reason").endsWith("Licence photo is unreadable"));
        // Submitting from the failure screen starts the application again.
        phone.tap("btn_summit");
        assertTrue(phone.top() instanceof BusinessComeonActivity);

        rule.server.getAdmin().execute("approve 13900000001");
        login(phone, "13900000001", "secret99");
        assertTrue(phone.top() instanceof MainActivity);
    }
}
