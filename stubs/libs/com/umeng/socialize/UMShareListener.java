/*
 * Stand-in for the Umeng Share SDK's UMShareListener (com.umeng.socialize), a share service that
 * gets a plain stand-in here. ShareAction reports the course of a share to it on the main thread.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
