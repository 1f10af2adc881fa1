/*
 * Stand-in for PickerView 1.0.x's BasePicker (org.jaaksi.pickerview.picker), not served by Maven
 * Central. A dialog at the bottom of the screen with "取消" (android:id/button2) and "确定"
 * (android:id/button1) over a row of wheels. Each wheel is tagged with its type and handed to the
 * Interceptor before use; "确定" hands the selection to the subclass and closes the dialog.
 */
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {

    public interface Interceptor {
        void intercept(PickerView pickerView);
    }

    protected final Context context;
    private final Interceptor interceptor;
    private final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePicker(Context context, Interceptor interceptor) {
        this.context = context;
        this.interceptor = interceptor;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", android.R.id.button2);
        TextView ok = button("确定", android.R.id.button1);
        bar.addView(cancel);
        bar.addView(new TextView(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm();
        });
    }

    private TextView button(String text, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xff2196f3);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a wheel tagged with its type, after the interceptor has seen it. */
    protected PickerView createPickerView(int type) {
        PickerView pickerView = new PickerView(context);
        pickerView.setTag(type);
        if (interceptor != null) {
            interceptor.intercept(pickerView);
        }
        wheels.addView(pickerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return pickerView;
    }

    /** Called by "确定". */
    protected abstract void onConfirm();

    public void show() {
        dialog.show();
    }
}
