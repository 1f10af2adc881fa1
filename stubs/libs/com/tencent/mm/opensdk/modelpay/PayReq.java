/*
 * Stand-in for the WeChat OpenSDK's PayReq (com.tencent.mm.opensdk.modelpay), a payment service
 * that gets a plain stand-in here (it answers unpaid). A payment request with the order the app's
 * server signed.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
