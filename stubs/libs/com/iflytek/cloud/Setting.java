/*
 * Stand-in for the iFlytek MSC SDK's Setting (com.iflytek.cloud), a cloud speech service (not
 * published on Maven) that gets a plain stand-in here. setShowLog switches the stand-in's debug
 * lines (parameters, start and stop); the spoken text is always logged.
 */
package com.iflytek.cloud;

public class Setting {

    static volatile boolean showLog = true;

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
