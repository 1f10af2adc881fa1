/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), a device location
 * service that is not served here. Each start() asks Android's LocationManager for the last known
 * position (GPS provider first, then network) and, when the option asks for the address, Android's
 * Geocoder for the city (locality, else admin area); the result goes to every registered listener
 * on the main thread. stop() drops a fix not yet delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    // BDLocation.getLocType() values, as in the Baidu SDK.
    private static final int TYPE_GPS_LOCATION = 61;
    private static final int TYPE_CRITERIA_EXCEPTION = 62;
    private static final int TYPE_NETWORK_LOCATION = 161;

    private final Context context;
    private final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locateOnce();
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.geocoder = new Geocoder(this.context, Locale.getDefault());
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts locating and asks for one fix, also when already started.
     */
    public void start() {
        started = true;
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(locate);
    }

    /**
     * Reads only the last position Android already knows, which may be old or absent; the Baidu
     * SDK takes a fresh fix. Coordinates stay as Android gives them (WGS84), not converted into
     * the SDK's coordinate systems. The geocoder lookup runs on the main thread within this call.
     */
    private BDLocation locateOnce() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        int type = TYPE_CRITERIA_EXCEPTION;
        try {
            fix = lastKnown(manager, LocationManager.GPS_PROVIDER);
            if (fix != null) {
                type = TYPE_GPS_LOCATION;
            } else {
                fix = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
                if (fix != null) {
                    type = TYPE_NETWORK_LOCATION;
                }
            }
        } catch (SecurityException e) {
            result.setLocType(BDLocation.TypeServerError);
            return result;
        }
        result.setLocType(type);
        if (fix == null) {
            return result;
        }
        result.setLatitude(fix.getLatitude());
        result.setLongitude(fix.getLongitude());
        if (option.isNeedAddress()) {
            result.setCity(city(fix.getLatitude(), fix.getLongitude()));
        }
        return result;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        if (manager == null) {
            return null;
        }
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            // No such provider on this device.
            return null;
        }
    }

    private String city(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            return address.getLocality() != null ? address.getLocality() : address.getAdminArea();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
