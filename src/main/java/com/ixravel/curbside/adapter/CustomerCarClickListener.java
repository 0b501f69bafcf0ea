/*
 * Toggles which saved customer car is selected in the curbside car list. A tap has an effect only
 * when neither the adapter nor the activity is in edit mode and the user is signed in. It then
 * selects the tapped car, or clears the selection if that car was already selected. Confirm is
 * enabled exactly when a car ends up selected.
 */
package com.ixravel.curbside.adapter;

import android.view.View;

import com.ixravel.curbside.CurbsideActivity;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.util.AuthUtil;

public final class CustomerCarClickListener implements android.view.View.OnClickListener {
    public final CustomerCarAdapter adapter;
    public final CustomerCar car;
    public final int position;

    public CustomerCarClickListener(CustomerCarAdapter customerCarAdapter, CustomerCar customerCar, int i) {
        this.adapter = customerCarAdapter;
        this.car = customerCar;
        this.position = i;
    }

    public final void onClick(View view) {
        CustomerCarAdapter customerCarAdapter = this.adapter;
        CustomerCar customerCar = this.car;
        // In edit mode taps do nothing here, so selection and the confirm button stay as they are.
        if (!customerCarAdapter.isEditMode) {
            CustomerCarAdapter.CustomerCarListener customerCarListener = customerCarAdapter.listener;
            // customerCar.id must not be null, or equals throws a NullPointerException.
            boolean equals = customerCar.id.equals(customerCarAdapter.selectedCarId);
            CurbsideActivity curbsideActivity = (CurbsideActivity) customerCarListener;
            if (!curbsideActivity.isEditMode && AuthUtil.instance.isSignedIn()) {
                if (equals) {
                    curbsideActivity.confirm.setEnabled(false);
                    // Tapping the already selected car deselects it, which disables confirm until
                    // another car is picked.
                    curbsideActivity.adapter.selectedCarId = "";
                } else {
                    curbsideActivity.confirm.setEnabled(true);
                    curbsideActivity.adapter.selectedCarId = customerCar.id;
                }
                // A full rebind redraws both the previously selected row and the newly selected
                // row.
                curbsideActivity.adapter.notifyDataSetChanged();
            }
        }
    }
}
