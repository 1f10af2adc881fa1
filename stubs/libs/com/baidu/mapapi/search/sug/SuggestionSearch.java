/*
 * Stand-in for the Baidu search SDK's SuggestionSearch (com.baidu.mapapi.search.sug), a map search
 * service that is not served here. requestSuggestion asks Android's Geocoder for places named by
 * the keyword in the option's city (getFromLocationName(keyword + " " + city), up to 10) on a
 * background thread and gives the listener the result on the main thread: each place's name
 * (feature name, else first address line, else the keyword), city, district (sub-locality, else
 * locality) and position. With citylimit(true) only places in that city count.
 */
package com.baidu.mapapi.search.sug;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private volatile boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.isEmpty()) {
            return false;
        }
        final Context context = application();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SuggestionResult result = new SuggestionResult(search(context, option));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && listener != null) {
                            listener.onGetSuggestionResult(result);
                        }
                    }
                });
            }
        }, "SuggestionSearch").start();
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static List<SuggestionResult.SuggestionInfo> search(Context context, SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        if (context == null || !Geocoder.isPresent()) {
            return found;
        }
        String query = option.city == null ? option.keyword : option.keyword + " " + option.city;
        List<Address> addresses;
        try {
            // The results are Geocoder addresses rather than the Baidu service's keyword
            // suggestions. Their positions are in Android's WGS84 coordinates, while the SDK gives
            // pt in its own BD09 system.
            addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(query, 10);
        } catch (IOException | IllegalArgumentException e) {
            return found;
        }
        if (addresses == null) {
            return found;
        }
        for (Address address : addresses) {
            String city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
            if (option.cityLimit && option.city != null && (city == null || !city.contains(option.city))) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            if (address.getFeatureName() != null) {
                info.key = address.getFeatureName();
            } else if (address.getMaxAddressLineIndex() >= 0) {
                info.key = address.getAddressLine(0);
            } else {
                info.key = option.keyword;
            }
            info.city = city;
            info.district = address.getSubLocality() != null ? address.getSubLocality() : address.getLocality();
            if (address.hasLatitude() && address.hasLongitude()) {
                info.pt = new LatLng(address.getLatitude(), address.getLongitude());
            }
            found.add(info);
        }
        return found;
    }

    /** The app's context: the SDK gets it at start-up (SDKInitializer); the stand-in asks Android. */
    private static Context application() {
        try {
            Method current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) current.invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
