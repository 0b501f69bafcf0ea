/*
 * Holds the views of one cart row so the cart presenter can fill them. The constructor runs
 * ButterKnife.bind, which sets the public view fields from the inflated row, and then keeps the
 * context and presenter it was given. The adapter creates one holder per row and, on each bind,
 * passes it and its position to the presenter. The class also implements CartContract.View, but
 * every override here has an empty body, so calling any of those methods on a row has no effect.
 */
package com.ixravel.cart;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.List;

/*
Represents a cart menu item in the cart recycler view
* */
public class CartMenuItemViewHolder extends RecyclerView.ViewHolder implements CartContract.View {

    /**
     * Set from the adapter's own mContext, not from the parent view's context used to inflate the
     * row.
     */
    public Context context;
    /**
     * Each bound field stays null until ButterKnife.bind runs in the constructor, and becomes null
     * again after the binding is unbound.
     */
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.quantity)
    public AppCompatTextView quantity;
    @BindView(R.id.total_price)
    public AppCompatTextView totalPrice;
    @BindView(R.id.name)
    public AppCompatTextView name;
    @BindView(R.id.modifier_items)
    public AppCompatTextView modifierItems;
    @BindView(R.id.plus)
    public FrameLayout plus;
    @BindView(R.id.minus)
    public FrameLayout minus;
    @BindView(R.id.delete)
    public AppCompatImageButton delete;
    @BindView(R.id.edit)
    public FloatingActionButton edit;

    /**
     * The same presenter instance the adapter holds, so every row shares it with the adapter.
     */
    public CartContract.Presenter cartPresenter;


    /**
     * The view must already be inflated from the cart row layout, since binding looks up all nine
     * ids inside it.
     */
    public CartMenuItemViewHolder(Context context, CartContract.Presenter presenter, final View view) {
        super(view);
        // Runs after super(view) so the fields are set before the holder is returned; it fails if
        // any required id is missing from the view.
        ButterKnife.bind(this, view);
        this.context = context;

        this.cartPresenter = presenter;
    }

    /**
     * The presenter is fixed in the constructor; this override leaves it unchanged.
     */
    @Override
    public void setPresenter(CartContract.Presenter presenter) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showMenuItems(List<MenuItem> products) {

    }

    @Override
    public void updateMenuItems(List<MenuItem> cartItems) {

    }

    @Override
    public void dismissProgressDialog() {

    }

    /**
     * As with the other view callbacks, a row does not react to this call; list-level changes are
     * not handled by the holder.
     */
    @Override
    public void deleteCartItem(int position) {

    }

    @Override
    public void showSignIn() {

    }

    @Override
    public void showAddress(String address) {

    }

    @Override
    public void showPayment() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showValidateOrderError(List<String> errors) {

    }

    @Override
    public void showUpsell() {

    }

    @Override
    public void showCoupon(String couponCode, String couponDesc) {

    }

    @Override
    public void removeCoupon() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void setSchedule(boolean isAsap, String scheduledTime) {

    }

    @Override
    public void setTax(boolean displayCartTaxToCustomers, String taxLable, double tax) {

    }

    @Override
    public void setTotalPrice(double subTotal, double tax, double total, boolean applyDiscount, double discount) {

    }

    @Override
    public void editCartItem(int position) {

    }

    @Override
    public void refreshMenuItems(int position, boolean canEdit) {

    }

    @Override
    public void setOriginalPrice(double totalProductPrice) {

    }

    @Override
    public void deleteUnavailableItems(int count) {

    }

    @Override
    public void showDigitalCoupons(boolean openDialog, List<Campaign> digitalCoupons, int digitalCouponsSelected) {

    }

    @Override
    public void showDigitalCoupon(Campaign digitalCoupons) {

    }

    @Override
    public void showCouponDetails(String desc, boolean isApplyEnabled) {

    }

    @Override
    public void showOrderType() {

    }
}
