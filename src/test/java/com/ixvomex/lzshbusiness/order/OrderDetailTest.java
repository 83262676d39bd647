/*
 * Drives the app's table-order detail screen in Robolectric against the rule's server. Each test
 * seeds orders with admin commands of the form "order <table> <goods>:<number>", signs in and
 * opens an order from the orders tab, then taps, types and reads views by their id names. Reading
 * goes through the Phone helper's text and rows, or through row and line, which ask the list
 * adapters for views so that batches and their goods lines can be checked by position. The sums
 * below rely on the server's prices: goods 1 costs 18.00, goods 2 costs 15.50 and goods 3 costs
 * 6.00.
 */
package com.ixvomex.lzshbusiness.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.ConfirmOrderAct;
import com.ixvomex.lzshbusiness.activity.GoodsListActivity;
import com.ixvomex.lzshbusiness.activity.MainActivity;
import com.ixvomex.lzshbusiness.activity.OrderDetailAct;
import com.ixvomex.lzshbusiness.api.ShopGoodsApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import static com.ixvomex.lzshbusiness.order.HomeAndOrderListsTest.rows;
import static com.ixvomex.lzshbusiness.order.HomeAndOrderListsTest.signIn;
import static com.ixvomex.lzshbusiness.order.HomeAndOrderListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One table order's detail: settling, cancelling, moving, taking off and adding dishes, its income. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** Signs in and opens the detail of the open order in row N of the orders tab. */
    private Phone openDetail(int row) throws Exception {
        // The orders tab lists open orders newest first, so after two orders are placed, row 0 is
        // the second and row 1 the first.
        Phone phone = signIn();
        phone.tap("navigation_dashboard");
        phone.item("lv_waiting_process", row);
        return phone;
    }

    private static boolean shown(Phone phone, String id) {
        try {
            // An IllegalArgumentException from find counts as not shown, so a test can assert that
            // a view is absent as well as hidden.
            return phone.find(id).getVisibility() == View.VISIBLE;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Row N of the detail's batch list, as its adapter draws it. */
    private static View row(Phone phone, int position) {
        ListView list = (ListView) phone.find("lv");
        // No recycled view is passed, so the adapter builds a fresh row and any position can be
        // read whether or not the ListView has laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    /** Goods line N of batch row position. */
    private static View line(Phone phone, int position, int n) {
        View row = row(phone, position);
        // Each batch row holds its own nested list, whose adapter gives that batch's goods lines
        // in the same way row gives the batches.
        ListView lines = (ListView) row.findViewById(phone.id("lv_inside"));
        return lines.getAdapter().getView(n, null, lines);
    }

    private static String rowText(View root, String id) {
        // The id name is resolved at run time in the app's package, so one helper serves batch
        // rows, goods lines and whole screens.
        return ((TextView) root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()))).getText().toString();
    }

    @Test
    public void detailShowsEachBatchWithItsLinesAndTheTotal() throws Exception {
        // Two of goods 1 at 18.00 and one of goods 3 at 6.00 make 42.00; the add command then puts
        // one goods 2 at 15.50 into a second batch.
        rule.server.getAdmin().execute("order 5 1:2 3:1");
        rule.server.getAdmin().execute("add 5 2:1");
        Phone phone = openDetail(0);
        assertEquals("桌号5", text(phone, "tv_ramadhin_as"));
        assertEquals(2, rows(phone, "lv"));
        assertEquals("未结账", rowText(row(phone, 0), "tv_order_status"));
        assertEquals("Beef noodles", rowText(line(phone, 0, 0), "tv_pro_name"));
        assertEquals("2", rowText(line(phone, 0, 0), "tv_pro_number"));
        // 18.00 is the unit price beside the number 2, not the line's 36.00.
        assertEquals("18.00", rowText(line(phone, 0, 0), "tv_pro_money"));
        assertEquals("新加订单", rowText(row(phone, 1), "tv_name"));
        assertEquals("Dan dan noodles", rowText(line(phone, 1, 0), "tv_pro_name"));
        // The added batch's row shows the whole order's total: 42.00 from the first batch plus
        // 15.50 is 57.50.
        assertEquals("￥57.50", rowText(row(phone, 1), "tv_money"));
    }

    @Test
    public void settledAndCancelledOrdersOfferNeitherAgain() throws Exception {
        // Table 1's order is placed first, so it sits in row 1 and table 2's order sits in row 0.
        rule.server.getAdmin().execute("order 1 1:1");
        rule.server.getAdmin().execute("order 2 3:1");
        Phone phone = openDetail(1);
        phone.tap("btn_pay");
        // Dismissing the pay dialog must leave the order unsettled.
        phone.tap("tv_cancle");
        assertEquals("未结账", text(phone, "tv_order_status"));
        phone.tap("btn_pay");
        phone.tap("btn_confirm");
        assertEquals("已结账", text(phone, "tv_order_status"));
        // Once the order is settled, the pay button opens the income screen instead and cancelling
        // is no longer offered.
        assertEquals("查看收入", text(phone, "btn_pay"));
        assertFalse(shown(phone, "tv_cancle_order"));
        phone.back();
        // The settled order has left the open list, so table 2's order is now row 0.
        phone.item("lv_waiting_process", 0);
        phone.tap("tv_cancle_order");
        phone.tap("btn_confirm");
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", text(phone, "tv_order_status"));
        assertFalse(shown(phone, "btn_pay"));
        phone.back();
        // One order is settled and the other cancelled, so refreshing the first tab finds nothing
        // open and shows the empty view.
        phone.item("tab_layout", 0);
        phone.pull("smart_refresh", false);
        assertTrue(shown(phone, "rl_no_order"));
    }

    @Test
    public void anOrderMovesToAFreeTable() throws Exception {
        rule.server.getAdmin().execute("order 1 1:1");
        rule.server.getAdmin().execute("order 2 3:1");
        Phone phone = openDetail(1);
        // An empty table number is refused on the phone with a prompt, before any call to the
        // server.
        phone.tap("btn_change_table");
        phone.tap("btn_confirm");
        assertEquals("请输入桌号", ShadowToast.getTextOfLatestToast());
        phone.tap("btn_change_table");
        phone.type("et_table_number", "2");
        phone.tap("btn_confirm");
        // The server refuses table 2 because it already has an open order; its message is shown as
        // it is, and the dialog's positive button closes it.
        assertEquals("table 2 has an open order", ShadowToast.getTextOfLatestToast());
        phone.tap("android:id/button1");
        phone.tap("btn_change_table");
        phone.type("et_table_number", "8");
        phone.tap("btn_confirm");
        // Table 8 has no order, so the move goes through and the header shows the new table.
        assertEquals("桌号8", text(phone, "tv_ramadhin_as"));
    }

    @Test
    public void takingADishOffLowersTheTotal() throws Exception {
        // Two of goods 1 at 18.00 and one of goods 3 at 6.00 make 42.00.
        rule.server.getAdmin().execute("order 1 1:2 3:1");
        Phone phone = openDetail(0);
        phone.tap("iv_cancle");
        phone.tap("android:id/button1");
        String screen = phone.screen();
        assertFalse(screen, screen.contains("Beef noodles"));
        // Both 18.00 dishes go with the line, so 42.00 less 36.00 leaves 6.00; the whole screen
        // dump serves as the assertion message.
        assertTrue(screen, screen.contains("tv_money AppCompatTextView \"￥6.00\""));
    }

    @Test
    public void dishesAddedThroughTheCartJoinTheOrder() throws Exception {
        // The open order at table 4 starts at 18.00.
        rule.server.getAdmin().execute("order 4 1:1");
        Phone phone = openDetail(0);
        phone.tap("btn_add_order");
        assertTrue(phone.top() instanceof GoodsListActivity);
        // A cart with nothing in it is refused with a prompt.
        phone.tap("btn_confirm");
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // Two of goods 1 at 18.00 make 36.0, and one dish at 6.00 from the third menu entry brings
        // the total to 42.0.
        phone.tap("iv_plus");
        phone.tap("iv_plus");
        phone.item("recycler_menu", 2);
        phone.tap("iv_plus");
        assertEquals("¥42.0", text(phone, "tv_total_price"));
        phone.tap("ll_shopping_cart");
        // the cart lies over the goods list: its own rows and button take the taps
        phone.item("recycler_view", 0, "iv_minus");
        // One 18.00 dish comes off, so 42.0 less 18.0 is 24.0.
        assertEquals("¥24.0", text(phone, "tv_total_price"));
        phone.tap("btn_confirm");
        assertTrue(phone.top() instanceof ConfirmOrderAct);
        assertEquals("桌号：4", text(phone, "tv_table_id"));
        phone.type("et_remark", "less spicy");
        phone.tap("btn_confirm");
        // The dialog's positive button sends the batch and returns to the main screen.
        phone.tap("btn_positive");
        assertTrue(phone.top() instanceof MainActivity);
        phone.tap("navigation_dashboard");
        phone.item("lv_waiting_process", 0);
        assertEquals(2, rows(phone, "lv"));
        assertEquals("备注：less spicy", rowText(row(phone, 1), "tv_remark"));
        assertEquals("Beef noodles", rowText(line(phone, 1, 0), "tv_pro_name"));
        // The new batch keeps its remark, and the order's total is 18.00 from the first batch plus
        // the 24.00 added.
        assertEquals("￥42.00", rowText(row(phone, 1), "tv_money"));
    }

    @Test
    public void aDishIsAddedWithTheChosenSpec() throws Exception {
        // Table 4's order starts with one goods 3 at 6.00.
        rule.server.getAdmin().execute("order 4 3:1");
        Phone phone = openDetail(0);
        // Goods 1 gets two specs through the app's own API; the callbacks do nothing, and settle
        // lets the phone handle each answer before the next step.
        for (String[] spec : new String[][]{{"Large", "22"}, {"Small", "16.5"}}) {
            Map<String, String> map = new HashMap<>();
            map.put("goodsId", "1");
            map.put("name", spec[0]);
            map.put("price", spec[1]);
            map.put("store", "20");
            new ShopGoodsApi().addGoodsSpec(map, new ResponseCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                }

                @Override
                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                }
            });
            phone.settle();
        }
        phone.tap("btn_add_order");
        phone.tap("iv_choose_spec");
        // The second spec is Small at 16.5, and the plus makes it two: 2 × 16.5 is 33.0.
        phone.item("recycler_tag_spec", 1);
        phone.tap("iv_plus");
        assertEquals("¥33.0", text(phone, "tv_price"));
        phone.tap("btn_confirm");
        assertEquals("¥33.0", text(phone, "tv_total_price"));
        phone.tap("btn_confirm");
        assertEquals("Small", text(phone, "tv_spec"));
        phone.tap("btn_confirm");
        phone.tap("btn_positive");
        phone.tap("navigation_dashboard");
        phone.item("lv_waiting_process", 0);
        assertEquals("Small", rowText(line(phone, 1, 0), "tv_pro_spec"));
        assertEquals("2", rowText(line(phone, 1, 0), "tv_pro_number"));
        // 6.00 from the first batch plus 33.00 for the new batch is 39.00.
        assertEquals("￥39.00", rowText(row(phone, 1), "tv_money"));
    }

    @Test
    public void theIncomeScreensShowTheOrdersFigures() throws Exception {
        // One goods 1 at 18.00 and two goods 2 at 15.50 make 18.00 + 31.00 = 49.00.
        rule.server.getAdmin().execute("order 4 1:1 2:2");
        Phone phone = openDetail(0);
        // The order number the detail screen was opened with is kept, so the income screens can be
        // matched to it.
        String orderNo = phone.top().getIntent().getStringExtra("orderNo");
        phone.tap("btn_pay");
        phone.tap("btn_confirm");
        // After settling, the same button opens the income screen.
        phone.tap("btn_pay");
        assertTrue(phone.top() instanceof OrderDetailAct);
        assertEquals(orderNo, text(phone, "tv_order_no"));
        assertEquals("4", text(phone, "tv_ramadhin_as"));
        assertEquals("49.00", text(phone, "tv_us_money"));
        // Two backs leave the income screen and the detail screen and return to the main screen.
        phone.back();
        phone.back();
        phone.tap("navigation_home");
        // The home tab's daily order list reaches the same income screen with the same figures.
        phone.tap("rl_daily_order");
        phone.item("lv", 0);
        assertTrue(phone.top() instanceof OrderDetailAct);
        assertEquals(orderNo + " 4 49.00", text(phone, "tv_order_no") + " " + text(phone, "tv_ramadhin_as") + " " + text(phone, "tv_money"));
    }
}
