package com.ixvomex.lzshbusiness.reward;

import com.google.gson.JsonArray;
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
import static org.junit.Assert.assertFalse;

/** The stand-in server's rules under paying, converting and the agent lists (issues 12/13). */
public class RewardServerTest {

    private StandInServer server;
    private String token;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server/seed.json"));
        server.start();
        token = call("user/userLogin", "{\"mobile\":\"13800000000\",\"password\":\"test1234\",\"platFormType\":\"android\"}")
                .getAsJsonObject("data").get("token").getAsString();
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

    private String refusal(String path, String json) throws Exception {
        JsonObject answer = call(path, json);
        assertEquals(500, answer.get("code").getAsInt());
        return answer.get("msg").getAsString();
    }

    @Test
    public void payingAShopTakesNoMoreVouchersThanTheMerchantHas() throws Exception {
        assertEquals("not enough vouchers", refusal("pay/payOffLineShop",
                "{\"shopId\":\"2\",\"shopUid\":\"1\",\"clientType\":\"23\",\"orderPrice\":\"80\",\"consumerMoney\":\"60\"}"));
        assertEquals("voucher part must be between 0 and the amount", refusal("pay/payOffLineShop",
                "{\"shopId\":\"2\",\"shopUid\":\"1\",\"clientType\":\"23\",\"orderPrice\":\"10\",\"consumerMoney\":\"20\"}"));
        JsonObject wx = call("pay/payOffLineShop",
                "{\"shopId\":\"2\",\"shopUid\":\"1\",\"clientType\":\"23\",\"orderPrice\":\"80\",\"consumerMoney\":\"50\"}");
        assertEquals("wx" + wx.getAsJsonObject("data").get("orderNo").getAsString(),
                wx.getAsJsonObject("data").get("prepayid").getAsString());
        // the WeChat order is unpaid: it used no vouchers and is no bill yet
        assertEquals(50.0, call("reward/selectPayShopInfo", "{\"shopId\":\"2\"}")
                .getAsJsonObject("data").get("consumer_money").getAsDouble(), 0.001);
        assertEquals(1, call("reward/selectShopPayBillList", "{\"shopUid\":\"1\",\"currentPage\":\"1\",\"pageSize\":\"10\"}")
                .getAsJsonArray("data").size());
    }

    @Test
    public void aConversionTakesNoMoreThanIsLeftAndMovesItToTheBalance() throws Exception {
        assertEquals("amount above the reward left (25.50)", refusal("reward/RewardBalance",
                "{\"shopId\":\"1\",\"uid\":\"1\",\"type\":\"1\",\"operatingReward\":\"25.51\"}"));
        call("transfer/shopOperatingRewardToMoney", "{\"uid\":\"1\",\"shopId\":\"1\",\"operatingReward\":\"25.50\"}");
        assertEquals("0.00", call("reward/selectRewardInfo", "{\"shopId\":\"1\",\"type\":\"1\"}").get("data").getAsString());
        JsonArray records = call("reward/selectConversionWaterSingleList",
                "{\"shopId\":\"1\",\"type\":\"1\",\"conversionType\":\"0\",\"currentPage\":\"1\",\"pageSize\":\"10\"}")
                .getAsJsonArray("data");
        assertEquals(25.5, records.get(0).getAsJsonObject().get("withdrawsMoney").getAsDouble(), 0.001);
        // the incentive is not reached yet (one of two recommended shops)
        assertEquals("0.00", call("reward/selectRewardInfo", "{\"shopId\":\"1\",\"type\":\"2\"}").get("data").getAsString());
    }

    @Test
    public void theAgentFeeIsOnlyForAHigherRoleAtItsPrice() throws Exception {
        assertEquals("no such role", refusal("pay/payVasFee",
                "{\"orderPrice\":\"99.0\",\"clientType\":\"24\",\"role_id\":\"0\",\"shop_id\":\"1\"}"));
        assertEquals("the shop already has this role", refusal("pay/payVasFee",
                "{\"orderPrice\":\"99.0\",\"clientType\":\"24\",\"role_id\":\"1\",\"shop_id\":\"1\"}"));
        assertEquals("the fee of this role is 199.00", refusal("pay/payVasFee",
                "{\"orderPrice\":\"1.0\",\"clientType\":\"24\",\"role_id\":\"2\",\"shop_id\":\"1\"}"));
    }

    @Test
    public void agentListsPageAndKeepToTheDateRange() throws Exception {
        server.getAdmin().execute("refer 13800000000 user valid Liu Yang");
        JsonObject all = call("agentreward/selectRecoUserList",
                "{\"shopUid\":\"1\",\"dateType\":\"1\",\"currentPage\":\"2\",\"pageSize\":\"3\"}").getAsJsonObject("data");
        assertEquals(4, all.get("usercount").getAsInt());
        assertEquals("Wang Fang", all.getAsJsonArray("RecoUserList").get(0).getAsJsonObject().get("username").getAsString());
        JsonObject week = call("agentreward/selectRecoUserList",
                "{\"shopUid\":\"1\",\"dateType\":\"4\",\"currentPage\":\"1\",\"pageSize\":\"10\"}").getAsJsonObject("data");
        assertEquals("Liu Yang", week.getAsJsonArray("RecoUserList").get(0).getAsJsonObject().get("username").getAsString());
        JsonObject yesterday = call("agentreward/selectRecoUserList",
                "{\"shopUid\":\"1\",\"dateType\":\"2\",\"currentPage\":\"1\",\"pageSize\":\"10\"}").getAsJsonObject("data");
        assertFalse(yesterday.toString().contains("Liu Yang"));
    }
}
