/*
 * Click handler for a CarMakerDialog: if the maker text field holds anything besides whitespace,
 * it passes the untrimmed text to the dialog's onAction as onAvail(null, text); otherwise it does
 * nothing.
 */
package com.ixravel.curbside.dialog;

import android.view.View;

public final class CarMakerConfirmListener implements View.OnClickListener {
    public final CarMakerDialog dialog;

    @Override
    public final void onClick(View view) {
        CarMakerDialog carMakerDialog = this.dialog;
        if (!carMakerDialog.carMakerText.getText().toString().trim().isEmpty()) {
            carMakerDialog.onAction.onAvail(null, carMakerDialog.carMakerText.getText().toString());
        }
    }

    public CarMakerConfirmListener(CarMakerDialog dialog) {
        this.dialog = dialog;
    }
}
