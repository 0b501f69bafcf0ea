/*
 * Shows promotion campaigns in a dialog through CartPromoAdapter, with translated labels and an
 * empty-state panel when there are none. setCampaigns must be called before the dialog is created,
 * because onCreate dismisses a dialog that has no OnAction. Closing the dialog reports back
 * through OnAction.onRetryCall, unless donTriggerClose is set. The bottom button's clicks go to
 * ApplyDigitalCouponClickListener. The CartContract.View methods all have empty bodies.
 */
package com.ixravel.cart.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.ixravel.cart.CartContract;
import com.ixravel.cart.adapter.CartPromoAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.util.List;

public class CartPromoDialogFragment extends DialogFragment implements CartContract.View, CartPromoAdapter.CartPromoListener {

    /**
     * Receives the dialog's outcome; the only callback is onRetryCall.
     */
    public interface OnAction {

        // Invoked when the dialog is closed without confirming a selected item
        void onRetryCall();
    }

    /**
     * Read without a null check in onCancel and onDismiss, so it has to be set through
     * setCampaigns before the dialog opens.
     */
    public OnAction onAction;

    /**
     * Built only on the first onCreateView; later view recreations reuse it, keeping its image
     * size and selection.
     */
    public CartPromoAdapter adapter;

    public MaterialButton closeButton;

    /**
     * When true, onDismiss skips onRetryCall. Nothing in this class sets it; it is public so other
     * code can set it before dismissing.
     */
    public boolean donTriggerClose;

    public List<Campaign> campaigns;
    /**
     * Campaign index handed to the adapter; -1 means none is applied, and it also picks the bottom
     * button's label.
     */
    public int selected;

    // The campaigns to list, the action told about the dialog's outcome, and the campaign already applied (-1: none)
    public void setCampaigns(List<Campaign> campaigns, OnAction onAction, int selected) {
        this.campaigns = campaigns;
        this.onAction = onAction;
        this.selected = selected;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onAction == null) dismiss();   // recreated by the system without its campaigns and action: nothing to list or tell
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onAction.onRetryCall();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Has to run before the dialog's content view is installed, which DialogFragment does only
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_fragment_cart_promo, container, false);

        AppCompatImageButton close = view.findViewById(R.id.close);
        TextView title = view.findViewById(R.id.title);
        LinearLayout empty = view.findViewById(R.id.empty);
        TextView emptyTitle = view.findViewById(R.id.search_empty_promotions);
        TextView emptyMessage = view.findViewById(R.id.search_empty_text_desc);
        TextView selectPromo = view.findViewById(R.id.select_promo);
        closeButton = view.findViewById(R.id.close_button);

        // Each label is looked up in CacheUtil by key, with the second argument as fallback text;
        // headings are upper-cased.
        title.setText(CacheUtil.getInstance().getTranslations("promos", "PROMOS").toUpperCase());
        closeButton.setText(CacheUtil.getInstance().getTranslations("close", "CLOSE").toUpperCase());
        emptyTitle.setText(CacheUtil.getInstance().getTranslations("no_promo_is_available", "No promo is available"));
        emptyMessage.setText(CacheUtil.getInstance().getTranslations("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time."));
        selectPromo.setText(CacheUtil.getInstance().getTranslations("promo_header", "You can choose one of the following items at a discounted price"));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        if (adapter == null) {
            adapter = new CartPromoAdapter(getActivity(), campaigns, this);
            Activity activity = getActivity();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Two images share the screen width minus the spacing_88 dimension. For example, 1080
            // px wide with the dimension at 241 px gives (1080 - 241) / 2 = 419, and integer
            // division drops the half pixel.
            adapter.imageSize = (displayMetrics.widthPixels - activity.getResources().getDimensionPixelSize(R.dimen.spacing_88)) / 2;
            adapter.selected = selected;
            // With a campaign already applied, the button offers to use it; otherwise it keeps the
            // CLOSE label set above.
            if (adapter.selected != -1) {
                closeButton.setText(CacheUtil.getInstance().getTranslations("avail_selected_item", "AVAIL SELECTED ITEM").toUpperCase());
            } else {
                closeButton.setText(CacheUtil.getInstance().getTranslations("close", "CLOSE").toUpperCase());
            }
        }
        // The adapter is attached again on every call because the RecyclerView is new each time
        // the view is inflated.
        recyclerView.setAdapter(adapter);

        // Closes the dialog only; onDismiss then decides whether onRetryCall runs.
        close.setOnClickListener(v -> dismiss());

        // The listener gets this fragment and the top close view, so it can act on both.
        closeButton.setOnClickListener(new ApplyDigitalCouponClickListener(this, close));

        // campaigns must not be null here; an empty list hides the header and list and shows the
        // empty panel instead.
        if (campaigns.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            selectPromo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            selectPromo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Any dismissal, including the close icon, reports back unless the flag was raised first.
        if (!donTriggerClose) onAction.onRetryCall();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // Window sizing is done here rather than in onCreateView because the dialog's window is
        // set up and shown by onStart.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            // A transparent window background lets the inflated layout supply the visible shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            TypedValue typedValue = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // typedValue is never filled from a theme, so its data is 0 and the status bar colour
            // becomes 0x00000000, fully transparent.
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPresenter(CartContract.Presenter presenter) {
        // The given presenter is dropped; the no-argument overload has an empty body.
        setPresenter();
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showOrderType() {

    }

    @Override
    public void showSignIn() {

    }

    @Override
    public void showPayment() {

    }

    @Override
    public void showUpsell() {

    }

    public void setPresenter() {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void setSchedule(boolean useSchedule, String scheduleString) {

    }

    @Override
    public void showAddress(String address) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showCoupon(String code, String couponType) {

    }

    @Override
    public void removeCoupon() {

    }

    @Override
    public void showCouponDetails(String totalPrice, boolean success) {

    }

    @Override
    public void setOriginalPrice(double originalPrice) {

    }

    @Override
    public void setTotalPrice(double subtotal, double total,
                              double grandTotal, boolean hasTax, double tax) {

    }

    @Override
    public void setTax(boolean taxable, String taxName, double taxRate) {

    }

    @Override
    public void editCartItem(int position) {

    }

    @Override
    public void deleteCartItem(int position) {

    }

    @Override
    public void deleteUnavailableItems(int pos) {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void refreshMenuItems(int position, boolean refresh) {

    }

    @Override
    public void showMenuItems(List<MenuItem> menuItems) {

    }

    @Override
    public void updateMenuItems(List<MenuItem> menuItems) {

    }

    @Override
    public void showDigitalCoupon(Campaign campaign) {

    }

    /**
     * Takes the same three values as setCampaigns, but does nothing here, so campaigns reach this
     * dialog only through setCampaigns.
     */
    @Override
    public void showDigitalCoupons(boolean show, List<Campaign> campaigns, int alreadyApplied) {

    }

    @Override
    public void showValidateOrderError(List<String> arrErrorMessages) {
    }
}
