/*
 * Click handler that asks the held activity to open its car color dialog, ignoring the clicked
 * view itself.
 */
package com.ixravel.curbside;

import android.view.View;

public final class CarColorClickListener implements View.OnClickListener {

    public final CurbsideActivity activity;

    public CarColorClickListener(CurbsideActivity curbsideActivity){
        activity = curbsideActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showCarColorDialog();
    }
}
