package com.ixvomex.lzshbusiness.signup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Scanner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** The stand-in server's rules under sign-up, password reset and the shop application (issue 5). */
public class SignUpServerTest {

    private StandInServer server;
    private String token;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server/seed.json"));
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getListeningPort()
                + "/lzshBusinessApi/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Asks for a code of reqType to phone; returns {msgId, code}. */
    private String[] code(String phone, String reqType) throws Exception {
        String msgId = call("user/sendSmsIdentifyingCode", "{\"tel\":\"" + phone + "\",\"reqType\":\"" + reqType + "\"}")
                .get("data").getAsString();
        return new String[]{msgId, server.getAdmin().execute("sms " + phone).split(" ")[0]};
    }

    private JsonObject reset(String[] code, String password) throws Exception {
        return call("user/forgotPwd", "{\"mobile\":\"13800000000\",\"msgId\":\"" + code[0] + "\",\"code\":\"" + code[1]
                + "\",\"password\":\"" + password + "\"}");
    }

    private String shopStatus(String mobile, String password) throws Exception {
        JsonObject user = call("user/userLogin", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject("data");
        token = user.get("token").getAsString();
        return user.get("shopStatus").getAsString();
    }

    private JsonObject apply() throws Exception {
        String[] code = code("13900000002", "2");
        return call("shop/shopIn", "{\"name\":\"Lotus Tea Room\",\"legal_mobile\":\"13900000002\",\"msgId\":\"" + code[0]
                + "\",\"code\":\"" + code[1] + "\"}");
    }

    @Test
    public void smsCodesServeOnceTheirPhoneAndRequestType() throws Exception {
        String[] signUpCode = code("13800000000", "0");
        assertEquals("wrong verification code", reset(signUpCode, "other111").get("msg").getAsString());

        String[] lapsed = code("13800000000", "1");
        String[] code = code("13800000000", "1");
        assertEquals("wrong verification code", reset(lapsed, "other111").get("msg").getAsString());
        assertEquals(200, reset(code, "other111").get("code").getAsInt());
        assertEquals("wrong verification code", reset(code, "other222").get("msg").getAsString());
        assertEquals("1", shopStatus("13800000000", "other111"));
    }

    @Test
    public void anApplicationWaitsForReviewAndMayBeMadeAgainAfterARejection() throws Exception {
        String[] code = code("13900000001", "0");
        call("user/userResgister", "{\"mobile\":\"13900000001\",\"msgId\":\"" + code[0] + "\",\"code\":\"" + code[1]
                + "\",\"password\":\"secret99\",\"referenceCode\":\"R1001\"}");
        assertEquals("-1", shopStatus("13900000001", "secret99"));

        String shopId = apply().get("data").getAsString();
        assertEquals("0", shopStatus("13900000001", "secret99"));
        server.getAdmin().execute("reject 13900000001 Licence photo is unreadable");
        assertEquals("2", shopStatus("13900000001", "secret99"));
        JsonObject uid = call("user/userLogin", "{\"mobile\":\"13900000001\",\"password\":\"secret99\"}").getAsJsonObject("data");
        token = uid.get("token").getAsString();
        assertEquals("Licence photo is unreadable",
                call("shop/shiBaiYuanYin", "{\"uid\":\"" + uid.get("id").getAsString() + "\"}").get("data").getAsString());

        assertEquals(shopId, apply().get("data").getAsString());
        assertEquals("0", shopStatus("13900000001", "secret99"));
        server.getAdmin().execute("approve 13900000001");
        assertEquals("1", shopStatus("13900000001", "secret99"));
        assertEquals("shop already approved", apply().get("msg").getAsString());
    }
}
