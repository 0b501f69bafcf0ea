/*
 * Answers the app's geocoding from a fixed in-memory list, so address screens get repeatable
 * results without a network.
 */
package com.ixravel.order;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder in these tests, for every Geocoder the app makes: it knows a few Riyadh addresses and
 * answers a position with the known address nearest to it, a name with the addresses whose line contains it.
 */
@Implements(Geocoder.class)
public class RiyadhGeocoder {

    /**
     * Shared by every shadowed Geocoder and filled once; its order decides ties and the order of
     * name results.
     */
    static final List<Address> KNOWN = new ArrayList<>();

    static {
        KNOWN.add(address("12 Tahlia Street, Al Olaya, Riyadh", 24.70, 46.68));
        KNOWN.add(address("Anas Bin Malik Road, Al Malqa, Riyadh", 24.80, 46.61));
        KNOWN.add(address("King Fahd Road, Dammam", 26.43, 50.10));
    }

    static Address address(String line, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /**
     * Reporting present makes the app use the geocoder rather than treating it as unavailable.
     */
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Linear scan for the closest entry; the strict < keeps the earlier entry on a tie. KNOWN
        // is never empty, so nearest is set.
        Address nearest = null;
        for (Address a : KNOWN)
            if (nearest == null || distance(a, latitude, longitude) < distance(nearest, latitude, longitude)) nearest = a;
        List<Address> found = new ArrayList<>();
        // Outside 0.05 the result is empty. For example, 24.75, 46.65 is 0.058 from Tahlia Street
        // and 0.064 from Al Malqa, so it matches nothing.
        if (distance(nearest, latitude, longitude) < 0.05) found.add(nearest);
        return found;
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address a : KNOWN)
            if (found.size() < maxResults && a.getAddressLine(0).toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US))) found.add(a);
        listener.onGeocode(found);
    }

    /**
     * The distance is plain Euclidean in degrees, not metres.
     */
    private static double distance(Address a, double latitude, double longitude) {
        return Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude);
    }
}
