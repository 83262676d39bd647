/*
 * Covers paying shops and agent fees and moving rewards between scores, balance and vouchers, for
 * seed merchants signed in through StandInServerRule. A shop is reached by typing a pay link into
 * the scan dialog, after which payment goes through the pay password, through Alipay, or through
 * WeChat Pay. Alipay reports it is unavailable unless PaidPayTask is shadowed in to answer as
 * paid. For WeChat Pay, the test hands the answer to WXPayEntryActivity itself. Other tests read
 * the voucher, score and reward screens, create bills and scores through admin commands, and check
 * that each record opens the order or bill it came from. The static text and row helpers are also
 * used by AgentAndRecommendTest.
 */
package com.ixvomex.lzshbusiness.reward;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.AccountPayActivity;
import com.ixvomex.lzshbusiness.activity.BanlanceRecordListActivty;
import com.ixvomex.lzshbusiness.activity.ObtainAgentBusinessActivity;
import com.ixvomex.lzshbusiness.activity.OrderDetailAct;
import com.ixvomex.lzshbusiness.activity.OrderDetailUnderLineAct;
import com.ixvomex.lzshbusiness.activity.ShopScoreActivity;
import com.ixvomex.lzshbusiness.activity.SweepPayActivty;
import com.ixvomex.lzshbusiness.activity.VoucherDetailActivty;
import com.ixvomex.lzshbusiness.activity.VoucherRecordListActivty;
import com.ixvomex.lzshbusiness.activity.WithdrawCashPwdActivity;
import com.ixvomex.lzshbusiness.host.Phone;
import com.ixvomex.lzshbusiness.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.PaidOrders;

