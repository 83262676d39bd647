/*
 * Checks that the voice and print switches, on the settings screen reached from the person tab,
 * are kept at the server and decide how a pushed order is announced. The test signs in through
 * OrderPushTest, turns the voice switch off, picks the second voice engine, and visits the help
 * and Bluetooth printer screens. It then reopens the settings and checks the switches. Finally it
 * places an order through the admin console and expects the order dialog to appear with no
 * TextToSpeech engine created.
 */
package com.ixvomex.lzshbusiness.printpush;

import android.widget.CompoundButton;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.activity.TTSHelpActivity;
import com.ixvomex.lzshbusiness.host.Phone;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import static com.ixvomex.lzshbusiness.printpush.FreshProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The voice and print settings, kept at the server and read by the push. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceSettingsTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    /**
     * Reads the checked state of the view with the given id; the cast throws ClassCastException if
     * that view is not a CompoundButton.
     */
    static boolean checked(Phone phone, String id) {
        return ((CompoundButton) phone.find(id)).isChecked();
    }

    @Test
    public void voiceSwitchedOffAtTheServerSilencesThePush() throws Exception {
        Phone phone = OrderPushTest.signIn();
        phone.tap("navigation_person");
        phone.tap("ll_baidu_tts");
        assertTrue(checked(phone, "cb_baidutts"));
        assertTrue(checked(phone, "cb_print"));
        phone.tap("cb_baidutts");
        phone.tap("rl_choose_tts");
        // Picks the entry at index 1 of the choice dialog; the next assertion finds it stored
        // locally as TTS_TYPE "1".
        phone.item("android:id/select_dialog_listview", 1);
        phone.tap("android:id/button1");
        assertEquals("1", PreferenceUtils.getValue("0", "TTS_TYPE", "TTS"));
        phone.tap("tv_sub");
        assertTrue(phone.top() instanceof TTSHelpActivity);
        phone.back();
        phone.tap("rl_blue_tooth");
        assertTrue(phone.top() instanceof SearchBluetoothActivity);
        phone.back();
        phone.back();

        // opened again, the switches come from the server
        PreferenceUtils.putValue(true, "IS_CHECK_BAIDU_TTS", "");
        phone.tap("ll_baidu_tts");
        assertFalse(checked(phone, "cb_baidutts"));
        assertTrue(checked(phone, "cb_print"));

        String orderNo = rule.server.getAdmin().execute("order A3 1:1").split(" ")[1];
        waitFor(phone, () -> OrderPushTest.dialogText(phone).contains(orderNo));
        // Finding no TextToSpeech instance at all shows that the order was displayed without any
        // speech engine being created.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }
}
