/*
 * Prints a pushed order from its detail screen onto the FreshProcess paper file and reads the
 * receipts back as text. The test signs in, has the admin place an order at table A3 and opens
 * OrderDetaiActivity for it; with no printer saved, it goes through the printer search first. Each
 * print is judged only by the text added since the length recorded before it, because the pushed
 * order may also print by itself.
 */
package com.ixvomex.lzshbusiness.printpush;

import android.app.Application;
import android.content.Intent;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.OrderDetaiActivity;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.boothprint.printer.BluetoothPrefs;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.ixvomex.lzshbusiness.printpush.FreshProcess.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Printing an order from its detail screen, kitchen and customer receipts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderPrintTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void orderDetailPrintsKitchenAndCustomerReceipts() throws Exception {
        Phone phone = OrderPushTest.signIn();
        String orderNo = rule.server.getAdmin().execute("order A3 1:2 3:1").split(" ")[1];
        Application app = RuntimeEnvironment.getApplication();
        // The activity is started from the application context, so it needs the new-task flag.
        app.startActivity(new Intent(app, OrderDetaiActivity.class).putExtra("orderNo", orderNo).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.settle();
        // no printer saved: printing opens the search
        phone.tap("btn_print_order");
        assertTrue(phone.top() instanceof SearchBluetoothActivity);
        phone.item("lv_searchblt", 0);
        phone.tap("android:id/button1");
        // Picking the first device and confirming returns to the detail screen; the address is
        // saved only once pairing finishes, hence the wait.
        assertTrue(phone.top() instanceof OrderDetaiActivity);
        waitFor(phone, () -> !BluetoothPrefs.getSavedAddress(app).isEmpty());
        // the pushed order may print on its own; only what the buttons print counts here
        Thread.sleep(500);
        phone.settle();
        int before = fresh.printed().length();

        phone.tap("btn_print_order");
        // tv_right prints the kitchen receipt, which lists the dishes without prices, so the 42.00
        // total must not appear.
        phone.tap("tv_right");
        waitFor(phone, () -> fresh.printed().substring(before).contains("Iced tea"));
        String kitchen = fresh.printed().substring(before);
        assertTrue(kitchen.contains(orderNo));
        assertTrue(kitchen.contains("Corner Noodle House"));
        assertTrue(kitchen.contains("Beef noodles"));
        assertFalse(kitchen.contains("42.00"));

        int afterKitchen = fresh.printed().length();
        phone.tap("btn_print_order");
        // tv_left prints the customer receipt with the table and prices: 18.00 for each goods 1
        // and 42.00 in all.
        phone.tap("tv_left");
        waitFor(phone, () -> fresh.printed().substring(afterKitchen).contains("42.00"));
        String customer = fresh.printed().substring(afterKitchen);
        assertTrue(customer.contains("A3"));
        assertTrue(customer.contains("18.00"));
    }
}
