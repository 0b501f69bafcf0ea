// Stand-in for Google Maps (play-services-maps; Play services are absent under Robolectric): a move of the camera,
// worked out from the camera position it starts from.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    abstract CameraPosition applyTo(CameraPosition from);
}
