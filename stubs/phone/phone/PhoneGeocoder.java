/*
 * Stand-in for the phone's geocoding service, used by the phone console (Phone.java): Robolectric's own
 * ShadowGeocoder keeps its answer per Geocoder object, but the app (and the location stand-ins in
 * stubs/libs) make a new Geocoder for every question. This shadow answers every Geocoder with the
 * address that the console's `gps LAT LNG CITY` command set.
 */
package phone;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Every Geocoder shares one static address list that set fills and reset empties. Unlike Android's
 * Geocoder, isPresent is always true here, and lookups ignore the coordinates they are given,
 * returning that list cut to maxResults.
 */
@Implements(Geocoder.class)
public class PhoneGeocoder {

    private static final List<Address> addresses = new ArrayList<>();

    /** The place the phone is at: one address with that city, or none when city is null. */
    public static void set(double latitude, double longitude, String city) {
        addresses.clear();
        if (city != null) {
            Address address = new Address(Locale.getDefault());
            address.setLocality(city);
            address.setAdminArea(city);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, city);
            addresses.add(address);
        }
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }

    @Implementation(minSdk = 33)
    protected void getFromLocation(double latitude, double longitude, int maxResults,
            Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }

    @Resetter
    public static void reset() {
        addresses.clear();
    }
}
