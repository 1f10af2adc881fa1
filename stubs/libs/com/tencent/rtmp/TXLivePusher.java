/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLivePusher), which Maven Central does not serve.
 * There is no camera, microphone or streaming here: the pusher keeps its settings and state
 * (previewing, front/back camera, pushing, paused), shows nothing in its TXCloudVideoView, and a
 * started push cannot reach its server, so it reports what the SDK reports then, on the main
 * thread: PUSH_WARNING_RECONNECT (1102) for each retry of its config, then PUSH_ERR_NET_DISCONNECT
 * (-1307). startPusher returns -1 for an empty url, else 0; stopPusher drops the events still to
 * come, and setPushListener(null) silences them. There is no flash, so turnOnFlashLight answers
 * false; there is no background music, so stopBGM has nothing to stop and resumeBGM nothing to
 * resume; there is no screen capture to stop.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final UnreachableStream stream = new UnreachableStream();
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
        stream.start(config.connectRetryCount, config.connectRetryInterval,
                TXLiveConstants.PUSH_WARNING_RECONNECT, "网络断连, 已启动自动重连",
                TXLiveConstants.PUSH_ERR_NET_DISCONNECT, "网络断连,且经多次重连抢救无效,更多重试请自行重启推流",
                (event, param) -> {
                    if (event < 0) {
                        pushing = false;
                    }
                    if (listener != null) {
                        listener.onPushEvent(event, param);
                    }
                });
        return 0;
    }

    public void stopPusher() {
        stream.stop();
        pushing = false;
        paused = false;
    }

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
