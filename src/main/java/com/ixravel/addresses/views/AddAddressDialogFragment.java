/*
 * Shows a dialog that collects a phone number, an address label and a note, and passes them to the
 * OnSubmit callback given to newInstance. The caller sets the callback and an optional existing
 * Address before the fragment is shown. onCreate builds the presenter and onViewCreated starts it
 * once ButterKnife has bound the views. setupViews fills the fields from the Address being edited,
 * or from the signed-in customer. It then wires digit localization, a label popup, and a submit
 * action that turns digits back with AppUtil.toEnglish before calling the callback.
 */
package com.ixravel.addresses.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.addresses.AddressesContract;
import com.ixravel.addresses.AddressesPresenter;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.views.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Only the setupFonts, setupTranslations and setupViews hooks of AddressesContract.View do work
 * here; every other contract method is empty.
 */
public class AddAddressDialogFragment extends BaseDialogFragment implements AddressesContract.View {
    /**
     * Set only by newInstance and not kept in the fragment's arguments, so it is lost when the
     * system recreates the fragment; the submit handler calls it without a null check.
     */
    public OnSubmit onSubmit;
    public AddressesContract.Presenter addressesPresenter;
    @BindView(R.id.phone_number)
    public TextInputEditText phoneNumber;
    @BindView(R.id.note)
    public TextInputEditText note;
    @BindView(R.id.label_container)
    public MaterialCardView labelContainer;
    @BindView(R.id.label)
    public TextView label;
    @BindView(R.id.submit)
    public TextView submit;

    /**
     * Null means a new address is being added; a non-null value means one is being edited and its
     * phone, label and instructions are pre-filled.
     */
    public Address address = null;

    public static AddAddressDialogFragment newInstance(OnSubmit onSubmit,
                                                       @Nullable Address address) {
        AddAddressDialogFragment addAddressDialogFragment = new AddAddressDialogFragment();

        addAddressDialogFragment.onSubmit = onSubmit;

        addAddressDialogFragment.address = address;

        return addAddressDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here with this fragment as its view; setPresenter can later swap it for another
        // instance.
        addressesPresenter = new AddressesPresenter(this);
        if (onSubmit == null) dismiss();   // recreated by the system: the screen that would take the address is gone
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_add_address, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started only after onCreateView has bound the views, so any setup hook reached from here
        // finds them non-null.
        addressesPresenter.start();
    }

    @Override
    public void setPresenter(AddressesContract.Presenter presenter) {
        this.addressesPresenter = (AddressesContract.Presenter) presenter;
    }

    @Override
    public void setupFonts() {
        phoneNumber.setTypeface(FontHandler.instance.mediumFont);
        label.setTypeface(FontHandler.instance.mediumFont);
        note.setTypeface(FontHandler.instance.mediumFont);
        submit.setTypeface(FontHandler.instance.semiboldFont);
    }

    @Override
    public void setupTranslations() {
        phoneNumber.setHint(CacheUtil.getInstance().getTranslations("enter_phone_number_caps"));
        label.setHint(CacheUtil.getInstance().getTranslations("home"));
        note.setHint(CacheUtil.getInstance().getTranslations("landmark_other_infos"));
        submit.setText(CacheUtil.getInstance().getTranslations("submit"));
    }

