/*
 * Covers the staff and duty screens reached from the mine tab, where a six-digit pay password must
 * be entered first. openGate signs the seed merchant in and opens that password dialog, and
 * openDuty also enters 123456 to land on the schedule. duties and staff read the names from the
 * rows the lists have drawn. call talks to StaffApi directly, so the server's own checks can be
 * tested without the screens.
 */
package com.ixvomex.lzshbusiness.staff;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.MainActivity;
import com.ixvomex.lzshbusiness.activity.StaffDutyActivity;
import com.ixvomex.lzshbusiness.activity.StaffListActivity;
import com.ixvomex.lzshbusiness.activity.WithdrawCashPwdActivity;
import com.ixvomex.lzshbusiness.api.StaffApi;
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

/** Staff and their duty schedule from the mine tab, behind the pay-password gate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaffDutyTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** Boots, signs the seed merchant in and opens the staff-duty dialog of the mine tab. */
    private static Phone openGate() throws Exception {
        Phone phone = StandInServerRule.signIn("13800000000");
        phone.tap("navigation_person");
        phone.tap("ll_staff_duty");
        return phone;
    }

    private static Phone openDuty() throws Exception {
        Phone phone = openGate();
        // Typing all six digits into the password layout submits them, with no separate confirm
        // tap.
        phone.type("passLayout", "123456");
        assertTrue(phone.top() instanceof StaffDutyActivity);
        return phone;
    }

    /** Name and hours of each duty of the weekday at row day of the schedule. */
    private static List<String> duties(Phone phone, int day) {
        ListView days = (ListView) phone.find("lv");
        // getChildAt only reaches rows that have been drawn, so day is an index among the visible
        // weekday rows, and row 1 holds two seeded duties.
        ListView inside = (ListView) days.getChildAt(day).findViewById(phone.id("lv_inside"));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < inside.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) inside.getChildAt(i);
            // Each entry joins name and hours with a space, giving strings such as "Zhou Min
            // 10:00-15:00".
            texts.add(((TextView) row.findViewById(phone.id("tv_name"))).getText() + " "
                    + ((TextView) row.findViewById(phone.id("tv_date"))).getText());
        }
        return texts;
    }

    private static List<String> staff(Phone phone) {
        ListView view = (ListView) phone.find("lv");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i).findViewById(phone.id("tv_name"))).getText().toString());
        }
        return texts;
    }

    private static void pickHours(Phone phone, String start, String end) throws Exception {
        phone.tap("rl_staff_duty_time");
        // "09:30" splits into hour "09" and minute "30", and the first confirm sets the start
        // before the second dialog sets the end.
        phone.type("android:id/hour", start.split(":")[0]);
        phone.type("android:id/minute", start.split(":")[1]);
        phone.tap("android:id/button1");
        phone.type("android:id/hour", end.split(":")[0]);
        phone.type("android:id/minute", end.split(":")[1]);
        phone.tap("android:id/button1");
    }

    @Test
    public void payPasswordGatesEditing() throws Exception {
        Phone phone = openGate();
        phone.type("passLayout", "111111");
        // A wrong password keeps the merchant on the main screen and shows the server's message.
        assertEquals("wrong pay password", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof MainActivity);
        // the digits are cleared, so the right ones can be typed again
        phone.type("passLayout", "123456");
        assertTrue(phone.top() instanceof StaffDutyActivity);
        assertEquals(Arrays.asList("Zhou Min 10:00-15:00", "Sun Hao 15:00-22:00"), duties(phone, 1));
        // tv_sub leads from the schedule to the staff list.
        phone.tap("tv_sub");
        assertTrue(phone.top() instanceof StaffListActivity);
    }

    @Test
    public void readOnlyChangesNothingAndForgotOpensThePasswordScreen() throws Exception {
        Phone phone = openGate();
        phone.tap("tv_only_read");
        assertTrue(phone.top() instanceof StaffDutyActivity);
        // In read-only mode the add button, a tap on a duty and the staff link all stay on the
        // schedule.
        phone.tap("iv_add");
        phone.item("lv_inside", 0);
        phone.tap("tv_sub");
        assertTrue(phone.top() instanceof StaffDutyActivity);
        // Counting "window: " markers in the screen dump checks that exactly one window exists, so
        // no dialog has opened.
        assertEquals(1, phone.screen().split("window: ").length - 1);

        phone.back();
        phone.tap("ll_staff_duty");
        phone.tap("tv_forget_pwd");
        assertTrue(phone.top() instanceof WithdrawCashPwdActivity);
    }

    @Test
    public void staffAreAddedAndDeleted() throws Exception {
        Phone phone = openDuty();
        phone.tap("tv_sub");
        assertEquals(Arrays.asList("Zhou Min", "Sun Hao"), staff(phone));
        phone.tap("iv_add");
        phone.tap("btn_confirm");
        // An empty name is refused with a toast before anything is sent.
        assertEquals("请输入员工姓名", ShadowToast.getTextOfLatestToast());
        phone.type("et_table_number", "Qian Yu");
        phone.tap("btn_confirm");
        assertEquals(Arrays.asList("Zhou Min", "Sun Hao", "Qian Yu"), staff(phone));
        // Taps the delete icon inside row 0, which removes Zhou Min.
        phone.item("lv", 0, "iv_delete");
        assertEquals(Arrays.asList("Sun Hao", "Qian Yu"), staff(phone));
        phone.tap("iv_add");
        phone.type("et_table_number", "Li Na");
        phone.tap("btn_confirm");
        // two rows deleted before the list is drawn again, the second one the last
        ListView rows = (ListView) phone.find("lv");
        // The list is read only once, so both clicks go to the old rows: row 1 is Qian Yu and row
        // 2 is Li Na, and waiting in between lets each delete be answered.
        rows.getChildAt(1).findViewById(phone.id("iv_delete")).performClick();
        phone.waitForAnswers();
        rows.getChildAt(2).findViewById(phone.id("iv_delete")).performClick();
        phone.waitForAnswers();
        phone.settle();
        assertEquals(Collections.singletonList("Sun Hao"), staff(phone));
        // the deleted employee's duties went with them
        phone.back();
        phone.back();
        phone.tap("ll_staff_duty");
        phone.type("passLayout", "123456");
        // Zhou Min's duty on row 1 was removed together with her, and only Sun Hao's remains.
        assertEquals(Collections.singletonList("Sun Hao 15:00-22:00"), duties(phone, 1));
    }

    @Test
    public void dutiesAreAddedChangedAndDeleted() throws Exception {
        Phone phone = openDuty();
        phone.tap("iv_add");
        // Grid item 1 picks Sun Hao, and confirming without hours adds nothing to row 0.
        phone.item("gv", 1);
        phone.tap("btn_confirm");
        assertEquals(Collections.emptyList(), duties(phone, 0));
        pickHours(phone, "09:30", "17:00");
        phone.tap("btn_confirm");
        assertEquals(Collections.singletonList("Sun Hao 09:30-17:00"), duties(phone, 0));

        // Tapping an existing duty opens it for editing, and grid item 0 switches it to Zhou Min.
        phone.item("lv_inside", 0);
        phone.item("gv", 0);
        pickHours(phone, "16:00", "23:00");
        phone.tap("btn_confirm");
        assertEquals(Collections.singletonList("Zhou Min 16:00-23:00"), duties(phone, 0));

        // changing another duty without picking anew keeps its own hours and employee
        phone.item("lv_inside", 0);
        phone.tap("btn_confirm");
        assertEquals(Collections.singletonList("Zhou Min 16:00-23:00"), duties(phone, 0));

        phone.item("lv_inside", 0);
        phone.tap("btn_delete");
        assertEquals(Collections.emptyList(), duties(phone, 0));
        // Edits and deletes on row 0 leave row 1's seeded duties as they were.
        assertEquals(Arrays.asList("Zhou Min 10:00-15:00", "Sun Hao 15:00-22:00"), duties(phone, 1));
    }

    /** The server's answer to a StaffApi call: the refusal's message, or "" when it succeeded. */
    private static String call(String what, Map<String, String> params) throws Exception {
        List<String> answer = new ArrayList<>();
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                answer.add("");
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                // The refusal message is taken from the response body.
                answer.add(response.body().getMsg());
            }
        };
        // "save" sends a work schedule, and any other value sends an employee.
        if (what.equals("save")) {
            new StaffApi().saveWorkSchedule(params, callback);
        } else {
            new StaffApi().saveEmployee(params, callback);
        }
        StandInServerRule.waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    @Test
    public void serverRefusesBadDutiesAndOtherShops() throws Exception {
        // openDuty is called only for its sign-in, so its returned phone is not kept.
        openDuty();
        Map<String, String> duty = new HashMap<>();
        duty.put("shopId", "1");
        // Weekday 7 is refused, while 2 passes on to the next check, which is the end time 25:00.
        duty.put("weekend", "7");
        duty.put("workingHoursStart", "09:00");
        duty.put("workingHoursEnd", "12:00");
        duty.put("employeeId", "1");
        assertEquals("weekend is no weekday", call("save", duty));
        duty.put("weekend", "2");
        duty.put("workingHoursEnd", "25:00");
        assertEquals("workingHoursEnd is no time", call("save", duty));
        duty.put("workingHoursEnd", "12:00");
        // Employee 99 does not exist, which is the last check left once day and hours pass.
        duty.put("employeeId", "99");
        assertEquals("no such employee", call("save", duty));

        Map<String, String> employee = new HashMap<>();
        // Shop 2 is not the signed-in merchant's shop, and the seeded name Sun Hao is refused as a
        // duplicate.
        employee.put("shopId", "2");
        employee.put("name", "Qian Yu");
        assertEquals("shopId is not the signed-in merchant's shop", call("employee", employee));
        employee.put("shopId", "1");
        employee.put("name", "Sun Hao");
        assertEquals("an employee named Sun Hao exists", call("employee", employee));
    }
}
