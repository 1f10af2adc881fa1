/*
 * A bottom dialog holding three SeekBars for the skin-smoothing, whitening and ruddy levels. The
 * bars start from the level fields each time the dialog is built, and every change is written
 * straight back to those fields. The levels therefore persist across repeated shows of the same
 * instance. getParams returns the current levels at any time.
 */
package com.example.why.leadingperson.activity.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.SeekBar;

import com.example.why.leadingperson.R;
import com.tencent.rtmp.TXLivePusher;

/**
 * 直播美颜设置面板：磨皮、美白、红润三个等级（0~9）。
 * 推流器替身没有摄像头和美颜，等级只保存在面板里，getParams() 返回当前等级
 */
public class TCBeautyHelper extends DialogFragment {
    private TXLivePusher mLivePusher;
    /**
     * Default levels: skin smoothing 5, whitening 3, ruddy 2.
     */
    private int beautyLevel = 5;
    private int whiteningLevel = 3;
    private int ruddyLevel = 2;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; an instance
     * built this way has no pusher.
     */
    public TCBeautyHelper() {
    }

    public TCBeautyHelper(TXLivePusher pusher) {
        this.mLivePusher = pusher;
    }

    /**
     * @return {磨皮, 美白, 红润}
     */
    public int[] getParams() {
        // A new array on every call, so callers cannot change the stored levels through it.
        return new int[]{beautyLevel, whiteningLevel, ruddyLevel};
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        dialog.setContentView(R.layout.dialog_beauty);
        // Tapping outside the panel dismisses it; the levels already set are kept.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow may return null, so gravity is set only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        SeekBar sbBeauty = dialog.findViewById(R.id.sb_beauty);
        SeekBar sbWhitening = dialog.findViewById(R.id.sb_whitening);
        SeekBar sbRuddy = dialog.findViewById(R.id.sb_ruddy);
        // Progress is set before the listener is attached, so the initial values trigger no
        // callback.
        sbBeauty.setProgress(beautyLevel);
        sbWhitening.setProgress(whiteningLevel);
        sbRuddy.setProgress(ruddyLevel);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One listener serves all three bars; only three are attached, so the else branch
                // is always sb_ruddy.
                if (seekBar.getId() == R.id.sb_beauty) {
                    // fromUser is ignored, so changes made in code are stored too.
                    beautyLevel = progress;
                } else if (seekBar.getId() == R.id.sb_whitening) {
                    whiteningLevel = progress;
                } else {
                    ruddyLevel = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sbBeauty.setOnSeekBarChangeListener(listener);
        sbWhitening.setOnSeekBarChangeListener(listener);
        sbRuddy.setOnSeekBarChangeListener(listener);
        return dialog;
    }
}
