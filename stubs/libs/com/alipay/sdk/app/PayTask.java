/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a payment service that gets a plain
 * stand-in here: there is no Alipay on this machine, so a payment answers unpaid. payV2 returns
 * at once, on the caller's thread, the map the SDK returns when the user cancels: resultStatus
 * "6001", result "", memo "用户取消". Only a test's own setNextResultStatus("9000") makes the next
 * payment answer paid (the setting is used up by it); a paid payment notifies the merchant as Alipay
 * does: a POST of out_trade_no and trade_status TRADE_SUCCESS to the order string's notify_url.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /**
     * Neither the activity nor showPayLoading is used, so no payment page or loading dialog
     * appears. The SDK instead opens Alipay's checkout and blocks the calling thread until the
     * user leaves it.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        if ("9000".equals(status)) {
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "处理成功");
            // The merchant notice is sent here, on the caller's thread, before payV2 returns;
            // Alipay sends it from its own servers, separately from the app's call. A failed POST
            // is only logged, and the answer stays paid.
            notifyMerchant(orderInfo);
        } else {
            result.put("result", "");
            result.put("memo", USER_CANCELLED.equals(status) ? "用户取消" : "");
        }
        return result;
    }

    private static void notifyMerchant(String orderInfo) {
        try {
            String info = URLDecoder.decode(orderInfo, "UTF-8");
            Matcher url = Pattern.compile("notify_url=([^&]+)").matcher(info);
            Matcher tradeNo = Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(info);
            if (!url.find() || !tradeNo.find()) {
                return;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.group(1)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(tradeNo.group(1), "UTF-8")
                        + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            android.util.Log.w("PayTask", "notify failed: " + e);
        }
    }
}
