/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXVodPlayer), which Maven Central does not serve.
 * There is no video streaming here: the player keeps its settings and state (playing, paused,
 * seek position) and draws nothing into its TXCloudVideoView, and a started video plays at once, so
 * it reports what the SDK reports for a video that plays, on the main thread:
 * PLAY_EVT_VOD_PLAY_PREPARED (2013), PLAY_EVT_PLAY_BEGIN (2004). startPlay returns -1 for an empty
 * url, else 0; stopPlay drops the events still to come, and setVodListener(null) silences them.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private final StreamEvents stream = new StreamEvents();
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean hardwareDecode;
    private int renderRotation;
    private int renderMode;
    private boolean autoPlay = true;
    private boolean playing;
    private boolean paused;
    private float seekSeconds;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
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

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        playing = true;
        // With autoPlay off, the SDK waits after PLAY_EVT_VOD_PLAY_PREPARED until resume(). This
        // stub marks itself paused but still sends PLAY_EVT_PLAY_BEGIN, and resume() sends
        // nothing.
        paused = !autoPlay;
        seekSeconds = 0;
        // No progress or end event ever follows here, so the config's progressInterval has no
        // effect.
        stream.start((event, param) -> {
            if (listener != null) {
                listener.onPlayEvent(this, event, param);
            }
        }, new int[]{TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, TXLiveConstants.PLAY_EVT_PLAY_BEGIN},
                new String[]{"播放器准备就绪", "开始播放"});
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        stream.stop();
        playing = false;
        paused = false;
        return 0;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        paused = false;
    }

    public void seek(float seconds) {
        seekSeconds = seconds;
    }
}
