/*
 * Toggles the activity between choosing a car and editing its car list. The activity's and
 * adapter's isEditMode flags are kept equal, and the footer, car layout, title and action label
 * are switched together. Entering edit mode is refused when the customer has no cars.
 */
package com.ixravel.curbside;

import android.view.View;

import com.ixravel.util.CacheUtil;

public final class EditModeClickListener implements View.OnClickListener {

    public final CurbsideActivity activity;

    public EditModeClickListener(CurbsideActivity curbsideActivity){
        activity = curbsideActivity;
    }

    @Override
    public final void onClick(final View it) {

        if (activity.isEditMode) {
            activity.isEditMode = false;
            activity.adapter.isEditMode = false;
            activity.footer.setVisibility(View.VISIBLE);

            // Confirm was disabled on entering edit mode and is re-enabled only if a car is still
            // selected.
            if (!activity.adapter.selectedCarId.isEmpty()) {
                activity.confirm.setEnabled(true);
            }

            activity.carLayout.setVisibility(View.VISIBLE);
            activity.title.setText(CacheUtil.getInstance().getTranslations("choose_car", "CHOOSE CAR").toUpperCase());
            activity.action.setText(CacheUtil.getInstance().getTranslations("edit", "EDIT").toUpperCase());

        } else {
            if (!activity.customerCars.isEmpty()) {
                activity.footer.setVisibility(View.GONE);
                activity.confirm.setEnabled(false);
                activity.isEditMode = true;
                activity.adapter.isEditMode = true;
                activity.carLayout.setVisibility(View.GONE);
                activity.title.setText(CacheUtil.getInstance().getTranslations("edit_cars", "EDIT CARS").toUpperCase());
                activity.action.setText(CacheUtil.getInstance().getTranslations("done_caps", "DONE").toUpperCase());
            } else {
                // With no cars, return before notifyDataSetChanged, so nothing changes on screen.
                return;
            }
        }
        // Rebinds the list so its rows redraw with the new edit-mode flag.
        activity.adapter.notifyDataSetChanged();
    }
}
