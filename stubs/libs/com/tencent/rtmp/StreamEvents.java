/*
 * Part of the stand-in for Tencent LiteAV (com.tencent.rtmp), with no counterpart in the SDK. There
 * is no streaming here, so every stream the players and pusher start plays at once, drawing nothing.
 * This sends what the SDK reports for such a stream, in order, on the main thread: the events it is
 * given, each with its description. stop() drops what is still to come.
 */
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class StreamEvents {

    interface Sink {
        void event(int event, Bundle param);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    void start(Sink sink, int[] events, String[] messages) {
        stop();
        for (int i = 0; i < events.length; i++) {
            int event = events[i];
            Bundle param = bundle(event, messages[i]);
            handler.post(() -> sink.event(event, param));
        }
    }

    void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private static Bundle bundle(int event, String message) {
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_ID, event);
        param.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
        param.putString(TXLiveConstants.EVT_DESCRIPTION, message);
        return param;
    }
}
