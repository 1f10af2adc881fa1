/*
 * Reads heart rate from BLE notifications and publishes it to the app through EventBus. onChanged
 * acts only when the stored sport flag is on and the changed characteristic is the standard
 * Bluetooth Heart Rate Measurement one. It parses the flags byte, reads an 8- or 16-bit heart rate
 * and steps over optional energy and RR-interval fields. It then posts any non-zero rate as a
 * MessageEvent tagged "hrValue". The other overrides call the library's own handling and at most
 * log.
 */
package com.example.why.leadingperson.activity.sport;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class MyBleWrapperCallback extends BleWrapperCallback<BleDevice> {

    private static final String TAG = "MyBleWrapperCallback";
    /**
     * This is the standard GATT Heart Rate Measurement characteristic; onChanged ignores
     * notifications from any other characteristic.
     */
    public final UUID HR_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        super.onChanged(device, characteristic);
        Log.d(TAG, "onChanged: "+SharedPreferencesUtil.getSport(MyApplication.getContext()));
        // The stored sport flag gates all parsing, so heart-rate events are posted only while it
        // is set, even if notifications keep arriving.
        if (SharedPreferencesUtil.getSport(MyApplication.getContext())) {

            if (characteristic.getUuid().equals(HR_MEASUREMENT)) {
                byte[] data = characteristic.getValue();
                // At least a flags byte and one rate byte are needed. An empty or one-byte value
                // is dropped without posting anything.
                if (data == null || data.length < 2) {
                    return;
                }
/*
 * Flags byte:
 * Bit0:    0 mean HR data is uint8, 1 means HR data is uint16
 * Bit1-2:  XX "10" means body sensor location available and equals "XX",
 *          "00" means body sensor location not available
 * Bit3:    energy expended data, uint16, in Joules
 * Bit4:    rr-interval, uint16's in 1/1024 second
 * Other bits reserved, should be 0
 */
                int bHasUint16HRData = 1;
                int nBodyLocationValue = 0;
                // Bit 0 of the flags chooses the rate width. For example, flags 0x00 means one
                // rate byte, and 0x01 means two bytes, little-endian.
                if ((data[0] & 0x01) == 0x01) { //Data is uint16
                    bHasUint16HRData = 1;
                } else { //data is uint8
                    bHasUint16HRData = 0;
                }
                // Bits 1 and 2 are shifted down to a value from 0 to 3; for example flags 0x06
                // gives 3.
                if ((data[0] & 0x06) != 0) {
                    nBodyLocationValue = (data[0] & 0x06) >> 1;
                }
                final int HrValue;
                final int energy;
                final int times;
                if ((data[0] & 0x08) == 0x08) {//Has energy information
                    energy = 1;
                } else {
                    energy = 0;
                }
                if ((data[0] & 0x10) == 0x10) { //Has RR interval info
                    times = 1;

                } else {
                    times = 0;
                }
                // Parsing starts after the flags byte. index then moves past each present field in
                // the order rate, energy, RR intervals.
                int index = 1;
                if (bHasUint16HRData == 1) { //data is uint16, little-endian
                    // A 16-bit rate needs three bytes in total; a shorter value is dropped.
                    if (data.length < index + 2) {
                        return;
                    }
                    // The low byte comes first. For example, bytes 0x2C 0x01 give 44 + (1 << 8) =
                    // 300. Masking with 0xff keeps bytes above 127 from turning negative.
                    HrValue = (data[index] & 0xff) + ((data[index + 1] & 0xff) << 8);
                    index += 2;
                } else {/// data is uint8
                    // For example, byte 0xB4 reads as 180, not -76, because of the mask.
                    HrValue = data[index] & 0xff;
                    index++;
                }
                int nMaxExtraDataLen = data.length;
                // The two energy bytes are skipped only when both are present, so the RR intervals
                // after them are read from the right offset.
                if (energy == 1 && index + 1 < nMaxExtraDataLen) {//energy information
                    byte[] energydu = new byte[2];
                    energydu[0] = data[index];
                    energydu[1] = data[index + 1];
                    index += 2;
                }
                List<Integer> RRValuesList = new ArrayList<Integer>();
                if (times == 1) { //rr-inerval info available
                    int start = index;
                    // Each interval is two little-endian bytes. The i + 1 bound stops before a
                    // trailing odd byte, so a value with one spare byte at the end does not
                    // overrun the array.
                    for (int i = start; i + 1 < nMaxExtraDataLen; i += 2) {
                        int urrvalue = 0;
                        byte[] rrValuedu = new byte[2];
                        rrValuedu[0] = data[i];
                        rrValuedu[1] = data[i + 1];
                        // For example, bytes 0x00 0x04 give 1024.
                        urrvalue = ((int) rrValuedu[0] & 0xff) + ((rrValuedu[1] & 0xff) << 8);
                        index += 2;
                        RRValuesList.add(urrvalue);
                    }
                }

                Log.d(TAG, "onChanged: hrValue" + HrValue);
                // A rate of 0 is not posted, so subscribers only receive non-zero readings.
                if (HrValue != 0) {
                    EventBus.getDefault().post(new MessageEvent<Integer>(HrValue, "hrValue"));
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
        // This and the overrides below pass each event on to the superclass first, so the
        // library's own handling runs; here they only add log lines or nothing.
        super.onServicesDiscovered(device, gatt);
        Log.d(TAG, "onServicesDiscovered: ");
    }

    @Override
    public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
        super.onWriteSuccess(device, characteristic);
        Log.d(TAG, "onWriteSuccess: ");

    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        super.onConnectionChanged(device);

        Log.d(TAG, "onConnectionChanged: "+device.toString());
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
        super.onLeScan(device, rssi, scanRecord);
        Log.d(TAG, "onLeScan: "+device.toString());
    }


    @Override
    public void onNotifySuccess(BleDevice device) {
        super.onNotifySuccess(device);
        Log.d(TAG, "onNotifySuccess: ");

    }

    @Override
    public void onNotifyCanceled(BleDevice device) {
        super.onNotifyCanceled(device);
        Log.d(TAG, "onNotifyCanceled: ");
    }


    @Override
    public void onReady(BleDevice device) {
        super.onReady(device);
        Log.d(TAG, "onReady: ");
    }

    @Override
    public void onDescWriteSuccess(BleDevice device, BluetoothGattDescriptor descriptor) {
        super.onDescWriteSuccess(device, descriptor);
    }

    @Override
    public void onDescWriteFailed(BleDevice device, int status) {
        super.onDescWriteFailed(device, status);
    }

    @Override
    public void onDescReadFailed(BleDevice device, int status) {
        super.onDescReadFailed(device, status);
    }

    @Override
    public void onDescReadSuccess(BleDevice device, BluetoothGattDescriptor descriptor) {
        super.onDescReadSuccess(device, descriptor);
    }

    @Override
    public void onMtuChanged(BleDevice device, int mtu, int status) {
        super.onMtuChanged(device, mtu, status);
    }

    @Override
    public void onReadSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
        super.onReadSuccess(device, characteristic);
    }
}
