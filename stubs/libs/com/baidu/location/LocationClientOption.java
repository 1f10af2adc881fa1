/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location), a device
 * location service that is not served here. Only the address switch is used: without it a fix
 * carries no city, as with the real SDK.
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
