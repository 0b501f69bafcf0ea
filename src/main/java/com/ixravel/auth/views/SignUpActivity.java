/*
 * Runs the sign-up screen. It collects name, phone, email and password, or starts a Facebook or
 * Google login, then passes the result to an AuthContract presenter and reacts to the presenter's
 * callbacks by showing per-field errors or opening the next screen. onCreate binds the views,
 * creates the presenter and reads five boolean flags from the launching intent. onResume starts
 * the presenter and rebuilds the Facebook callback manager and Google client that the click
 * handlers and onActivityResult depend on. The flags are forwarded to the guest, phone-number and
 * code screens, and they choose where showMain goes.
 */
package com.ixravel.auth.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.karazalbun.android.R;
import com.ixravel.auth.AuthContract;
import com.ixravel.auth.AuthPresenter;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;
import com.mukesh.AppUtil;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * FacebookCallback is implemented as a raw type, so onSuccess receives a plain Object and must
 * cast it to LoginResult itself.
 */
public class SignUpActivity extends BaseActivity implements AuthContract.View, FacebookCallback {

    @BindView(R.id.signIn_back)
    public ImageButton back;

    @BindView(R.id.signUp_message)
    public TextView message;
    @BindView(R.id.signUp_personalInfo)
    public TextView personalInfo;

    @BindView(R.id.signUp_firstNameInput)
    public TextInputEditText firstName;
    @BindView(R.id.signUp_lastNameInput)
    public TextInputEditText lastName;
    @BindView(R.id.signUp_phoneNumberInput)
    public TextInputEditText phoneNumber;
    @BindView(R.id.signUp_emailInput)
    public TextInputEditText email;
    @BindView(R.id.signUp_passwordLabel)
    public TextView passwordLabel;
    @BindView(R.id.signUp_passwordInput)
    public TextInputEditText password;
    @BindView(R.id.signUp_repeatPasswordInput)
    public TextInputEditText repeatPassword;

    @BindView(R.id.signUp_firstNameError)
    public TextView firstNameError;
    @BindView(R.id.signUp_lastNameError)
    public TextView lastNameError;
    @BindView(R.id.signUp_phoneNumberError)
    public TextView phoneNumberError;
    @BindView(R.id.signUp_emailError)
    public TextView emailError;
    @BindView(R.id.signUp_passwordError)
    public TextView passwordError;
    @BindView(R.id.signUp_repeatPasswordError)
    public TextView repeatPasswordError;

    @BindView(R.id.signUp_submit)
    public MaterialButton signUp;

    @BindView(R.id.signIn_orGuest)
    public TextView orGuest;

    @BindView(R.id.signUp_or)
    public TextView orSocial;

    @BindView(R.id.signUp_socialAccount)
    public TextView social;

    @BindView(R.id.signUp_facebook)
    public ConstraintLayout facebook;
    @BindView(R.id.signUp_facebookLabel)
    public TextView facebookLabel;

    @BindView(R.id.signUp_google)
    public ConstraintLayout google;
    @BindView(R.id.signUp_googleLabel)
    public TextView googleLabel;

    @BindView(R.id.signUp_guest)
    public MaterialButton guest;

    @BindView(R.id.signIn_account)
    public TextView account;
    @BindView(R.id.signIn_submit)
    public TextView signIn;

    /**
     * Created in onCreate and replaced whenever setPresenter is called; every form submission and
     * social login result goes through it.
     */
    public AuthContract.Presenter authPresenter;

    /**
     * These start false and only change when the launching intent carries the matching key. They
     * are copied unchanged into each follow-up screen's intent and read by showMain to pick the
     * destination.
     */
    public boolean orderHistory = false,
            cart = false,
            orderType = false,
            favoriteHome = false,
            favoriteMenuItem = false;

