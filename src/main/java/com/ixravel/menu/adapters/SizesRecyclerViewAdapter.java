/*
 * Lists a menu item's sizes, with the presenter supplying the count and each row's contents. The
 * adapter's onAction is copied into each holder at bind. The size click listeners cast it to
 * MenuItemSizeAction, so only that type works here.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.SizeViewHolder;

public class SizesRecyclerViewAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final MenuContract.Presenter menuPresenter;
    /**
     * When this is null, size clicks still toggle the check but select no size.
     */
    public SizeViewHolder.OnAction onAction;

    public SizesRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter) {
        mContext = context;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public int getItemCount() {
        return menuPresenter.getSizesCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SizeViewHolder holder = (SizeViewHolder) viewHolder;
        holder.onAction = onAction;
        menuPresenter.onBindSizeViewAtPosition(position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_size, parent, false);
        return new SizeViewHolder(mContext, menuPresenter, view);
    }
}
