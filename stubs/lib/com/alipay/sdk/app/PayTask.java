/*
 * Plain stand-in for Alipay's payment: no Alipay app or cashier exists here, so payV2 never
 * pays. It answers as a failed payment: resultStatus "4000", memo saying why, result empty.
 * Nothing in it can report "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available on this device");
        return result;
    }
}
