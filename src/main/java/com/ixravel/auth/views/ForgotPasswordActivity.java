/*
 * Screen where a user enters an email address to ask for a password reset. onCreate inflates the
 * layout, binds the views and creates an AuthPresenter for this view, and every onResume calls
 * start on that presenter. Submitting shows a loading dialog and passes the trimmed email to
 * forgotPassword. The presenter then answers through showSuccess, showError or showErrorEmail, and
 * the alerts from success and general errors both leave the screen when OK is tapped.
 */
package com.ixravel.auth.views;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.karazalbun.android.R;
import com.ixravel.auth.AuthContract;
import com.ixravel.auth.AuthPresenter;
import com.ixravel.base.BaseActivity;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;

public class ForgotPasswordActivity extends BaseActivity implements AuthContract.View {

    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.email)
    public TextInputEditText email;
    @BindView(R.id.submit)
    public MaterialButton submit;
    @BindView(R.id.email_error)
    public TextView emailError;

    public AuthContract.Presenter authPresenter;

    @Override
    public void setPresenter(AuthContract.Presenter presenter) {
        authPresenter = (AuthContract.Presenter) presenter;
    }

    @Override
    public void logEvent(String event, HashMap<String, String> details, String deviceSource, double sessionLength) {
       logEventAttributesMetric(event,details,deviceSource,sessionLength);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // This runs after ButterKnife.bind, so every view field is already set from here on.
        authPresenter = new AuthPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on each resume, not only the first, so whatever it sets up runs again when
        // the user returns to the screen.
        authPresenter.start();
    }

    @Override
    public void showError(String error) {

        // Tapping OK runs both onBackPressed and finish, so an error ends the screen instead of
        // letting the user retry here.
        showAlertDialog("", error, CacheUtil.getInstance().getTranslations("ok"), (dialog, which) -> {
            onBackPressed();
            finish();
        });
    }

    @Override
    public void showPhoneNumber(String code, String countryCode, String phoneNumber) {

    }

    @Override
    public void showCode(boolean isVerification, String code, String countryCode, String phoneNumber, String password) {

    }

    @Override
    public void showMain() {

    }

    @Override
    public void setupViews() {
        back.setOnClickListener(v -> {
            onBackPressed();
            finish();
        });
        // Done on the keyboard submits exactly as a button tap does, then hides the keyboard.
        // Returning true marks Done as handled, and other actions fall through to default
        // handling.
        email.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit.performClick();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(email.getWindowToken(), 0);
                return true;
            }
            return false;
        });
        submit.setOnClickListener(v -> {
            showLoadingDialog();
            authPresenter.forgotPassword(email.getText().toString().trim());
        });
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        message.setText(CacheUtil.getInstance().getTranslations("forgot_password_message"));
        email.setHint(CacheUtil.getInstance().getTranslations("enter_email"));
        submit.setText(CacheUtil.getInstance().getTranslations("submit"));
    }

    @Override
    public void showErrorPassword(String password) {

    }

    @Override
    public void showErrorRepeatPassword(String repeatPassword) {

    }

    @Override
    public void showErrorFirstName(String firstName) {

    }

    @Override
    public void showErrorLastName(String lastName) {

    }

    @Override
    public void showSuccess(String success) {
        // Dialogs are dismissed first, then the alert is shown. Its OK button leaves the screen in
        // the same way as showError's.
        dismissDialogs();
        showAlertDialog("", success, CacheUtil.getInstance().getTranslations("ok"), (dialog, which) -> {
            onBackPressed();
            finish();
        });
    }

    @Override
    public void showErrorPhoneNumber(String phoneNumber) {

    }

    @Override
    public void showErrorEmail(String error) {
        // An empty string only hides the label. A non-empty one shows the text and dismisses
        // dialogs. A null error throws on isEmpty.
        if (error.isEmpty()) emailError.setVisibility(View.GONE);
        else {
            emailError.setText(error);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }
}
