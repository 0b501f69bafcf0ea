/*
 * Shows the presenter's stores in a RecyclerView, taking the count from getStoresCount and handing
 * the binding of each row to the presenter with a flag for the selected position.
 */
package com.ixravel.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.order.OrderContract;
import com.ixravel.order.viewholders.StoreViewHolder;

public class StoresRecyclerViewAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final OrderContract.Presenter orderPresenter;

    public StoresRecyclerViewAdapter(Context mContext, OrderContract.Presenter coursesPresenter) {
        this.mContext = mContext;
        // The constructor argument named coursesPresenter is the presenter kept as orderPresenter.
        this.orderPresenter = coursesPresenter;
    }

    /**
     * Starts at -1, which matches no position, so no store row is flagged as selected until it is
     * set.
     */
    public int selected = -1;


    @Override
    public int getItemCount() {
        return orderPresenter.getStoresCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoreViewHolder storeViewHolder = (StoreViewHolder) viewHolder;
        orderPresenter.onBindStoreViewAtPosition(position, storeViewHolder, position == selected);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        return new StoreViewHolder(mContext, orderPresenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }
}
