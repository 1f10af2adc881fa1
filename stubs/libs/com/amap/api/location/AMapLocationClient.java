/*
 * Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location), a device
 * location service that gets a plain stand-in here. Like the Baidu stand-in (com.baidu.location.
 * LocationClient) it asks Android's LocationManager for the last known position (GPS first, then
 * network, as the option's mode allows) and, when the option asks for the address, Android's
 * Geocoder. startLocation() delivers a fix at once and then every interval (or once) to every
 * listener on the main thread. A reading without a speed of its own gets the speed between it and
 * the previous reading; the same reading again means standing still (speed 0).
 * Background location shows the app's notification, as the SDK's foreground service does.
 */
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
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

public class AMapLocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private Location previous;
    private AMapLocation last;
    private int backgroundNotificationId = -1;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locateOnce();
            last = location;
            for (AMapLocationListener listener : listeners) {
                listener.onLocationChanged(location);
            }
            if (started && !option.isOnceLocation()) {
                main.postDelayed(this, option.getInterval());
            } else {
                started = false;
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts locating and asks for a fix at once, also when already started. */
    public void startLocation() {
        started = true;
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(locate);
    }

    /**
     * This only posts the notification through NotificationManager and starts no foreground
     * service, unlike the SDK, which shows this notification from a foreground service of its own.
     */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify(notificationId, notification);
            backgroundNotificationId = notificationId;
        }
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (removeNotification && manager != null && backgroundNotificationId != -1) {
            manager.cancel(backgroundNotificationId);
        }
        backgroundNotificationId = -1;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private AMapLocation locateOnce() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        Location fix = null;
        int type = 0;
        try {
            if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                // This reads only the cached last position and never asks a provider for a new
                // one, unlike the SDK, which runs positioning itself. The same cached fix comes
                // back each interval until something on the device gets a newer one.
                fix = lastKnown(manager, LocationManager.GPS_PROVIDER);
                type = AMapLocation.LOCATION_TYPE_GPS;
            }
            if (fix == null && mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                fix = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
                type = AMapLocation.LOCATION_TYPE_CELL;
            }
        } catch (SecurityException e) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        if (fix == null) {
            return mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                    ? failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "网络定位失败")
                    : failure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "GPS定位失败，卫星数不足");
        }
        AMapLocation result = new AMapLocation(fix);
        result.setLocationType(type);
        if (!fix.hasSpeed()) {
            result.setSpeed(speedSincePrevious(fix));
        }
        previous = fix;
        if (option.isNeedAddress()) {
            fillAddress(result);
        }
        return result;
    }

    private float speedSincePrevious(Location fix) {
        if (previous == null || fix.getTime() <= previous.getTime()) {
            return 0;
        }
        // Metres divided by milliseconds, times 1000, gives metres per second: 10 m between
        // readings 2000 ms apart gives 5 m/s.
        return previous.distanceTo(fix) * 1000f / (fix.getTime() - previous.getTime());
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation result = new AMapLocation("lbs");
        result.setErrorCode(code);
        result.setErrorInfo(info);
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

    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            location.setProvince(address.getAdminArea());
            location.setCity(address.getLocality() != null ? address.getLocality() : address.getAdminArea());
            location.setDistrict(address.getSubLocality());
            location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
        } catch (IOException | IllegalArgumentException e) {
            // No address: the fix stands without one, as with the SDK.
        }
    }
}
