/*
 * Exercises the home tab and the three order tabs against a seeded server that each test drives
 * through the rule's admin channel before or after signing in. Orders placed before signIn appear
 * on the first load of the home header and lists; orders placed later show up only after a pull to
 * refresh. The static helpers read views by id on the phone's top screen, so each assertion
 * applies to whatever screen the preceding taps left open.
 */
package com.ixvomex.lzshbusiness.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.FinancialReconciliationAct;
import com.ixvomex.lzshbusiness.activity.MainActivity;
import com.ixvomex.lzshbusiness.activity.OrderDetaiActivity;
import com.ixvomex.lzshbusiness.activity.SearchOrderActivity;
import com.ixvomex.lzshbusiness.activity.ShopQRCodeActivity;
import com.ixvomex.lzshbusiness.activity.SweepPayActivty;
import com.ixvomex.lzshbusiness.activity.TodayIncomeDetailActivity;
import com.ixvomex.lzshbusiness.activity.UpdateAgentActivity;
import com.ixvomex.lzshbusiness.bean.EventBean.RefreshHomeFrag;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.host.Phone;
import com.king.zxing.CaptureActivity;

import de.greenrobot.event.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab and the order lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndOrderListsTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** Customers at tables 1..n each order two beef noodles and an iced tea (42.00); the answers name the orders. */
    private String[] order(int n) {
        // numbers[i - 1] holds table i's order, so numbers[10] is table 11; n of 0 returns an
        // empty array.
        String[] numbers = new String[n];
        for (int i = 1; i <= n; i++) {
            // The order number is the second space-separated word of the admin answer; an answer
            // with one word throws ArrayIndexOutOfBoundsException.
            numbers[i - 1] = rule.server.getAdmin().execute("order " + i + " 1:2 3:1").split(" ")[1];
        }
        return numbers;
    }

    static Phone signIn() throws Exception {
        return StandInServerRule.signIn("13800000000");
    }

    static String text(Phone phone, String id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) phone.find(id)).getText().toString();
    }

    static int rows(Phone phone, String id) {
        // Counts the rows the adapter holds, not the rows visible on screen.
        return ((ListView) phone.find(id)).getAdapter().getCount();
    }

    static String orderNoOfTop(Phone phone) {
        // Null when the top activity was started without an orderNo extra.
        return phone.top().getIntent().getStringExtra("orderNo");
    }

    @Test
    public void headerShowsTodaysOrdersAndRefreshes() throws Exception {
        order(2);
        Phone phone = signIn();
        assertEquals("Corner Noodle House", text(phone, "bus_name"));
        // Both orders exist before sign-in, so the first load already counts 2; the order added at
        // 183 appears only after the pull, giving 3.
        assertEquals("2", text(phone, "tv_order_num"));
        assertEquals("0.00", text(phone, "tv_amount"));
        assertEquals("营业时间    09:00-22:00", text(phone, "tv_shop_time"));
        rule.server.getAdmin().execute("order 7 2:1");
        phone.pull("refreshLayout", false);
        assertEquals("3", text(phone, "tv_order_num"));
        // the app is closed while a reload waits for its answer
        rule.delay(1000);
        EventBus.getDefault().post(new RefreshHomeFrag());
        phone.top().finish();
        phone.settle();
    }

    @Test
    public void bannersTurnAndTheLowestPriorityMessageShows() throws Exception {
        Phone phone = signIn();
        assertEquals("New: table orders print on settling", text(phone, "tvMarqueeOne"));
        phone.tap("banner_image");
        assertTrue(phone.top() instanceof MainActivity);
        // Waits on the real clock so the banner turns to its next image; the second tap then opens
        // a different screen from the first.
        Thread.sleep(5200);
        phone.settle();
        phone.tap("banner_image");
        assertTrue(phone.top() instanceof UpdateAgentActivity);
    }

    @Test
    public void todaysOrdersComeNewestFirstAPageAtATimeAndOpen() throws Exception {
        String[] numbers = order(11);
        Phone phone = signIn();
        // Eleven orders give ten rows, so the list loads one page of ten first.
        assertEquals(10, rows(phone, "lv_neworder"));
        phone.item("lv_neworder", 0);
        assertTrue(phone.top() instanceof OrderDetaiActivity);
        // Newest first: row 0 is table 11's order, the last one placed.
        assertEquals(numbers[10], orderNoOfTop(phone));
        assertEquals("桌号11", text(phone, "tv_ramadhin_as"));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        Phone phone = signIn();
        phone.tap("iv_shop_qrcode");
        assertTrue(phone.top() instanceof ShopQRCodeActivity);
        Intent intent = phone.top().getIntent();
        assertEquals("Corner Noodle House", intent.getStringExtra("name"));
        assertEquals("1 Market Street", intent.getStringExtra("addr"));
        assertEquals("shop-cover.png", intent.getStringExtra("icon"));
        // Each back returns to the home tab so the next shortcut can be tapped.
        phone.back();
        phone.tap("rl_daily_order");
        assertTrue(phone.top() instanceof TodayIncomeDetailActivity);
        phone.back();
        phone.tap("rl_daily_bill");
        assertTrue(phone.top() instanceof FinancialReconciliationAct);
        phone.back();
        phone.tap("tv_all_order");
        // tv_all_order switches the main pager to index 1, the orders page, rather than opening a
        // new screen.
        assertEquals(1, ((ViewPager) phone.find("vp")).getCurrentItem());
    }

    @Test
    public void scanningAShopCodeOpensThePayment() throws Exception {
        Phone phone = signIn();
        phone.tap("iv_shop_qrcode_new");
        assertTrue(phone.top() instanceof CaptureActivity);
        phone.type("android:id/edit", "hello");
        // Text that is not a shop link returns to MainActivity; the link at 245 opens the payment
        // screen with its shopId value, 1, as the intent action.
        phone.tap("android:id/button1");
        assertTrue(phone.top() instanceof MainActivity);
        phone.tap("iv_shop_qrcode_new");
        phone.type("android:id/edit", "http://pay.example/?shopId=1");
        phone.tap("android:id/button1");
        assertTrue(phone.top() instanceof SweepPayActivty);
        assertEquals("1", phone.top().getIntent().getAction());
    }

    @Test
    public void theThreeOrderTabsListTheirOrders() throws Exception {
        String[] numbers = order(2);
        // Sent before sign-in so the tabs load with it; tab 2 lists only table 1's order, which is
        // why its row opens numbers[0].
        rule.server.getAdmin().execute("add 1 2:1");
        Phone phone = signIn();
        phone.tap("navigation_dashboard");
        assertEquals(2, rows(phone, "lv_waiting_process"));
        phone.item("tab_layout", 1);
        // the two open orders, then the settled ones of the seed
        assertEquals("未结账", text(phone, "tv_order_status"));
        assertTrue(rows(phone, "lv_waiting_process") > 2);
        phone.item("tab_layout", 2);
        assertEquals(1, rows(phone, "lv_waiting_process"));
        assertEquals("Dan dan noodles", text(phone, "tv_pro_name"));
        phone.item("lv_waiting_process", 0);
        assertEquals(numbers[0], orderNoOfTop(phone));
    }

    @Test
    public void settlingFromTheListAsksFirstThenLooksForAPrinter() throws Exception {
        order(2);
        Phone phone = signIn();
        phone.tap("navigation_dashboard");
        phone.tap("btn_pay");
        // button2 declines the confirm dialog and leaves both orders open; button1 at 278 settles
        // one and moves on to the printer search.
        phone.tap("android:id/button2");
        assertEquals(2, rows(phone, "lv_waiting_process"));
        phone.tap("btn_pay");
        phone.tap("android:id/button1");
        assertTrue(phone.top() instanceof SearchBluetoothActivity);
        phone.back();
        assertEquals(1, rows(phone, "lv_waiting_process"));
        // The row left is table 1's, so the settled btn_pay belonged to the newest order, table 2.
        assertEquals("1桌", text(phone, "tv_user_number"));
    }

    @Test
    public void searchFindsByTableOrNumberAndScanningOpensTheOrder() throws Exception {
        String[] numbers = order(3);
        Phone phone = signIn();
        phone.tap("navigation_dashboard");
        phone.tap("ll_search");
        assertTrue(phone.top() instanceof SearchOrderActivity);
        phone.tap("tv_search");
        // Searching with an empty box only shows this toast and opens nothing.
        assertEquals("请输入订单号或桌号查询", ShadowToast.getTextOfLatestToast());
        phone.type("et_topsearch_search", numbers[1]);
        phone.tap("tv_search");
        assertEquals(1, rows(phone, "lv_all_order"));
        // A bare number searches by table, so "3" finds table 3's order.
        phone.type("et_topsearch_search", "3");
        phone.tap("tv_search");
        assertEquals("3桌", text(phone, "tv_user_number"));
        phone.tap("btn_pay");
        phone.tap("android:id/button1");
        assertEquals("已结账", ShadowToast.getTextOfLatestToast());
        phone.item("lv_all_order", 0);
        assertEquals("已结账", text(phone, "tv_order_status"));
        phone.back();
        // Two backs leave the order detail and the search screen, back on the order list.
        phone.back();
        phone.tap("tv_search");
        // This tv_search opens a dialog; entering an order number there goes straight to its
        // detail screen.
        phone.type("android:id/edit", numbers[0]);
        phone.tap("android:id/button1");
        assertTrue(phone.top() instanceof OrderDetaiActivity);
        assertEquals("桌号1", text(phone, "tv_ramadhin_as"));
    }
}
