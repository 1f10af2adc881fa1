/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.ITXVodPlayListener), which Maven Central does not
 * serve. TXVodPlayer reports its events (codes in TXLiveConstants, details in the bundle) here.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
