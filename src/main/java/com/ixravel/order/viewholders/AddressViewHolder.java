/*
 * Shows one saved address as a list row: the first address line, a label row and a bookmark button
 * whose icon and tint depend on whether the address has a label. The constructor binds the views
 * and keeps the presenter, so setAddress must run after it, on every bind. A tap on the row sends
 * the current adapter position and the address to the presenter's selectAddress. A tap on the
 * bookmark either clears the label and asks the presenter to update the address, or asks it to
 * bookmark the address. Every OrderContract.View callback here has an empty body.
 */
package com.ixravel.order.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.ixravel.order.OrderContract;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a address in the list of addresses.
 */
public class AddressViewHolder extends RecyclerView.ViewHolder implements OrderContract.View {

    /**
     * Whole-row click target; setAddress replaces its listener on each bind, so a reused row only
     * reports the address it shows now.
     */
    @BindView(R.id.container)
    public ConstraintLayout container;

    /**
     * Shown only when the address has a usable label, and set to GONE otherwise.
     */
    @BindView(R.id.label)
    public TextView label;

    @BindView(R.id.line)
    public TextView line;

    /**
     * The icon and tint show whether the address is labelled, and a tap toggles that state through
     * the presenter.
     */
    @BindView(R.id.bookmark)
    public FloatingActionButton bookmark;

    /**
     * Receives the row's select, update and bookmark calls. Only the constructor sets it, because
     * setPresenter leaves it unchanged.
     */
    public OrderContract.Presenter orderPresenter;

    /**
     * Constructor for initializing data.
     *
     * @param context The context.
     * @param view    The view.
     */
    public AddressViewHolder(Context context, OrderContract.Presenter presenter, View view) {
        super(view);
        // Fills the bound fields from the row view. It must run before any field is used, or
        // setAddress would dereference null views.
        ButterKnife.bind(this, view);
        orderPresenter = presenter;
    }

    /**
     * Sets the address.
     */
    public void setAddress(Address address) {
        //set click listener
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // follows moves in the adapter.
                orderPresenter.selectAddress(getAdapterPosition(), address);
            }
        });

        //check if label available
        String label = address.getAttributes().getLabel();
        // A label counts only if it is non-null, non-empty and not the text "null" in any letter
        // case. For example, "Home" shows the label, while "" or "NULL" hides it.
        if (label != null && !label.isEmpty() && !label.equalsIgnoreCase("null")) {
            // Rows are reused, so each branch sets the icon, the tint and the visibility again
            // rather than keeping the previous address's look.
            bookmark.setImageResource(R.drawable.bookmark_selected);
            bookmark.setColorFilter(Color.parseColor("#F22424"));
            this.label.setText(address.getAttributes().getLabel());
            this.label.setVisibility(View.VISIBLE);
        } else {
            bookmark.setImageResource(R.drawable.bookmark_unselected);
            bookmark.setColorFilter(Color.parseColor("#BABABA"));
            // GONE rather than INVISIBLE, so an unlabelled row takes no space for the label.
            this.label.setVisibility(View.GONE);
        }

        //set address line
        line.setText(address.getAttributes().getLine1());

        //set bookmark listener
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This test uses the label captured when setAddress ran, with the same three
                // conditions as above.
                if (label != null && !label.isEmpty() && !label.equalsIgnoreCase("null")) {
                    // The icon switches to unselected at once, before the presenter does anything.
                    bookmark.setImageResource(R.drawable.bookmark_unselected);
                    bookmark.setColorFilter(Color.parseColor("#BABABA"));
                    //remove label
                    address.getAttributes().setLabel("");
                    // The address object itself now has an empty label, so any list that holds the
                    // same object sees the change.
                    orderPresenter.updateAddress(false, address);
                } else {
                    // For an unlabelled address the icon is not changed here; the presenter
                    // decides what happens next.
                    orderPresenter.bookmarkAddress(address);
                }
            }
        });
    }

    /**
     * Sets the presenter.
     *
     * @param presenter The presenter.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * This callback and the ones after it do nothing for an address row.
     */
    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStore(boolean isChecked, Store store, String type) {

    }

    @Override
    public void showDriver(LatLng driverLocation) {

    }

    @Override
    public void updateDriver(LatLng driverLocation) {

    }

    @Override
    public void updateMap(OrderType orderType, LatLng orderLocation, LatLng driverLocation, LatLngBounds bounds) {

    }

    @Override
    public void callStore(Store store) {

    }

    @Override
    public void showOrder(OrderDetails order) {

    }

    @Override
    public void showOrders() {

    }

    @Override
    public void updateAddress(String address) {

    }

    @Override
    public void saveAddress(Address address) {

    }

    @Override
    public void showAddresses(LinkedList<Address> homeAddresses, LinkedList<Address> otherAddresses) {

    }


    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    @Override
    public void updateAddAddress(Address address, android.location.Address geocodedAddress) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showStores(LinkedList<Store> orderStores) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void selectStore(int position, Store store) {

    }

    @Override
    public void showLocation(boolean checked, LatLng latLng, String street) {

    }

    @Override
    public void saveAddress(String name) {

    }

    @Override
    public void showStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> orderSelectedRatings) {

    }

    @Override
    public void showPhoneNumberError(String error) {

    }

    @Override
    public void showUnavailableMenuItems() {


    }

    @Override
    public void deleteUnavailableItems() {

    }
}
