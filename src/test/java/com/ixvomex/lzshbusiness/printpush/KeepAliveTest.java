/*
 * Checks that OnePiexlActivity stays on top only while the power manager reports the screen as not
 * interactive. The test starts from the login screen, opens the activity with the screen off and
 * closes it with the "finish" broadcast. It then checks that no receiver for that action remains,
 * and shows that opening the activity with the screen on does not leave it on top.
 */
package com.ixvomex.lzshbusiness.printpush;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.OnePiexlActivity;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The keep-alive window stays only while the screen is off. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void windowClosesWhenTheScreenIsOn() throws Exception {
        Phone phone = PrinterTest.bootToLogin();
        PowerManager power = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        // The shadowed power manager now reports the screen as off.
        shadowOf(power).setIsInteractive(false);
        phone.start(".activity.OnePiexlActivity");
        assertTrue(phone.top() instanceof OnePiexlActivity);
        phone.broadcast(new Intent("finish"));
        assertFalse(phone.top() instanceof OnePiexlActivity);
        // the closed window no longer listens for the broadcast
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(registered.getIntentFilter().hasAction("finish"));
        }

        shadowOf(power).setIsInteractive(true);
        phone.start(".activity.OnePiexlActivity");
        // With the screen on, the activity does not stay on top after it is started.
        assertFalse(phone.top() instanceof OnePiexlActivity);
    }
}
