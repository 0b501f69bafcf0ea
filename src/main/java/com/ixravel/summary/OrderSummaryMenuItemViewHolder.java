/*
 * Holds the four text views of one menu item row (name, price, modifier items, ingredients), which
 * the presenter fills through onBindMenuItemViewAtPosition. The class also implements
 * PaymentContract.View. Each of those callbacks has an empty body, so a call on a row holder
 * leaves its views unchanged. The presenter passed in at construction is kept in a public field.
 */
package com.ixravel.summary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.karazalbun.android.R;
import com.ixravel.payment.PaymentContract;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * One instance backs one visible row and is reused as the list scrolls, so each bind must set
 * every view again.
 */
public class OrderSummaryMenuItemViewHolder extends RecyclerView.ViewHolder implements PaymentContract.View {
    public PaymentContract.Presenter paymentPresenter;

    /**
     * Filled by ButterKnife.bind in the constructor; a missing id or a view that is not a TextView
     * makes binding fail.
     */
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.modifier_items)
    public TextView modifierItems;
    @BindView(R.id.ingredients)
    public TextView ingredients;

    public OrderSummaryMenuItemViewHolder(PaymentContract.Presenter paymentPresenter, View itemView) {
        super(itemView);
        // Binding runs before the holder is returned to the adapter, so the text views are set by
        // the time the presenter binds a position.
        ButterKnife.bind(this, itemView);
        this.paymentPresenter = paymentPresenter;

    }

    /**
     * This callback and each one after it in this class does nothing.
     */
    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setPresenter(PaymentContract.Presenter presenter) {

    }

    @Override
    public void showCheckoutPaymentForm(String cardToken) {

    }

    @Override
    public void showValidateOrderError(List<String> errors) {

    }

    @Override
    public void sendOrder() {

    }

    @Override
    public void showPaymentTypes(Set<PaymentType> paymentTypes) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showCompleted(String id, OrderType orderType) {

    }

    @Override
    public void showCardFailed() {

    }

    @Override
    public void initializeTap(String lang, double currency) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> eventParams, String screen, double amount) {

    }

    @Override
    public void updateMap(OrderType orderType, LatLng startLatLng, LatLng endLatLng, LatLngBounds bounds) {

    }

    @Override
    public void setEndAddress(String clientAddress) {

    }

    @Override
    public void setEndName(String clientName) {

    }

    @Override
    public void setStartAddress(String branchAddress) {

    }

    @Override
    public void setStartName(String branchName) {

    }

    @Override
    public void setTax(boolean isTaxPercentage, String translatedTax) {

    }

    /**
     * Price details sent here are ignored; the row's price text changes only through the price
     * view bound above.
     */
    @Override
    public void setPriceDetails(double totalPrice, double deliveryFees, double taxPrice) {

    }

    @Override
    public void setSchedule() {

    }

}
