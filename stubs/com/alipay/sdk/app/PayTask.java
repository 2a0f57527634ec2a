// Stand-in for Alipay's payment SDK (billing): no payment can be made here, so every payment ends unpaid, as cancelled by the user.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's status for a payment the user cancelled (9000 would mean paid). */
    private static final String STATUS_USER_CANCEL = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_USER_CANCEL);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
