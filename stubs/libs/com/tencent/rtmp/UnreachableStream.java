/*
 * Part of the stand-in for Tencent LiteAV (com.tencent.rtmp), with no counterpart in the SDK. There
 * is no streaming here, so every stream the players and pusher start cannot be reached. This sends
 * what the SDK reports then, on the main thread: a "reconnecting" warning for each of the retries
 * (3 by default, 3 s apart), then the "disconnected" error. stop() drops what is still to come.
 */
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class UnreachableStream {

    interface Sink {
        void event(int event, Bundle param);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    void start(int retryCount, int retryIntervalSeconds, int warning, String warningMessage,
               int error, String errorMessage, Sink sink) {
        stop();
        long interval = retryIntervalSeconds * 1000L;
        for (int i = 0; i < retryCount; i++) {
            handler.postDelayed(() -> sink.event(warning, bundle(warning, warningMessage)), i * interval);
        }
        handler.postDelayed(() -> sink.event(error, bundle(error, errorMessage)), retryCount * interval);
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
