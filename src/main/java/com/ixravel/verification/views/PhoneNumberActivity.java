/*
 * Screen that collects a phone number and asks the verification presenter to send a code to it.
 * Navigation flags and account strings arrive as Intent extras in onCreate and are forwarded
 * unchanged to CodeActivity when showCode runs. As a VerificationContract.View, it creates a
 * VerificationPresenter on itself and calls start on every resume. The number field is kept in
 * localized digits while typing and converted back with AppUtil.toEnglish only for the send
 * request.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.util.CacheUtil;
import com.ixravel.verification.VerificationContract;
import com.ixravel.verification.VerificationPresenter;

import java.util.HashMap;

public class PhoneNumberActivity extends BaseActivity implements VerificationContract.View {

    /**
     * Created in onCreate and replaced by setPresenter; it must exist before onResume calls start
     * on it.
     */
    public VerificationContract.Presenter verificationPresenter;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.enter)
    public TextView enter;

    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;

    @BindView(R.id.send)
    public TextView send;

    @BindView(R.id.phone_number)
    public EditText phoneNumber;

    @BindView(R.id.back)
    public ImageButton back;

    @BindView(R.id.verify)
    public MaterialButton verify;

    /**
     * Boolean extras carried through to CodeActivity; each stays false when its extra is absent.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    /**
     * These strings are empty when their extra is absent. A key that is present but maps to null,
     * or to a non-string value, makes getString return null, and that null is stored as is.
     */
    public String customerId = "";
    public String phoneNumberValue = "";
    public String email = "";
    public String password = "";

    @Override
    public void logEvent(String eventName, HashMap<String,String> paramBuilder, String label, double value){
        logEventAttributesMetric(eventName, paramBuilder, label, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        ButterKnife.bind( this, getWindow().getDecorView());
        verificationPresenter = new VerificationPresenter(this);

        Bundle bundle = getIntent().getExtras();
        // Each key is checked first, so absent extras keep the defaults above instead of being
        // overwritten.
        if(bundle != null) {
            if(bundle.containsKey("order_history"))
                orderHistory = bundle.getBoolean("order_history");
            if(bundle.containsKey("cart"))
                cart = bundle.getBoolean("cart");
            if(bundle.containsKey("order_type"))
                orderType = bundle.getBoolean("order_type");
            if(bundle.containsKey("favorite_home"))
                favoriteHome = bundle.getBoolean("favorite_home");
            if(bundle.containsKey("favorite_menu_item"))
                favoriteMenuItem = bundle.getBoolean("favorite_menu_item");
            if(bundle.containsKey("customer_id"))
                customerId = bundle.getString("customer_id");
            if(bundle.containsKey("phone_number"))
                phoneNumberValue = bundle.getString("phone_number");
            if(bundle.containsKey("email"))
                email = bundle.getString("email");
            if(bundle.containsKey("password"))
                password = bundle.getString("password");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored Intent is replaced, so later getIntent calls see it; the fields read in
        // onCreate keep their earlier values.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, not only the first, including on return from CodeActivity.
        verificationPresenter.start();
    }

    @Override
    public void setupTranslations() {
        title.setText(CacheUtil.getInstance().getTranslations("phone_verification"));
        enter.setText(CacheUtil.getInstance().getTranslations("enter_phone_number_caps"));
        send.setText(CacheUtil.getInstance().getTranslations("send_code_to_number"));
        verify.setText(CacheUtil.getInstance().getTranslations("send_verification_code"));
    }

    @Override
    public void setupFonts() {
        phoneNumber.setTypeface(FontHandler.instance.regularFont);
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The field is cleared and the localized number appended before the watcher is attached,
        // so this prefill does not trigger it and the cursor lands at the end.
        phoneNumber.setText("");
        phoneNumber.append(AppUtil.localize(phoneNumberValue));

        TextWatcher phoneNumberTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while setText rewrites the field, because setText
                // would otherwise call afterTextChanged again and recurse without end; it
                // re-attaches once the cursor is placed.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtil.localize(phoneNumber.getText().toString()));
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {}
        };
        phoneNumber.addTextChangedListener(phoneNumberTextWatcher);

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog opens before the request; showErrorPhoneNumber dismisses it
                // when a non-empty error arrives.
                showLoadingDialog();
                // The text is trimmed, every '+' is removed, and the result goes through
                // AppUtil.toEnglish; for example " +12 345 " becomes "12 345", with inner spaces
                // kept.
                verificationPresenter.send(customerId, AppUtil.toEnglish(phoneNumber.getText().toString().trim().replace("+", "")));
            }
        });
    }

    @Override
    public void showVerified() {
        // No implementation
    }

    @Override
    public void showCode() {
        Intent i = new Intent(this, CodeActivity.class);
        i.putExtra("order_history", orderHistory);
        i.putExtra("cart", cart);
        i.putExtra("order_type", orderType);
        i.putExtra("favorite_home", favoriteHome);
        i.putExtra("favorite_menu_item", favoriteMenuItem);
        i.putExtra("customer_id", customerId);
        i.putExtra("email", email);
        i.putExtra("password", password);
        // Unlike the send request, this passes the displayed text only trimmed, so a leading '+'
        // and the localized digits reach CodeActivity as shown.
        i.putExtra("phone_number", phoneNumber.getText().toString().trim());
        startActivity(i);
    }

    @Override
    public void showError(String message) {
        showAlertDialog("", message);
    }

    @Override
    public void showErrorPhoneNumber(String phoneNumberMessage) {
        // A non-empty message shows the error line and dismisses dialogs; an empty one only hides
        // the line and leaves any loading dialog open. A null message throws here.
        if(!phoneNumberMessage.isEmpty()) {
            phoneNumberError.setText(phoneNumberMessage);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        } else {
            phoneNumberError.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorCode(String codeMessage) {
        // No implementation
    }

    @Override
    public void setPresenter(VerificationContract.Presenter presenter) {
        // Replaces the presenter that onCreate created.
        verificationPresenter = (VerificationContract.Presenter)presenter;
    }
}
