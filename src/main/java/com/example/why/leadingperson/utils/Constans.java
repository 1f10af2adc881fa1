/*
 * Shared constants; each request URL built in DataRequest starts with HTTPURL.
 */
package com.example.why.leadingperson.utils;

import rxhttp.wrapper.annotation.DefaultDomain;

public class Constans {
    /**
     * 微信appID
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @DefaultDomain
    public static final String HTTPURL = "https://api.example";
}
