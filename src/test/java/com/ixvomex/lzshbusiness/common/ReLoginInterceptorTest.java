/*
 * Checks that a call made with a token the server rejects still ends in onSuccess, after the app
 * signs in again with the mobile and password kept in preferences. The test stores TEL and PWD
 * encrypted and TOKEN as "expired", then calls updateDeviceByMobile and waits for either callback.
 * It expects success, and a stored token that is no longer "expired".
 */
package com.ixvomex.lzshbusiness.common;

import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ReLoginInterceptorTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Stays null until one of the two callbacks runs, so waitFor below can tell when the call has
     * finished.
     */
    private String outcome;

    private void updateDevice() throws Exception {
        // Reset on each call so that waiting is for this call's answer and not an earlier one.
        outcome = null;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000000");
        map.put("platFormType", "android");
        new UserApi().updateDeviceByMobile(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                outcome = "success";
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                outcome = "error";
            }
        });
    }

    @Test
    public void anExpiredTokenSignsInAgainWithTheStoredCredentials() throws Exception {
        // stored as the login screen stores them
        PreferenceUtils.putValue(DesCipher.encrypt("13800000000", "YOUR_CIPHER_KEY"), "TEL", "SharePreference_Name");
        PreferenceUtils.putValue(DesCipher.encrypt("test1234", "YOUR_CIPHER_KEY"), "PWD", "SharePreference_Name");
        // The server must refuse this value, so the first request is the one that forces the
        // sign-in.
        PreferenceUtils.putValue("expired", "TOKEN", "SharePreference_Name");

        // the first call is sent again with the new token once the sign-in has answered
        updateDevice();
        // outcome is set only once the sign-in and the resent call have both answered, so the wait
        // covers the whole chain.
        StandInServerRule.waitFor(() -> outcome != null);
        assertEquals("success", outcome);
        // The token stored under TOKEN must have been replaced, which shows that the sign-in's
        // answer was saved before the call was resent.
        assertNotEquals("expired", PreferenceUtils.getValue("", "TOKEN", "SharePreference_Name"));
    }
}
