/*
 * Handles the add-address dialog's submit for the places screen. It closes the dialog, shows the
 * activity's loading dialog, then passes title, address and drop to the activity's places
 * presenter.
 */
package com.ixravel.places;

import android.app.Dialog;

import com.ixravel.addresses.views.AddAddressDialogFragment;

public class PlacesAddAddressSubmitListener implements AddAddressDialogFragment.OnSubmit {
  private final PlacesActivity activity;
  
  public PlacesAddAddressSubmitListener(PlacesActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onSubmit(Dialog dialog, String title, String address, String drop) {
    dialog.dismiss();
    this.activity.showLoadingDialog();
    this.activity.placesPresenter.addAddress(title, address, drop);
  }
}
