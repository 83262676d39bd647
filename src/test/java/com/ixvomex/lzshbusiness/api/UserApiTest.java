/*
 * Calls UserApi.login against the server that StandInServerRule starts on loopback for each test,
 * and checks what reaches the ResponseCallback. login() sends the seeded mobile, the given
 * password and the platform. The callback writes either the returned merchant or a failure flag
 * into one-element fields, and waitFor runs the main looper until one of them is set. One test
 * checks the merchant's ids and token; the other checks that the merchant stays null and the
 * server's message is toasted.
 */
package com.ixvomex.lzshbusiness.api;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.UserBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * JUnit builds a new instance per test, so both start empty; they are written only from the
     * callback, which runs on the main looper inside waitFor.
     */
    private final UserBean[] user = new UserBean[1];
    private final boolean[] failed = new boolean[1];

    private void login(String password) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000000");
        map.put("password", password);
        map.put("platFormType", "android");
        new UserApi().login(map, new ResponseCallback<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                user[0] = response.body().getData();
            }

            @Override
            public void onError(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
                failed[0] = true;
            }
        });
        // Without this the callback would never run, because the answer is posted to the main
        // looper; it gives up with an AssertionError after 10 s.
        StandInServerRule.waitFor(() -> user[0] != null || failed[0]);
    }

    @Test
    public void rightPasswordGivesTheMerchant() throws Exception {
        login("test1234");
        // Checked before user[0] is read, so a failed sign-in shows as this assertion rather than
        // as a NullPointerException.
        assertFalse(failed[0]);
        assertEquals("1", user[0].getId());
        assertEquals("1", user[0].getShopId());
        assertEquals("1", user[0].getShopStatus());
        assertFalse(user[0].getToken().isEmpty());
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() throws Exception {
        login("nope");
        assertNull(user[0]);
        // onError was reached because user[0] stayed null; the toast text is the server's msg for
        // the refused password.
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
    }
}
