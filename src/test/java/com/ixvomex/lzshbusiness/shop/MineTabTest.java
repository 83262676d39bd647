/*
 * Drives the mine tab of the signed-in app under Robolectric against the server held by
 * StandInServerRule, through the Phone helper. Each test taps views by id name, lets the app
 * reload with a pull or a round trip through another screen, and then reads the shown text.
 * Changes are made either through the app's own dialogs or directly through BusinessApi, and the
 * tab is refreshed before the result is read. Intents that leave the app are read from the phone's
 * lastOutsideIntent.
 */
package com.ixvomex.lzshbusiness.shop;

import android.content.Intent;
import android.view.View;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.MessageListActivty;
import com.ixvomex.lzshbusiness.activity.ShopRewardActivity;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import static com.ixvomex.lzshbusiness.shop.ShopSettingsTest.signIn;
import static com.ixvomex.lzshbusiness.shop.ShopSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab: the shop's profile, its status dialog, its links and the messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest {

    /**
     * Starts a server for each test; signIn and BusinessApi both talk to it.
     */
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void profileShowsMadeRecommendCodeAndRefreshes() throws Exception {
        Phone phone = signIn();
        // After signIn, the mine tab shows the profile of shop 1 from the server.
        assertEquals("Corner Noodle House", text(phone, "bus_name"));
        assertEquals("营业中：", text(phone, "tv_shop_status"));
        assertEquals("09:00-22:00", text(phone, "tv_shop_time"));
        // No messages have come yet, so the unread badge is hidden rather than showing zero.
        assertEquals(View.GONE, phone.top().findViewById(phone.id("tv_msg_num")).getVisibility());

        phone.tap("ll_recommend");
        assertTrue(phone.top() instanceof ShopRewardActivity);
        String code = phone.top().getIntent().getStringExtra("recommendCode");
        // The code is six characters, drawn from capital letters and the digits 2 to 9; the
        // message puts the code in any failure.
        assertTrue(code, code.matches("[A-Z2-9]{6}"));
        phone.back();

        // the same merchant changes the hours elsewhere; pulling the tab down shows them
        Map<String, String> params = new HashMap<>();
        params.put("uid", "1");
        params.put("business_start", "10:15");
        params.put("business_end", "20:00");
        // The callback may only capture effectively final locals, so the flag is kept in a
        // one-element array that the callback sets.
        boolean[] done = new boolean[1];
        // Calls the API directly, outside the app's screens, so the tab only learns of the change
        // when it reloads.
        new BusinessApi().updateShopTime2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                done[0] = true;
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
        // Blocks until the answer has come; if onError runs instead, the flag stays false.
        StandInServerRule.waitFor(() -> done[0]);
        // The pull reloads the profile; without it the tab would still show 09:00-22:00.
        phone.pull("refreshLayout", false);
        assertEquals("10:15-20:00", text(phone, "tv_shop_time"));

        phone.tap("ll_contact_us");
        // Dialing leaves the app, so the intent is read from what the phone caught going out, not
        // from the activity stack.
        assertEquals(Intent.ACTION_DIAL, phone.lastOutsideIntent.getAction());
        assertEquals("tel:555-0100", phone.lastOutsideIntent.getDataString());
    }

    @Test
    public void statusDialogClosesOpensAndSetsHours() throws Exception {
        Phone phone = signIn();
        phone.tap("rl_shop_status");
        // Toggling the switch inside the dialog changes the status text at once, before the dialog
        // is confirmed.
        phone.tap("sb_shop_status");
        assertEquals("歇业中：", text(phone, "tv_shop_status"));
        phone.tap("rl_shop_time");
        // The first time picker sets the start, and the second, opened after the first is
        // confirmed with button1, sets the end.
        phone.type("android:id/hour", "8");
        phone.type("android:id/minute", "30");
        phone.tap("android:id/button1");
        phone.type("android:id/hour", "21");
        phone.type("android:id/minute", "5");
        phone.tap("android:id/button1");
        // Picked hours are padded to two digits each: 8 and 30 give "08:30", and 21 and 5 give
        // "21:05".
        assertEquals("08:30-21:05", text(phone, "tv_distribution_time"));
        phone.tap("btn_confirm");
        // Reloads from the server, so the closed status seen next is the saved one.
        phone.pull("refreshLayout", false);
        assertEquals("歇业中：", text(phone, "tv_shop_status"));
        // (the home tab has a tv_shop_time of its own)
        View row = (View) phone.find("tv_shop_status").getParent();
        // While the shop is closed, the hours in its status row are hidden.
        assertEquals(View.GONE, row.findViewById(phone.id("tv_shop_time")).getVisibility());

        phone.tap("rl_shop_status");
        // Switching back to open and confirming shows the hours again, and they are the ones saved
        // while closed.
        phone.tap("sb_shop_status");
        phone.tap("btn_confirm");
        phone.pull("refreshLayout", false);
        assertEquals("营业中：", text(phone, "tv_shop_status"));
        assertEquals("08:30-21:05", text(phone, "tv_shop_time"));
    }

    @Test
    public void messagesNewestFirstAndOpeningClearsTheBadge() throws Exception {
        Phone phone = signIn();
        // Each message is a JPush notification broadcast with its text and, in the extra JSON, the
        // time it was sent.
        for (String[] message : new String[][]{{"Table 3 paid", "2026-12-17 15:20:00"}, {"Table 5 paid", "2026-12-17 15:25:00"}}) {
            phone.broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                    .putExtra("cn.jpush.android.ALERT", message[0])
                    .putExtra("cn.jpush.android.EXTRA", "{\"sendNotifyTime\":\"" + message[1] + "\",\"notifyPlayType\":\"1\"}"));
        }
        // The round trip through the coupon screen brings the tab back to the front before the
        // badge is read.
        phone.tap("ll_shop_coupon");
        phone.back();
        assertEquals("2", text(phone, "tv_msg_num"));
        phone.tap("ll_shop_02");
        assertTrue(phone.top() instanceof MessageListActivty);
        // The list is newest first, so the 15:25 message comes before the 15:20 one.
        assertEquals("Table 5 paid", text(phone, "tv_shop_name"));
        phone.back();
        // Opening the message list clears the unread count, so the badge is hidden on return.
        assertEquals(View.GONE, phone.top().findViewById(phone.id("tv_msg_num")).getVisibility());
    }
}
