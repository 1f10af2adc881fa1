/*
 * Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk.openapi), a payment service that
 * gets a plain stand-in here (it answers unpaid). See WXAPIFactory for what the calls do.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
