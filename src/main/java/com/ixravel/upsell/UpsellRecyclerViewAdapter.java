/*
 * Feeds a RecyclerView from the upsell presenter. The presenter supplies the item count and fills
 * each row. The adapter only inflates item_upsell_new into an UpsellViewHolder that carries the
 * same presenter and context.
 */
package com.ixravel.upsell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;

public class UpsellRecyclerViewAdapter extends RecyclerView.Adapter {


    public final UpsellContract.Presenter upsellPresenter;
    public Context context;

    public UpsellRecyclerViewAdapter(Context context, UpsellContract.Presenter upsellPresenter) {
        this.context = context;
        this.upsellPresenter = upsellPresenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it, since RecyclerView attaches rows itself.
        return new UpsellViewHolder(context, upsellPresenter, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upsell_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates UpsellViewHolder.
        UpsellViewHolder upsellViewHolder = (UpsellViewHolder) holder;
        upsellPresenter.onBindUpsellViewAtPosition(position, upsellViewHolder);
    }

    @Override
    public int getItemCount() {
        return upsellPresenter.getUpsellsCount();
    }
}
