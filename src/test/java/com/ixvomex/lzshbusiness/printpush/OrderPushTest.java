/*
 * Tests the live order push: when the admin places an order, the signed-in app must show a dialog,
 * speak a summary through text-to-speech and print a receipt on the FreshProcess paper. signIn,
 * dialogText and spoken are shared with OrderPrintTest and read state through Robolectric shadows.
 * The second test signs out, places an order while signed out and checks that the notice is
 * delivered after signing in again.
 */
package com.ixvomex.lzshbusiness.printpush;

import android.view.View;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.LoginActivity;
import com.ixvomex.lzshbusiness.boothprint.printer.BluetoothPrefs;
import com.ixvomex.lzshbusiness.host.Phone;
import com.ixvomex.lzshbusiness.service.WebsocketService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import static com.ixvomex.lzshbusiness.printpush.FreshProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live order push over STOMP: shown, spoken, printed; signing out disconnects. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderPushTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    static Phone signIn() throws Exception {
        return StandInServerRule.signIn("13800000000");
    }

    /** The order dialog's text, or "" while none is shown. */
    static String dialogText(Phone phone) {
        // The dialog's text view has the id "content"; an IllegalArgumentException from find is
        // read as no dialog, so waitFor can poll until one appears.
        try {
            return ((TextView) phone.find("content")).getText().toString();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    static String spoken() {
        // Reads the last text spoken by the most recently created TextToSpeech.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void placedOrderIsShownSpokenAndPrinted() throws Exception {
        Phone phone = signIn();
        // A printer is saved before the order arrives, so the receipt prints without a search.
        BluetoothPrefs.saveAddress(RuntimeEnvironment.getApplication(), "00:11:22:33:44:55");
        BluetoothPrefs.saveName(RuntimeEnvironment.getApplication(), "Printer-58");
        String orderNo = rule.server.getAdmin().execute("order A3 1:2 3:1").split(" ")[1];

        waitFor(phone, () -> dialogText(phone).contains(orderNo));
        assertTrue(dialogText(phone).contains("A3"));
        // a printer is saved, so the dialog offers no printer search
        assertEquals(View.GONE, phone.find("tv_1").getRootView().findViewById(phone.id("tv_booth_open")).getVisibility());
        waitFor(phone, () -> fresh.printed().contains(orderNo));
        String receipt = fresh.printed();
        assertTrue(receipt.contains("Corner Noodle House"));
        assertTrue(receipt.contains("A3"));
        assertTrue(receipt.contains("Beef noodles"));
        assertTrue(receipt.contains("42.00"));
        // The 3 dishes are two of goods 1 and one of goods 3, and 2 × 18.00 + 6.00 is 42.00.
        assertEquals("Table A3: new order of 3 dishes, total 42.00", spoken());

        // once the system ends the push service, the push stays off
        phone.stopService(WebsocketService.class);
        // B7's order must not reach the phone; the spoken text stays on A3's summary, which shows
        // nothing new was spoken.
        rule.server.getAdmin().execute("order B7 2:1");
        Thread.sleep(1000);
        phone.settle();
        assertEquals("Table A3: new order of 3 dishes, total 42.00", spoken());
    }

    @Test
    public void signingOutDisconnectsAndSigningInGetsWhatWaited() throws Exception {
        Phone phone = signIn();
        // Signs out through the person tab, the shop settings and the exit button, confirmed in
        // the dialog.
        phone.tap("navigation_person");
        phone.tap("iv_shop_set");
        phone.tap("btn_exit");
        phone.tap("android:id/button1");
        assertTrue(phone.top() instanceof LoginActivity);

        rule.server.getAdmin().execute("order B7 2:1");
        Thread.sleep(1000);
        phone.settle();
        // No TextToSpeech was created while signed out, so nothing was spoken.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        // the notice waited at the server and comes once signed in again
        phone.type("et_tel", "13800000000");
        phone.type("et_password", "test1234");
        phone.tap("btn_login");
        waitFor(phone, () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null && spoken() != null);
        // The waiting order is one goods 2 at 15.50.
        assertEquals("Table B7: new order of 1 dishes, total 15.50", spoken());
    }
}
