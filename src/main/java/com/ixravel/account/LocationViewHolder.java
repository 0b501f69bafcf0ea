/*
 * A RecyclerView row for one saved address, with type, address and zip text views plus a delete
 * icon, all bound by ButterKnife. The delete icon's visibility is set once, in the constructor,
 * from the edit flag the adapter passes in, so a change of edit mode only reaches rows through new
 * holders. The row keeps the account presenter, which fills it through
 * onBindLocationItemViewAtPosition. Of the account view interface it implements, only setPresenter
 * changes anything.
 */
package com.ixravel.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.HashMap;
import java.util.LinkedList;

public class LocationViewHolder extends RecyclerView.ViewHolder implements AccountContract.View {

    @BindView(R.id.type)
    public TextView type;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.zip)
    public TextView zip;
    @BindView(R.id.delete)
    public ImageView delete;
    public AccountContract.Presenter accountPresenter;

    public LocationViewHolder(AccountContract.Presenter accountPresenter, boolean isEdit, View v) {
        super(v);
        // Binding must run before delete is touched, because it is what fills the annotated
        // fields; it throws if the item view lacks one of the bound ids.
        ButterKnife.bind(this, v);
        delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        this.accountPresenter = accountPresenter;
    }

    @Override
    public void setupTranslations() {
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> attributes, String firebaseEventName, double addedValue) {

    }

    @Override
    public void showCustomer(String firstName, String lastName, String mobileNumber, String email, String fullName) {

    }

    @Override
    public void showLocations(LinkedList<Address> locations) {

    }

    @Override
    public void showAccount() {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void hideLocations() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorFirstName(String message) {

    }

    @Override
    public void showErrorLastName(String message) {

    }

    @Override
    public void showErrorEmail(String message) {

    }

    @Override
    public void showErrorPhoneNumber(String message) {

    }

    @Override
    public void showErrorNewPassword(String message) {

    }

    @Override
    public void showErrorConfirmPassword(String message) {

    }

    @Override
    public void showPassword(boolean showPassword) {

    }

    @Override
    public void showEmail(boolean showEmail) {

    }

    /**
     * Replaces the presenter this row holds; the cast is to the type the parameter already has.
     */
    @Override
    public void setPresenter(AccountContract.Presenter presenter) {
        this.accountPresenter = (AccountContract.Presenter) presenter;
    }

    @Override
    public void setupViews() {

    }
}
