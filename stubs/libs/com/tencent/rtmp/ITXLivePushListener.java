/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.ITXLivePushListener), which Maven Central does not
 * serve. TXLivePusher reports its events (codes in TXLiveConstants, details in the bundle) here.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
