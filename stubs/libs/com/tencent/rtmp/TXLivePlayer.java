/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLivePlayer), which Maven Central does not serve.
 * There is no live streaming here: the player keeps its settings and state and draws nothing into
 * its TXCloudVideoView, and a started stream plays at once, so it reports what the SDK reports for a
 * stream that plays, on the main thread: PLAY_EVT_CONNECT_SUCC (2001), PLAY_EVT_RTMP_STREAM_BEGIN
 * (2002), PLAY_EVT_RCV_FIRST_I_FRAME (2003), PLAY_EVT_PLAY_BEGIN (2004). startPlay returns -1 for
 * an empty url, else 0; stopPlay drops the events still to come, and setPlayListener(null) silences
 * them.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private final StreamEvents stream = new StreamEvents();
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

    /**
     * Here, only an empty url is refused, and any other url or playType starts the events. The SDK
     * answers -2 for an invalid url and -3 for an unknown playType.
     */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        playing = true;
        stream.start((event, param) -> {
            if (listener != null) {
                listener.onPlayEvent(event, param);
            }
        }, new int[]{TXLiveConstants.PLAY_EVT_CONNECT_SUCC, TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN,
                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, TXLiveConstants.PLAY_EVT_PLAY_BEGIN},
                new String[]{"已连接服务器", "开始拉流", "收到首个视频帧", "开始播放"});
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
