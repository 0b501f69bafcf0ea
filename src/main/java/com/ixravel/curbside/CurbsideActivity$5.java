package com.ixravel.curbside;

import com.ixravel.curbside.dialog.DeleteCarDialog;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

/**
 * What the delete-car dialog, opened from the curbside screen for the car at a position of its list, acts on:
 * the screen (this$0), the car (val$maker) and its position (val$position); closing dismisses the dialog.
 */
public class CurbsideActivity$5 implements DeleteCarDialog.OnAction {

    public final CurbsideActivity this$0;
    public final CustomerCar val$maker;
    public final int val$position;

    public CurbsideActivity$5(CurbsideActivity activity, CustomerCar car, int position) {
        this.this$0 = activity;
        this.val$maker = car;
        this.val$position = position;
    }

    public void onClose() {
        this$0.deleteCarDialog.dismiss();
    }
}
