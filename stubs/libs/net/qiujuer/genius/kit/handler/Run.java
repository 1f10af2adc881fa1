/*
 * Stand-in for Genius kit-handler 2.x (net.qiujuer.genius.kit.handler.Run), not served by Maven
 * Central. onBackground posts the action to one shared background thread that runs its own Looper
 * (as the real library's thread handler does), so actions run in submission order and may use
 * Looper-bound APIs such as Toast.
 */
package net.qiujuer.genius.kit.handler;

import android.os.Handler;
import android.os.HandlerThread;

import net.qiujuer.genius.kit.handler.runable.Action;

public final class Run {

    private static Handler sThreadHandler;

    private Run() {
    }

    private static synchronized Handler threadHandler() {
        if (sThreadHandler == null) {
            HandlerThread thread = new HandlerThread("ThreadRunHandler");
            thread.setDaemon(true);
            thread.start();
            sThreadHandler = new Handler(thread.getLooper());
        }
        return sThreadHandler;
    }

    /**
     * Genius's Run also has onUiAsync and onUiSync; this stub keeps only onBackground.
     */
    public static void onBackground(final Action action) {
        threadHandler().post(action::call);
    }
}
