/*
 * Declares the two sides of the payment screen: the Presenter holds order, pricing and store
 * logic, and the View displays results and starts the payment UI. OrderSubmitListener and the
 * checkout dialog drive the View through showError, initializeTap, showCheckoutPaymentForm and
 * showCardFailed. They call sendUpsells on the Presenter once payment needs no further step.
 */
package com.ixravel.payment;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.summary.OrderSummaryMenuItemViewHolder;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

public interface PaymentContract {

    interface Presenter extends BasePresenter {
        void onBindMenuItemViewAtPosition(int position, OrderSummaryMenuItemViewHolder holder);

        void scheduleOrder(Calendar scheduleDate, Calendar currentDate, boolean callBack);

        void setCashPresented(double cashPresented);

        double getCashPresented();

        int getMenuItemsCount();

        /**
         * OrderSubmitListener stores this value as the order total and compares it with zero to
         * decide whether a card gateway runs.
         */
        double getTotalPrice();

        /**
         * Reached after a non-card or zero-total order is created, and after 3-D Secure succeeds
         * in CustomCheckoutDialog.
         */
        void sendUpsells();

        double getMenuItemTotalPrice(boolean isAddingModifiers, MenuItem mMenuItem);

        void getAddresses(Geocoder geocoder);

        void getStoreOpen(boolean isScheduleOnly, String openTime);

        void getStore(Geocoder geocoder);

        void verifyTap(boolean callBack, String tapIdentifier);

        void getPaymentTypes();
    }

    interface View extends BaseView<Presenter> {

        void setTax(boolean showVat, String vatRate);

        void setStartName(String startName);

        void setStartAddress(String startAddress);

        void setEndName(String endName);

        void setEndAddress(String endAddress);

        void setSchedule();

        void showValidateOrderError(List<String> error);

        void setPriceDetails(double subtotal, double discount, double deliveryCharge);

        void updateMap(OrderType orderType, LatLng orderLatLng, LatLng storeLatLng, LatLngBounds bounds);

        void showCompleted(String orderId, OrderType orderType);

        void showError(String error);

        void showCardFailed();

        void showMessage(String message);

        /**
         * Receives the created order id and the presenter's total, while showCheckoutPaymentForm
         * below gets only the id.
         */
        void initializeTap(String id, double total);

        void showCheckoutPaymentForm(String id);

        void sendOrder();

        void showPaymentTypes(Set<PaymentType> paymentTypes);
    }
}
