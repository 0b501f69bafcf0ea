/*
 * Supplies a RecyclerView with place rows, one per entry the presenter reports. Every row is
 * inflated from the place layout and filled by the presenter. The public selected index marks at
 * most one row as highlighted.
 */
package com.ixravel.addresses.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.addresses.AddressesContract;
import com.ixravel.addresses.viewholders.PlaceViewHolder;

public class PlacesRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Position of the highlighted row. With -1, no position matches and no row is highlighted.
     */
    public int selected = -1;

    public final AddressesContract.Presenter addressesPresenter;
    public Context context;

    public PlacesRecyclerViewAdapter(Context context, AddressesContract.Presenter addressesPresenter) {
        this.context = context;

        this.addressesPresenter = addressesPresenter;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaceViewHolder(context, addressesPresenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlaceViewHolder placeViewHolder = ((PlaceViewHolder) holder);
        // Passes true only when this position is the selected one, so the presenter can style just
        // that row.
        addressesPresenter.onBindPlaceItemViewAtPosition(position, placeViewHolder, selected == position);
    }

    @Override
    public int getItemCount() {
        // The presenter alone decides the size. The adapter keeps no list, so after the data
        // changes a notify call is needed for the list to update.
        return addressesPresenter.getPlacesCount();
    }
}
