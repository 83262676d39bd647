/*
 * Tests the server's table-order API directly, sending JSON bodies through the ServerClient rule,
 * with orders placed by admin commands as a customer would place them. data and ok assert a 200
 * code and show the whole answer when a call fails; the client's refusal gives the message of a
 * refused call. The tests cover paging and search, settling and cancelling and their effect on
 * today's figures, taking dishes off and adding batches, table moves, admin command checks and the
 * heartbeat flags. The sums rely on the prices 18.00 for goods 1, 15.50 for goods 2 and 6.00 for
 * goods 3.
 */
package com.ixvomex.lzshbusiness.order;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvomex.lzshbusiness.ServerClient;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The stand-in server's rules under the table orders, the home figures and the heartbeat. */
public class TableOrderServerTest {

    @Rule
    public ServerClient client = new ServerClient();

    private JsonObject data(String path, String json) throws Exception {
        JsonObject answer = client.call(path, json);
        // The whole answer is the assertion message, so a refused call shows its reason.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data");
    }

    /** A write whose answer is a plain string. */
    private void ok(String path, String json) throws Exception {
        JsonObject answer = client.call(path, json);
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
    }

    /** Places an order as a customer at table does; returns its number. */
    private String order(String table, String dishes) {
        // The admin answer reads "order <number> at table <table>: <total>", so its second word is
        // the order number.
        return client.server.getAdmin().execute("order " + table + " " + dishes).split(" ")[1];
    }

    private static String keys(String orderNo) {
        return "{\"shopId\":\"1\",\"orderNo\":\"" + orderNo + "\",\"ramadhin\":\"1\"}";
    }

    @Test
    public void listsPageNewestFirstAndSearchMatchesNumberOrTable() throws Exception {
        // The first order placed becomes the oldest of eleven.
        String first = order("1", "1:1");
        for (int i = 2; i <= 11; i++) {
            order(String.valueOf(i), "3:1");
        }
        JsonObject page1 = data("tableOrder/getShopProcessingTableOrderList", "{\"currentPage\":\"1\",\"shopId\":\"1\"}");
        // With ten orders to a page, eleven orders make two pages, and the first page starts with
        // table 11, the newest.
        assertEquals(2, page1.getAsJsonObject("page").get("totalPage").getAsInt());
        assertEquals(10, page1.getAsJsonArray("shopTableOrderList").size());
        assertEquals("11", page1.getAsJsonArray("shopTableOrderList").get(0).getAsJsonObject().get("ramadhin_as").getAsString());
        JsonArray page2 = data("tableOrder/getShopProcessingTableOrderList", "{\"currentPage\":\"2\",\"shopId\":\"1\"}")
                .getAsJsonArray("shopTableOrderList");
        assertEquals(1, page2.size());
        // Page 2 holds only the oldest order, the first one placed.
        assertEquals(first, page2.get(0).getAsJsonObject().get("order_no").getAsString());
        // The search term matches either an order number or a table, here table "7".
        assertEquals(1, data("tableOrder/getShopTableOrderListAll", "{\"currentPage\":\"1\",\"shopId\":\"1\",\"orderNoOrRamadhinAs\":\"" + first + "\"}")
                .getAsJsonArray("shopTableOrderList").size());
        assertEquals("7", data("tableOrder/getShopTableOrderListAll", "{\"currentPage\":\"1\",\"shopId\":\"1\",\"orderNoOrRamadhinAs\":\"7\"}")
                .getAsJsonArray("shopTableOrderList").get(0).getAsJsonObject().get("ramadhin_as").getAsString());
        // The call for shop 2 is refused with a message.
        assertEquals("not your shop", client.refusal("tableOrder/getShopTableOrderListAll", "{\"currentPage\":\"1\",\"shopId\":\"2\"}"));
    }

