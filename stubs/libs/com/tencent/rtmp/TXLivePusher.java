/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLivePusher), which Maven Central does not serve.
 * There is no camera, microphone or streaming here: the pusher keeps its settings and state
 * (previewing, front/back camera, pushing, paused) and shows nothing in its TXCloudVideoView, and a
 * started push reaches its server at once, so it reports what the SDK reports then, on the main
 * thread: PUSH_EVT_CONNECT_SUCC (1001), PUSH_EVT_PUSH_BEGIN (1002). startPusher returns -1 for an
 * empty url, else 0; stopPusher drops the events still to come, and setPushListener(null) silences
 * them. There is no flash, so turnOnFlashLight answers false; there is no background music, so
 * stopBGM has nothing to stop and resumeBGM nothing to resume; there is no screen capture to stop.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final StreamEvents stream = new StreamEvents();
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private boolean frontCamera = true;
    private boolean pushing;
    private boolean paused;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
        // frontCamera is the only setting taken from the config. No camera is ever opened, so
        // switchCamera only flips this flag.
        frontCamera = config.frontCamera;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        preview = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    public int startPusher(String rtmpURL) {
        if (TextUtils.isEmpty(rtmpURL)) {
            return -1;
        }
        pushing = true;
        paused = false;
        stream.start((event, param) -> {
            if (listener != null) {
                listener.onPushEvent(event, param);
            }
        }, new int[]{TXLiveConstants.PUSH_EVT_CONNECT_SUCC, TXLiveConstants.PUSH_EVT_PUSH_BEGIN},
                new String[]{"已连接推流服务器", "开始推流"});
        return 0;
    }

    public void stopPusher() {
        stream.stop();
        pushing = false;
        paused = false;
    }

    /**
     * Here, pausing only sets the flag and nothing is sent. The SDK keeps pushing the config's
     * pause image at pauseFps while paused.
     */
    public void pausePusher() {
        if (pushing) {
            paused = true;
        }
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean stopBGM() {
        return true;
    }

    public boolean resumeBGM() {
        return false;
    }

    public void stopScreenCapture() {
    }
}
