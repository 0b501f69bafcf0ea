/*
 * Shows a full-screen dialog that collects a phone number and a driver note and hands them to the
 * caller through OnAction. newInstance stores the presenter, an optional address used to prefill
 * the note, and the callback. onCreateView binds the views, then onViewCreated runs setupViews and
 * setupTranslations, which choose between a signed-in layout (confirm and skip, number filled from
 * the customer profile) and a guest layout (save, editable number). The card scales and fades in
 * when shown; the back key, an outside tap, close and skip all go through onDismiss, which plays
 * the reverse animation before the dialog is really dismissed.
 */
package com.ixravel.order.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.order.OrderContract;
import com.ixravel.order.OrderPresenter;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Of the OrderContract.View callbacks, only setPresenter and showPhoneNumberError do anything
 * here; the rest are empty, so those presenter calls have no visible effect on this dialog.
 */
public class UpdateAddAddressDialogFragment extends BaseDialogFragment implements OrderContract.View {

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;
    @BindView(R.id.close)
    public ImageButton close;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.note_label)
    public TextView noteLabel;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.note)
    public EditText note;
    @BindView(R.id.save)
    public Button save;
    @BindView(R.id.skip)
    public Button skip;
    @BindView(R.id.confirm)
    public Button confirm;


    /**
     * Set by newInstance and replaced whenever setPresenter is called.
     */
    public OrderContract.Presenter orderPresenter;
    public OnAction onAction;
    /**
     * Optional; when non-null, its instructions prefill the note field in setupViews.
     */
    public Address updateAddress = null;

    /**
     * The three values are put straight into fields rather than into the argument Bundle, so they
     * exist only on this instance and are lost if the system recreates the fragment.
     */
    public static UpdateAddAddressDialogFragment newInstance(OrderContract.Presenter presenter, Address address, OnAction onAction) {
        UpdateAddAddressDialogFragment fragment = new UpdateAddAddressDialogFragment();
        fragment.orderPresenter = presenter;
        fragment.updateAddress = address;
        fragment.onAction = onAction;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The new presenter receives this view; any presenter it hands back through setPresenter
        // replaces the one given to newInstance.
        new OrderPresenter(this);
        if (onAction == null) dismiss();   // recreated by the system: the screen that would take the address is gone

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Overriding onBackPressed on the dialog itself is what lets the back key play the closing
        // animation instead of closing at once.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Play the closing animation instead of dismissing right away
                onDismiss(getDialog());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_update_add_address, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {

        // Scale from full size to zero about the card's centre, combined with a fade to
        // transparent, both 300 ms, so the card shrinks and vanishes together.
        AnimationSet animationSet = new AnimationSet(true);
        Animation scaleAnimation = new ScaleAnimation(
                1f, 0.0f,
                1f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);

        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);

        // The listener sits on the alpha animation, which runs as long as the scale one, so the
        // real dismissal waits until the whole set has finished.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
                // The superclass call is made only here, after the animation; calling it at the
                // start of this method would remove the dialog before the animation could be seen.
                UpdateAddAddressDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Only the card animates; the full-screen container behind it stays as it is until
        // dismissal.
        card.startAnimation(animationSet);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // MATCH_PARENT on both axes makes the window cover the screen, so taps outside the
            // card land on the container and close the dialog.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);

            // A transparent window background lets the screen behind show around the card instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            TypedValue statusBarColor = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(statusBarColor.data);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupTranslations();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.orderPresenter = (OrderContract.Presenter) presenter;
    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {

    }

    @Override
    public void showUnavailableMenuItems() {

    }

    @Override
    public void deleteUnavailableItems() {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> statuses) {

    }

    @Override
    public void updateMap(OrderType orderType, LatLng storeLatLng, LatLng destinationLatLng, LatLngBounds bounds) {

    }

    @Override
    public void showDriver(LatLng latLng) {

    }

    @Override
    public void updateDriver(LatLng latLng) {

    }

    @Override
    public void showLocation(boolean serviceable, LatLng location, String message) {

    }

    @Override
    public void updateAddAddress(Address address, android.location.Address content) {

    }

    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    @Override
    public void saveAddress(Address address) {

    }

    @Override
    public void saveAddress(String instructions) {

    }

    @Override
    public void showAddresses(LinkedList<Address> homeList, LinkedList<Address> otherList) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showOrders() {

    }

    @Override
    public void showOrder(OrderDetails orderDetails) {

    }

    @Override
    public void showStatus(OrderStatus status) {

    }

    @Override
    public void showRatings(OrderStatus status, List<Rating> ratings) {

    }

    @Override
    public void showStores(LinkedList<Store> stores) {

    }

    @Override
    public void showStore(boolean serviceable, Store store, String orderType) {

    }

    /**
     * An empty string hides the error line and any other text shows it; a null error would fail on
     * isEmpty, so callers must pass a string.
     */
    @Override
    public void showPhoneNumberError(String error) {
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selectStore(int position, Store store) {

    }

    @Override
    public void callStore(Store store) {

    }

    @Override
    public void updateAddress(String errors) {

    }

    @Override
    public void setupTranslations() {

        // Signed-in users get the note-to-driver title and guests the save-address title; each
        // lookup falls back to its English default if no translation is cached.
        title.setText(CacheUtil.getInstance().getTranslations(AuthUtil.instance.isSignedIn() ? "note_to_driver_caps" : "save_address", AuthUtil.instance.isSignedIn() ? "NOTE TO DRIVER" : "SAVE ADDRESS"));
        noteLabel.setText(CacheUtil.getInstance().getTranslations("note_to_driver", "Note to driver"));
        phoneNumberLabel.setText(CacheUtil.getInstance().getTranslations("phone_number", "Phone number"));
        note.setHint(CacheUtil.getInstance().getTranslations("note_placeholder", "House number, floor, door color, landmarks, cars outside, etc."));

        // Unlike the other labels, skip has no fallback text, so its text depends on the cached
        // translation.
        skip.setText(CacheUtil.getInstance().getTranslations("skip"));
        save.setText(CacheUtil.getInstance().getTranslations("save","SAVE").toUpperCase());
        confirm.setText(CacheUtil.getInstance().getTranslations("confirm_caps", "CONFIRM"));

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

        // Tapping the container outside the card closes with the same animation as the close
        // button.
        container.setOnClickListener(v -> onDismiss(getDialog()));

        // Mirror of the closing animation: the card grows from zero to full size and fades in over
        // 300 ms.
        AnimationSet animationSet = new AnimationSet(true);
        Animation scaleAnimation = new ScaleAnimation(
                0.0f, 1f,
                0.0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);

        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);

        card.startAnimation(animationSet);

        close.setOnClickListener(v -> onDismiss(getDialog()));

        skip.setOnClickListener(view -> {
            onDismiss(getDialog());
        });

        final String dialingCode = CacheUtil.getInstance().getConcept().getDialingCode();
        // A leading plus is added only when missing; for example a dialing code 971 is shown as
        // +971, and +971 stays as it is.
        phoneNumberPrefix.setText(AppUtil.localize(dialingCode.contains("+") ? dialingCode : "+" + dialingCode));

        // Signed-in users see only the note, with confirm and skip; the phone container is hidden
        // but still gets filled below, since confirm reads it.
        if (AuthUtil.instance.isSignedIn()) {
            phoneNumberLabel.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
            phoneNumberContainer.setVisibility(View.GONE);

            // For this one concept key, the stored mobile loses its plus and then simply its first
            // character, instead of having the dialing code removed.
            if (CacheUtil.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                phoneNumber.setText(AppUtil.localize(AuthUtil.instance.getCustomer().getAttributes().getMobile().replace("+","").substring(1)));
            }
            else {
                // Otherwise the plus is dropped and the dialing code is removed only from the
                // start; Pattern.quote makes the code match literally. Example: +971501234567 with
                // code 971 becomes 971501234567, then 501234567.
                phoneNumber.setText(AppUtil.localize(AuthUtil.instance.getCustomer().getAttributes().getMobile().replace("+", "").replaceFirst("^" + Pattern.quote(dialingCode), "")));
            }

            noteLabel.setVisibility(View.GONE);

        } else {
            skip.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.VISIBLE);

            phoneNumberContainer.setVisibility(View.VISIBLE);
            noteLabel.setVisibility(View.VISIBLE);
        }


        // Localizes the typed number; the watcher is detached meanwhile so setText does not retrigger it
        TextWatcher phoneNumberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText below fires the watcher again, so it is detached first to avoid endless
                // recursion.
                phoneNumber.removeTextChangedListener(this);

                phoneNumber.setText(AppUtil.localize(phoneNumber.getText().toString()));

                // setText resets the cursor, so it is moved to the edited text's length to let
                // typing continue.
                phoneNumber.setSelection(editable.length());

                phoneNumber.addTextChangedListener(this);
            }
        };

        phoneNumber.addTextChangedListener(phoneNumberTextWatcher);

        // Only the note is prefilled from an existing address; the phone number is not taken from
        // it.
        if (updateAddress != null) {
            note.setText(updateAddress.getAttributes().getInstructions());
        }

        // The keyboard's Done action behaves like tapping confirm and then hides the keyboard;
        // returning true consumes the action, and any other action is left to the default
        // handling.
        note.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirm.performClick();
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(note.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        // The number sent is the prefix without its plus followed by the typed digits; for example
        // +971 and 501234567 give 971501234567. onAction must be non-null here, which onCreate
        // ensures by dismissing when it is missing.
        confirm.setOnClickListener(v -> {
            onAction.onConfirm(phoneNumberPrefix.getText().toString().trim().replace("+", "") + phoneNumber.getText().toString().trim(), note.getText().toString());
        });

        save.setOnClickListener(v -> {
            // Same as confirm, except any plus the guest typed into the number is also removed
            // before joining it to the prefix.
            onAction.onConfirm(phoneNumberPrefix.getText().toString().trim().replace("+", "") + phoneNumber.getText().toString().trim().replace("+", ""), note.getText().toString());
        });

    }

    /**
     * Implemented by the caller to receive the joined phone number and the raw note text; this
     * dialog does not dismiss itself after calling it.
     */
    public interface OnAction {

        void onConfirm(String phoneNumber, String note);

    }

}
