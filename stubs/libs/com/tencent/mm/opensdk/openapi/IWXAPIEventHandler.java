/*
 * Stand-in for the WeChat OpenSDK's IWXAPIEventHandler (com.tencent.mm.opensdk.openapi), a payment
 * service that gets a plain stand-in here (it answers unpaid). IWXAPI.handleIntent hands it the
 * request or answer that WeChat sent to the entry activity.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
