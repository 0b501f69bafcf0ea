// Stand-in for Google Maps (play-services-maps; Play services are absent under Robolectric): told when a map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
