/*
 * Supplies cart rows to a RecyclerView by passing counting and binding to the cart presenter.
 * onCreateViewHolder inflates the row layout and wraps it in a CartMenuItemViewHolder.
 * onBindViewHolder passes that holder and its position to the presenter to fill.
 */
package com.ixravel.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;

public class CartMenuItemsRecyclerViewAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final CartContract.Presenter cartPresenter;

    public CartMenuItemsRecyclerViewAdapter(Context mContext, CartContract.Presenter presenter) {
        this.mContext = mContext;
        this.cartPresenter = presenter;
    }

    @Override
    public int getItemCount() {
        // The presenter's count must match the positions it can bind, or binding receives
        // positions it cannot fill.
        return cartPresenter.getMenuItemsCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this type.
        CartMenuItemViewHolder menuItemViewHolder = (CartMenuItemViewHolder) holder;
        cartPresenter.onBindMenuItemViewAtPosition(position,menuItemViewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_menu_item_new, parent, false);
        return new CartMenuItemViewHolder(mContext, cartPresenter, view);
    }


}
