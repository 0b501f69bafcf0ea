/*
 * RecyclerView adapter whose data lives in a PaymentContract.Presenter: the presenter supplies the
 * row count and fills each row, while the adapter only inflates item_order_menu_item rows. Every
 * holder it creates gets the same presenter.
 */
package com.ixravel.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.payment.PaymentContract;

public class OrderSummaryMenuItemRecyclerViewAdapter extends RecyclerView.Adapter {
    public PaymentContract.Presenter paymentPresenter;

    public OrderSummaryMenuItemRecyclerViewAdapter(PaymentContract.Presenter paymentPresenter) {
        this.paymentPresenter = paymentPresenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row view itself.
        return new OrderSummaryMenuItemViewHolder(paymentPresenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, since onCreateViewHolder returns only
        // OrderSummaryMenuItemViewHolder.
        paymentPresenter.onBindMenuItemViewAtPosition(position, (OrderSummaryMenuItemViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        // A count of zero from the presenter shows an empty list.
        return paymentPresenter.getMenuItemsCount();
    }

}
