/*
 * Handles a tap on a delivery time row by storing the row's position as the selected index on the
 * activity's time adapter and redrawing that list, so the highlight follows the tapped row. The
 * adapter's listener must be a PreMadeStep1Activity for the cast in onClick to succeed.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;

import com.ixravel.subscription.premade.models.DeliveryTime;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class DeliveryTimeClickListener implements View.OnClickListener {
    public final DeliveryTimeAdapter adapter;
    public final int position;
    public final DeliveryTime time;


    @Override
    public final void onClick(View view) {
        DeliveryTimeAdapter deliverTimeAdapter = ((PreMadeStep1Activity) this.adapter.listener).deliverTimeAdapter;
        deliverTimeAdapter.selectedTime = this.position;
        deliverTimeAdapter.notifyDataSetChanged();
    }

    public DeliveryTimeClickListener(DeliveryTimeAdapter adapter, DeliveryTime time, int position) {
        super();
        this.adapter = adapter;
        this.time = time;
        this.position = position;
    }
}
