/*
 * Feeds the saved-address list from the account presenter: it inflates one item_account_addresses
 * row per position, wraps it in a LocationViewHolder carrying the presenter and edit flag, and
 * lets the presenter bind each row. The item count also comes from the presenter, so the list
 * shows whatever the presenter holds rather than a list stored here.
 */
package com.ixravel.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;

public class LocationsRecyclerViewAdapter extends RecyclerView.Adapter {

    public final AccountContract.Presenter accountPresenter;
    public final boolean isEdit;

    public LocationsRecyclerViewAdapter(AccountContract.Presenter accountPresenter, boolean isEdit) {
        this.accountPresenter = accountPresenter;
        this.isEdit = isEdit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_addresses, parent, false);
        return new LocationViewHolder(accountPresenter, isEdit, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        accountPresenter.onBindLocationItemViewAtPosition(position, (LocationViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return accountPresenter.getLocationsCount();
    }
}