    /**
     * Null until the first onResume. Each resume replaces it, and onActivityResult forwards every
     * non-Google result to whichever instance was created last.
     */
    public CallbackManager facebookCallbackManager;
    /**
     * Built in onResume. The click handler uses it to launch the account picker; onActivityResult
     * decodes the result through GoogleSignIn's static helper instead.
     */
    public GoogleSignInClient googleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because the @BindView fields are looked
        // up in the decor view's hierarchy.
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this, getWindow().getDecorView());

        authPresenter = new AuthPresenter(this);

        Bundle extras = getIntent().getExtras();
        // A launch without extras leaves all flags false. Each key is checked separately, so a
        // missing key keeps its default instead of reading as false from getBoolean.
        if (extras != null) {
            if (extras.containsKey("order_history")) {
                orderHistory = extras.getBoolean("order_history");
            }
            if (extras.containsKey("cart")) {
                cart = extras.getBoolean("cart");
            }

            if (extras.containsKey("order_type")) {
                orderType = extras.getBoolean("order_type");
            }

            if (extras.containsKey("favorite_home")) {
                favoriteHome = extras.getBoolean("favorite_home");
            }

            if (extras.containsKey("favorite_menu_item")) {
                favoriteMenuItem = extras.getBoolean("favorite_menu_item");
            }
        }
    }

    @Override
    public void logEvent(String title, HashMap<String, String> attributes, String metric, double valueToSum) {
        // Delegates to BaseActivity so the presenter can record analytics without knowing the
        // activity type.
        logEventAttributesMetric(title, attributes, metric, valueToSum);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter restarts on every resume, not just once after creation.
        authPresenter.start();

        facebookCallbackManager = CallbackManager.Factory.create();
        // Registers this activity to receive login results; the manager only delivers them when
        // onActivityResult forwards data to it.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, this);

        // The ID token is requested with the client id from resources, so account.getIdToken() in
        // onActivityResult can be sent to the presenter; requestEmail makes getEmail() available
        // as well.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_sign_in_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void setPresenter(AuthContract.Presenter presenter) {
        // Replaces the presenter created in onCreate with the one supplied.
        authPresenter = (AuthContract.Presenter) presenter;
    }

    @Override
    public void setupFonts() {
        // Only headings and the two social button labels get the semibold face; input fields keep
        // their default font.
        message.setTypeface(FontHandler.getInstance().getSemiboldFont());
        personalInfo.setTypeface(FontHandler.getInstance().getSemiboldFont());
        passwordLabel.setTypeface(FontHandler.getInstance().getSemiboldFont());
        facebookLabel.setTypeface(FontHandler.getInstance().getSemiboldFont());
        googleLabel.setTypeface(FontHandler.getInstance().getSemiboldFont());
    }

    @Override
    public void setupTranslations() {
        // Every label is fetched from CacheUtil by translation key, so what appears depends on the
        // cached translations, not on string resources.
        message.setText(CacheUtil.getInstance().getTranslations("sign_up_now"));
        personalInfo.setText(CacheUtil.getInstance().getTranslations("personal_info"));
        passwordLabel.setText(CacheUtil.getInstance().getTranslations("password"));
        orGuest.setText(CacheUtil.getInstance().getTranslations("or"));
        orSocial.setText(CacheUtil.getInstance().getTranslations("or"));
        social.setText(CacheUtil.getInstance().getTranslations("sign_up_social_account"));
        firstName.setHint(CacheUtil.getInstance().getTranslations("enter_first_name"));
        lastName.setHint(CacheUtil.getInstance().getTranslations("enter_last_name"));
        phoneNumber.setHint(CacheUtil.getInstance().getTranslations("enter_phone_number_caps"));
        email.setHint(CacheUtil.getInstance().getTranslations("enter_email"));
        password.setHint(CacheUtil.getInstance().getTranslations("enter_password"));
        repeatPassword.setHint(CacheUtil.getInstance().getTranslations("repeat_password"));
        signUp.setText(CacheUtil.getInstance().getTranslations("sign_up"));

        // The only lookup here that passes a second argument, an English fallback for this key.
        guest.setText(CacheUtil.getInstance().getTranslations("continue_guest", "Continue as Guest"));

        account.setText(CacheUtil.getInstance().getTranslations("already_have_account"));
        signIn.setText(CacheUtil.getInstance().getTranslations("sign_in"));
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Rewrites the digits in the user's locale; the watcher is detached while doing so to avoid recursion
        final TextWatcher phoneNumberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches before writing back, so the setText call does not trigger
                // afterTextChanged again.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtil.localize(phoneNumber.getText().toString()));
                // Moves the caret to the end so typing continues after the rewritten digits.
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);
            }
        };
        phoneNumber.addTextChangedListener(phoneNumberWatcher);


        repeatPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the last field acts like tapping the submit button, then hides
                // the keyboard. Returning true consumes the action; any other action returns false
                // and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signUp.performClick();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(repeatPassword.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog opens before validation. It closes through dismissDialogs
                // when the presenter reports a non-empty field error or moves on.
                showLoadingDialog();
                // Names, phone and passwords are trimmed, but email is passed as typed.
                // AppUtil.toEnglish converts the phone digits back after the watcher localized
                // them on screen.
                authPresenter.signUp(
                        firstName.getText().toString().trim(),
                        lastName.getText().toString().trim(),
                        AppUtil.toEnglish(phoneNumber.getText().toString().trim()),
                        email.getText().toString(),
                        password.getText().toString().trim(),
                        repeatPassword.getText().toString().trim());
            }
        });

        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest mode gets the same five flags. This activity is not finished, so back
                // returns here.
                Intent signUp = new Intent(SignUpActivity.this, GuestActivity.class);
                signUp.putExtra("order_history", orderHistory);
                signUp.putExtra("cart", cart);

                signUp.putExtra("order_type", orderType);

                signUp.putExtra("favorite_home", favoriteHome);
                signUp.putExtra("favorite_menu_item", favoriteMenuItem);

                SignUpActivity.this.startActivity(signUp);
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out first clears any existing Facebook session so the login flow runs
                // again and this activity's callback gets a fresh result.
                LoginManager.getInstance().logOut();
                showLoadingDialog();
                // The app id is read from resources before login starts. Email permission is
                // requested because onSuccess needs the email field.
                FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
                List<String> permissionNeeds = Arrays.asList("public_profile", "email");
                LoginManager.getInstance().logInWithReadPermissions(SignUpActivity.this, permissionNeeds);
            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signing out first makes the account chooser appear rather than silently reusing
                // the last Google account. Request code 1 matches the case handled in
                // onActivityResult.
                googleSignInClient.signOut();
                showLoadingDialog();
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 1);
            }
        });

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignUpActivity.this.startActivity(new Intent(SignUpActivity.this, AuthActivity.class));
                // Opens the sign-in screen with a custom transition; this screen stays on the back
                // stack.
                SignUpActivity.this.overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });
    }

    @Override
    public void showPhoneNumber(String id, String email, String password) {
        dismissDialogs();
        Intent signUp = new Intent(this, PhoneNumberActivity.class);
        signUp.putExtra("order_history", orderHistory);
        signUp.putExtra("cart", cart);

        signUp.putExtra("order_type", orderType);

        signUp.putExtra("favorite_home", favoriteHome);
        signUp.putExtra("favorite_menu_item", favoriteMenuItem);

        signUp.putExtra("customer_id", id);
        signUp.putExtra("email", email);
        signUp.putExtra("password", password);
        this.startActivity(signUp);
    }

    @Override
    public void showSuccess(String message) {}

    @Override
    public void showError(String error) {
        // Shows the message with an empty title; unlike the field-error methods, it does not call
        // dismissDialogs first.
        showAlertDialog("", error);
    }

    @Override
    public void showErrorFirstName(String error) {
        if (error.isEmpty()) {
            firstNameError.setVisibility(View.GONE);
        } else {
            firstNameError.setText(error);
            firstNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showErrorLastName(String error) {
        // Same empty-hides, non-empty-shows-and-dismisses rule as the first-name label.
        if (error.isEmpty()) {
            lastNameError.setVisibility(View.GONE);
        } else {
            lastNameError.setText(error);
            lastNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showErrorPhoneNumber(String error) {
        // Same rule, applied to the phone number error label.
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showErrorEmail(String error) {
        // Same rule, applied to the email error label.
        if (error.isEmpty()) {
            emailError.setVisibility(View.GONE);
        } else {
            emailError.setText(error);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showErrorPassword(String error) {
        // Same rule, applied to the password error label.
        if (error.isEmpty()) {
            passwordError.setVisibility(View.GONE);
        } else {
            passwordError.setText(error);
            passwordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showErrorRepeatPassword(String error) {
        // Same rule, applied to the repeat-password error label.
        if (error.isEmpty()) {
            repeatPasswordError.setVisibility(View.GONE);
        } else {
            repeatPasswordError.setText(error);
            repeatPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showCode(boolean notVerified, String id, String email, String password, String phone) {
        dismissDialogs();
        Intent signUp = new Intent(this, CodeActivity.class);
        signUp.putExtra("order_history", orderHistory);
        signUp.putExtra("cart", cart);

        signUp.putExtra("order_type", orderType);

        signUp.putExtra("favorite_home", favoriteHome);
        signUp.putExtra("favorite_menu_item", favoriteMenuItem);

        signUp.putExtra("guest", notVerified);
        signUp.putExtra("customer_id", id);
        signUp.putExtra("email", email);
        signUp.putExtra("phone_number", phone);
        signUp.putExtra("password", password);
        this.startActivity(signUp);
    }

    @Override
    public void showMain() {
        dismissDialogs();
        Toast.makeText(this, CacheUtil.getInstance().getTranslations("signed_in"), Toast.LENGTH_SHORT).show();
        Intent logIn = new Intent(this, MainActivity.class);

        if (!orderType) {
            logIn.putExtra("cart", cart);
            if (orderHistory) {
                logIn = new Intent(this, OrdersActivity.class);
                logIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (favoriteHome) {
                logIn = new Intent(this, MainActivity.class);
                logIn.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (favoriteMenuItem) {
                logIn = new Intent(this, MainActivity.class);
                logIn.putExtra("menu", true);
                logIn.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                logIn.putExtra("home", true);
                logIn.putExtra("menu", true);
                logIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            logIn = new Intent(this, OrderTypeActivity.class);
            logIn.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        logIn.putExtra("sign_in", true);
        this.startActivity(logIn);
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the Google sign-in flow; every other result belongs to Facebook
        switch (requestCode) {
            case 1:
                // getResult throws ApiException when sign-in fails or is cancelled. Both that case
                // and a null account show the same translated google_error alert.
                final Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account != null) {
                        // The ID token and email together form the Google credentials the
                        // presenter signs in with.
                        authPresenter.signInGoogle(account.getIdToken(), account.getEmail());
                    } else {
                        showAlertDialog("", CacheUtil.getInstance().getTranslations("google_error"));
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    showAlertDialog("", CacheUtil.getInstance().getTranslations("google_error"));
                }
                break;
            default:
                // Facebook's login activity returns here with its own request code, so the default
                // branch forwards it to the callback manager, which then calls onSuccess, onCancel
                // or onError.
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        // This cast holds because the callback is only registered with LoginManager, which
        // delivers a LoginResult. The token string is captured before the async Graph request.
        final AccessToken accessToken = ((LoginResult) o).getAccessToken();
        final String token = accessToken.getToken();
        // Asks the Graph "me" endpoint for only the email field. The callback runs once
        // executeAsync completes; if the user has no email or declined that permission, the object
        // lacks "email" and the facebook_error alert is shown.
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        if (object != null && object.has("email")) {
                            try {
                                showLoadingDialog();
                                // The email from the Graph response and the Facebook access token
                                // are the credentials the presenter signs in with.
                                authPresenter.signInFacebook(object.getString("email"), token);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showAlertDialog("", CacheUtil.getInstance().getTranslations("facebook_error"));
                            }
                        } else {
                            showAlertDialog("", CacheUtil.getInstance().getTranslations("facebook_error"));
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        dismissDialogs();
        showAlertDialog("", CacheUtil.getInstance().getTranslations("facebook_error"));
    }

    @Override
    public void onError(FacebookException e) {
        dismissDialogs();
        showAlertDialog("", e.getMessage());
    }
}
