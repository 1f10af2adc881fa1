/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLivePushConfig), which Maven Central does not
 * serve. Holds the pusher's settings as the app sets them (custom mode, pause image and flags,
 * front camera, beauty levels, hardware acceleration).
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * This stub's TXLivePusher reads only frontCamera back from these settings, so the pause image,
 * beauty levels and acceleration change nothing here.
 */
public class TXLivePushConfig {

    int customModeType;
    Bitmap pauseImg;
    int pauseTime = 300;
    int pauseFps = 5;
    int pauseFlag = 1;
    boolean frontCamera = true;
    int beautyLevel;
    int whiteningLevel;
    int ruddyLevel;
    int hardwareAcceleration = 2;

    public void setCustomModeType(int type) {
        this.customModeType = type;
    }

    public void setPauseImg(Bitmap bitmap) {
        this.pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        this.pauseTime = time;
        this.pauseFps = fps;
    }

    public void setPauseFlag(int flag) {
        this.pauseFlag = flag;
    }

    public void setFrontCamera(boolean front) {
        this.frontCamera = front;
    }

    public void setBeautyFilter(int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
        this.ruddyLevel = ruddyLevel;
    }

    public void setHardwareAcceleration(int mode) {
        this.hardwareAcceleration = mode;
    }
}
