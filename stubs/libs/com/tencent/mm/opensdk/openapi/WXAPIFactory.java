/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi), a payment service
 * that gets a plain stand-in here: there is no WeChat on this machine, so a payment answers unpaid.
 * sendReq(PayReq) answers the way WeChat does, by starting the app's <package>.wxapi.
 * WXPayEntryActivity (on the main thread) with the PayResp in the Intent's extras; handleIntent
 * decodes it there and hands it to the handler's onResp. The answer is errCode -2 (the user
 * cancelled), unless a test called setNextPayResult first: then the next payment answers with that
 * errCode (0: paid) and the setting is used up. A paid payment is reported, as WeChat's pay backend
 * notifies the merchant, by a POST of the prepayid to http://pay.example/wxpay/notify (the stub server).
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final int USER_CANCELLED = -2;
    private static volatile int nextPayResult = USER_CANCELLED;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * The checkSignature argument is ignored here. In the SDK, it decides whether WeChat's
     * signature is checked before handleIntent accepts an intent.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    /** Test use only: the errCode the next WeChat payment answers with (0: paid). */
    public static void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    private static synchronized int takePayResult() {
        int result = nextPayResult;
        nextPayResult = USER_CANCELLED;
        return result;
    }

    /** Sent from a thread of its own, as the app calls sendReq on its main thread. */
    private static void notifyMerchant(final String prepayId) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL("http://pay.example/wxpay/notify").openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(("prepayid=" + URLEncoder.encode(String.valueOf(prepayId), "UTF-8"))
                                .getBytes(StandardCharsets.UTF_8));
                    }
                    c.getResponseCode();
                    c.disconnect();
                } catch (Exception e) {
                    // the merchant is not told; the payment itself stands
                }
            }
        });
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static final class Api implements IWXAPI {

        // Callers create it in field initialisers, before an Activity has its base context, so the
        // context is only used when a request is sent.
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always answers true, since no WeChat is contacted. The SDK's registerApp registers
            // with the installed WeChat and can answer false.
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Here, any request but a PayReq is refused and no checkArgs is run on the order. The
            // SDK's sendReq checks the request and also passes other request types to WeChat.
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            PayResp resp = new PayResp();
            resp.errCode = takePayResult();
            if (resp.errCode == 0) {
                notifyMerchant(pay.prepayId);
            }
            resp.transaction = pay.transaction;
            resp.prepayId = pay.prepayId;
            resp.extData = pay.extData;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            String packageName = context.getPackageName();
            final Intent intent = new Intent()
                    .setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity")
                    .putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only a pay answer is recognised here. The SDK's handleIntent also hands WeChat's
            // requests to onReq and other answer types to onResp.
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || extras.getInt("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            handler.onResp(new PayResp(extras));
            return true;
        }
    }
}
