package com.ixvomex.lzshbusiness.reward;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** For tests only: Alipay as it answers once the customer has paid. */
@Implements(PayTask.class)
public class PaidPayTask {

    @Implementation
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", orderInfo);
        result.put("memo", "");
        return result;
    }
}
