/*
 * Drives the coupon list, the coupon editor and the comment list of the signed-in shop under
 * Robolectric, with data from the server held by StandInServerRule. Rows are read by scrolling the
 * ListView until the wanted position is in view and then taking its child view. Comments are added
 * through the server's admin commands before signIn, so the list loads them on its first showing.
 * The tests then check list counts, the order of rows, the photos shown, paging with a pull and
 * replies.
 */
package com.ixvomex.lzshbusiness.shop;

import android.view.View;
import android.widget.ListView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.ShopCouponDetailActivity;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.ixvomex.lzshbusiness.shop.ShopSettingsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The shop's coupons and the comments on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopCouponCommentTest {

    /**
     * Starts a fresh server per test, and the admin commands are sent through its server field.
     */
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** The list's row at position, scrolled to the top of the list. */
    private static View row(Phone phone, String list, int position) throws InterruptedException {
        // A ListView holds children only for the rows in view, so the wanted row is first scrolled
        // to the top.
        ListView view = (ListView) phone.find(list);
        view.setSelection(position);
        // Lets the layout pass run; until then the children still belong to the old scroll
        // position.
        phone.settle();
        // Child indexes count from the first visible row: with row 5 wanted and row 5 first
        // visible, this takes child 0.
        return view.getChildAt(position - view.getFirstVisiblePosition());
    }

    private static String rowText(View row, Phone phone, String id) {
        return ((android.widget.TextView) row.findViewById(phone.id(id))).getText().toString();
    }

    @Test
    public void couponsListAddSwitchAndDetail() throws Exception {
        Phone phone = signIn();
        // Binding the rows must not trigger the switch listener, or the already ended coupon would
        // cause a refusal toast.
        phone.tap("ll_shop_coupon");
        // showing the rows sends no switch update: the ended coupon (still on) would be refused
        assertNotEquals("coupon has ended", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((ListView) phone.find("lv")).getCount());

        phone.tap("tv_sub");
        phone.tap("ll_manjian");
        // The first confirm is made with the threshold, dates and texts still empty, and the list
        // keeps its three coupons.
        phone.type("single_price", "8");
        phone.type("et_valid_days", "20");
        phone.type("et_num", "30");
        phone.tap("btn_confirm");
        assertEquals(3, ((ListView) phone.find("lv")).getCount());
        phone.type("et_use_attain", "50");
        phone.tap("tv_act_time");
        // Accepts the date pickers twice, one for the start and one for the end.
        phone.tap("android:id/button1");
        phone.tap("android:id/button1");
        phone.type("tv_act_instruction", "Orders of 50 or more");
        phone.type("tv_act_attention", "Not with other offers");
        phone.tap("btn_confirm");
        assertEquals(4, ((ListView) phone.find("lv")).getCount());
        // The new coupon comes first in the list.
        View added = row(phone, "lv", 0);
        assertEquals("8", rowText(added, phone, "tv_coupon_monney"));
        assertEquals("满50可用", rowText(added, phone, "tv_use_attain"));
        // A new coupon shows its whole stock as left, 30 of 30.
        assertEquals("优惠券剩余30/30", rowText(added, phone, "tv_coupon_number"));

        // coupon 2 is off; the user turns it on
        android.widget.Switch second = row(phone, "lv", 2).findViewById(phone.id("sb_coupon_status"));
        // Clicking the switch sends the change at once; reopening the list shows it was saved.
        second.performClick();
        phone.settle();
        phone.back();
        phone.tap("ll_shop_coupon");
        assertTrue(((android.widget.Switch) row(phone, "lv", 2).findViewById(phone.id("sb_coupon_status"))).isChecked());
        // a coupon with one rule shows it in its row
        row(phone, "lv", 2).findViewById(phone.id("tv_coupon_use_rule_btn")).performClick();
        assertEquals("Orders of 60 or more, up to 20% of the bill", rowText(row(phone, "lv", 2), phone, "tv_coupon_use_rule"));

        // Row 3's button opens the detail screen instead, which shows that coupon's price and
        // stock.
        row(phone, "lv", 3).findViewById(phone.id("tv_coupon_use_rule_btn")).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof ShopCouponDetailActivity);
        assertEquals("5", ShopSettingsTest.text(phone, "tv_coupon_monney"));
        assertEquals("62/100", ShopSettingsTest.text(phone, "tv_coupon_number"));
    }

    /** The photo frames shown in a comment row. */
    private static int photoFrames(View row, Phone phone) {
        int shown = 0;
        for (String frame : new String[]{"iv_1", "iv_2", "iv_3"}) {
            // A frame counts only while the photo strip holding it is shown too: a hidden strip
            // gives 0 whatever its frames show.
            shown += row.findViewById(phone.id("ll_photo")).getVisibility() == View.VISIBLE
                    && row.findViewById(phone.id(frame)).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void eachCommentShowsExactlyItsPhotos() throws Exception {
        // "-" adds a comment with no pictures, and the others list one, two and three file names
        // split by commas.
        String[] pictures = {"-", "goods-1.png", "goods-2.png,goods-3.png", "goods-1.png,goods-2.png,goods-3.png"};
        for (String picture : pictures) {
            rule.server.getAdmin().execute("comment 1 Liu/13900000004 4,4,4 " + picture + " Photos");
        }
        Phone phone = signIn();
        phone.tap("ll_shop_set");
        for (int photos = 0; photos <= 3; photos++) {
            // The newest comment comes first, so the one with three pictures is row 0 and the
            // pictureless one is row 3: photos k is at row 3 - k.
            assertEquals(photos, photoFrames(row(phone, "lv", 3 - photos), phone));
        }
    }

    @Test
    public void commentsGradesPhotosPagesAndReplies() throws Exception {
        // Twenty comments graded 4,4,4 go in on top of those the server already holds.
        for (int i = 1; i <= 20; i++) {
            rule.server.getAdmin().execute("comment 1 Guest" + i + "/1390000" + (1000 + i) + " 4,4,4 - Visit " + i);
        }
        Phone phone = signIn();
        phone.tap("ll_shop_set");
        // The rating is an average over all the shop's comments, not only the twenty added.
        assertEquals("4.1", ShopSettingsTest.text(phone, "tv_goods_rating"));
        // The first page holds twenty comments, newest first.
        assertEquals(20, ((ListView) phone.find("lv")).getCount());
        assertEquals("Visit 20", rowText(row(phone, "lv", 0), phone, "tv_user_comment"));
        // at the end of the list, pulling up loads the next page
        row(phone, "lv", 19);
        phone.pull("smart_refresh", true);
        // The second page adds the three older comments, making 23.
        assertEquals(23, ((ListView) phone.find("lv")).getCount());

        assertEquals("Tried three dishes, all tasty", rowText(row(phone, "lv", 20), phone, "tv_user_comment"));

        row(phone, "lv", 0).findViewById(phone.id("tv_shop_comment")).performClick();
        phone.settle();
        phone.tap("btn_confirm");
        // Confirming an empty reply is refused with a toast, and the dialog stays open for the
        // text.
        assertEquals("请输入评论回复", ShadowToast.getTextOfLatestToast());
        phone.type("et_table_number", "Thanks for coming");
        phone.tap("btn_confirm");
        View replies = row(phone, "lv", 0).findViewById(phone.id("lv_inside"));
        // The reply appears in the row's own inner list, with the merchant-reply prefix in front
        // of the text.
        assertEquals("商家回复：Thanks for coming", rowText(((ListView) replies).getChildAt(0), phone, "tv_time"));
    }
}
