/*
 * Adapts the presenter's address list to a RecyclerView: it keeps no addresses itself but asks the
 * presenter for the row count and for row binding, passing its home and work flags and whether the
 * row is the selected one.
 */
package com.ixravel.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.order.OrderContract;
import com.ixravel.order.viewholders.AddressViewHolder;

public class AddressesRecyclerViewAdapter extends RecyclerView.Adapter {
    public final OrderContract.Presenter addressesPresenter;
    public Context context;
    public boolean home = false;
    public boolean work = false;

    /**
     * -1 matches no position, since RecyclerView positions start at 0, so no row is flagged as
     * selected until a position is set.
     */
    public int selected = -1;

    public AddressesRecyclerViewAdapter(Context context, OrderContract.Presenter addressesPresenter, boolean home, boolean work) {
        this.context = context;
        this.addressesPresenter = addressesPresenter;
        this.home = home;
        this.work = work;
    }


    @Override
    public int getItemCount() {
        return addressesPresenter.getAddressesCount(home, work);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
        addressesPresenter.onBindAddressItemViewAtPosition(position, addressViewHolder, home, work, selected == position);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder also gets the presenter, and the row is inflated with attachToRoot false
        // because RecyclerView attaches the view itself.
        return new AddressViewHolder(context, addressesPresenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }
}
