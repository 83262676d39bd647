/*
 * Drives the money screens through Phone, signed in as seed merchant 13800000000 against the
 * rule's server. Several tests also change or read server state: through
 * BusinessApi.applyWithdraw, or through admin commands that pay into the shop, settle a withdrawal
 * or read the last SMS code. The flows covered are reconciliation and its day list, daily takings
 * by date and staff, monthly history, and withdrawing with its balance and refusal. They also
 * cover the server's withdrawal checks, binding and unbinding accounts (WeChat included), setting
 * the withdraw password with a verification code, ledger paging and filters, and the daily bill.
 * rows() reads list rows through the adapter, so rows off screen count too.
 */
package com.ixvomex.lzshbusiness.finance;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.AccountBalanceDetailActivty;
import com.ixvomex.lzshbusiness.activity.DailyBillAct;
import com.ixvomex.lzshbusiness.activity.FinancialReconciliationAct;
import com.ixvomex.lzshbusiness.activity.HistoryBillActivity;
import com.ixvomex.lzshbusiness.activity.OrderDetailAct;
import com.ixvomex.lzshbusiness.activity.OrderDetailUnderLineAct;
import com.ixvomex.lzshbusiness.activity.StaffDutyActivity;
import com.ixvomex.lzshbusiness.activity.TodayIncomeDetailActivity;
import com.ixvomex.lzshbusiness.activity.WithdrawCashAccountActivity;
import com.ixvomex.lzshbusiness.activity.WithdrawCashActivity;
import com.ixvomex.lzshbusiness.activity.WithdrawCashPwdActivity;
import com.ixvomex.lzshbusiness.activity.WithdrawCashRecordActivity;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The money screens: reconciliation, takings, history, withdrawing, accounts, password, ledger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyScreensTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Every test in this class works as the same seeded merchant, so balances and lists start from
     * the seed each time the rule restarts the server.
     */
    private static Phone signIn() throws Exception {
        return StandInServerRule.signIn("13800000000");
    }

    /**
     * Goes through the mine tab, then asserts that the reconciliation screen is on top before any
     * test reads it.
     */
    private static Phone openReconciliation() throws Exception {
        Phone phone = signIn();
        phone.tap("navigation_person");
        phone.tap("ll_financialReconciliation");
        assertTrue(phone.top() instanceof FinancialReconciliationAct);
        return phone;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The texts of the given children in each row of a list on screen, joined by spaces. */
    private static List<String> rows(Phone phone, String list, String... children) {
        return rows(phone, (ListView) phone.find(list), children);
    }

    /** All rows of the list, also those scrolled off the screen. */
    private static List<String> rows(Phone phone, ListView view, String... children) {
        // Each row comes from the adapter's getView with a null convertView, so a fresh view is
        // built per index, including rows not laid out on screen.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View item = view.getAdapter().getView(i, null, view);
            StringBuilder row = new StringBuilder();
            for (String child : children) {
                // A child missing from the row layout gives null here and a NullPointerException
                // on the cast-and-read below.
                View found = item.findViewById(phone.id(child));
                // The space goes only between children: ("tv_date", "tv_income") on the first
                // reconciliation row gives "2026-12-16 ¥21.50".
                row.append(row.length() == 0 ? "" : " ").append(((TextView) found).getText());
            }
            texts.add(row.toString());
        }
        return texts;
    }

    @Test
    public void reconciliationShowsBalanceAndDaysAndOpensItsScreens() throws Exception {
        Phone phone = openReconciliation();
        // The balance and the four days with takings come from the server's seed.
        assertEquals("50.00", text(phone, "tv_price"));
        assertEquals(Arrays.asList("2026-12-16 ¥21.50", "2026-12-14 ¥61.00", "2026-12-11 ¥60.00", "2026-11-20 ¥36.00"),
                rows(phone, "lv", "tv_date", "tv_income"));
        // Index 1 is the "2026-12-14" row, so the detail screen must open on that date.
        phone.item("lv", 1);
        assertTrue(phone.top() instanceof TodayIncomeDetailActivity);
        assertEquals("2026-12-14", text(phone, "tv_date"));
        phone.back();
        phone.tap("ll_record");
        assertTrue(phone.top() instanceof WithdrawCashRecordActivity);
        assertEquals(Collections.singletonList("2026-12-12 10:00:00 提现成功 ¥20.00"), rows(phone, "lv", "tv_date", "tv_status", "tv_money"));
        phone.back();
        phone.tap("tv_history_bill");
        assertTrue(phone.top() instanceof HistoryBillActivity);
    }

    @Test
    public void dayTakingsByDateAndStaffOpenTheirOrders() throws Exception {
        Phone phone = signIn();
        phone.tap("rl_daily_order");
        assertTrue(phone.top() instanceof TodayIncomeDetailActivity);
        phone.tap("tv_sub");
        // Typing into the date picker sets its date, and button1 is the dialog's positive button.
        phone.type("android:id/datePicker", "2026-12-14");
        phone.tap("android:id/button1");
        // 2026-12-14 has two online orders, 30.00 + 31.00 = 61.00, and no offline ones, so
        // turnover and income are both ¥61.00.
        assertEquals("¥61.00 ¥61.00 2 ¥61.00 0 ¥0.00", text(phone, "tv_turnover") + " " + text(phone, "tv_income") + " "
                + text(phone, "tv_online_num") + " " + text(phone, "tv_online_income") + " "
                + text(phone, "tv_underline_num") + " " + text(phone, "tv_underline_income"));
        assertEquals(Arrays.asList("2026-12-14 12:30:00 ¥30.00", "2026-12-14 19:05:00 ¥31.00"), rows(phone, "lv", "tv_date", "tv_money"));
        phone.tap("tv_staff");
        // Staff 0 is Zhou Min, whose single order that day is the ¥30.00 one.
        phone.item("lv_staff", 0);
        assertEquals("Zhou Min", text(phone, "tv_staff"));
        assertEquals(Collections.singletonList("2026-12-14 12:30:00 ¥30.00"), rows(phone, "lv", "tv_date", "tv_money"));
        phone.item("lv", 0);
        assertTrue(phone.top() instanceof OrderDetailAct);
        assertEquals("202612141230000102 1 30.00", text(phone, "tv_order_no") + " " + text(phone, "tv_ramadhin_as") + " " + text(phone, "tv_money"));
        phone.back();

        // an offline bill of another day, with the staff filter cleared
        phone.tap("tv_staff");
        // Clears the staff filter first so the offline bill of 2026-12-11 is not hidden by the
        // staff chosen above.
        phone.tap("tv_all_staff");
        phone.tap("tv_sub");
        phone.type("android:id/datePicker", "2026-12-11");
        phone.tap("android:id/button1");
        assertEquals("1 ¥60.00", text(phone, "tv_underline_num") + " " + text(phone, "tv_underline_income"));
        phone.item("lv", 0);
        assertTrue(phone.top() instanceof OrderDetailUnderLineAct);
        assertEquals("2026121118000000003 60.00", text(phone, "tv_order_no") + " " + text(phone, "tv_money"));
        phone.back();
        phone.tap("tv_sub");
        phone.type("android:id/datePicker", "2026-12-10");
        phone.tap("android:id/button1");
        // A date without orders leaves the list as it is and toasts instead.
        assertEquals("该日没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyByMonthAndStaff() throws Exception {
        Phone phone = openReconciliation();
        phone.tap("tv_history_bill");
        // December is 21.50 + 61.00 + 60.00 = 142.5 and November 36.0, the same days the
        // reconciliation list shows.
        assertEquals(Arrays.asList("2026-12 实际收入：¥142.5", "2026-11 实际收入：¥36.0"), rows(phone, "list_history_bill", "tv_date", "tv_total_money"));
        phone.tap("tv_staff");
        phone.item("lv_staff", 1);
        // With staff 1 chosen, December falls to 31.00 + 60.00 = 91.0; November stays 36.0.
        assertEquals(Arrays.asList("2026-12 实际收入：¥91.0", "2026-11 实际收入：¥36.0"), rows(phone, "list_history_bill", "tv_date", "tv_total_money"));
        // getChildAt(0) is the laid-out December row, and its nested list holds that month's days
        // for the chosen staff.
        ListView december = (ListView) ((ListView) phone.find("list_history_bill")).getChildAt(0).findViewById(phone.id("lv_inside"));
        assertEquals(Arrays.asList("2026-12-14 ¥31.00", "2026-12-11 ¥60.00"), rows(phone, december, "tv_date", "tv_income"));
        phone.item("lv_inside", 0);
        assertTrue(phone.top() instanceof TodayIncomeDetailActivity);
        assertEquals("Sun Hao", text(phone, "tv_staff"));
        // The day opened from the history keeps the staff filter, so only Sun Hao's ¥31.00 is
        // shown.
        assertEquals("¥31.00", text(phone, "tv_income"));
    }

    @Test
    public void withdrawingLowersTheBalance() throws Exception {
        Phone phone = openReconciliation();
        phone.tap("tv_withdraw_cash");
        assertTrue(phone.top() instanceof WithdrawCashActivity);
        phone.type("et_money", "70");
        // 70 is over the 50.00 balance, and the field ends up holding 50.
        assertEquals("50", text(phone, "et_money"));
        // keys: two decimals at most
        EditText money = (EditText) phone.find("et_money");
        money.setText("");
        money.requestFocus();
        // Key events from the virtual keyboard go through the field's input handling, unlike
        // setText; the third decimal of "12.505" is dropped, giving "12.50".
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("12.505".toCharArray())) {
            money.dispatchKeyEvent(key);
        }
        assertEquals("12.50", text(phone, "et_money"));
        phone.tap("tv_withdraw_all");
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion proves btn_confirm toasts again, rather than passing
        // on the toast from tv_withdraw_all.
        ShadowToast.reset();
        phone.tap("btn_confirm");
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        phone.tap("rl_ali");
        phone.tap("btn_confirm");
        // Wrong password: the server's message is toasted.
        phone.type("passLayout", "654321");
        assertEquals("wrong pay password", ShadowToast.getTextOfLatestToast());
        phone.tap("btn_confirm");
        // The seeded pay password is 123456.
        phone.type("passLayout", "123456");
        assertEquals("提现请求已收到，请等待审核", ShadowToast.getTextOfLatestToast());
        phone.back();
        // Backing out twice and reopening reconciliation reloads the balance from the server.
        phone.back();
        phone.tap("ll_financialReconciliation");
        // The pending withdrawal is already taken off: 50.00 - 12.50 = 37.50.
        assertEquals("37.50", text(phone, "tv_price"));
        phone.tap("ll_record");
        assertEquals("待审核 ¥12.50", rows(phone, "lv", "tv_status", "tv_money").get(0));

        // refused, its money comes back
        assertEquals("withdrawal 2 of shop 1: status 2", rule.server.getAdmin().execute("withdrawal 2 2"));
        phone.back();
        phone.back();
        phone.tap("ll_financialReconciliation");
        // After the refusal the balance is back to 37.50 + 12.50 = 50.00.
        assertEquals("50.00", text(phone, "tv_price"));
    }

    /** The server's refusal message for a withdrawal of money, or "" when it is accepted. */
    private static String withdraw(String money, String source) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("uid", "1");
        map.put("shopId", "1");
        // "0" is a kind with a seeded bound account; "1" has none, per the assertions below.
        map.put("payDataSrc", source);
        map.put("payPwd", "123456");
        List<String> answer = new ArrayList<>();
        new BusinessApi().applyWithdraw(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                answer.add("");
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                // Reads the msg of the body, so refusals are expected as an HTTP success whose
                // body code is not 200.
                answer.add(response.body().getMsg());
            }
        });
        // Blocks until a callback has run; the answer arrives on the main looper, which waitFor
        // keeps running.
        StandInServerRule.waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    @Test
    public void serverKeepsWithdrawalsWithinTheBalanceAndBoundAccounts() throws Exception {
        signIn();
        // Balance 50.00: 50.01 is over it, 1.234 has three decimals, and kind "1" is unbound.
        assertEquals("money is more than the balance", withdraw("50.01", "0"));
        assertEquals("money is no amount", withdraw("1.234", "0"));
        assertEquals("no account of that kind is bound", withdraw("10", "1"));
        // Accepting 50 takes the balance to 0.00, so the next 0.01 is over it.
        assertEquals("", withdraw("50", "0"));
        assertEquals("money is more than the balance", withdraw("0.01", "0"));
        // The admin payment adds 8.50, so withdrawing exactly 8.5 is accepted again.
        assertTrue(rule.server.getAdmin().execute("pay 13800000000 8.5").contains("of 8.50 paid to shop 1"));
        assertEquals("", withdraw("8.5", "0"));
    }

    @Test
    public void withdrawAccountsAreBoundAfterThePasswordAndUnbound() throws Exception {
        Phone phone = signIn();
        // Opens the activity by its name relative to the app package, without going through the
        // menus.
        phone.start(".activity.WithdrawCashAccountActivity");
        assertEquals("liwei@example.com", text(phone, "tv_pay_account"));
        phone.tap("iv_delete");
        phone.tap("android:id/button1");
        assertEquals("删除提现账号成功", ShadowToast.getTextOfLatestToast());
        // With the Alipay account removed, its card is hidden.
        assertEquals(View.GONE, phone.top().findViewById(phone.id("cv_ali")).getVisibility());
        phone.back();

        // withdrawing with no account bound opens the accounts screen, which loads and says why
        phone.tap("navigation_person");
        phone.tap("ll_financialReconciliation");
        phone.tap("tv_withdraw_cash");
        assertTrue(phone.top() instanceof WithdrawCashAccountActivity);
        assertEquals("请先添加提现账号", ShadowToast.getTextOfLatestToast());
        phone.tap("iv_add");
        // The pay password is asked for before the account kind is chosen.
        phone.type("passLayout", "123456");
        phone.tap("ll_ali_pay");
        phone.tap("btn_confirm");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        // The empty-account refusal keeps nothing, so the add flow starts over from iv_add.
        phone.tap("iv_add");
        phone.type("passLayout", "123456");
        phone.tap("ll_ali_pay");
        // The Alipay account is typed into et_withdraw_cash_pwd.
        phone.type("et_withdraw_cash_pwd", "liwei@alipay.example");
        phone.tap("btn_confirm");
        assertEquals("添加提现账号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("liwei@alipay.example", text(phone, "tv_pay_account"));
        phone.tap("iv_add");
        phone.type("passLayout", "123456");
        phone.tap("ll_ali_pay");
        // A second Alipay account is refused while one is bound, and no input screen opens.
        assertEquals("您已绑定支付宝账户，请先删除后再添加", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatAccountIsBoundAndChangedThroughWechatSignIn() throws Exception {
        Phone phone = signIn();
        phone.start(".activity.WithdrawCashAccountActivity");
        phone.tap("iv_add");
        phone.type("passLayout", "123456");
        phone.tap("ll_wx_pay");
        // phone.weChat answers WeChat's sign-in as the named user; the rule points WeChat's API at
        // the same server.
        phone.weChat("Li Wei");
        assertEquals("添加提现账号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Li Wei", text(phone, "tv_pay_account_wx"));
        // cancelled in WeChat, the account stays; agreed as another WeChat user, it changes
        phone.tap("iv_update_wx");
        phone.type("passLayout", "123456");
        // A null name cancels in WeChat.
        phone.weChat(null);
        assertTrue(phone.top() instanceof WithdrawCashAccountActivity);
        phone.tap("iv_update_wx");
        phone.type("passLayout", "123456");
        phone.weChat("Wang Fang");
        assertEquals("修改提现账号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Wang Fang", text(phone, "tv_pay_account_wx"));
    }

    @Test
    public void withdrawPasswordIsSetWithTheLegalPersonsCode() throws Exception {
        Phone phone = signIn();
        phone.start(".activity.WithdrawCashPwdActivity");
        assertEquals("法人手机号：13800000000", text(phone, "tv_tel"));
        phone.tap("btn_confirm");
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        phone.tap("btn_get_verification_code");
        // The button turns into a countdown starting at 60s once a code has been sent.
        assertEquals("60s", text(phone, "btn_get_verification_code"));
        // The admin reply starts with the code last sent to that mobile.
        String code = rule.server.getAdmin().execute("sms 13800000000").split(" ")[0];
        // Picks a code sure to differ from the real one: "111111" if the real one is "000000",
        // otherwise "000000".
        phone.type("et_verification_code", code.equals("000000") ? "111111" : "000000");
        phone.type("passLayout", "246810");
        phone.tap("btn_confirm");
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        phone.type("et_verification_code", code);
        phone.tap("btn_confirm");
        assertEquals("设置提现密码成功", ShadowToast.getTextOfLatestToast());
        // On success the password screen closes.
        assertTrue(!(phone.top() instanceof WithdrawCashPwdActivity));

        phone.tap("navigation_person");
        phone.tap("ll_staff_duty");
        // The staff duty screen now asks for the new pay password; the old 123456 is refused.
        phone.type("passLayout", "123456");
        assertEquals("wrong pay password", ShadowToast.getTextOfLatestToast());
        phone.type("passLayout", "246810");
        assertTrue(phone.top() instanceof StaffDutyActivity);
    }

    @Test
    public void ledgerPagesAndFilters() throws Exception {
        // Ten payments of 1 to 10, 55.00 in all, made before sign-in so the ledger's first load
        // already holds them.
        for (int i = 1; i <= 10; i++) {
            rule.server.getAdmin().execute("pay 13800000000 " + i);
        }
        Phone phone = signIn();
        phone.start(".activity.AccountBalanceDetailActivty");
        assertTrue(phone.top() instanceof AccountBalanceDetailActivty);
        assertEquals("支出:￥20.00  收入:￥125.00", text(phone, "tv_agent_score"));
        List<String> first = rows(phone, "lv_list_data", "tv_shop_vas_score");
        // A page holds ten entries, newest first, so the first page is exactly the ten payments,
        // starting with 10.00.
        assertEquals(10, first.size());
        assertEquals("10.00", first.get(0));
        // up to the end of the list, then past it
        phone.pull("refreshLayout", true);
        // The first pull loads the next page; the second goes past the end and must add nothing,
        // so entries 10 to 12 stay the seeded ones.
        phone.pull("refreshLayout", true);
        assertEquals(Arrays.asList("20.00", "60.00", "10.00"), rows(phone, "lv_list_data", "tv_shop_vas_score").subList(10, 13));

        // a new range starts again from page one
        phone.tap("ll_option_picker");
        phone.type("android:id/numberpicker_input", "三个月");
        phone.tap("android:id/button1");
        // Changing the range reloads from page one, giving the same first page as before.
        assertEquals(first, rows(phone, "lv_list_data", "tv_shop_vas_score"));
        phone.tap("ll_option_picker");
        phone.type("android:id/numberpicker_input", "前天");
        phone.tap("android:id/button1");
        // No entries fall in this range, so both totals are zero.
        assertEquals("支出:￥0.00  收入:￥0.00", text(phone, "tv_agent_score"));

        phone.tap("ll_option_picker");
        // Back to the default range before filtering by type from tv_sub.
        phone.type("android:id/numberpicker_input", "默认");
        phone.tap("android:id/button1");
        phone.tap("tv_sub");
        phone.tap("dialog_type2");
        assertEquals(Collections.singletonList("代理商现金奖励 20.00"), rows(phone, "lv_list_data", "shop_balance_title", "tv_shop_vas_score"));
        phone.tap("tv_sub");
        phone.tap("dialog_type1");
        // Type 1 brings back ten rows, whose first title is "转为余额".
        assertEquals(10, rows(phone, "lv_list_data", "tv_shop_vas_score").size());
        assertEquals("转为余额", rows(phone, "lv_list_data", "shop_balance_title").get(0));
    }

    @Test
    public void dailyBillOpens() throws Exception {
        Phone phone = signIn();
        phone.start(".activity.DailyBillAct");
        assertTrue(phone.top() instanceof DailyBillAct);
        // Opening succeeds as long as the screen shows its title.
        assertEquals("每日对账单", text(phone, "tv_title"));
    }
}
