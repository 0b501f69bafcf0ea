/*
 * Shows a full-screen dialog where the user names a saved address, then hands that name to an
 * OnAction callback. It plays a 300 ms grow-and-fade-in animation on the card when its views are
 * set up. Back press, a tap on the container and Cancel all go through onDismiss, which plays the
 * reverse animation and only closes the dialog when that animation ends. A new OrderPresenter is
 * created in onCreate and started in onViewCreated, after ButterKnife has filled the view fields
 * in onCreateView. Only the setup callbacks of OrderContract.View have bodies here.
 */
package com.ixravel.order.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.karazalbun.android.R;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.order.OrderContract;
import com.ixravel.order.OrderPresenter;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements OrderContract.View so an OrderPresenter can be bound to it; most of that interface's
 * callbacks are empty here.
 */
public class BookmarkAddressDialogFragment extends BaseDialogFragment implements OrderContract.View {


    /**
     * Root layout that fills the window; tapping it closes the dialog with the closing animation.
     */
    @BindView(R.id.container)
    public ConstraintLayout container;

    /**
     * The only view that is animated, both when opening and when closing.
     */
    @BindView(R.id.card)
    public CardView card;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.subtitle)
    public TextView subtitle;

    /**
     * Holds the bookmark name; it is prefilled from address when the address has attributes,
     * otherwise its hint shows.
     */
    @BindView(R.id.label)
    public EditText label;


    @BindView(R.id.cancel)
    public Button cancel;

    @BindView(R.id.save)
    public Button save;


    //presenter
    public OrderContract.Presenter orderPresenter;

    /**
     * Stays null unless newInstance sets it, and it is only read to prefill the label.
     */
    public Address address = null;


    //listeners
    public OnAction onAction;


    public BookmarkAddressDialogFragment() {
        // Required empty public constructor

    }

    /**
     * Stores the arguments in plain fields, not in a Bundle, so a fragment the system recreates
     * through the empty constructor has a null address and a null onAction.
     */
    public static BookmarkAddressDialogFragment newInstance(OrderContract.Presenter presenter, Address address, OnAction onAction) {
        BookmarkAddressDialogFragment fragment = new BookmarkAddressDialogFragment();
        fragment.orderPresenter = presenter;
        fragment.address = address;
        fragment.onAction = onAction;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any presenter that newInstance stored is replaced here by a new one bound to this
        // fragment.
        this.orderPresenter = new OrderPresenter(this);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //back press dismisses with the closing animation
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {

                // Sends back press to the animated dismissal instead of the dialog's default
                // cancel, so the card shrinks before the window goes.
                BookmarkAddressDialogFragment.this.onDismiss(getDialog());


            }
        };


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dialog_bookmark_address, container, false);
        // Fields must be bound here, before onViewCreated starts the presenter, because the setup
        // methods read them.
        ButterKnife.bind(this, v);

        return v;
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {


        // Passing true makes the scale and the fade share one interpolator, so both move in step
        // over the same 300 ms.
        AnimationSet animationSet = new AnimationSet(true);

        // Shrinks the card from full size to nothing around its own centre (pivot 0.5, 0.5
        // relative to itself).
        Animation anim = new ScaleAnimation(
                1f, 0f, // Start and end values for the X axis scaling
                1f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setDuration(300);
        anim.setFillBefore(true);
        // Keeps the end state (scale 0, alpha 0) so the card does not flash back to full size
        // before the window is removed.
        anim.setFillAfter(true);

        animationSet.addAnimation(anim);


        Animation anim2 = new AlphaAnimation(1.0f, 0.0f);
        anim2.setDuration(300);
        anim2.setFillBefore(true);
        anim2.setFillAfter(true);
        animationSet.addAnimation(anim2);

        // The dialog is closed from the fade's end callback; the fade and the scale have the same
        // duration, so this marks the end of the whole closing animation.
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                dialog.dismiss();
                // Calls the base class directly, skipping this override, which would otherwise
                // start the closing animation again.
                BookmarkAddressDialogFragment.super.onDismiss(dialog);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Only the card is animated; the transparent container stays until the dialog is
        // dismissed.
        card.startAnimation(animationSet);


    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Makes the window fill the screen with a transparent background, so the container
            // covers the whole screen and the window draws nothing behind it.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            // setStatusBarColor only takes effect when the window has this flag.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so every bound view exists when the presenter starts.
        this.orderPresenter.start();
    }


    @Override
    public void setPresenter(Object presenter) {
        this.orderPresenter = (OrderContract.Presenter) presenter;
    }


    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

        //set translations
        title.setText(CacheUtil.getInstance().getTranslations("bookmark_this_address", "Bookmark this address"));
        // Each call passes a translation key together with an English text.
        subtitle.setText(CacheUtil.getInstance().getTranslations("name_this_address_caps", "NAME THIS ADDRESS"));

        label.setHint(CacheUtil.getInstance().getTranslations("bookmark_placeholder", "eg. Sam's place"));
        cancel.setText(CacheUtil.getInstance().getTranslations("cancel", "CANCEL"));
        save.setText(CacheUtil.getInstance().getTranslations("save_now_caps", "SAVE NOW"));

    }


    @Override
    public void setupViews() {


        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap on the container takes the same animated path as back press and Cancel.
                BookmarkAddressDialogFragment.this.onDismiss(getDialog());


            }
        });


        //animate
        AnimationSet animationSet = new AnimationSet(true);

        // Mirrors the closing animation: the card grows from its centre, from scale 0 to 1, while
        // it fades in.
        Animation anim = new ScaleAnimation(
                0f, 1f, // Start and end values for the X axis scaling
                0f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setDuration(300);
        // fillBefore holds the card at scale 0 and alpha 0 until the animation starts, so it never
        // shows at full size first.
        anim.setFillBefore(true);
        anim.setFillAfter(true);

        animationSet.addAnimation(anim);


        Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
        anim2.setDuration(300);
        anim2.setFillBefore(true);
        anim2.setFillAfter(true);
        animationSet.addAnimation(anim2);

        card.startAnimation(animationSet);

        //cancel
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BookmarkAddressDialogFragment.this.onDismiss(getDialog());
            }
        });


        //input field
        if (address != null && address.getAttributes() != null)
            label.setText(address.getAttributes().getLabel());


        // The keyboard's Done key saves exactly as a tap on Save would.
        label.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Goes through Save's click listener, so the missing-listener case is handled
                    // there too.
                    save.performClick();

                    //hide keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the label's window token, after the save has been
                    // triggered.
                    imm.hideSoftInputFromWindow(label.getWindowToken(), 0);


                    // Returning true consumes Done; any other action returns false so the default
                    // editor handling still runs.
                    return true;
                }
                return false;
            }
        });


        //save
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookmarkAddressDialogFragment.this.onAction == null) {
                    //listener is not kept when the fragment is recreated, so close instead
                    BookmarkAddressDialogFragment.this.onDismiss(getDialog());
                    return;
                }
                // Passes the raw text, which may be empty; this listener does not close the
                // dialog, so closing is left to the callback.
                BookmarkAddressDialogFragment.this.onAction.saveAddress(label.getText().toString());
            }
        });


    }


    /**
     * This dialog uses the presenter only for setup, so the rest of the view callbacks have empty
     * bodies.
     */
    @Override
    public void showAddresses(LinkedList<Address> customerAddresses, LinkedList<Address> otherAddresses) {

    }

    @Override
    public void showUnavailableMenuItems() {

    }

    @Override
    public void deleteUnavailableItems() {

    }

    @Override
    public void updateAddress(String customerId) {

    }

    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    @Override
    public void showStores(LinkedList<Store> stores) {

    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {

    }

    @Override
    public void showLocation(boolean success, LatLng latlng, String message) {

    }

    @Override
    public void showDriver(LatLng latlng) {

    }

    @Override
    public void updateDriver(LatLng latlng) {

    }

    @Override
    public void updateMap(OrderType type, LatLng storeLatLng, LatLng customerLatLng, LatLngBounds bounds) {

    }

    @Override
    public void showStore(boolean success, Store store, String message) {

    }

    @Override
    public void selectStore(int position, Store store) {

    }

    @Override
    public void callStore(Store store) {

    }

    @Override
    public void showPhoneNumberError(String fields) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String text) {

    }

    @Override
    public void showOrders() {

    }

    @Override
    public void showOrder(OrderDetails orderDetails) {

    }

    @Override
    public void showStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> statuses) {

    }

    @Override
    public void showRatings(OrderStatus order, List<Rating> ratings) {

    }

    @Override
    public void saveAddress(Address address) {

    }

    @Override
    public void updateAddAddress(Address address, android.location.Address geoLatLng) {

    }

    /**
     * Empty view callback; the typed name goes out through OnAction.saveAddress instead.
     */
    @Override
    public void saveAddress(String label) {

    }

    //listeners
    public interface OnAction {

        /**
         * Receives the label text exactly as typed, which may be an empty string.
         */
        void saveAddress(String label);
    }


}
