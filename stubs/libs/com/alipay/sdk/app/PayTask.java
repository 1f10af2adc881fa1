/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a payment service that gets a plain
 * stand-in here: there is no Alipay on this machine, so a payment answers unpaid. payV2 returns
 * at once, on the caller's thread, the map the SDK returns when the user cancels: resultStatus
 * "6001", result "", memo "用户取消". Only a test's own setNextResultStatus("9000") makes the next
 * payment answer paid (the setting is used up by it).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String USER_CANCELLED = "6001";
    private static String nextResultStatus = USER_CANCELLED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test use only: the resultStatus the next payment answers with ("9000": paid). */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = USER_CANCELLED;
        return status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        if ("9000".equals(status)) {
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "处理成功");
        } else {
            result.put("result", "");
            result.put("memo", USER_CANCELLED.equals(status) ? "用户取消" : "");
        }
        return result;
    }
}