import static com.ixvomex.lzshbusiness.StandInServerRule.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying a shop and the agent fee, vouchers, scores, the business reward and converting rewards. */
@RunWith(RobolectricTestRunner.class)
public class PayAndVoucherTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Reads the text of the view with the given id; the cast throws ClassCastException if that
     * view is not a TextView.
     */
    static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The text of child in row of the list view. */
    static String row(Phone phone, String list, int row, String child) {
        // getChildAt counts the laid-out child views, not adapter positions, so the row must be on
        // screen; an index past the last child gives null and then a NullPointerException.
        ListView view = (ListView) phone.find(list);
        return ((TextView) view.getChildAt(row).findViewById(phone.id(child))).getText().toString();
    }

    /** Signs the seed merchant in and opens the business reward (营业奖励) from the mine tab. */
    private static Phone openBusinessReward() throws Exception {
        Phone phone = signIn("13800000000");
        phone.tap("navigation_person");
        phone.tap("ll_recommend");
        phone.tap("ll_shop_score");
        return phone;
    }

    /**
     * Taps the QR icon, types a pay link carrying the given shopId into the dialog's text field,
     * and confirms it.
     */
    private static void scanShop(Phone phone, String shopId) throws Exception {
        phone.tap("iv_shop_qrcode_new");
        phone.type("android:id/edit", "https://pay.example/pay?shopId=" + shopId);
        phone.tap("android:id/button1");
    }

    @Test
    public void aShopIsPaidWithVouchersAfterThePasswordAndTheBillIsListed() throws Exception {
        Phone phone = signIn("13800000000");
        scanShop(phone, "2");
        assertEquals("Green Tea Corner", text(phone, "tv_sweep_shop_name"));
        assertEquals("可用消费券：50.00元", ((EditText) phone.find("et_voucher")).getHint().toString());
        phone.tap("btn_pay");
        // The checks run in order. First an empty amount is refused. Then vouchers above the
        // amount are refused (30 against 20). Only an entry of 20 against 20 reaches the password.
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        phone.type("et_amount", "20");
        phone.type("et_voucher", "30");
        phone.tap("btn_pay");
        assertEquals("消费券金额不能大于消费金额", ShadowToast.getTextOfLatestToast());
        phone.type("et_voucher", "20");
        phone.tap("btn_pay");
        phone.type("passLayout", "123456");
        assertTrue(phone.top() instanceof VoucherDetailActivty);
        assertEquals("Green Tea Corner", text(phone, "tv_voucher_shop_title"));
        assertEquals("￥20.00", text(phone, "tv_voucher_amount"));
        phone.back();
        phone.tap("navigation_person");
        phone.tap("rl_recommend");
        phone.tap("voucher_item_1");
        // The new 20.00 bill heads the voucher list, above the seeded 25.00 entry.
        assertEquals("20.00", row(phone, "lv_list_data", 0, "tv_shop_amount"));
        assertEquals("25.00", row(phone, "lv_list_data", 1, "tv_shop_amount"));
    }

    @Test
    public void withoutAPasswordTheMerchantIsSentToSetOne() throws Exception {
        // The second seed merchant has no withdraw password, so a valid payment sends it to the
        // screen that sets one.
        Phone phone = signIn("13900000000");
        scanShop(phone, "1");
        phone.type("et_amount", "5");
        phone.type("et_voucher", "5");
        phone.tap("btn_pay");
        assertEquals("没有设置提现密码，跳转到设置提现密码页面", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof WithdrawCashPwdActivity);
    }

    @Test
    public void alipayAnswersUnpaidWechatGetsTheOrderAndItsAnswerOpensTheBill() throws Exception {
        Phone phone = signIn("13800000000");
        scanShop(phone, "2");
        // A lone "." is refused as a bad amount format before any payment method is tried.
        phone.type("et_amount", ".");
        phone.tap("btn_pay");
        assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());
        phone.type("et_amount", "35");
        phone.type("et_voucher", "5");
        phone.tap("rb_ali");
        phone.tap("btn_pay");
        assertEquals("Alipay is not available on this device", ShadowToast.getTextOfLatestToast());
        // After the Alipay refusal, the payment screen stays open, so the same entries can be paid
        // another way.
        assertTrue(phone.top() instanceof SweepPayActivty);
        phone.tap("rb_wx");
        phone.tap("btn_pay");
        // WeChat Pay answers unpaid
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof SweepPayActivty);
        // The failed WeChat attempt still leaves payType 1 and the order number in
        // WXPayEntryActivity's static fields; the order number is kept to match against the bill
        // later.
        assertEquals(1, WXPayEntryActivity.payType);
        String orderNo = WXPayEntryActivity.voucherId;
        // WeChat's answer, as the WeChat app would deliver it once paid
        phone.start(".wxapi.WXPayEntryActivity");
        PayResp paid = new PayResp();
        paid.errCode = 0;
        ((WXPayEntryActivity) phone.top()).onResp(paid);
        Thread.sleep(150);
        // The short sleep and the settle give the app's follow-up work time to run, so the bill
        // screen is on top when it is checked.
        phone.settle();
        assertTrue(phone.top() instanceof VoucherDetailActivty);
        assertEquals(orderNo, text(phone, "tv_voucher_no"));
    }

    /**
     * PaidPayTask replaces PayTask.payV2 with a paid answer, so every Alipay payment in this test
     * succeeds at once, both the shop bill and the agent fee.
     */
    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidAlipayAnswerOpensTheBillAndClosesTheFeeScreen() throws Exception {
        Phone phone = signIn("13800000000");
        scanShop(phone, "2");
        phone.type("et_amount", "35");
        phone.type("et_voucher", "5");
        phone.tap("rb_ali");
        phone.tap("btn_pay");
        assertTrue(phone.top() instanceof VoucherDetailActivty);
        assertEquals("￥35.00", text(phone, "tv_voucher_pay_amount"));
        phone.back();
        phone.tap("navigation_person");
        phone.tap("tv_agent_obtain");
        phone.swipe("view_pager", true);
        phone.tap("card_btn");
        assertEquals("￥199.00", text(phone, "pay_amount"));
        phone.tap("rl_ali");
        phone.tap("btn_confirm");
        // After the paid fee, the fee screen closes and the role-card screen is back on top.
        assertTrue(phone.top() instanceof ObtainAgentBusinessActivity);
    }

    @Test
    public void voucherScreensListBillsAndConversions() throws Exception {
        Phone phone = signIn("13800000000");
        phone.tap("navigation_person");
        phone.tap("rl_recommend");
        phone.tap("voucher_item_1");
        phone.item("lv_list_data", 0);
        assertEquals("2026121012300000002", text(phone, "tv_voucher_no"));
        assertEquals("￥15.00", text(phone, "tv_voucher_amount"));
        // the bill is left before its details arrive
        rule.delay(1000);
        // A second copy of the bill screen is built from the same intent and destroyed right away,
        // so its detail request can only be answered after destruction; settle() then runs
        // whatever arrives late.
        Robolectric.buildActivity(VoucherDetailActivty.class, phone.top().getIntent()).setup().pause().stop().destroy();
        phone.settle();
        phone.back();
        phone.back();
        phone.tap("voucher_item_2");
        assertEquals("代理商积分转消费券", row(phone, "lv_list_data", 0, "tv_shop_name"));
        assertEquals("200.00", row(phone, "lv_list_data", 2, "tv_shop_amount"));
        phone.back();
        phone.tap("voucher_item_3");
        assertEquals("推荐奖励", row(phone, "lv_list_data", 0, "tv_shop_name"));
        assertEquals("30.00", row(phone, "lv_list_data", 1, "tv_shop_amount"));
    }

    @Test
    public void scoresShowTheirTotalsListsAndADaysOrders() throws Exception {
        Phone phone = signIn("13800000000");
        phone.tap("navigation_person");
        phone.tap("rl_shop_score");
        // The seeded score totals are 65.00 for consumption, 150.00 for business, and 25.00 for
        // agent.
        assertEquals("65.00", text(phone, "tv_score_consumption"));
        assertEquals("150.00", text(phone, "tv_score_business"));
        assertEquals("25.00", text(phone, "tv_score_agent"));
        phone.tap("voucher_item_1");
        assertEquals("25.00", row(phone, "lv_list_data", 0, "tv_shop_amount"));
        // Switching to the second tab replaces the list, so its first row now shows 140.00.
        phone.tap("rb_02");
        assertEquals("140.00", row(phone, "lv_list_data", 0, "tv_shop_amount"));
        phone.back();
        phone.tap("voucher_item_3");
        assertEquals("积分:75.00", text(phone, "tv_agent_score"));
        phone.back();
        phone.back();
        phone.tap("ll_recommend");
        phone.tap("ll_shop_score");
        // The second day in the score list has a table order first and a scan payment second, and
        // the table order opens OrderDetailAct.
        phone.item("lv_score", 1);
        assertEquals("Table order 2", row(phone, "lv", 0, "tv_status"));
        assertEquals("Scan payment", row(phone, "lv", 1, "tv_status"));
        phone.item("lv", 0);
        assertTrue(phone.top() instanceof OrderDetailAct);
        assertEquals("202612141905000103", text(phone, "tv_order_no"));
    }

    @Test
    public void aCreditedScoreOpensTheOrderOrBillItCameFrom() throws Exception {
        // The second word of the admin "pay" reply is the new bill's number. Two operating scores
        // are then credited, one citing a table order and one citing that bill, so the first day
        // in the score list shows both.
        String bill = rule.server.getAdmin().execute("pay 13800000000 42").split(" ")[1];
        rule.server.getAdmin().execute("score 13800000000 operating 1 12 202612141230000102");
        rule.server.getAdmin().execute("score 13800000000 operating 1 8 " + bill);
        Phone phone = openBusinessReward();
        phone.item("lv_score", 0);
        assertEquals("Table order 1", row(phone, "lv", 0, "tv_status"));
        phone.item("lv", 0);
        assertTrue(phone.top() instanceof OrderDetailAct);
        assertEquals("202612141230000102", text(phone, "tv_order_no"));
        assertEquals("1", text(phone, "tv_ramadhin_as"));
        phone.back();
        assertEquals("Scan payment", row(phone, "lv", 1, "tv_status"));
        phone.item("lv", 1);
        // A scan-payment row opens the offline-order screen, which shows the bill's number and its
        // 42.00.
        assertTrue(phone.top() instanceof OrderDetailUnderLineAct);
        assertEquals(bill, text(phone, "tv_order_no"));
        assertEquals("42.00", text(phone, "tv_money"));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void theMineTabShowsTheNameOfTheLevelAPaidFeeGives() throws Exception {
        Phone phone = signIn("13900000000");
        phone.tap("navigation_person");
        // The second seed merchant starts with no star level, so the label is hidden.
        assertEquals(View.GONE, phone.top().findViewById(phone.id("tv_star_level")).getVisibility());
        phone.tap("tv_agent_obtain");
        phone.tap("card_btn");
        phone.tap("rl_wx");
        phone.tap("btn_confirm");
        // The WeChat attempt fails and leaves the fee screen on top. The Alipay attempt then
        // succeeds through PaidPayTask, and after PaidOrders.payNewest runs against the server,
        // the person tab shows the level name.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof AccountPayActivity);
        phone.tap("rl_ali");
        phone.tap("btn_confirm");
        PaidOrders.payNewest(rule.server);
        phone.back();
        phone.tap("navigation_person");
        assertEquals("One-star agent", text(phone, "tv_star_level"));
    }

    @Test
    public void theBusinessRewardGoesToTheBalanceAfterThePassword() throws Exception {
        Phone phone = openBusinessReward();
        // The reward starts at 25.50. An amount of 30 is refused as above it, and the password
        // 111111 is refused by the server. Converting 10.5 with the right password leaves 25.50 −
        // 10.50 = 15.00, and the record list shows the 10.50 transfer first.
        assertEquals("25.50", text(phone, "tv_shop_income"));
        phone.tap("bt_to_balance");
        assertEquals("营业奖励：￥25.50", text(phone, "tv_conver_amount"));
        phone.tap("tv_conver_balance");
        phone.type("et_conver_amount", "30");
        phone.tap("tv_conver_balance");
        assertEquals("金额大于可转余额金额，不可转余额", ShadowToast.getTextOfLatestToast());
        phone.type("et_conver_amount", "10.5");
        phone.tap("tv_conver_balance");
        phone.tap("dialog_confirm");
        // After the wrong password, the conversion must be submitted again through the same tap
        // and confirm steps.
        phone.type("passLayout", "111111");
        assertEquals("wrong pay password", ShadowToast.getTextOfLatestToast());
        phone.tap("tv_conver_balance");
        phone.tap("dialog_confirm");
        phone.type("passLayout", "123456");
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof ShopScoreActivity);
        assertEquals("15.00", text(phone, "tv_shop_income"));
        assertEquals("营业奖励转到余额", row(phone, "lv_score_income", 0, "tv_status"));
        assertEquals("10.50", row(phone, "lv_score_income", 0, "tv_money"));
    }

    @Test
    public void aRewardGoesToVouchersAndTheRecordLinksOpenTheirType() throws Exception {
        Phone phone = openBusinessReward();
        phone.tap("bt_to_balance");
        // Converting 5 to vouchers leaves 25.50 − 5 = 20.50; unlike the balance path, no confirm
        // dialog comes before the password.
        phone.tap("tv_conver_voucher");
        phone.type("et_conver_amount", "5");
        phone.tap("tv_conver_voucher");
        phone.type("passLayout", "123456");
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof ShopScoreActivity);
        assertEquals("20.50", text(phone, "tv_shop_income"));
        phone.tap("bt_to_balance");
        phone.tap("tv_conver_voucher");
        // Each record link opens its own list type: the voucher records, with the new 5.00 on top,
        // and the balance records.
        phone.tap("to_voucher_record_list");
        assertTrue(phone.top() instanceof VoucherRecordListActivty);
        assertEquals("5.00", row(phone, "lv_list_data", 0, "tv_shop_amount"));
        phone.back();
        phone.back();
        phone.tap("tv_conver_balance");
        phone.tap("to_banlance_record_list");
        assertTrue(phone.top() instanceof BanlanceRecordListActivty);
        assertEquals(View.VISIBLE, phone.find("lv_list_data").getVisibility());
    }
}
