/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLivePlayConfig), which Maven Central does not
 * serve. Holds the live player's settings: the HTTP headers, and the SDK's default reconnect count
 * (3) and interval (3 s), which TXLivePlayer follows before it reports the stream disconnected.
 */
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {

    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    Map<String, String> headers;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
