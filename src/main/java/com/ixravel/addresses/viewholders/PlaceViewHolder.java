/*
 * Holds the widgets of one place row: a card, a clickable container, a name and an address text.
 * Construction binds the views and then applies fonts. Nothing here sets the row's text or any
 * listener. The public fields are reached through the presenter, which receives this holder in the
 * adapter's bind call. Of the view-contract methods, only setPresenter and setupFonts have bodies.
 */
package com.ixravel.addresses.viewholders;

import android.content.Context;
import android.location.Address;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.ixravel.addresses.AddressesContract;
import com.ixravel.font.FontHandler;

import java.util.ArrayList;
import java.util.LinkedList;

public class PlaceViewHolder extends RecyclerView.ViewHolder implements AddressesContract.View {

    @BindView(R.id.card)
    public MaterialCardView card;

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.address)
    public TextView address;

    public Context context;
    public AddressesContract.Presenter addressesPresenter;

    public PlaceViewHolder(Context context, AddressesContract.Presenter addressesPresenter, @NonNull View itemView) {
        super(itemView);
        // Binding has to finish before setupFonts touches name and address.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.addressesPresenter = addressesPresenter;
        setupFonts();
    }

    @Override
    public void setPresenter(AddressesContract.Presenter presenter) {
        // Replaces the presenter stored by the constructor.
        this.addressesPresenter = (AddressesContract.Presenter) presenter;
    }

    @Override
    public void setupFonts() {
        // The name is set semibold and the address medium, both from the shared FontHandler
        // instance.
        name.setTypeface(FontHandler.instance.semiboldFont);
        address.setTypeface(FontHandler.instance.mediumFont);
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    /**
     * This and the view-contract callbacks after it are empty in a row holder.
     */
    @Override
    public void showPlaces(ArrayList<AutocompletePrediction> events) {

    }

    @Override
    public void saveAddress(com.ixravel.solosdk.api.models.objects.Address address) {

    }

    @Override
    public void showAddresses(LinkedList<com.ixravel.solosdk.api.models.objects.Address> addresses, LinkedList<com.ixravel.solosdk.api.models.objects.Address> home_addresses, LinkedList<com.ixravel.solosdk.api.models.objects.Address> work_addresses) {

    }

    @Override
    public void showPlace(Place place) {

    }

    @Override
    public void showLocation(LatLng latLng) {

    }

    @Override
    public void updateAddress(Place place, com.ixravel.solosdk.api.models.objects.Address selectedAddress) {

    }

    @Override
    public void addAddress(Place place, Address output) {

    }

    @Override
    public void selectPlace(int position) {

    }

    @Override
    public void selectAddressHome(int position) {

    }

    @Override
    public void selectAddressWork(int position) {

    }

    @Override
    public void selectAddressOther(int position) {

    }

    @Override
    public void showMessage(String msg) {

    }
}
