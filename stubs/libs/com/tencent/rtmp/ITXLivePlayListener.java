/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.ITXLivePlayListener), which Maven Central does not
 * serve. TXLivePlayer reports its events (codes in TXLiveConstants, details in the bundle) here.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
