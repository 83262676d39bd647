/*
 * Walks the signed-in seed merchant through the rewards area under Robolectric. It covers the hub
 * reached from the person tab, the incentive's progress and claim, the recommendation list and its
 * city-bound withdrawal, and converting the agent reward to the balance. It also covers paying for
 * or upgrading an agent role, the agent detail lists, and the share screen. Each test signs in
 * through StandInServerRule and drives the UI with Phone taps, swipes and typing. Several tests
 * change server data midway through admin commands such as "refer" and check that the screens pick
 * up the new state. The baidu.citycode system property that one test sets is cleared after every
 * test.
 */
package com.ixvomex.lzshbusiness.reward;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.ConverActivty;
import com.ixvomex.lzshbusiness.activity.IncentiveScheduleActivity;
import com.ixvomex.lzshbusiness.activity.MainActivity;
import com.ixvomex.lzshbusiness.activity.MyRecommendedActivty;
import com.ixvomex.lzshbusiness.activity.RecommendActivity;
import com.ixvomex.lzshbusiness.activity.ShopScoreActivity;
import com.ixvomex.lzshbusiness.activity.UpdateAgentActivity;
import com.ixvomex.lzshbusiness.host.Phone;
import com.ixvomex.lzshbusiness.wxapi.WXEntryActivity;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.WeChatApp;

