/*
 * Stand-in for the WeChat OpenSDK's ConstantsAPI (com.tencent.mm.opensdk.constants), a payment
 * service that gets a plain stand-in here (it answers unpaid). The command types, numbered as in
 * the SDK.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
