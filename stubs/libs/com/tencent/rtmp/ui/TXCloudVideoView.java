/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.ui.TXCloudVideoView), which Maven Central does not
 * serve. The view the players render video into and the pusher shows the camera in. There is no
 * video or camera here, so it stays an empty FrameLayout; onResume/onDestroy keep no state.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    /**
     * The SDK's one-argument constructor is not declared here.
     */
    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
