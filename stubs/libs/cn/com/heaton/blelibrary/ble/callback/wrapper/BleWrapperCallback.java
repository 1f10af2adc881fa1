/*
 * Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback),
 * which Maven Central does not serve. The library calls these hooks as a real Bluetooth device
 * scans, connects and notifies; there is no such device here, so nothing calls them. Each does
 * nothing unless a subclass overrides it.
 */
package cn.com.heaton.blelibrary.ble.callback.wrapper;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public abstract class BleWrapperCallback<T extends BleDevice> {

    public void onChanged(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    public void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onConnectionChanged(T device) {
    }

    public void onStop() {
    }

    public void onLeScan(T device, int rssi, byte[] scanRecord) {
    }

    public void onNotifySuccess(T device) {
    }

    public void onNotifyCanceled(T device) {
    }

    public void onReady(T device) {
    }

    public void onDescWriteSuccess(T device, BluetoothGattDescriptor descriptor) {
    }

    public void onDescWriteFailed(T device, int status) {
    }

    public void onDescReadFailed(T device, int status) {
    }

    public void onDescReadSuccess(T device, BluetoothGattDescriptor descriptor) {
    }

    public void onMtuChanged(T device, int mtu, int status) {
    }

    public void onReadSuccess(T device, BluetoothGattCharacteristic characteristic) {
    }
}
