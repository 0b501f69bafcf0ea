package com.ixravel.curbside;

import com.ixravel.curbside.dialog.EditCarDialog;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

/**
 * What the edit-car dialog, opened from the curbside screen for the car at a position of its list, acts on:
 * the screen, the car and its position; closing dismisses the dialog.
 */
public class EditCarAction implements EditCarDialog.OnAction {

    public final CurbsideActivity activity;
    public final CustomerCar car;
    /**
     * position is the car's index in the activity's customerCars when the dialog was opened.
     */
    public final int position;

    public EditCarAction(CurbsideActivity activity, CustomerCar car, int position) {
        this.activity = activity;
        this.car = car;
        this.position = position;
    }

    /**
     * Dismisses through the activity's editCarDialog field, so that field must hold the open
     * dialog.
     */
    public void onClose() {
        activity.editCarDialog.dismiss();
    }
}
