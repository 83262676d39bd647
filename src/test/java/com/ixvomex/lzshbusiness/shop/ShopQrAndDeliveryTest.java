/*
 * Checks the QR screens and the delivery settings under Robolectric, against the server held by
 * StandInServerRule. QR images are read back by rendering the ImageView's drawable into a bitmap
 * and decoding it with ZXing, retrying until the picture has loaded. The payment code is also
 * checked for its kept file and for the poster saved through MediaStore. The two share codes must
 * carry the same reference code. Delivery settings are changed on the screen and then checked by
 * reopening the activity, which shows what was saved.
 */
package com.ixvomex.lzshbusiness.shop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.ShopQRCodeActivity;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.ixvomex.lzshbusiness.shop.ShopSettingsTest.signIn;
import static com.ixvomex.lzshbusiness.shop.ShopSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's QR codes and its delivery settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopQrAndDeliveryTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** The text of the QR code the image view shows, once its picture has loaded (Glide loads it off the looper). */
    private static String qrText(Phone phone, String id) throws Exception {
        // Waits at most ten seconds in all, and retries every 100 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                return decode(phone, id);
            } catch (com.google.zxing.NotFoundException e) {
                if (System.currentTimeMillis() > end) {
                    // After the time is up, the last not-found error is thrown to fail the test.
                    throw e;
                }
                Thread.sleep(100);
                // Runs what is queued on the main looper so that a loaded picture can reach the
                // view.
                phone.settle();
            }
        }
    }

    private static String decode(Phone phone, String id) throws Exception {
        Drawable drawable = ((ImageView) phone.find(id)).getDrawable();
        // Draws at the drawable's own size, so the pixels decoded are those of the picture and not
        // those of the view's layout.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads packed ARGB ints laid out row by row, in the order getPixels wrote them with
        // the bitmap width as the stride.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // The hybrid binarizer turns the luminance into black and white before the reader looks
        // for a code; a failure throws NotFoundException.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void paymentCodeIsKeptAndPosterSavedShareCodesDrawn() throws Exception {
        Phone phone = signIn();
        phone.tap("navigation_home");
        phone.tap("iv_shop_qrcode");
        assertTrue(phone.top() instanceof ShopQRCodeActivity);
        // The payment code links to a path ending in shop 1's id.
        assertTrue(qrText(phone, "iv_shop_qrcode").endsWith("/?shopId=1"));
        // Showing the screen also writes the code to the app's external files directory, so the
        // file exists before any tap.
        File kept = new File(phone.top().getExternalFilesDir(null), "1shopqrcode.jpg");
        assertTrue(kept.length() > 0);
        phone.tap("download_mob");
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Saving the poster inserts into the shared images collection, and the first insert checks
        // where it went.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());

        phone.back();
        phone.tap("navigation_person");
        phone.tap("ll_shop_qr");
        // The agent share code and the user share code differ only in shareType.
        String agent = qrText(phone, "imgv_qr");
        assertTrue(agent, agent.contains("shareType=1"));
        phone.tap("btn_qr_user");
        String user = qrText(phone, "imgv_qr");
        assertTrue(user, user.contains("shareType=2"));
        // Removing everything up to referenceCode= keeps the code and anything after it, and both
        // codes must then match.
        assertEquals(agent.replaceAll(".*referenceCode=", ""), user.replaceAll(".*referenceCode=", ""));
    }

    @Test
    public void deliveryOnOffNowAndHours() throws Exception {
        Phone phone = signIn();
        phone.start(".activity.DistributionActivity");
        assertEquals("10:00-21:30", text(phone, "tv_distribution_time"));
        // Turns delivering now on while delivery itself is already on.
        phone.tap("sw_is_current_distribution");
        phone.tap("rl_distribution_time");
        // The start picker comes first and the end picker second; each is confirmed with button1.
        phone.type("android:id/hour", "11");
        phone.type("android:id/minute", "0");
        phone.tap("android:id/button1");
        phone.type("android:id/hour", "20");
        phone.type("android:id/minute", "45");
        phone.tap("android:id/button1");
        assertEquals("11:00-20:45", text(phone, "tv_distribution_time"));

        phone.back();
        // Reopening reads the settings back from the server, so these checks show they were saved.
        phone.start(".activity.DistributionActivity");
        assertEquals("11:00-20:45", text(phone, "tv_distribution_time"));
        assertTrue(((android.widget.Checkable) phone.find("sw_is_current_distribution")).isChecked());

        phone.tap("sw_distribution");
        // Turning delivery off also unchecks delivering now.
        assertTrue(!((android.widget.Checkable) phone.find("sw_is_current_distribution")).isChecked());
        phone.tap("rl_distribution_time");
        // With delivery off, the hours can't be picked and a toast is shown instead.
        assertEquals("请先开启配送业务", ShadowToast.getTextOfLatestToast());
        phone.back();
        phone.start(".activity.DistributionActivity");
        assertTrue(!((android.widget.Checkable) phone.find("sw_distribution")).isChecked());
        // After reopening, delivering now is disabled as long as delivery is off.
        assertTrue(!phone.find("sw_is_current_distribution").isEnabled());
    }
}