    @Test
    public void settlingAndCancellingHappenOnceAndMoveTodaysFigures() throws Exception {
        // Order a at table 1 totals 42.00 and order b at table 2 totals 15.50; table 3's order
        // stays open.
        String a = order("1", "1:2 3:1");
        String b = order("2", "2:1");
        order("3", "3:1");
        ok("tableOrder/settleAccounts", keys(a));
        ok("tableOrder/cancelOrder", keys(b));
        // A second settle or cancel is refused, and a settled order cannot change table.
        assertEquals("order " + a + " is settled", client.refusal("tableOrder/settleAccounts", keys(a)));
        assertEquals("order " + b + " is cancelled", client.refusal("tableOrder/cancelOrder", keys(b)));
        assertEquals("order " + a + " is settled", client.refusal("tableOrder/changeTable",
                "{\"shopId\":\"1\",\"orderNo\":\"" + a + "\",\"oldRamadhin\":\"1\",\"newRamadhin\":\"9\"}"));
        JsonObject date1 = data("order/OrderNumber", "{\"uid\":\"1\"}").getAsJsonObject("date1");
        // The count is 2, but the money is only 42.00, which is a's settled total without b's
        // cancelled 15.50.
        assertEquals("2", date1.get("tiaoShu").getAsString());
        assertEquals("42.00", date1.get("money").getAsString());
        assertEquals(1, data("tableOrder/getShopProcessingTableOrderList", "{\"currentPage\":\"1\",\"shopId\":\"1\"}")
                .getAsJsonArray("shopTableOrderList").size());
        JsonObject detail = data("tableOrder/getShopTableOrderInfo", "{\"orderNo\":\"" + a + "\"}");
        // Status "1" is what the server gives a settled order.
        assertEquals("1", detail.get("order_status").getAsString());
        String id = detail.get("id").getAsString();
        // The income detail is looked up by the order's id, with its number as pid; an unknown id
        // is refused.
        assertEquals("42.00", data("order/dingDanXiangQing", "{\"id\":\"" + id + "\",\"type\":\"1\",\"pid\":\"" + a + "\"}")
                .get("usMoney").getAsString());
        assertEquals("no such order", client.refusal("order/dingDanXiangQing", "{\"id\":\"999\",\"type\":\"1\",\"pid\":\"" + a + "\"}"));
    }

    @Test
    public void dishesComeOffAndGoOnAtTheShopsPrices() throws Exception {
        String a = order("1", "1:2 3:1");
        JsonObject line = data("tableOrder/getShopTableOrderInfo", "{\"orderNo\":\"" + a + "\"}").getAsJsonArray("goodsOrderList")
                .get(0).getAsJsonObject().getAsJsonArray("goodsOrderInfoList").get(0).getAsJsonObject();
        // The line holds two of goods 1; %d is left open for the number to take off.
        String lessen = "{\"shopId\":\"1\",\"orderNo\":\"" + a + "\",\"subOrderId\":\"" + line.get("order_id").getAsString()
                + "\",\"goodsOrderInfoId\":\"" + line.get("id").getAsString() + "\",\"number\":\"%d\",\"money\":\"18.00\"}";
        // The number must lie between 1 and the line's count of 2, so 3 is refused; taking one off
        // leaves 42.00 − 18.00 = 24.00.
        assertEquals("number must be 1 to 2", client.refusal("tableOrder/lessenGoods", String.format(lessen, 3)));
        ok("tableOrder/lessenGoods", String.format(lessen, 1));
        assertEquals("24.00", data("tableOrder/getShopTableOrderInfo", "{\"orderNo\":\"" + a + "\"}").get("money").getAsString());

        // The answer's data is the new spec's id.
        String specId = client.call("goods/insertGoodsSpec", "{\"name\":\"Large\",\"price\":\"22\",\"store\":\"10\",\"goodsId\":\"1\"}")
                .get("data").getAsString();
        // The request sends money 1 and price 0.01, yet the total below follows the spec's 22: two
        // Large add 44.00 to 24.00, giving 68.00.
        String add = "{\"order_no\":\"" + a + "\",\"remark\":\"no ice\",\"shop_id\":\"1\",\"money\":\"1\",\"type\":\"1\",\"goods\":%s}";
        assertEquals("no goods", client.refusal("tableOrder/newAddGoodsOrder", String.format(add, "[]")));
        ok("tableOrder/newAddGoodsOrder", String.format(add, "[{\"goods_id\":1,\"spec_id\":" + specId + ",\"number\":2,\"price\":\"0.01\"}]"));
        JsonObject detail = data("tableOrder/getShopTableOrderInfo", "{\"orderNo\":\"" + a + "\"}");
        JsonObject batch = detail.getAsJsonArray("goodsOrderList").get(1).getAsJsonObject();
        // The added batch comes second in the list, is marked with add_status "1" and has its own
        // remark.
        assertEquals("1", batch.get("add_status").getAsString());
        assertEquals("no ice", batch.get("remark").getAsString());
        assertEquals("Large", batch.getAsJsonArray("goodsOrderInfoList").get(0).getAsJsonObject().get("spec_name").getAsString());
        assertEquals("68.00", detail.get("money").getAsString());
        // The added batch also shows in the list of new sub-orders.
        assertEquals(1, data("tableOrder/selectShopTableNewSubOrderList", "{\"currentPage\":\"1\",\"shopId\":\"1\"}")
                .getAsJsonArray("shopTableOrderList").size());
        ok("tableOrder/settleAccounts", keys(a));
        // Once settled, the order takes no more added dishes.
        assertEquals("order " + a + " is not open", client.refusal("tableOrder/newAddGoodsOrder",
                String.format(add, "[{\"goods_id\":3,\"spec_id\":0,\"number\":1,\"price\":\"6.00\"}]")));
    }

