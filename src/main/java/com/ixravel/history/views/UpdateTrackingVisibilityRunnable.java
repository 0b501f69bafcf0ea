/*
 * Shows or hides the order screen's tracking label and container from an order's delivery option,
 * status and driver. Every path through run sets both views together, so they always end up in the
 * same state.
 */
package com.ixravel.history.views;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;

public class UpdateTrackingVisibilityRunnable implements Runnable {

    public final OrderActivity activity;

    public final OrderDetails orderDetails;
    public final OrderStatus orderStatus;

    public UpdateTrackingVisibilityRunnable(OrderActivity activity, OrderDetails orderDetails, OrderStatus orderStatus) {
        this.activity = activity;
        this.orderDetails = orderDetails;
        this.orderStatus = orderStatus;
    }

    // Tracking is shown only for delivery orders on their way with an assigned driver.
    @Override
    public void run() {
        // getDeliveryOption() must not be null, since it is read outside the try. The option
        // matches either "deliver" or a second, escaped label, both ignoring case.
        if (orderDetails.getDeliveryOption().equalsIgnoreCase("deliver") ||
                orderDetails.getDeliveryOption().equalsIgnoreCase("\u0627\u064a\u0635\u0627\u0644")) {
            // The range is inclusive at both ends. A sequence equal to ARRIVED_AT_CUSTOMER's value
            // still shows tracking; one just past it hides it.
            if (orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {

                try {

                    // A null or empty driver id means no driver is assigned, so tracking stays
                    // hidden.
                    if ((orderDetails.getDriverId() != null && !orderDetails.getDriverId().isEmpty())) {

                        activity.trackLabel.setVisibility(View.VISIBLE);
                        activity.trackContainer.setVisibility(View.VISIBLE);
                    } else {

                        activity.trackLabel.setVisibility(View.GONE);
                        activity.trackContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    activity.trackLabel.setVisibility(View.GONE);
                    activity.trackContainer.setVisibility(View.GONE);
                }
            } else {
                activity.trackLabel.setVisibility(View.GONE);
                activity.trackContainer.setVisibility(View.GONE);
            }
        } else {
            activity.trackLabel.setVisibility(View.GONE);
            activity.trackContainer.setVisibility(View.GONE);
        }
    }
}
