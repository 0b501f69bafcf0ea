/*
 * Fills each annotated field of the account screen from the view it is given, which is the
 * window's decor view in onCreate. Each entry finds the view by id, then casts it to the field's
 * declared type; the quoted description names the field in the error ButterKnife throws when the
 * id is absent or the view has another type. A layout change that drops or retypes one of these
 * ids therefore fails at binding rather than later, when the field is first used.
 */
package com.ixravel.account.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import com.karazalbun.android.R;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Lookups run in field order, so the first missing or mistyped id stops the constructor and
     * the later fields stay unset.
     */
    public AccountActivity_ViewBinding(AccountActivity target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
        target.action = Utils.castView(Utils.findRequiredView(source, R.id.action, "field 'action'"), R.id.action, "field 'action'", MaterialButton.class);
        // cart is a ConstraintLayout rather than a button; setupViews only hides it.
        target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        // Field names need not match ids: details is bound to your_details_label here, and
        // rvAddresses below to rv_bookmarked_addresses.
        target.details = Utils.castView(Utils.findRequiredView(source, R.id.your_details_label, "field 'details'"), R.id.your_details_label, "field 'details'", TextView.class);
        target.bookmarkedAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'"), R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'", TextView.class);
        target.fullName = Utils.castView(Utils.findRequiredView(source, R.id.full_name, "field 'fullName'"), R.id.full_name, "field 'fullName'", TextView.class);
        target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", TextView.class);
        target.email = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextView.class);
        target.logOut = Utils.castView(Utils.findRequiredView(source, R.id.log_out, "field 'logOut'"), R.id.log_out, "field 'logOut'", MaterialButton.class);
        target.addAddress = Utils.castView(Utils.findRequiredView(source, R.id.add_address, "field 'addAddress'"), R.id.add_address, "field 'addAddress'", MaterialButton.class);
        target.rvAddresses = Utils.castView(Utils.findRequiredView(source, R.id.rv_bookmarked_addresses, "field 'rvAddresses'"), R.id.rv_bookmarked_addresses, "field 'rvAddresses'", RecyclerView.class);
        target.emptyAddresses = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses, "field 'emptyAddresses'"), R.id.empty_addresses, "field 'emptyAddresses'", LinearLayout.class);
        target.emptyAddressesTitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses_title, "field 'emptyAddressesTitle'"), R.id.empty_addresses_title, "field 'emptyAddressesTitle'", TextView.class);
        target.emptyAddressesMessage = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses_message, "field 'emptyAddressesMessage'"), R.id.empty_addresses_message, "field 'emptyAddressesMessage'", TextView.class);
        // emptyAdd is the add button inside the empty-state panel, separate from addAddress above.
        target.emptyAdd = Utils.castView(Utils.findRequiredView(source, R.id.empty_add, "field 'emptyAdd'"), R.id.empty_add, "field 'emptyAdd'", MaterialButton.class);
        target.emptyAddressesSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'"), R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'", TextView.class);
    }

    /**
     * unbind has an empty body, so the fields keep their views after it is called.
     */
    @Override
    public void unbind() {
    }
}
