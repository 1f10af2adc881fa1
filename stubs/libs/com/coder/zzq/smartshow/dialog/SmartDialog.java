/*
 * Stand-in for SmartShow dialog 2.x, support-library build (com.coder.zzq.smartshow.dialog.SmartDialog),
 * not served by Maven Central. The base of the reusable dialogs: the Android dialog is built for the
 * activity on the first showInActivity and reused while the activity stays the same.
 */
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;

public abstract class SmartDialog {

    protected Dialog mNestedDialog;
    private Activity mActivity;

    protected abstract Dialog createDialog(Activity activity);

    public void showInActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mNestedDialog == null || mActivity != activity) {
            mActivity = activity;
            mNestedDialog = createDialog(activity);
        }
        mNestedDialog.show();
    }

    public void dismiss() {
        if (mNestedDialog != null && mNestedDialog.isShowing()) {
            mNestedDialog.dismiss();
        }
    }
}