    @Override
    public void setupViews() {
        // Both fields are cleared first and then filled with append, which leaves the cursor after
        // the pre-filled text.
        phoneNumber.setText("");
        note.setText("");

        if (address != null) {
            phoneNumber.append(AppUtil.localize(address.getAttributes().getTelephone()));

            // The stored label is matched case-insensitively against an English word or one
            // alternate spelling for each kind; anything else shows the "other" translation, so
            // "WORK" gives the work text and "Office" gives other.
            String label = address.getAttributes().getLabel();
            if (label.equalsIgnoreCase("Home") ||
                    label.equalsIgnoreCase("\u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629")) {
                this.label.setText(CacheUtil.getInstance().getTranslations("home"));
            } else if (label.equalsIgnoreCase("Work") ||
                    label.equalsIgnoreCase("\u0639\u0645\u0644")) {
                this.label.setText(CacheUtil.getInstance().getTranslations("work"));
            } else {
                this.label.setText(CacheUtil.getInstance().getTranslations("other"));
            }

            note.append(address.getAttributes().getInstructions());
        } else {
            // When nobody is signed in, both fields stay empty and the label keeps only its hint.
            if (AuthUtil.instance.isSignedIn()) {
                this.label.setText(CacheUtil.getInstance().getTranslations("home"));

                // For this one concept key the mobile's first character is dropped and the
                // concept's dialing code is put in front; with dialing code "+20" and mobile
                // "0123" the field gets the localized form of "+20123".
                if (CacheUtil.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                    phoneNumber.append(AppUtil.localize(CacheUtil.getInstance().getConcept().getDialingCode() + AuthUtil.instance.getCustomer().getAttributes().getMobile().substring(1)));
                } else {
                    phoneNumber.append(AppUtil.localize(AuthUtil.instance.getCustomer().getAttributes().getMobile()));
                }

                note.setText("");
            }
        }

        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The watcher is removed before setText so its own rewrite does not fire
            // afterTextChanged again and loop, then added back for later edits.
            public void afterTextChanged(Editable s) {
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtil.localize(phoneNumber.getText().toString()));
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);
            }
        };
        phoneNumber.addTextChangedListener(textWatcher);

        labelContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup is built on every click; after show, the titles from the menu
                // resource are replaced by position, with index 0 as home, index 1 as work and
                // every later index as other.
                PopupMenu popupMenu = new PopupMenu(getActivity(), labelContainer);
                popupMenu.getMenuInflater().inflate(R.menu.address_label, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // The chosen title, already translated and styled, becomes the label text,
                        // and that displayed text is what submit sends.
                        AddAddressDialogFragment.this.label.setText(item.getTitle());
                        return false;
                    }
                });
                popupMenu.show();

                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    MenuItem item = popupMenu.getMenu().getItem(i);

                    if (i == 0) {
                        item.setTitle(CacheUtil.getInstance().getTranslations("home"));
                    } else if (i == 1) {
                        item.setTitle(CacheUtil.getInstance().getTranslations("work"));
                    } else {
                        item.setTitle(CacheUtil.getInstance().getTranslations("other"));
                    }

                    Typeface font = FontHandler.instance.mediumFont;
                    SpannableString mNewTitle = new SpannableString(item.getTitle());
                    // The span covers the whole title so the medium font and primary text color
                    // apply to every character.
                    mNewTitle.setSpan(new CustomTypefaceSpan("", font, ContextCompat.getColor(getActivity(), R.color.primary_text)), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    item.setTitle(mNewTitle);
                }
            }
        });

        note.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE is consumed; any other action returns false so the default
                // editor handling still runs.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Pressing Done on the note runs the same submit handler as tapping the submit
                    // button.
                    submit.performClick();

                    // Hide the keyboard when 'Done' is pressed
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(note.getWindowToken(), 0);

                    handled = true;
                }
                return handled;
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                // The phone text is trimmed, every "+" is removed and the digits are converted by
                // AppUtil.toEnglish, so "+20 123" becomes "20 123"; inner spaces stay. The label
                // goes out as the translated word shown on screen, and the note is trimmed.
                onSubmit.onSubmit(getDialog(), AppUtil.toEnglish(phoneNumber.getText().toString().trim().replace("+", "")), AddAddressDialogFragment
                        .this.label.getText().toString(), note.getText().toString().trim());
            }
        });
    }

    /**
     * Messages from the presenter are ignored in this dialog.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAddresses(LinkedList<Address> homeAddresses,
                              LinkedList<Address> workAddresses,
                              LinkedList<Address> otherAddresses) {

    }

    @Override
    public void selectPlace(int position) {

    }

    @Override
    public void selectAddressHome(int position) {

    }

    @Override
    public void selectAddressWork(int position) {

    }

    @Override
    public void selectAddressOther(int position) {

    }

    @Override
    public void updateAddress(Place place, Address address) {

    }

    /**
     * Takes the platform's android.location.Address, not the API model Address used elsewhere in
     * this class.
     */
    @Override
    public void addAddress(Place place, android.location.Address address) {

    }

    @Override
    public void saveAddress(Address address) {

    }

    @Override
    public void showLocation(LatLng location) {

    }

    @Override
    public void showPlaces(ArrayList<AutocompletePrediction> places) {

    }

    @Override
    public void showPlace(Place place) {

    }

    /**
     * Implemented by the screen that opens the dialog; it gets the dialog and the three strings
     * the user entered.
     */
    public interface OnSubmit {
        void onSubmit(Dialog dialog, String phoneNumber, String label, String note);
    }
}
