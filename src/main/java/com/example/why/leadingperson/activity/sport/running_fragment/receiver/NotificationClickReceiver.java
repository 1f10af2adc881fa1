/*
 * Turns a broadcast into a launch of StartGoActivity.
 */
package com.example.why.leadingperson.activity.sport.running_fragment.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.why.leadingperson.activity.sport.StartGoActivity;

/**
 * 点击运动中的通知：回到正在进行的运动页面
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startIntent = new Intent(context, StartGoActivity.class);
        // NEW_TASK is required when starting from a receiver's non-activity context.
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(startIntent);
    }
}
