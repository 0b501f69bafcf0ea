/*
 * Click handler that asks the held activity to open its car maker dialog, ignoring the clicked
 * view itself.
 */
package com.ixravel.curbside;

import android.view.View;

public final class CarMakerClickListener implements View.OnClickListener {

    public final CurbsideActivity activity;

    public CarMakerClickListener(CurbsideActivity curbsideActivity){
        activity = curbsideActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showCarMakerDialog();
    }
}
