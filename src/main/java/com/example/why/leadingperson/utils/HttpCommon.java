/*
 * Abstract Runnable base that only supplies a default character encoding plus shared buffer-size
 * and timeout constants; subclasses must implement run.
 */
package com.example.why.leadingperson.utils;

public abstract class HttpCommon implements Runnable {
    /**
     * Protected and non-final, so subclasses can replace the UTF-8 default.
     */
    protected String mEncoding = "UTF-8";

    protected static final int BUFFERED_READER_SIZE = 8192;
    protected static final int SOCKET_BUFFER_SIZE = 2048;

    /** 2g下超时. */
    public static final int TIMEOUT_2G = 30000;
    /** 3g下超时. */
    public static final int TIMEOUT_3G = 10000;
    /** 4gwifi超时. */
    public static final int TIMEOUT_WIFI_4G = 8000;

    public static final int TIMEOUT = 30000;

    public static final int TIMEOUT_SHORT = 10000;

}
