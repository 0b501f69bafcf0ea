/*
 * Handles a tap on one row of the car maker picker. A tap on any row but the last sends the tapped
 * maker straight to the dialog's onAction with null text. The last row instead shows the
 * manual-entry views, scrolls down to them, and makes the confirm control send the dialog's last
 * car maker with whatever text has been typed. It casts the adapter's listener to CarMakerDialog,
 * so the adapter must have been built by that dialog.
 */
package com.ixravel.curbside.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;

public final class CarMakerClickListener implements android.view.View.OnClickListener {
    public final CarMakerListAdapter adapter;
    public final int position;
    public final CarMaker maker;

    public CarMakerClickListener(CarMakerListAdapter carMakerListAdapter, int i, CarMaker carMaker) {
        this.adapter = carMakerListAdapter;
        this.position = i;
        this.maker = carMaker;
    }

    public final void onClick(View view) {
        CarMakerListAdapter carMakerListAdapter = this.adapter;
        int i = this.position;
        CarMaker carMaker = this.maker;
        // The position is checked against the adapter's makers list; with an empty list size() - 1
        // is -1, which no row position matches.
        if (i == carMakerListAdapter.makers.size() - 1) {
            // The last entry opens the manual car maker input
            CarMakerDialog carMakerDialog = (CarMakerDialog) carMakerListAdapter.listener;
            carMakerDialog.labelDesc.setVisibility(View.VISIBLE);
            carMakerDialog.carMakerText.setVisibility(View.VISIBLE);
            carMakerDialog.checkLayout.setVisibility(View.VISIBLE);
            // Posting runs the measurement after the layout pass that the visibility changes
            // cause, so getHeight() returns the laid-out height rather than 0.
            carMakerDialog.nestedMain.post(() -> {
                int height = carMakerDialog.checkLayout.getHeight();
                // This sets scrollY to an absolute value equal to checkLayout's height, for
                // example 180 px reached over 500 ms, rather than scrolling by that amount.
                ObjectAnimator animator = ObjectAnimator.ofInt(carMakerDialog.nestedMain, "scrollY", new int[]{height}).setDuration(500);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            });
            // The text is read when confirm is tapped, not now, so edits made after this tap are
            // included.
            carMakerDialog.checkManualColor.setOnClickListener(v -> carMakerDialog.onAction.onAvail(
                    carMakerDialog.carMakers.get(carMakerDialog.carMakers.size() - 1),
                    carMakerDialog.carMakerText.getText().toString()));
        } else {
            ((CarMakerDialog) carMakerListAdapter.listener).onAction.onAvail(carMaker, null);
        }
    }
}
