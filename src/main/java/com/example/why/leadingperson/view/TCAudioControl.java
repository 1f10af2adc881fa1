/*
 * Inflates the music panel into this vertical layout and wires its stop button to stopBGM. The
 * screen hands in the pusher and the plugin bar through the setters. Either may be missing, and
 * stopBGM then skips the part it lacks.
 */
package com.example.why.leadingperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.why.leadingperson.R;
import com.tencent.rtmp.TXLivePusher;

/**
 * 直播推流页的背景音乐面板（layout_audio_control）：“停止伴奏”停止推流器的背景音乐，
 * 停止时一起收起音乐插件栏
 */
public class TCAudioControl extends LinearLayout {

    private TXLivePusher pusher;
    //正在放背景音乐时显示的插件栏
    private LinearLayout pluginLayout;

    public TCAudioControl(Context context) {
        this(context, null);
    }

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_audio_control, this);
        findViewById(R.id.btn_audio_stop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBGM();
            }
        });
    }

    public void setPluginLayout(LinearLayout pluginLayout) {
        this.pluginLayout = pluginLayout;
    }

    public void setPusher(TXLivePusher pusher) {
        this.pusher = pusher;
    }

    public void stopBGM() {
        if (pusher != null) {
            pusher.stopBGM();
        }
        if (pluginLayout != null) {
            pluginLayout.setVisibility(GONE);
        }
    }

    //退出推流页时停止背景音乐
    public void unInit() {
        // Stops the music while the plugin bar is still held, so the bar is hidden too, and only
        // then drops the reference to it.
        stopBGM();
        pluginLayout = null;
    }
}
