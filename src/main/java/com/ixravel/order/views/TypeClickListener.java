package com.ixravel.order.views;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.OrderType;

/** A tap on one of the order type screen's types selects that type. */
public final class TypeClickListener implements View.OnClickListener {

    public final OrderTypeFragment fragment;
    public final OrderType orderType;

    public TypeClickListener(OrderTypeFragment fragment, OrderType orderType) {
        this.fragment = fragment;
        this.orderType = orderType;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectOrderType(orderType);
    }
}
