/*
 * Stand-in for SmartShow dialog 2.x, support-library build
 * (com.coder.zzq.smartshow.dialog.DialogBtnClickListener), not served by Maven Central: called when a
 * dialog button is clicked; the dialog stays open until the listener dismisses it. which is
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE; data is null for these dialogs.
 */
package com.coder.zzq.smartshow.dialog;

public interface DialogBtnClickListener {
    void onBtnClick(SmartDialog smartDialog, int which, Object data);
}
