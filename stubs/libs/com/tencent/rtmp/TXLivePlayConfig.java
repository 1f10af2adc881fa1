/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLivePlayConfig), which Maven Central does not
 * serve. Holds the live player's settings: the HTTP headers.
 */
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {

    Map<String, String> headers;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
