/*
 * Records a tapped delivery address as the current choice on the screen activity and redraws the
 * address list so the choice shows. The adapter's listener must be a PreMadeStep1Activity, or
 * onClick throws ClassCastException.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class DeliveryAddressClickListener implements View.OnClickListener {
    public final DeliveryAddressAdapter adapter;
    public final Address address;
    public final int position;
    public final String name;


    @Override
    public final void onClick(View view) {
        PreMadeStep1Activity activity = (PreMadeStep1Activity) this.adapter.listener;
        activity.currentSelectedName = this.name;
        // The one id goes both to the activity and to the address adapter's selectedId, so the two
        // agree on which address is chosen.
        String addressId = activity.currentSelectedAddressId = this.address.getId();
        DeliveryAddressAdapter deliveryAddressAdapter = activity.deliveryAddressAdapter;
        deliveryAddressAdapter.selectedId = addressId;
        deliveryAddressAdapter.notifyDataSetChanged();
    }

    public DeliveryAddressClickListener(DeliveryAddressAdapter adapter, Address address, int position, String name) {
        super();
        this.adapter = adapter;
        this.address = address;
        this.position = position;
        this.name = name;
    }
}
