package com.example.why.leadingperson.utils;

import android.app.admin.DeviceAdminReceiver;

/**
 * 设备管理器组件：运动中锁屏（DevicePolicyManager.lockNow）需要先激活它
 */
public class ManageReceiver extends DeviceAdminReceiver {
}
