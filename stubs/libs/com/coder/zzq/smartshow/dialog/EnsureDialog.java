/*
 * Stand-in for SmartShow dialog 2.x, support-library build (com.coder.zzq.smartshow.dialog.EnsureDialog),
 * not served by Maven Central. A confirm dialog: a message with a confirm and a cancel button
 * (android:id/button1 and button2); a click calls the button's listener, which dismisses it.
 */
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class EnsureDialog extends SmartDialog {

    private String mMessage;
    private String mConfirmLabel = "确定";
    private String mCancelLabel = "取消";
    private DialogBtnClickListener mConfirmListener;
    private DialogBtnClickListener mCancelListener;

    public EnsureDialog message(String message) {
        mMessage = message;
        return this;
    }

    public EnsureDialog confirmBtn(String label, DialogBtnClickListener listener) {
        mConfirmLabel = label;
        mConfirmListener = listener;
        return this;
    }

    public EnsureDialog cancelBtn(String label, DialogBtnClickListener listener) {
        mCancelLabel = label;
        mCancelListener = listener;
        return this;
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(mMessage)
                .setPositiveButton(mConfirmLabel, null)
                .setNegativeButton(mCancelLabel, null)
                .create();
        dialog.create();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> click(mConfirmListener, DialogInterface.BUTTON_POSITIVE));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> click(mCancelListener, DialogInterface.BUTTON_NEGATIVE));
        return dialog;
    }

    private void click(DialogBtnClickListener listener, int which) {
        if (listener != null) {
            listener.onBtnClick(this, which, null);
        } else {
            dismiss();
        }
    }
}
