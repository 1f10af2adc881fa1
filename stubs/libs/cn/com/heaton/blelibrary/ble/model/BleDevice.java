/*
 * Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary.ble.model.BleDevice), which Maven Central
 * does not serve. There is no Bluetooth device here, so nothing ever makes one: it only holds the
 * address and name a scan would report, and prints them.
 */
package cn.com.heaton.blelibrary.ble.model;

public class BleDevice {

    private final String bleAddress;
    private final String bleName;

    protected BleDevice(String address, String name) {
        this.bleAddress = address;
        this.bleName = name;
    }

    @Override
    public String toString() {
        return "BleDevice{bleAddress='" + bleAddress + "', bleName='" + bleName + "'}";
    }
}
