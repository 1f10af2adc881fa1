/*
 * Stand-in for the iFlytek MSC SDK's SpeechSynthesizer (com.iflytek.cloud), a cloud text-to-speech
 * service (not published on Maven) that gets a plain stand-in here: startSpeaking writes the text
 * to the log (tag "SpeechSynthesizer", with the voice parameters) and reports begin and end on the
 * main thread. stopSpeaking ends the current utterance before it reports completion.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    static final String TAG = "SpeechSynthesizer";

    private final Map<String, String> parameters = new HashMap<>();
    // Counts utterances; a report belonging to an utterance that was stopped is dropped.
    private int utterance;
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /**
     * Sets one parameter; the key "params" with a null value clears them all. Returns true.
     */
    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        if (Setting.showLog) {
            Log.d(TAG, "setParameter " + key + "=" + value);
        }
        return true;
    }

    /**
     * Speaks text to the log. Returns 0 (success).
     */
    public synchronized int startSpeaking(final String text, final SynthesizerListener listener) {
        final int current = ++utterance;
        speaking = true;
        Log.i(TAG, "speak [voice=" + parameters.get("voice_name") + ", speed=" + parameters.get("speed")
                + "]: " + text);
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(current)) {
                    return;
                }
                if (listener != null) {
                    listener.onSpeakBegin();
                }
                // Nothing calls onBufferProgress or onSpeakProgress between begin and completion
                // here, while the SDK reports both as it synthesizes and plays.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!finish(current)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onCompleted(null);
                        }
                    }
                });
            }
        });
        return 0;
    }

    public synchronized void stopSpeaking() {
        if (speaking && Setting.showLog) {
            Log.d(TAG, "stopSpeaking");
        }
        utterance++;
        speaking = false;
    }

    public synchronized boolean isSpeaking() {
        return speaking;
    }

    private synchronized boolean isCurrent(int id) {
        return id == utterance;
    }

    private synchronized boolean finish(int id) {
        if (id != utterance) {
            return false;
        }
        speaking = false;
        return true;
    }
}