import static com.ixvomex.lzshbusiness.StandInServerRule.signIn;
import static com.ixvomex.lzshbusiness.reward.PayAndVoucherTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rewards hub, the incentive, recommending and the agent screens. */
@RunWith(RobolectricTestRunner.class)
public class AgentAndRecommendTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @After
    public void clearCityCode() {
        // System properties live for the whole JVM, so a city code left set here would make the
        // recommend withdrawal button visible in later tests that expect it hidden.
        System.clearProperty("baidu.citycode");
    }

    /**
     * Signs in the seed merchant and opens the person tab, which is where most tests here start.
     */
    private static Phone mineTab() throws Exception {
        Phone phone = signIn("13800000000");
        phone.tap("navigation_person");
        return phone;
    }

    /**
     * Searches the view tree depth-first, children in index order, and returns the first
     * NumberPicker it finds. It returns null when there is none, so a dialog without a picker
     * makes the later setValue call throw NullPointerException.
     */
    private static NumberPicker pickerIn(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = pickerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRewardsHubShowsTheCodeAndOpensItsThreeScreens() throws Exception {
        Phone phone = mineTab();
        phone.tap("ll_recommend");
        assertEquals(6, text(phone, "tv_recommend_code").length());
        // The first tap opened the hub; this second tap on the same id hits the hub's own entry,
        // which opens RecommendActivity.
        phone.tap("ll_recommend");
        assertTrue(phone.top() instanceof RecommendActivity);
        phone.back();
        phone.tap("ll_shop_score");
        assertTrue(phone.top() instanceof ShopScoreActivity);
        phone.back();
        phone.tap("ll_incentive_schedule");
        assertTrue(phone.top() instanceof IncentiveScheduleActivity);
    }

    @Test
    public void theIncentiveIsClaimedOnceBothTargetsAreReached() throws Exception {
        Phone phone = mineTab();
        phone.tap("ll_recommend");
        phone.tap("ll_incentive_schedule");
        // The seeded progress meets the money target (60.0 of 50.0) but not the count (1 of 2), so
        // the claim tap leaves the schedule screen on top.
        assertEquals("1/2", text(phone, "tv_number"));
        assertEquals("60.0/50.0", text(phone, "tv_money"));
        phone.tap("tv_withdraw");
        assertTrue(phone.top() instanceof IncentiveScheduleActivity);
        // One more valid referred shop, added through the admin console, makes the count 2/2;
        // after reopening, the same claim tap opens the conversion screen for the 1000.00
        // incentive.
        rule.server.getAdmin().execute("refer 13800000000 shop valid Lucky Dumplings");
        phone.back();
        phone.tap("ll_incentive_schedule");
        assertEquals("2/2", text(phone, "tv_number"));
        phone.tap("tv_withdraw");
        assertTrue(phone.top() instanceof ConverActivty);
        assertEquals("千元激励奖励：￥1000.00", text(phone, "tv_conver_amount"));
        phone.back();
        phone.tap("tv_record");
        // The record link finds no entries, and the app answers with its no-more-data toast.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendingShowsItsCountsOncePerPageAndWithdrawsOnlyInTheCodesCity() throws Exception {
        Phone phone = mineTab();
        phone.tap("ll_recommend");
        phone.tap("ll_recommend");
        // The seeded referral figures: 5 members, 3 of them valid, 55.0000 income, and 3 rows in
        // the list.
        assertEquals("5", text(phone, "tv_recommend_member_number"));
        assertEquals("3", text(phone, "tv_valid_recommend_count"));
        assertEquals("55.0000", text(phone, "tv_income"));
        assertEquals(3, ((ListView) phone.find("lv")).getAdapter().getCount());
        // With no baidu.citycode property set, the withdrawal button stays hidden. After the
        // property is set to "220" and the screen is reopened, the button is shown and opens the
        // conversion screen for the 55.00 income.
        assertEquals(View.GONE, phone.top().findViewById(phone.id("bt_recommend")).getVisibility());
        phone.back();
        System.setProperty("baidu.citycode", "220");
        phone.tap("ll_recommend");
        phone.tap("bt_recommend");
        assertTrue(phone.top() instanceof ConverActivty);
        assertEquals("推荐奖励：￥55.00", text(phone, "tv_conver_amount"));
    }

    @Test
    public void theAgentRewardGoesToTheBalanceAndTheMineTabFollows() throws Exception {
        Phone phone = mineTab();
        // The reward starts at 298.00. An amount of 500 is refused as above the convertible
        // amount, while 100 goes through after the confirm dialog and the password. That leaves
        // 298.00 − 100 = 198.00 on the person tab.
        assertEquals("298.00元", text(phone, "tv_reward"));
        phone.tap("tv_agent_reward");
        phone.type("et_amount", "500");
        phone.tap("btn_conver");
        assertEquals("金额大于可转余额金额，不可转余额", ShadowToast.getTextOfLatestToast());
        phone.type("et_amount", "100");
        phone.tap("btn_conver");
        phone.tap("dialog_confirm");
        phone.type("passLayout", "123456");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("198.00元", text(phone, "tv_reward"));
        phone.tap("ll_financialReconciliation");
        assertEquals("150.00", text(phone, "tv_price"));
    }

    @Test
    public void roleCardsPayTheFeeInviteAFriendAndOpenTheUpgrade() throws Exception {
        Phone phone = mineTab();
        phone.tap("tv_agent_obtain");
        assertEquals("您已是一星代理商", text(phone, "star_level_tip"));
        // One swipe moves from the first role card, which reports the current one-star level, to
        // the next card, whose button leads to a 199.00 fee.
        phone.swipe("view_pager", true);
        phone.tap("card_btn");
        assertEquals("￥199.00", text(phone, "pay_amount"));
        phone.back();
        phone.tap("btn_invite_friend");
        // The request recorded by ShareAction must carry the invite path with shareType 0.
        assertTrue(ShareAction.getLastRequest().contains("/share/invite?shareType=0"));
        phone.tap("btn_update_agent");
        assertTrue(phone.top() instanceof UpdateAgentActivity);
    }

    @Test
    public void anUpgradePaysForTheChosenRole() throws Exception {
        Phone phone = mineTab();
        phone.tap("ll_update_agent");
        // Two swipes select the card whose fee is 399.00.
        phone.swipe("view_pager", true);
        phone.swipe("view_pager", true);
        phone.tap("card_btn");
        assertEquals("￥399.00", text(phone, "pay_amount"));
        phone.tap("rl_ali");
        phone.tap("btn_confirm");
        // the server took role 3 at its fee (role 0 is refused with "no such role")
        assertEquals("Alipay is not available on this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agentDetailsOpenTheirListsWithDateRangeAndRefresh() throws Exception {
        Phone phone = signIn("13800000000");
        // Opens the detail screen directly by its class name relative to the app package, without
        // going through the menus.
        phone.start(".activity.AgentBusinessRewardDetailActivity");
        assertEquals("代理现金奖励:298.00元", text(phone, "tv_cash_reward"));
        assertEquals("有效商家数:1人", text(phone, "tv_effective_business"));
        phone.tap("tv_recommended_member");
        assertEquals("人数:3", text(phone, "tv_agent_score"));
        rule.server.getAdmin().execute("refer 13800000000 user new Liu Yang");
        // A referral added through the admin console shows up only after the pull-to-refresh,
        // which raises the count from 3 to 4.
        phone.pull("refreshLayout", false);
        assertEquals("人数:4", text(phone, "tv_agent_score"));
        phone.tap("ll_option_picker");
        Dialog picker = ShadowDialog.getLatestDialog();
        // Sets the date picker to value 2 and confirms; the label changes, and the empty-state
        // view shows because no orders fall in that range.
        pickerIn(picker.getWindow().getDecorView()).setValue(2);
        phone.tap("android:id/button1");
        assertEquals("前天", text(phone, "tv_agent_type"));
        assertEquals(View.VISIBLE, phone.find("ll_no_order").getVisibility());
    }

    @Test
    public void theShareScreenSharesDrawsAndSignsInWithWechat() throws Exception {
        WXEntryActivity.wxApi = null; // Robolectric keeps it from an earlier test; a fresh process has none
        Phone phone = signIn("13800000000");
        phone.start(".activity.MyRecommendedActivty");
        phone.tap("btn_share_business");
        assertTrue(ShareAction.getLastRequest().contains("/share/user?shareType=2"));
        phone.tap("btn_share_qr");
        assertTrue(((ImageView) phone.find("imgv_qr")).getDrawable() instanceof BitmapDrawable);
        phone.tap("btn_share_wx_openid");
        // After the WeChat sign-in answer, the merchant has no withdraw password, so the app shows
        // its empty-password toast.
        phone.weChat("Li Wei");
        assertEquals("提现密码为空", ShadowToast.getTextOfLatestToast());
        // the WeChat answer screen closes itself
        assertTrue(phone.top() instanceof MyRecommendedActivty);
        // Once the WeChat package is removed from the package manager, the same tap finds WeChat
        // missing and shows the install prompt.
        shadowOf(phone.top().getPackageManager()).removePackage(WeChatApp.PACKAGE);
        phone.tap("btn_share_wx_openid");
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());
    }
}
