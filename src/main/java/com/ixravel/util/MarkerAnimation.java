package com.ixravel.util;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/** Moves a map marker smoothly to a new position (a driver on the tracking map). */
public class MarkerAnimation {

    private static final long DURATION = 3000;

    private MarkerAnimation() {
    }

    /** Animates the marker from where it is to the final position with a ValueAnimator (Android 3.0 and later). */
    public static void animateMarkerToHC(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        final LatLng startPosition = marker.getPosition();

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                marker.setPosition(latLngInterpolator.interpolate(fraction, startPosition, finalPosition));
            }
        });
        valueAnimator.setFloatValues(0, 1);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(DURATION);
        valueAnimator.start();
    }
}
