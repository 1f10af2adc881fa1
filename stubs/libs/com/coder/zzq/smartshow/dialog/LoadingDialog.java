/*
 * Stand-in for SmartShow dialog 2.x, support-library build (com.coder.zzq.smartshow.dialog.LoadingDialog),
 * not served by Maven Central. A spinner in a middle-sized box, with the message under it when
 * withMsg(true); touching outside does not close it.
 */
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends SmartDialog {

    private int mBoxDp = 100;
    private boolean mWithMsg = true;
    private String mMessage = "加载中";

    public LoadingDialog middle() {
        mBoxDp = 100;
        return this;
    }

    public LoadingDialog withMsg(boolean withMsg) {
        mWithMsg = withMsg;
        return this;
    }

    public LoadingDialog message(String message) {
        mMessage = message;
        return this;
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (mBoxDp * density));
        box.setMinimumHeight((int) (mBoxDp * density));
        int pad = (int) (12 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(activity));
        if (mWithMsg) {
            TextView text = new TextView(activity);
            text.setText(mMessage);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
