/*
 * Shows the customer's account screen: name, phone and email, the saved addresses, and buttons to
 * toggle address editing, add an address and log out. onCreate binds the layout and creates an
 * AccountPresenter with this activity as its view; each onResume shows the loading dialog and
 * starts the presenter again, and showLocations or showMessage dismiss that dialog. The isEdit
 * flag is handed to every address adapter and decides whether rows show their delete icon. The
 * toolbar back button, system back and log-out all leave through onBackPressed, which returns to
 * MainActivity.
 */
package com.ixravel.account.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.account.AccountContract;
import com.ixravel.account.AccountPresenter;
import com.ixravel.account.LocationsRecyclerViewAdapter;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;
import java.util.LinkedList;

public class AccountActivity extends BaseActivity implements AccountContract.View {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.action)
    public MaterialButton action;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.your_details_label)
    public TextView details;
    @BindView(R.id.bookmarked_addresses_label)
    public TextView bookmarkedAddressesLabel;
    @BindView(R.id.full_name)
    public TextView fullName;
    @BindView(R.id.phone_number)
    public TextView phoneNumber;
    @BindView(R.id.email)
    public TextView email;
    @BindView(R.id.log_out)
    public MaterialButton logOut;
    @BindView(R.id.add_address)
    public MaterialButton addAddress;
    @BindView(R.id.rv_bookmarked_addresses)
    public RecyclerView rvAddresses;
    @BindView(R.id.empty_addresses)
    public LinearLayout emptyAddresses;
    @BindView(R.id.empty_addresses_title)
    public TextView emptyAddressesTitle;
    @BindView(R.id.empty_addresses_message)
    public TextView emptyAddressesMessage;
    @BindView(R.id.empty_add)
    public MaterialButton emptyAdd;
    @BindView(R.id.empty_addresses_subtitle)
    public TextView emptyAddressesSubtitle;

    /**
     * Created in onCreate and used from onResume on; setPresenter can replace it.
     */
    public AccountContract.Presenter accountPresenter;
    /**
     * Starts false, so the list first appears without delete icons; each tap on the action button
     * flips it.
     */
    public boolean isEdit;

    @Override
    public void logEvent(String eventName, HashMap<String, String> attributes, String firebaseEventName, double addedValue) {
        // Forwards events unchanged to BaseActivity's logEventAttributesMetric.
        super.logEventAttributesMetric(eventName, attributes, firebaseEventName, addedValue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // Binding must happen before any bound field is used, and it throws if the layout lacks
        // one of the annotated ids.
        ButterKnife.bind(this, getWindow().getDecorView());

        // Built after binding, so the widgets already exist when the presenter is started in
        // onResume.
        accountPresenter = new AccountPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown before start; showLocations and showMessage are the methods here that dismiss it.
        showLoadingDialog();
        accountPresenter.start();
    }

    @Override
    public void setPresenter(AccountContract.Presenter presenter) {
        this.accountPresenter = (AccountContract.Presenter) presenter;
    }

    @Override
    public void setupFonts() {
    }


    @Override
    public void setupTranslations() {
        // Every label comes from the translations cache by key; the two-argument calls also pass
        // English text with the key.
        title.setText(CacheUtil.getInstance().getTranslations("account"));
        action.setText(CacheUtil.getInstance().getTranslations("edit"));
        details.setText(CacheUtil.getInstance().getTranslations("your_details_caps", "YOUR DETAILS"));
        logOut.setText(CacheUtil.getInstance().getTranslations("logout_caps"));
        bookmarkedAddressesLabel.setText(CacheUtil.getInstance().getTranslations("bookmarked_addresses_caps", "BOOKMARKED ADDRESSES"));
        addAddress.setText(CacheUtil.getInstance().getTranslations("add_an_address_caps", "ADD AN ADDRESS"));
        emptyAddressesTitle.setText(CacheUtil.getInstance().getTranslations("no_previous_address_found", "No previous address found"));
        emptyAddressesSubtitle.setText(CacheUtil.getInstance().getTranslations("you_dont_have_any_addresses_saved_yet", "You don’t have any address saved yet."));
        emptyAddressesMessage.setText(CacheUtil.getInstance().getTranslations("press_on_the_button_to_add_one", "Press on the button to add one"));
        emptyAdd.setText(CacheUtil.getInstance().getTranslations("add_new_address_caps", "ADD NEW ADDRESS"));

    }

    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        action.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> onBackPressed());
        // A new adapter is set because rows read the edit flag only when their holder is built, so
        // existing holders would keep the old delete icon visibility.
        action.setOnClickListener(v -> {
            isEdit = !isEdit;
            rvAddresses.setAdapter(new LocationsRecyclerViewAdapter(accountPresenter, isEdit));
        });

        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs out of both the Facebook and Google sign-in SDKs; the Google client is
                // built with default sign-in options plus an id token request and email, and the
                // task signOut returns is not awaited.
                LoginManager.getInstance().logOut();
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.google_sign_in_client_id))
                        .requestEmail()
                        .build();
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(AccountActivity.this, gso);
                googleSignInClient.signOut();

                // Clears the cached order, then removes the stored token key only if present;
                // apply writes the change in the background.
                CacheUtil.getInstance().clearOrder();
                // drop the stored session token
                SharedPreferences preferences = SoloAuth.ourInstance.mPref;
                if (preferences.contains("Solo.Token")) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("Solo.Token");
                    editor.apply();
                }
                // With the customer cleared, leaving through onBackPressed returns to MainActivity
                // with the menu extra set.
                AuthUtil.instance.setCustomer(null);

                onBackPressed();
            }
        });

        emptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start intent to add address with fromAccount = true
                Intent i = new Intent(AccountActivity.this, AddressActivity.class);
                // AddressActivity gets fromAccount true; the empty-state button and the add button
                // below launch it the same way.
                i.putExtra("fromAccount", true);
                startActivity(i);
                overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start intent to add address with fromAccount = true
                Intent i = new Intent(AccountActivity.this, AddressActivity.class);
                i.putExtra("fromAccount", true);
                startActivity(i);
                overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

    }

    @Override
    public void showCustomer(String firstName, String lastName, String mobileNumber, String email, String fullName) {
        // The fullName parameter is not used; the shown name joins first and last name with a
        // space, e.g. "Ana" and "Lee" give "Ana Lee".
        this.fullName.setText(firstName + " " + lastName);
        String phone = mobileNumber;
        // For one fixed concept key, compared case-insensitively, the phone's first character is
        // replaced by the concept's dialing code, e.g. "0712345" with code "+44" becomes
        // "+44712345".
        if (CacheUtil.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            phone = CacheUtil.getInstance().getConcept().getDialingCode() + phone.substring(1);
        }
        // The phone text passes through AppUtil.localize before display; the email is shown as
        // given.
        this.phoneNumber.setText(AppUtil.localize(phone));
        this.email.setText(email);
    }

    @Override
    public void showEmail(boolean showEmail) {
        email.setVisibility(showEmail ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocations(LinkedList<Address> locations) {
        // Only emptiness is checked here; the adapter reads its rows and count from the presenter,
        // not from this list.
        if (locations.size() > 0) {
            LocationsRecyclerViewAdapter adapter = new LocationsRecyclerViewAdapter(accountPresenter, isEdit);
            rvAddresses.setAdapter(adapter);
            rvAddresses.setVisibility(View.VISIBLE);
            emptyAddresses.setVisibility(View.GONE);
            // The add button beside the list is shown only when the app's order types are present
            // and include delivery.
            if (CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes() != null &&
                    CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DELIVERY))
                addAddress.setVisibility(View.VISIBLE);
            else addAddress.setVisibility(View.GONE);
        } else {
            // With no addresses, the empty-state panel and its own add button take over.
            addAddress.setVisibility(View.GONE);
            emptyAddresses.setVisibility(View.VISIBLE);
            rvAddresses.setVisibility(View.GONE);
        }
        // Closes the loading dialog shown in onResume.
        dismissDialogs();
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
        // Closes any open dialog, then shows the message as a short toast.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
    public void onBackPressed() {
        // Back does not call super: it brings MainActivity forward with only the menu extra true,
        // reusing a running instance through FLAG_ACTIVITY_REORDER_TO_FRONT, plays the exit
        // animation and finishes this screen.
        Intent i = new Intent(AccountActivity.this, MainActivity.class);
        i.putExtra("home", false);
        i.putExtra("menu", true);
        i.putExtra("cart", false);
        i.putExtra("settings", false);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
        overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
        finish();
    }
}
