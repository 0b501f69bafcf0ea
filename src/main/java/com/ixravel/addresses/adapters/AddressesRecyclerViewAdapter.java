/*
 * Supplies a RecyclerView with saved-address rows while the presenter keeps the data and the
 * per-row logic. The home and work flags fixed at construction are passed to both the count query
 * and every bind call. The public selected index marks at most one row as highlighted.
 */
package com.ixravel.addresses.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.addresses.AddressesContract;
import com.ixravel.addresses.viewholders.AddressViewHolder;

public class AddressesRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Filters passed unchanged to the presenter on every count and bind call. Changing them
     * afterwards affects only rows that are counted or bound later.
     */
    public boolean home = false;
    public boolean work = false;


    /**
     * Position of the highlighted row. The value -1 matches no adapter position, so no row is
     * highlighted. Callers must notify the adapter after changing it before bound rows redraw.
     */
    public int selected = -1;

    public final AddressesContract.Presenter addressesPresenter;
    public Context context;

    public AddressesRecyclerViewAdapter(Context context, AddressesContract.Presenter addressesPresenter, boolean home, boolean work) {
        this.context = context;

        this.addressesPresenter = addressesPresenter;
        this.home = home;
        this.work = work;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder receives the adapter's context and presenter, so a row click can report back
        // through that presenter.
        return new AddressViewHolder(context, addressesPresenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = ((AddressViewHolder) holder);
        // The last argument is true only for the row whose position equals selected.
        addressesPresenter.onBindAddressItemViewAtPosition(position, addressViewHolder, home, work, selected == position);
    }

    @Override
    public int getItemCount() {
        // Uses the same home/work flags as binding, so the row count and the bound rows come from
        // one filter.
        int count = addressesPresenter.getAddressesCount(this.home, this.work);
        return count;
    }
}
