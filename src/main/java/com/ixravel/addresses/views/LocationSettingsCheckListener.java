/*
 * Reacts to the result of a location-settings check started by AddressesActivity. When the
 * settings already allow it, the listener asks the activity for the location. When the system can
 * fix the settings, it shows the resolution dialog. When no change is possible, it closes the
 * activity's dialogs and tells the user.
 */
package com.ixravel.addresses.views;

import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LocationSettingsCheckListener implements OnCompleteListener<LocationSettingsResponse> {
    public final AddressesActivity addressesActivity;

    public LocationSettingsCheckListener(AddressesActivity addressesActivity) {
        this.addressesActivity = addressesActivity;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows the task's failure as ApiException, which sends each failure case
            // into the catch below.
            task.getResult(ApiException.class);

            // Reached only when the current device settings already satisfy the request.
            addressesActivity.getLocation();
        } catch (ApiException exception) {
            exception.printStackTrace();
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) exception;

                        // The user's answer comes back to the activity's onActivityResult with
                        // request code 1, so that code must match the one the activity handles
                        // there.
                        resolvable.startResolutionForResult(addressesActivity, 1);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                    break;

                // Any other status code is only logged, leaving open dialogs in place.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    addressesActivity.dismissDialogs();

                    Toast.makeText(addressesActivity, "Settings change unavailable", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
