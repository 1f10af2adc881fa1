/*
 * Wraps one Baidu LocationClient, built from the given context, so pages can register listeners,
 * set options and start or stop locating through a shared object. Null listeners and null options
 * are turned away with a false return and never reach the client. The default option is created
 * lazily and cached, so later calls return the same mutable object.
 */
package com.example.why.leadingperson.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：一个 LocationClient，供各页面注册监听、开始和停止定位
 */
public class LocationService {

    private final LocationClient client;
    private LocationClientOption option;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        client.setLocOption(option);
        return true;
    }

    /**
     * The cached option only asks for address info, and it reaches the client only when it is
     * passed to setLocationOption.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (option == null) {
            option = new LocationClientOption();
            option.setIsNeedAddress(true);
        }
        return option;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
