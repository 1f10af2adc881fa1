/*
 * Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location), a device
 * location service that is not served here. LocationClient calls onReceiveLocation on the main
 * thread with each fix.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
