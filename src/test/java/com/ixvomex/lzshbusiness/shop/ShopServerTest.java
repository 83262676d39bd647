/*
 * Checks the server's rules for a shop's profile, coupons, comments and delivery through direct
 * JSON calls made with the ServerClient rule. Each test first sends bad values and compares the
 * exact refusal text, then makes valid calls and reads back what was kept. The admin command line
 * adds comments and claims coupons the way a customer would. One download is fetched as a raw form
 * post, because its answer is a file and not JSON.
 */
package com.ixvomex.lzshbusiness.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvomex.lzshbusiness.ServerClient;

import org.junit.Rule;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in server's rules under the shop's profile, coupons, comments and delivery. */
public class ShopServerTest {

    /**
     * Each test gets a client, and through it the server and its admin command line.
     */
    @Rule
    public ServerClient client = new ServerClient();

    /** Posts the form as it is; returns the answer's bytes (a download is no JSON). */
    private byte[] post(String path, String form) throws Exception {
        // The connection is opened by the client for the path; this helper only writes the body
        // and reads the answer.
        HttpURLConnection connection = client.open(path);
        try (OutputStream out = connection.getOutputStream()) {
            // Writes the form as given, so the caller has to URL-encode its values.
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, and never 0 with a 4096-byte buffer, so
            // this loop stops only at the end.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void profileKeepsValidValuesOnlyAndItsCodes() throws Exception {
        // Each call sends one bad value and reads the refusal: status 2, an unknown uid, hours
        // without two digits, a bad intro, ten digits for a mobile, and a picture that does not
        // exist.
        assertEquals("open_status must be 0 or 1", client.refusal("shop/updateYingye", "{\"uid\":\"1\",\"open_status\":\"2\"}"));
        assertEquals("unknown uid", client.refusal("shop/updateYingye", "{\"uid\":\"7\",\"open_status\":\"0\"}"));
        // "9:00" fails the HH:mm rule because the hour has one digit.
        assertEquals("hours must be HH:mm", client.refusal("shop/updateTime", "{\"uid\":\"1\",\"business_start\":\"9:00\",\"business_end\":\"24:00\"}"));
        // The intro has backslashes followed by digits, not the backslash-u escapes the server
        // wants.
        assertEquals("briefIntroduce must be backslash-u escapes", client.refusal("shop/updateJianJie", "{\"uid\":\"1\",\"briefIntroduce\":\"\\\\48\\\\69\"}"));
        assertEquals("not a mobile number", client.refusal("shop/updateMobile", "{\"uid\":\"1\",\"mobile\":\"1391234567\"}"));
        assertEquals("no such picture", client.refusal("shop/updateTouXiang", "{\"uid\":\"1\",\"cover\":\"none.png\"}"));
        // The recommend code returned is the one kept on the shop profile.
        String code = client.call("shop/tuiJianMa", "{\"shopId\":\"1\"}").get("data").getAsString();
        assertEquals(code, client.call("shop/SelectShopInfo", "{\"uid\":\"1\"}").getAsJsonObject("data").get("reference_code").getAsString());
        // Only the start of this refusal is fixed; it goes on to list the allowed share types.
        assertTrue(client.refusal("shopShare/shopShareAddr", "{\"mobile\":\"13800000000\",\"shareType\":\"3\"}").startsWith("shareType must be"));
        assertEquals("not your mobile", client.refusal("shopShare/shopShareAddr", "{\"mobile\":\"13900000000\",\"shareType\":\"1\"}"));

        // Asking twice gives the same file path, so the code is made once per shop and then kept.
        String path = client.call("shop/createQRCode", "{\"uid\":\"1\",\"shopId\":\"1\"}").getAsJsonObject("data").get("fileUrl").getAsString();
        assertEquals(path, client.call("shop/createQRCode", "{\"uid\":\"1\",\"shopId\":\"1\"}").getAsJsonObject("data").get("fileUrl").getAsString());
        byte[] png = post("downLoad", "filePath=" + URLEncoder.encode(path, "UTF-8"));
        // The downloaded file starts with the PNG signature, the byte 0x89 followed by "PNG".
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
    }

    @Test
    public void couponsNeedSoundValuesAndEndedOnesStaySwitched() throws Exception {
        // The three slots are the price, the threshold and the start date; the end date stays at
        // 2027-02-01.
        String coupon = "{\"shopId\":\"1\",\"singlePrice\":\"%s\",\"num\":\"10\",\"validDays\":\"7\",\"useAttain\":\"%s\",\"type\":\"1\","
                + "\"actStartTime\":\"%s\",\"actEndTime\":\"2027-02-01\",\"explain\":\"Orders of 40\",\"matters\":\"\"}";
        // A threshold equal to the price, 40 against 40, is refused, so it must be strictly above.
        assertEquals("the threshold must be above the coupon's price",
                client.refusal("shopCouponConfig/saveShopCouponConfig", String.format(coupon, "40", "40", "2027-01-01")));
        // A start of 2027-03-01 comes after the fixed end of 2027-02-01.
        assertEquals("the end comes before the start",
                client.refusal("shopCouponConfig/saveShopCouponConfig", String.format(coupon, "5", "40", "2027-03-01")));
        assertEquals("singlePrice must be a whole number",
                client.refusal("shopCouponConfig/saveShopCouponConfig", String.format(coupon, "5.5", "40", "2027-01-01")));
        // Price 5, threshold 40, from 2027-01-01 to 2027-02-01, is accepted, and the answer is the
        // new coupon's id.
        String id = client.call("shopCouponConfig/saveShopCouponConfig", String.format(coupon, "5", "40", "2027-01-01")).get("data").getAsString();
        JsonArray list = client.call("shopCouponConfig/getShopCouponConfigList", "{\"shopId\":\"1\"}").getAsJsonArray("data");
        // The newest coupon is listed first.
        JsonObject added = list.get(0).getAsJsonObject();
        assertEquals(id, added.get("id").getAsString());
        // The end date is kept as the last second of that day.
        assertEquals("2027-02-01 23:59:59", added.get("act_end_time").getAsString());
        // The coupon gets one description, with matters sent empty.
        assertEquals(1, added.getAsJsonArray("shopCouponDescList").size());

        // Coupon 3 has ended, and switching it is refused.
        assertEquals("coupon has ended", client.refusal("shopCouponConfig/updateIsOpen", "{\"shopId\":\"1\",\"is_open\":\"0\",\"id\":\"3\"}"));
        // A claim on a coupon that is off is refused, and the command answers with that reason.
        assertEquals("coupon 2 is off", client.server.getAdmin().execute("claim 2"));
        assertEquals(200, client.call("shopCouponConfig/updateIsOpen", "{\"shopId\":\"1\",\"is_open\":\"1\",\"id\":\"2\"}").get("code").getAsInt());
        // Once coupon 2 is switched on, a claim takes one of its 50.
        assertEquals("coupon 2: 49 of 50 left", client.server.getAdmin().execute("claim 2"));
    }

    @Test
    public void commentsAreGradedPagedAndReplied() throws Exception {
        // The grade 6 is outside 1..5, so the comment is refused and not added.
        assertEquals("grades must be 1..5", client.server.getAdmin().execute("comment 1 Li/13900000009 6,4,4 - Too good"));
        client.server.getAdmin().execute("comment 1 Li/13900000009 1,2,3 goods-3.png Cold soup");
        JsonObject grades = client.call("comment/selectGrade", "{\"sid\":\"1\"}").getAsJsonObject("data");
        // The averages count the new comment with grades 1,2,3 along with those already held.
        assertEquals("3.8", grades.get("goods_grade").getAsString());
        assertEquals("3.5", grades.get("env_grade").getAsString());
        assertEquals("3.7", grades.get("shop_tal").getAsString());
        JsonArray page2 = client.call("comment/selectCommentDetails", "{\"id\":\"1\",\"currentPage\":\"2\",\"pageSize\":\"3\"}").getAsJsonArray("data");
        // Pages of three over four comments leave a single comment on page 2.
        assertEquals(1, page2.size());
        // That last one is the oldest comment, since the list is newest first.
        assertEquals("Great broth, quick service", page2.get(0).getAsJsonObject().get("user_comment").getAsString());

        // A reply of only spaces counts as missing.
        assertEquals("shopReply is missing", client.refusal("comment/insertShopReply", "{\"commentId\":\"4\",\"shopReply\":\"  \"}"));
        assertEquals("no such comment", client.refusal("comment/insertShopReply", "{\"commentId\":\"99\",\"shopReply\":\"Sorry\"}"));
        // Comment 4 is the one just added, so the reply appears on the first comment of page 1.
        client.call("comment/insertShopReply", "{\"commentId\":\"4\",\"shopReply\":\"Sorry, next one is on us\"}");
        JsonObject newest = client.call("comment/selectCommentDetails", "{\"id\":\"1\",\"currentPage\":\"1\",\"pageSize\":\"20\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Sorry, next one is on us", newest.getAsJsonArray("commentreplyList").get(0).getAsJsonObject().get("shop_reply").getAsString());
    }

    @Test
    public void deliveringNowNeedsDeliveryOn() throws Exception {
        // Minutes of 60 are refused; the hour and the minutes are sent as separate fields.
        assertEquals("delivery hours must be HH and mm", client.refusal("shop/updateTake_time", "{\"shopId\":\"1\",\"take_out_start_time\":\"10\","
                + "\"take_out_start_time_mins\":\"60\",\"take_out_end_time\":\"20\",\"take_out_end_time_mins\":\"00\"}"));
        client.call("shop/updateTake_out_switch", "{\"shopId\":\"1\",\"take_out_switch\":\"1\"}");
        // Turning delivery off sets delivering now back to 0 as well.
        client.call("shop/updateTake_out_shop", "{\"shopId\":\"1\",\"take_out_shop\":\"0\"}");
        assertEquals("0", client.call("shop/selectTake_shop", "{\"shopId\":\"1\"}").getAsJsonObject("data").get("take_out_switch").getAsString());
        // Delivering now can't be turned on while delivery is off.
        assertEquals("delivery is off", client.refusal("shop/updateTake_out_switch", "{\"shopId\":\"1\",\"take_out_switch\":\"1\"}"));
        // Shop 2 belongs to another merchant, so reading its delivery settings is refused.
        assertEquals("not your shop", client.refusal("shop/selectTake_shop", "{\"shopId\":\"2\"}"));
    }
}
