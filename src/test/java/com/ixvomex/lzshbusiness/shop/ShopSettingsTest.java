package com.ixvomex.lzshbusiness.shop;

import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.LoginActivity;
import com.ixvomex.lzshbusiness.activity.ShopIntroduceActivity;
import com.ixvomex.lzshbusiness.activity.ShopLinkNumberActivity;
import com.ixvomex.lzshbusiness.activity.ShopSetActivity;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShopInfoBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.host.Phone;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The shop's settings screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopSettingsTest {

    /**
     * JUnit applies this rule around every test in the class.
     */
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** Boots, signs the seed merchant in and opens the mine tab. */
    static Phone signIn() throws Exception {
        Phone phone = StandInServerRule.signIn("13800000000");
        // Every test taps iv_shop_set next, so the settings entry has to be on the tab this opens.
        phone.tap("navigation_person");
        return phone;
    }

    static String text(Phone phone, String id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The shop as the server now keeps it (shop/dianPuXinXi). */
    static ShopInfoBean shopInfo() throws Exception {
        // A one-slot array, because the anonymous callback can only write through a final
        // reference.
        ShopInfoBean[] info = new ShopInfoBean[1];
        new BusinessApi().getShopInfo2(Collections.singletonMap("uid", "1"), new ResponseCallback<BaseResponse<ShopInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopInfoBean>> call, Response<BaseResponse<ShopInfoBean>> response) {
                // An error leaves the slot null, so the wait below does not end on it.
                info[0] = response.body().getData();
            }

            @Override
            public void onError(Call<BaseResponse<ShopInfoBean>> call, Throwable t, Response<BaseResponse<ShopInfoBean>> response) {
            }
        });
        // The answer arrives through the callback, so this blocks until the data has been stored
        // in the slot.
        StandInServerRule.waitFor(() -> info[0] != null);
        return info[0];
    }

    @Test
    public void settingsShowTheShopChangeItAndSignOut() throws Exception {
        Phone phone = signIn();
        phone.tap("iv_shop_set");
        // These three values are the seeded shop's status, hours and contact number.
        assertEquals("正在营业", text(phone, "tv_shop_status"));
        assertEquals("09:00-22:00", text(phone, "tv_shop_time"));
        assertEquals("13800000000", text(phone, "tv_linkman_number"));

        phone.tap("rl_shop_status");
        // Picks the first entry of the status list, and android:id/button1 is the dialog's
        // positive button that confirms it.
        phone.item("android:id/select_dialog_listview", 0);
        phone.tap("android:id/button1");
        assertEquals("已经歇业", text(phone, "tv_shop_status"));
        phone.tap("rl_shop_time");
        // The hours are two time dialogs in a row: the first confirm sets the start and the second
        // sets the end, so hour 7 and minute 45 show as the zero-padded 07:45.
        phone.type("android:id/hour", "7");
        phone.type("android:id/minute", "45");
        phone.tap("android:id/button1");
        phone.type("android:id/hour", "23");
        phone.type("android:id/minute", "0");
        phone.tap("android:id/button1");
        assertEquals("07:45-23:00", text(phone, "tv_shop_time"));
        // The status picked above is stored by the server as 0, and the end of the hours as 23:00.
        assertEquals(0, shopInfo().getOpen_status());
        assertEquals("23:00", shopInfo().getBusiness_end());

        phone.tap("rl_shop_icon");
        phone.tap("tv_photo_album");
        // The album result needs a fresh file, and REPLACE_EXISTING is required because
        // createTempFile has already made the empty target file.
        File picture = File.createTempFile("cover", ".png");
        Files.copy(new File("stubs/server/pictures/goods-2.png").toPath(), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        phone.result(picture);
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
        // The server's cover no longer has the seeded name once the upload has gone through.
        assertNotEquals("shop-cover.png", shopInfo().getCover());

        phone.tap("btn_exit");
        phone.tap("android:id/button1");
        assertTrue(phone.top() instanceof LoginActivity);
        // Signing out empties both the token and the user id in the shared preferences.
        assertEquals("", PreferenceUtils.getValue("x", "TOKEN", "SharePreference_Name"));
        assertEquals("", PreferenceUtils.getValue("x", "USER_ID", "SharePreference_Name"));
    }

    @Test
    public void coverTakenByTheCameraIsUploaded() throws Exception {
        Phone phone = signIn();
        phone.tap("iv_shop_set");
        phone.tap("rl_shop_icon");
        phone.tap("tv_take_photo");
        // The camera path hands back an existing picture directly, without the temporary copy the
        // album path makes.
        phone.result(new File("stubs/server/pictures/goods-3.png"));
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals("shop-cover.png", shopInfo().getCover());
    }

    @Test
    public void introductionIsSavedEscapedAndReadBack() throws Exception {
        Phone phone = signIn();
        phone.tap("iv_shop_set");
        phone.tap("rl_shop_introduce");
        // Confirming an empty introduction leaves the introduction screen open.
        phone.tap("btn_confirm");
        assertTrue(phone.top() instanceof ShopIntroduceActivity);
        phone.type("et_introduce", "Hand-pulled 拉面, since 1998");
        phone.tap("btn_confirm");
        // Going back and reopening settings makes the screen load the introduction again, so the
        // text comes back from the stored shop.
        phone.back();
        phone.tap("iv_shop_set");
        assertEquals("Hand-pulled 拉面, since 1998", text(phone, "tv_shop_introduce"));
    }

    @Test
    public void phoneContactAndAddressAreChanged() throws Exception {
        Phone phone = signIn();
        phone.tap("iv_shop_set");
        phone.tap("rl_shop_linkman_number");
        phone.type("et_linkman_number", "12345");
        phone.tap("btn_confirm");
        // Five digits fail the phone-format check, and the screen stays open for a second try.
        assertEquals("请输入正确的手机号格式", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof ShopLinkNumberActivity);
        phone.type("et_linkman_number", "13912345678");
        phone.tap("btn_confirm");
        assertTrue(phone.top() instanceof ShopSetActivity);
        assertEquals("13912345678", text(phone, "tv_linkman_number"));

        // The contact-person and address screens are started directly rather than through rows of
        // the settings screen.
        phone.start(".activity.ShopLinkmanActivity");
        phone.type("et_linkman", "Zhao Min");
        phone.tap("btn_confirm");
        phone.start(".activity.ShopAddrActivity");
        phone.type("et_shop_addr", "8 River Road");
        phone.tap("btn_confirm");
        // A single fetch of the stored shop checks all three changed fields.
        ShopInfoBean info = shopInfo();
        assertEquals("13912345678", info.getMobile());
        assertEquals("Zhao Min", info.getResponsibility());
        assertEquals("8 River Road", info.getAddr());
    }
}
