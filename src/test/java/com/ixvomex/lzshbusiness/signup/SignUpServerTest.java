package com.ixvomex.lzshbusiness.signup;

import com.google.gson.JsonObject;
import com.ixvomex.lzshbusiness.ServerClient;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The stand-in server's rules under sign-up, password reset and the shop application. */
public class SignUpServerTest {

    @Rule
    public ServerClient client = new ServerClient(false);

    /** Asks for a code of reqType to phone; returns {msgId, code}. */
    private String[] code(String phone, String reqType) throws Exception {
        String msgId = client.call("user/sendSmsIdentifyingCode", "{\"tel\":\"" + phone + "\",\"reqType\":\"" + reqType + "\"}")
                .get("data").getAsString();
        // The admin reply to "sms <phone>" is split on spaces, and its first word is the code
        // itself.
        return new String[]{msgId, client.server.getAdmin().execute("sms " + phone).split(" ")[0]};
    }

    private JsonObject reset(String[] code, String password) throws Exception {
        return client.call("user/forgotPwd", "{\"mobile\":\"13800000000\",\"msgId\":\"" + code[0] + "\",\"code\":\"" + code[1]
                + "\",\"password\":\"" + password + "\"}");
    }

    private String shopStatus(String mobile, String password) throws Exception {
        return client.login(mobile, password).get("shopStatus").getAsString();
    }

    private JsonObject apply() throws Exception {
        // The tests use request type "0" for sign-up, "1" for password reset and "2" for the shop
        // application.
        String[] code = code("13900000002", "2");
        return client.call("shop/shopIn", "{\"name\":\"Lotus Tea Room\",\"legal_mobile\":\"13900000002\",\"msgId\":\"" + code[0]
                + "\",\"code\":\"" + code[1] + "\"}");
    }

    @Test
    public void smsCodesServeOnceTheirPhoneAndRequestType() throws Exception {
        String[] signUpCode = code("13800000000", "0");
        // A code issued for sign-up is refused by password reset, because a code serves only its
        // own request type.
        assertEquals("wrong verification code", reset(signUpCode, "other111").get("msg").getAsString());

        // Asking again for the same phone and type makes the earlier code lapse, so only the
        // latest one works.
        String[] lapsed = code("13800000000", "1");
        String[] code = code("13800000000", "1");
        assertEquals("wrong verification code", reset(lapsed, "other111").get("msg").getAsString());
        assertEquals(200, reset(code, "other111").get("code").getAsInt());
        // A code is used up by one successful reset, so the same code is refused the second time.
        assertEquals("wrong verification code", reset(code, "other222").get("msg").getAsString());
        // The seed merchant's approved shop shows as "1" when signing in with the new password.
        assertEquals("1", shopStatus("13800000000", "other111"));
    }

    @Test
    public void anApplicationWaitsForReviewAndMayBeMadeAgainAfterARejection() throws Exception {
        String[] code = code("13900000001", "0");
        client.call("user/userResgister", "{\"mobile\":\"13900000001\",\"msgId\":\"" + code[0] + "\",\"code\":\"" + code[1]
                + "\",\"password\":\"secret99\",\"referenceCode\":\"R1001\"}");
        // A freshly registered merchant has no application yet.
        assertEquals("-1", shopStatus("13900000001", "secret99"));

        String shopId = apply().get("data").getAsString();
        assertEquals("0", shopStatus("13900000001", "secret99"));
        client.server.getAdmin().execute("reject 13900000001 Licence photo is unreadable");
        assertEquals("2", shopStatus("13900000001", "secret99"));
        JsonObject uid = client.login("13900000001", "secret99");
        assertEquals("Licence photo is unreadable",
                client.call("shop/shiBaiYuanYin", "{\"uid\":\"" + uid.get("id").getAsString() + "\"}").get("data").getAsString());

        // Applying again after a rejection returns the same shop id rather than a new one.
        assertEquals(shopId, apply().get("data").getAsString());
        assertEquals("0", shopStatus("13900000001", "secret99"));
        client.server.getAdmin().execute("approve 13900000001");
        assertEquals("1", shopStatus("13900000001", "secret99"));
        // Once the shop is approved, a further application is refused.
        assertEquals("shop already approved", apply().get("msg").getAsString());
    }
}
