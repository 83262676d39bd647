/*
 * Drives the app's push receiver with Robolectric broadcasts that carry the push SDK's intent
 * actions and extras, against the server from StandInServerRule, while FreshProcess gives each
 * test a new app process. The single test signs in through OrderPushTest and registers a push ID,
 * then waits until the server's admin console lists that ID for the merchant. It then sends three
 * order notices and checks which ones TextToSpeech speaks, that all three reach the notice list,
 * and that opening a notice brings up the splash or main screen.
 */
package com.ixvomex.lzshbusiness.printpush;

import android.content.Intent;
import android.widget.ListView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.MainActivity;
import com.ixvomex.lzshbusiness.activity.SplashAct;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ixvomex.lzshbusiness.printpush.FreshProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications as the push service delivers them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushNotificationTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    /**
     * Builds a received-notification intent whose EXTRA JSON carries sendNotifyTime, formatted in
     * the default time zone as "yyyy-MM-dd HH:mm:ss" and set sentAgoMs before now, with
     * notifyPlayType "0". For example, 60000 stamps the notice 60 s ago, which is under the 3600 s
     * limit, so it is spoken. 7200000 stamps it 7200 s ago, which is over the limit, so it is kept
     * but silent.
     */
    static Intent notification(String alert, long sentAgoMs) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - sentAgoMs));
        return new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.EXTRA", "{\"sendNotifyTime\":\"" + time + "\",\"notifyPlayType\":\"0\"}");
    }

    @Test
    public void registrationNotificationsAndOpening() throws Exception {
        Phone phone = OrderPushTest.signIn();
        phone.broadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-4711"));
        // The admin "device" command is polled until the merchant's record shows the registration
        // ID as deviceNum, which proves the app passed the ID on to the server.
        waitFor(phone, () -> rule.server.getAdmin().execute("device 13800000000").contains("deviceNum reg-4711"));

        phone.broadcast(notification("Paid 18.00", 60000));
        // Checking for a shadow instance first keeps the condition from reaching spoken() before
        // the app has created any TextToSpeech engine.
        waitFor(phone, () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && "Paid 18.00".equals(OrderPushTest.spoken()));
        // without a send time: kept and spoken
        phone.broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.ALERT", "Paid 9.00")
                .putExtra("cn.jpush.android.EXTRA", "{\"notifyPlayType\":\"0\"}"));
        waitFor(phone, () -> "Paid 9.00".equals(OrderPushTest.spoken()));
        // older than the dictionary's client_no_play_notify_time (3600 s): kept, not spoken
        phone.broadcast(notification("Paid 6.00", 7200000));
        // Settling before the count gives the old notice its full chance to be spoken, so a list
        // of two proves it was held back and not just left unprocessed.
        phone.settle();
        assertEquals(2, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size());

        phone.tap("navigation_person");
        phone.tap("ll_shop_02");
        // The list reached from the person tab holds all three notices, including the old one that
        // was not spoken.
        assertEquals(3, ((ListView) phone.find("lv_list_data")).getCount());

        // opened: the app starts at the splash, which goes on to the main screen
        phone.broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.ALERT", "Paid 18.00"));
        // Either screen satisfies the wait, because the splash may already have moved on to the
        // main screen when it is checked.
        waitFor(phone, () -> phone.top() instanceof SplashAct || phone.top() instanceof MainActivity);
    }
}
