/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLivePlayer), which Maven Central does not serve.
 * There is no live streaming here: the player keeps its settings and state, draws nothing into its
 * TXCloudVideoView, and a started stream cannot be reached, so it reports what the SDK reports
 * then, on the main thread: PLAY_WARNING_RECONNECT (2103) for each retry of its config, then
 * PLAY_ERR_NET_DISCONNECT (-2301). startPlay returns -1 for an empty url, else 0; stopPlay
 * drops the events still to come, and setPlayListener(null) silences them.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private final UnreachableStream stream = new UnreachableStream();
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private boolean hardwareDecode;
    private int renderRotation;
    private int renderMode;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        playing = true;
        stream.start(config.connectRetryCount, config.connectRetryInterval,
                TXLiveConstants.PLAY_WARNING_RECONNECT, "网络断连, 已启动自动重连",
                TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "网络断连,且经多次重连抢救无效,更多重试请自行重启播放",
                (event, param) -> {
                    if (event < 0) {
                        playing = false;
                    }
                    if (listener != null) {
                        listener.onPlayEvent(event, param);
                    }
                });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        stream.stop();
        playing = false;
        return 0;
    }

    /** Nothing is ever recorded, so there is no recording to stop. */
    public int stopRecord() {
        return -1;
    }
}
