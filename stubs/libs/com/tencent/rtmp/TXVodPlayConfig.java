/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXVodPlayConfig), which Maven Central does not
 * serve. Holds the on-demand player's settings: cache folder and size, progress interval, HTTP
 * headers.
 */
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {

    String cacheFolderPath;
    int maxCacheItems;
    int progressInterval = 500;
    Map<String, String> headers;

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }

    public void setProgressInterval(int intervalMs) {
        this.progressInterval = intervalMs;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
