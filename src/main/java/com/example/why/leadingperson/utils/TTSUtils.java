/*
 * Wraps an iFlytek SpeechSynthesizer in a lazily created singleton that speaks text with fixed
 * cloud voice settings and stores in shared preferences whether playback has ended. Callers get
 * the instance, then call init or speak. Calling speak before init only initializes and drops the
 * text, so that first request makes no sound. Synthesis callbacks come back to this same object,
 * which sets the play-end flag false when speech begins and true when it completes.
 */
package com.example.why.leadingperson.utils;

import android.os.Bundle;

import com.example.why.leadingperson.app.MyApplication;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class TTSUtils implements SynthesizerListener, InitListener {

    private SpeechSynthesizer mTts;

    /**
     * The field is volatile so double-checked locking never hands another thread a partly built
     * instance.
     */
    private volatile static TTSUtils instance = null;

    public static TTSUtils getInstance() {
        if (instance == null)
            synchronized (TTSUtils.class) {
                // This second check, made inside the lock, stops two threads that both saw null
                // from each creating an instance.
                if (instance == null) {
                    instance = new TTSUtils();
                }
            }
        return instance;
    }

    private static final String TAG = "TTSUtils";


    private boolean isInitSuccess = false; //初始化是否成功

    //初始化合成对象
    public void init() {
        // Later calls return here, so the synthesizer and its parameters are set up once per
        // instance.
        if (isInitSuccess)
            return;
        mTts = SpeechSynthesizer.createSynthesizer(MyApplication.getContext(), this);
        //合成参数设置
        mTts.setParameter("params", null); // 清空参数
        mTts.setParameter("engine_type", "cloud");//设置合成引擎
        mTts.setParameter("voice_name", "xiaoqi");// 设置发音人
        mTts.setParameter("speed", "50");// 设置合成语速
        mTts.setParameter("pitch", "50");// 设置合成音调
        mTts.setParameter("volume", "100");// 设置合成音量
        mTts.setParameter("stream_type", "3"); // 设置播放器音频流类型
        mTts.setParameter("request_audio_focus", "true"); // 设置播放合成音频打断音乐播放
        isInitSuccess = true;

    }

    /**
     * 合成并播放语音，未初始化时只进行初始化
     *
     * @param speakStr 要朗读的文本
     */
    public void speak(String speakStr) {
        if (isInitSuccess) {
            // Any utterance still playing is stopped, so the new text replaces it instead of
            // overlapping it.
            if (mTts.isSpeaking()) {
                mTts.stopSpeaking();
            }
            mTts.startSpeaking(speakStr, this);
        } else {
            init();
        }
    }

    //SynthesizerListener 合成时回调接口
    @Override
    public void onSpeakBegin() {
        SharedPreferencesUtil.savePlayEnd(MyApplication.getContext(), false);
    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    @Override
    public void onCompleted(SpeechError speechError) {
        // The flag becomes true whether speechError reports a failure or is null.
        SharedPreferencesUtil.savePlayEnd(MyApplication.getContext(), true);
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }

    //InitListener 初始化完成后回调接口
    @Override
    public void onInit(int code) {

    }
}
