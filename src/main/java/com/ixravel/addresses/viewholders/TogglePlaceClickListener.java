/*
 * Toggles the selection of a place row by reporting the new selected position to the presenter.
 */
package com.ixravel.addresses.viewholders;

import android.view.View;

// Toggles place selection: clicking an already selected place clears the selection.
public class TogglePlaceClickListener implements View.OnClickListener {
    public final PlaceViewHolder placeViewHolder;
    /**
     * Holds the selection state that was current when the row was bound, so the toggle depends on
     * rows being rebound after each selection change.
     */
    public final boolean selected;
    public final int position;

    public TogglePlaceClickListener(PlaceViewHolder placeViewHolder, boolean selected, int position) {
        this.placeViewHolder = placeViewHolder;
        this.selected = selected;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!selected) {
            placeViewHolder.addressesPresenter.selectPlace(position);
        }else{
            // -1 is passed to the presenter as the value for no selected place.
            placeViewHolder.addressesPresenter.selectPlace(-1);
        }
    }
}
