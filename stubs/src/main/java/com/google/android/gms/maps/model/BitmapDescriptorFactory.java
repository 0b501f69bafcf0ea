// Stand-in for Google Maps (play-services-maps; Play services are absent under Robolectric): makes marker images
// (the real one throws "not initialized" without Play services).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The bitmap is ignored here. The real factory wraps it.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor();
    }
}
