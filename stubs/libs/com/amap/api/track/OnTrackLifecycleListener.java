/*
 * Stand-in for the AMap track ("猎鹰") SDK's OnTrackLifecycleListener (com.amap.api.track), a
 * track service that gets a plain in-memory stand-in here. AMapTrackClient calls it on the main
 * thread with the SDK's status codes (see ErrorCode.TrackListen) and their descriptions.
 */
package com.amap.api.track;

public interface OnTrackLifecycleListener {

    void onBindServiceCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStartTrackCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);
}
