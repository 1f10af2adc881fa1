/*
 * Stand-in for ZLoading's ZLoadingDialog (com.zyao89.view.zloading), not served by Maven Central.
 * A real android.app.Dialog built in code: a spinner (ProgressBar tinted with the loading colour)
 * above the hint text, on a rounded panel of the background colour.
 */
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {

    private final Context context;
    private Dialog dialog;
    // Set by every setter, so that show() rebuilds the dialog with the new settings.
    private boolean changed;

    private Z_TYPE type = Z_TYPE.LEAF_ROTATE;
    private int loadingColor = Color.WHITE;
    private String hintText;
    private float hintTextSize = -1;
    private int hintTextColor = Color.WHITE;
    private double durationTime = 1;
    private int backgroundColor = Color.parseColor("#CC111111");
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        changed = true;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        changed = true;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        changed = true;
        return this;
    }

    /**
     * Size in sp, as TextView.setTextSize takes it.
     */
    public ZLoadingDialog setHintTextSize(float size) {
        this.hintTextSize = size;
        changed = true;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        changed = true;
        return this;
    }

    /**
     * Speed factor of the animation (0.5 = half the normal duration). Kept with the dialog; the
     * platform spinner turns at its own pace.
     */
    public ZLoadingDialog setDurationTime(double percent) {
        this.durationTime = percent;
        changed = true;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        this.backgroundColor = color;
        changed = true;
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        changed = true;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        changed = true;
        return this;
    }

    /**
     * Builds a new dialog from the current settings; show() uses it, or builds one itself when
     * there is none or a setting changed since. A dialog already showing is dismissed first.
     */
    public Dialog create() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int padding = dp(20);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(dp(120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(dp(8));
        panel.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        // The type only labels the spinner in this stub; ZLoading draws a different animation for
        // each Z_TYPE.
        spinner.setContentDescription(type.name());
        panel.addView(spinner, new LinearLayout.LayoutParams(dp(48), dp(48)));

        if (hintText != null && hintText.length() > 0) {
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextColor(hintTextColor);
            if (hintTextSize > 0) {
                hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
            }
            hint.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(12);
            panel.addView(hint, lp);
        }

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(panel);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog = d;
        changed = false;
        return d;
    }

    public void show() {
        if (dialog == null || changed) {
            create();
        }
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
