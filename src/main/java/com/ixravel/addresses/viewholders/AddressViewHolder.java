/*
 * Shows one saved address as a card, drawing its border, icon, first line and optional
 * instructions. setAddress picks the card's look from the selected flag and, if the row is not
 * selected, from the address label. A click reports the row's current adapter position and the
 * address back to the presenter. Of the view-contract methods, only setupFonts does anything here.
 * It runs once per holder at construction, after view binding.
 */
package com.ixravel.addresses.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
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
import com.mukesh.AppUtil;
import com.ixravel.addresses.AddressesContract;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;
import java.util.LinkedList;

public class AddressViewHolder extends RecyclerView.ViewHolder implements AddressesContract.View {

    @BindView(R.id.card)
    public MaterialCardView card;

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.icon)
    public ImageView icon;

    @BindView(R.id.line)
    public TextView line;

    @BindView(R.id.instructions)
    public TextView instructions;

    public Context context;
    public AddressesContract.Presenter addressesPresenter;

    public AddressViewHolder(Context context, AddressesContract.Presenter addressesPresenter, @NonNull View itemView) {
        super(itemView);
        // Must run before setupFonts, which dereferences the bound text views.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.addressesPresenter = addressesPresenter;
        setupFonts();
    }

    @Override
    public void setPresenter(AddressesContract.Presenter presenter) {
    }

    @Override
    public void setupFonts() {
        // Line text uses the medium font and instructions the regular one, both from the shared
        // FontHandler instance.
        line.setTypeface(FontHandler.instance.mediumFont);
        instructions.setTypeface(FontHandler.instance.regularFont);
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showPlaces(ArrayList<AutocompletePrediction> events) {

    }

    @Override
    public void showPlace(Place place) {

    }

    @Override
    public void showLocation(LatLng latLng) {

    }

    /**
     * Called again for each reused holder, so every branch sets the stroke, the icon visibility
     * and the instructions visibility explicitly. Otherwise state from a row bound earlier would
     * remain.
     */
    public void setAddress(Address address, boolean selected) {
        String label = address.getAttributes().getLabel();


        // The selected style takes priority: a 2dp main-color stroke and the selected icon,
        // whatever the label is.
        if (selected) {
            card.setStrokeColor(AppUtil.getColorMain(context));
            card.setStrokeWidth(AppUtil.dpToPx(context, 2));
            icon.setImageResource(R.drawable.address_selected);
            icon.setVisibility(View.VISIBLE);
        } else {
            // Unselected cards get a 1dp stroke in a fixed color.
            card.setStrokeColor(Color.parseColor("#BEBEBE"));
            card.setStrokeWidth(AppUtil.dpToPx(context, 1));
            // Labels are compared case-insensitively with an English and an Arabic form. For
            // example, "HOME" gets the home icon, while an unknown label such as "Gym" hides the
            // icon. The label is read only on this unselected path.
            if (label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("الصفحة الرئيسية")) {
                icon.setImageResource(R.drawable.address_home);
                icon.setVisibility(View.VISIBLE);
            } else if (label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل")) {
                icon.setImageResource(R.drawable.address_work);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        // A new listener replaces the one from the previous binding of this reused view.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // follows any shift made after binding.
                addressesPresenter.selectAddress(getAdapterPosition(), address);
            }
        });

        line.setText(address.getAttributes().getLine1());
        // Both null and empty instructions hide the second text view.
        if (address.getAttributes().getInstructions() != null && !address.getAttributes().getInstructions().isEmpty()) {
            instructions.setText(address.getAttributes().getInstructions());
            instructions.setVisibility(View.VISIBLE);
        } else {
            instructions.setVisibility(View.GONE);
        }
    }

    /**
     * The remaining view-contract callbacks are empty in a row holder.
     */
    @Override
    public void updateAddress(Place place, com.ixravel.solosdk.api.models.objects.Address selectedAddress) {

    }

    @Override
    public void addAddress(Place place, android.location.Address output) {

    }

    @Override
    public void saveAddress(com.ixravel.solosdk.api.models.objects.Address selectedAddress) {

    }

    @Override
    public void showAddresses(LinkedList<com.ixravel.solosdk.api.models.objects.Address> addresses, LinkedList<com.ixravel.solosdk.api.models.objects.Address> home_addresses, LinkedList<com.ixravel.solosdk.api.models.objects.Address> work_addresses) {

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
