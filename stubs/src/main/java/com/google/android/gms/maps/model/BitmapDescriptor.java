// Stand-in for Google Maps (play-services-maps; Play services are absent under Robolectric): a marker's image, which
// the stand-in map does not draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
