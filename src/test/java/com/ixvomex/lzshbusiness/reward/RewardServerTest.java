/*
 * Checks the server's money rules through JSON calls made by the ServerClient rule. The calls
 * cover paying a shop with vouchers, converting rewards into the balance, paying the agent fee and
 * paging the referred-user list. Each test reads the refusal text for bad input, then makes a good
 * call and queries the state it leaves. The tests share no state with each other, and within a
 * test the later asserts depend on the calls made before them.
 */
package com.ixvomex.lzshbusiness.reward;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvomex.lzshbusiness.ServerClient;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The stand-in server's rules under paying, converting and the agent lists. */
public class RewardServerTest {

    /**
     * Gives each test its own server client; the calls go through it to the server it holds.
     */
    @Rule
    public ServerClient client = new ServerClient();

    @Test
    public void payingAShopTakesNoMoreVouchersThanTheMerchantHas() throws Exception {
        // Shop 2's merchant holds 50 in vouchers, so asking for 60 of an 80 order is refused.
        assertEquals("not enough vouchers", client.refusal("pay/payOffLineShop",
                "{\"shopId\":\"2\",\"shopUid\":\"1\",\"clientType\":\"23\",\"orderPrice\":\"80\",\"consumerMoney\":\"60\"}"));
        // A voucher part of 20 on an order of 10 is above the amount, so it is refused before the
        // balance is looked at.
        assertEquals("voucher part must be between 0 and the amount", client.refusal("pay/payOffLineShop",
                "{\"shopId\":\"2\",\"shopUid\":\"1\",\"clientType\":\"23\",\"orderPrice\":\"10\",\"consumerMoney\":\"20\"}"));
        // Using exactly the 50 held is accepted and answers with a WeChat prepay order.
        JsonObject wx = client.call("pay/payOffLineShop",
                "{\"shopId\":\"2\",\"shopUid\":\"1\",\"clientType\":\"23\",\"orderPrice\":\"80\",\"consumerMoney\":\"50\"}");
        // The prepay id is the order number with "wx" in front, so order 123 would give "wx123".
        assertEquals("wx" + wx.getAsJsonObject("data").get("orderNo").getAsString(),
                wx.getAsJsonObject("data").get("prepayid").getAsString());
        // the WeChat order is unpaid: it used no vouchers and is no bill yet
        assertEquals(50.0, client.call("reward/selectPayShopInfo", "{\"shopId\":\"2\"}")
                .getAsJsonObject("data").get("consumer_money").getAsDouble(), 0.001);
        // The single bill counted here is not the new order, since an unpaid WeChat order is no
        // bill.
        assertEquals(1, client.call("reward/selectShopPayBillList", "{\"shopUid\":\"1\",\"currentPage\":\"1\",\"pageSize\":\"10\"}")
                .getAsJsonArray("data").size());
    }

    @Test
    public void aConversionTakesNoMoreThanIsLeftAndMovesItToTheBalance() throws Exception {
        // 25.51 is one cent above the 25.50 left, and the refusal quotes the amount left to two
        // decimals.
        assertEquals("amount above the reward left (25.50)", client.refusal("reward/RewardBalance",
                "{\"shopId\":\"1\",\"uid\":\"1\",\"type\":\"1\",\"operatingReward\":\"25.51\"}"));
        // Converting all 25.50 leaves nothing, so the type 1 reward reads "0.00" afterwards.
        client.call("transfer/shopOperatingRewardToMoney", "{\"uid\":\"1\",\"shopId\":\"1\",\"operatingReward\":\"25.50\"}");
        assertEquals("0.00", client.call("reward/selectRewardInfo", "{\"shopId\":\"1\",\"type\":\"1\"}").get("data").getAsString());
        JsonArray records = client.call("reward/selectConversionWaterSingleList",
                "{\"shopId\":\"1\",\"type\":\"1\",\"conversionType\":\"0\",\"currentPage\":\"1\",\"pageSize\":\"10\"}")
                .getAsJsonArray("data");
        // The newest conversion record comes first and carries the amount moved.
        assertEquals(25.5, records.get(0).getAsJsonObject().get("withdrawsMoney").getAsDouble(), 0.001);
        // the incentive is not reached yet (one of two recommended shops)
        assertEquals("0.00", client.call("reward/selectRewardInfo", "{\"shopId\":\"1\",\"type\":\"2\"}").get("data").getAsString());
    }

    @Test
    public void theAgentFeeIsOnlyForAHigherRoleAtItsPrice() throws Exception {
        // Role 0 is no role, role 1 is the one shop 1 already holds, and role 2 costs 199.00; each
        // call varies one of these.
        assertEquals("no such role", client.refusal("pay/payVasFee",
                "{\"orderPrice\":\"99.0\",\"clientType\":\"24\",\"role_id\":\"0\",\"shop_id\":\"1\"}"));
        assertEquals("the shop already has this role", client.refusal("pay/payVasFee",
                "{\"orderPrice\":\"99.0\",\"clientType\":\"24\",\"role_id\":\"1\",\"shop_id\":\"1\"}"));
        assertEquals("the fee of this role is 199.00", client.refusal("pay/payVasFee",
                "{\"orderPrice\":\"1.0\",\"clientType\":\"24\",\"role_id\":\"2\",\"shop_id\":\"1\"}"));
    }

    @Test
    public void agentListsPageAndKeepToTheDateRange() throws Exception {
        // Adds a fourth referred user, today, through the admin command line.
        client.server.getAdmin().execute("refer 13800000000 user valid Liu Yang");
        JsonObject all = client.call("agentreward/selectRecoUserList",
                "{\"shopUid\":\"1\",\"dateType\":\"1\",\"currentPage\":\"2\",\"pageSize\":\"3\"}").getAsJsonObject("data");
        // usercount counts the whole list, not the page: four users over pages of three leave page
        // 2 with one entry.
        assertEquals(4, all.get("usercount").getAsInt());
        // That single entry on page 2 is the fourth user in list order.
        assertEquals("Wang Fang", all.getAsJsonArray("RecoUserList").get(0).getAsJsonObject().get("username").getAsString());
        JsonObject week = client.call("agentreward/selectRecoUserList",
                "{\"shopUid\":\"1\",\"dateType\":\"4\",\"currentPage\":\"1\",\"pageSize\":\"10\"}").getAsJsonObject("data");
        // The range this test calls week includes the user referred today, who comes first.
        assertEquals("Liu Yang", week.getAsJsonArray("RecoUserList").get(0).getAsJsonObject().get("username").getAsString());
        JsonObject yesterday = client.call("agentreward/selectRecoUserList",
                "{\"shopUid\":\"1\",\"dateType\":\"2\",\"currentPage\":\"1\",\"pageSize\":\"10\"}").getAsJsonObject("data");
        // The range this test calls yesterday leaves out the user referred today.
        assertFalse(yesterday.toString().contains("Liu Yang"));
    }
}
