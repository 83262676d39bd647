/*
 * Covers choosing a Bluetooth printer in SearchBluetoothActivity and the print buttons on the test
 * screen, starting from the login screen with no sign-in. The shadowed adapter lists two devices:
 * Printer-58 at 00:11:22:33:44:55 and Printer-58 II at 00:11:22:33:44:66. Choosing one bonds it,
 * stores its address and name in BluetoothPrefs and fills PrintConfig's fields. Printed bytes land
 * in the FreshProcess paper file, which waitFor polls until the expected output has been written.
 */
package com.ixvomex.lzshbusiness.printpush;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.LoginActivity;
import com.ixvomex.lzshbusiness.activity.TestActivity;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.boothprint.printer.BluetoothPrefs;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static com.ixvomex.lzshbusiness.printpush.FreshProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the printer and the test page screen; no sign-in needed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    private final Application app = RuntimeEnvironment.getApplication();

    static Phone bootToLogin() throws Exception {
        // Boots the app and waits for the login screen, so the tests start there without signing
        // in.
        Phone phone = Phone.boot();
        waitFor(phone, () -> phone.top() instanceof LoginActivity);
        return phone;
    }

    @Test
    public void choosingAPrinterPairsSavesAndConnects() throws Exception {
        Phone phone = bootToLogin();
        phone.start(".boothprint.SearchBluetoothActivity");
        assertEquals(2, ((ListView) phone.find("lv_searchblt")).getCount());
        // asked, then turned down: nothing is saved
        phone.item("lv_searchblt", 1);
        phone.back();
        assertEquals("", BluetoothPrefs.getSavedAddress(app));

        phone.item("lv_searchblt", 1);
        phone.tap("android:id/button1");
        waitFor(phone, () -> !(phone.top() instanceof SearchBluetoothActivity));
        // Confirming bonds the device, saves its address and name, and sets PrintConfig's address
        // and connected device.
        assertEquals(BluetoothDevice.BOND_BONDED, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66").getBondState());
        assertEquals("00:11:22:33:44:66", BluetoothPrefs.getSavedAddress(app));
        assertEquals("Printer-58 II", BluetoothPrefs.getSavedName(app));
        assertEquals("00:11:22:33:44:66", PrintConfig.address);
        assertEquals("Printer-58 II", PrintConfig.connectedDevice);
    }

    @Test
    public void testScreenPrintsTestPagesAndBitmap() throws Exception {
        Phone phone = bootToLogin();
        phone.start(".activity.TestActivity");
        // no printer saved yet: printing opens the search
        phone.tap("button6");
        assertTrue(phone.top() instanceof SearchBluetoothActivity);
        phone.item("lv_searchblt", 0);
        phone.tap("android:id/button1");
        assertTrue(phone.top() instanceof TestActivity);
        assertEquals("Printer-58", ((TextView) phone.find("tv_bluename")).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) phone.find("tv_blueadress")).getText().toString());

        phone.tap("button6");
        // Three copies of the same five characters make 15, so the wait ends only when all three
        // test pages are written.
        waitFor(phone, () -> fresh.printed().length() >= 15);
        assertEquals("\u001b@\n\n\n\u001b@\n\n\n\u001b@\n\n\n", fresh.printed());
        phone.tap("button");
        // The other button's output is waited for by a sequence it contains.
        waitFor(phone, () -> fresh.printed().contains("\u001dv0"));
    }

    @Test
    public void aFailedPrintShowsItsMessage() throws Exception {
        Phone phone = bootToLogin();
        BluetoothPrefs.saveAddress(app, "00:11:22:33:44:55");
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // the printer's link is gone: connecting fails
        printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).close();
        phone.start(".activity.TestActivity");
        phone.tap("button6");
        waitFor(phone, () -> "请连接蓝牙...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", fresh.printed());
    }
}