    @Test
    public void tablesAndCustomerCommandsAreChecked() throws Exception {
        String a = order("1", "1:1");
        order("2", "3:1");
        // Moving a's order onto table 2, which has an open order, is refused.
        assertEquals("table 2 has an open order", client.refusal("tableOrder/changeTable",
                "{\"shopId\":\"1\",\"orderNo\":\"" + a + "\",\"oldRamadhin\":\"1\",\"newRamadhin\":\"2\"}"));
        assertEquals("no such goods: 99", client.server.getAdmin().execute("order 5 99:1"));
        // A third field after the number names a spec, and spec 7 does not exist.
        assertEquals("no such spec: 7", client.server.getAdmin().execute("order 5 1:1:7"));
        // Goods 2 at 15.50 added to table 1's 18.00 gives 33.50, answered in the same form the
        // order command uses.
        assertEquals("order " + a + " at table 1: 33.50", client.server.getAdmin().execute("add 1 2:1"));
        // Table 9 has no open order to add to.
        assertEquals("no open order 9", client.server.getAdmin().execute("add 9 2:1"));
    }

    @Test
    public void theHeartbeatFlagsWhatChangedSinceTheLastOne() throws Exception {
        String beat = "{\"msgImgType\":\"\",\"msgHearBeat\":\"1\",\"imgHeartBeat\":\"1\"}";
        JsonObject first = data("shop/msgImgHeartBeat", beat);
        // The first beat reports both messages and images as changed; the second, sent right
        // after, reports neither.
        assertEquals("Y", first.get("msgUpdateFlag").getAsString());
        assertEquals("Y", first.get("imgHeartFlag").getAsString());
        JsonObject second = data("shop/msgImgHeartBeat", beat);
        assertEquals("N", second.get("msgUpdateFlag").getAsString());
        assertEquals("N", second.get("imgHeartFlag").getAsString());
        // The pause puts the new message at a later clock reading than the previous beat, so only
        // the message flag turns to Y.
        Thread.sleep(5);
        client.server.getAdmin().execute("message 0 Closed on Monday");
        JsonObject third = data("shop/msgImgHeartBeat", beat);
        assertEquals("Y", third.get("msgUpdateFlag").getAsString());
        assertEquals("N", third.get("imgHeartFlag").getAsString());
        // The body is the JSON literal null; two banners come back, and the second has type 1.
        JsonArray banners = client.call("shop/getImgInfo", "null").getAsJsonArray("data");
        assertEquals(2, banners.size());
        assertEquals(1, banners.get(1).getAsJsonObject().get("type").getAsInt());
    }
}
