/*
 * Runs a sign-in screen that sends email and password, Facebook, or Google credentials to an
 * AuthContract presenter, which answers through the view methods below. Five boolean flags read
 * from the launching intent record where the user came from. They are passed on to the guest,
 * sign-up, code and phone-number screens, and showMain uses them to pick the screen that opens
 * after a successful sign-in. Facebook results reach this class through the callback manager
 * registered in onCreate, fed from onActivityResult. Google results come back under request code
 * 1. Each sign-in attempt opens a loading dialog that the error, message and navigation callbacks
 * close again.
 */
package com.ixravel.auth.views;

import android.content.Intent;
import android.os.Bundle;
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
import com.facebook.login.LoginBehavior;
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
import com.ixravel.util.CacheUtil;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the presenter's view and as the raw Facebook login callback; the callback is
 * untyped, so onSuccess casts its argument to LoginResult.
 */
public class SignInActivity extends BaseActivity implements AuthContract.View, FacebookCallback {

    /**
     * The bound view fields stay null until ButterKnife.bind in onCreate fills them from the
     * layout.
     */
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.email_error)
    public TextView emailError;
    @BindView(R.id.password_error)
    public TextView passwordError;
    @BindView(R.id.or_guest)
    public TextView orGuest;
    @BindView(R.id.or_social)
    public TextView orSocial;
    @BindView(R.id.social)
    public TextView social;
    @BindView(R.id.facebook_label)
    public TextView facebookLabel;
    @BindView(R.id.google_label)
    public TextView googleLabel;
    @BindView(R.id.account)
    public TextView account;
    @BindView(R.id.sign_up)
    public TextView signUp;
    @BindView(R.id.forgot_password)
    public TextView forgotPassword;
    @BindView(R.id.email)
    public TextInputEditText email;
    @BindView(R.id.password)
    public TextInputEditText password;
    @BindView(R.id.sign_in)
    public MaterialButton signIn;
    @BindView(R.id.guest)
    public MaterialButton guest;
    @BindView(R.id.facebook_container)
    public ConstraintLayout facebook;
    @BindView(R.id.google_container)
    public ConstraintLayout google;
    /**
     * Created in onCreate and replaceable through setPresenter; onResume calls start on it each
     * time the screen comes back to the foreground.
     */
    public AuthContract.Presenter authPresenter;
    public CallbackManager facebookCallbackManager;
    /**
     * Origin flags start false and change only for keys present in the launching intent; for
     * example order_history=true makes showMain open OrdersActivity.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    /**
     * Rebuilt on every onResume, and the Google button listener reads it when clicked.
     */
    public GoogleSignInClient googleSignInClient;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Binding must come before setContentView's views are used through the annotated fields.
        ButterKnife.bind(this);

        //Presenter
        authPresenter = new AuthPresenter(this);

        //Facebook login callback, ready before any result is delivered
        facebookCallbackManager = CallbackManager.Factory.create();
        // Registering with this activity as the callback means results that onActivityResult
        // forwards end in onSuccess, onCancel or onError here.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, this);

        //Intent data
        Bundle extras = getIntent().getExtras();
        // With no extras at all, every flag keeps its false default.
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
    public void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
        logEventAttributesMetric(eventName, attributes, metricName, metricValue);
    }

    @Override
    public void setPresenter(AuthContract.Presenter presenter) {
        authPresenter = (AuthContract.Presenter) presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        authPresenter.start();

        // WEB_ONLY makes the Facebook SDK log in through a web dialog instead of the installed
        // Facebook app.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);


       // Requesting an ID token for the client ID from resources, together with the email, lets
       // onActivityResult pass both values to signInGoogle.
       GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.google_sign_in_client_id)).requestEmail().build();
       googleSignInClient = GoogleSignIn.getClient(this, gso);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new one, but the origin
        // flags are read only in onCreate and keep their earlier values.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Clears the cached favourite category and item before leaving, whichever branch runs
        // next.
        CacheUtil.getInstance().setFavoriteMenuCategory(null);
        CacheUtil.getInstance().setFavoriteMenuItem(null);
        // When opened from the order-type flow, the caller gets RESULT_OK instead of the default
        // back behaviour.
        if (orderType) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Request code 1 is the Google sign-in result
        if (requestCode == 1) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult throws ApiException when Google sign-in failed or was cancelled, and
                // the catch below turns that into the google_error toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null)
                {
                    showLoadingDialog();
                    authPresenter.signInGoogle(account.getEmail(), account.getIdToken());
                }
                else
                {
                    showLoadingDialog();

                }
            } catch (ApiException e) {
                e.printStackTrace();
                showMessage(CacheUtil.getInstance().getTranslations("google_error"));

            }
        } else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(Object loginResult) {
        // The cast matches the untyped FacebookCallback this class implements.
        AccessToken accessToken = ((LoginResult) loginResult).getAccessToken();
        final String token = accessToken.getToken();
        // A Graph "me" request fetches the user's email; the token is captured in a final local
        // because the callback runs later.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                //Receiving email might not be allowed
                if (object != null && object.has("email")) {
                    try {
                        showLoadingDialog();
                        authPresenter.signInFacebook(object.getString("email"), token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showMessage(CacheUtil.getInstance().getTranslations("facebook_error"));
                    }
                } else {
                    showMessage(CacheUtil.getInstance().getTranslations("facebook_error"));
                }
            }
        });
        Bundle bundle = new Bundle();
        // Limits the Graph response to the email field.
        bundle.putString("fields", "email");
        request.setParameters(bundle);
        // The request runs asynchronously, so onSuccess returns before the email is known and
        // sign-in continues in onCompleted.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // Closes the loading dialog the Facebook button opened before showing the error.
        dismissDialogs();
        showMessage(CacheUtil.getInstance().getTranslations("facebook_error"));
    }

    @Override
    public void onError(FacebookException error) {
        dismissDialogs();
        // Shows the SDK's own message, untranslated.
        showMessage(error.getMessage());
    }

    @Override
    public void setupFonts() {
        message.setTypeface(FontHandler.getInstance().getSemiboldFont());
        signIn.setTypeface(FontHandler.getInstance().getSemiboldFont());
        facebookLabel.setTypeface(FontHandler.getInstance().getSemiboldFont());
        googleLabel.setTypeface(FontHandler.getInstance().getSemiboldFont());
    }

    @Override
    public void setupTranslations() {
        message.setText(CacheUtil.getInstance().getTranslations("sign_in_message"));
        orGuest.setText(CacheUtil.getInstance().getTranslations("or"));
        orSocial.setText(CacheUtil.getInstance().getTranslations("or"));
        social.setText(CacheUtil.getInstance().getTranslations("sign_in_social_account"));
        email.setHint(CacheUtil.getInstance().getTranslations("email_address"));
        password.setHint(CacheUtil.getInstance().getTranslations("password"));
        signIn.setText(CacheUtil.getInstance().getTranslations("sign_in"));
        guest.setText(CacheUtil.getInstance().getTranslations("continue_guest", "Continue as Guest"));
        account.setText(CacheUtil.getInstance().getTranslations("dont_have_account"));
        signUp.setText(CacheUtil.getInstance().getTranslations("sign_up"));
        forgotPassword.setText(CacheUtil.getInstance().getTranslations("forgot_password"));
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard submits through the same handler as the sign-in button,
                // then hides the keyboard; returning true consumes the action, while other actions
                // fall through.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signIn.performClick();
                    InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(password.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Both values are trimmed of surrounding whitespace before sending, the password
                // included.
                authPresenter.signInEmail(email.getText().toString().trim(), password.getText().toString().trim());
            }
        });
        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards all five origin flags unchanged.
                Intent guestIntent = new Intent(SignInActivity.this, GuestActivity.class);
                guestIntent.putExtra("order_history", orderHistory);
                guestIntent.putExtra("cart", cart);
                guestIntent.putExtra("order_type", orderType);
                guestIntent.putExtra("favorite_home", favoriteHome);
                guestIntent.putExtra("favorite_menu_item", favoriteMenuItem);
                startActivity(guestIntent);
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Logout from facebook
                LoginManager.getInstance().logOut();
                showLoadingDialog();
                // Sets the app ID from resources right before login starts.
                FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
                List<String> permissionNeeds = Arrays.asList("public_profile", "email");
                // The login result returns through onActivityResult to the callback manager and
                // then to onSuccess, onCancel or onError.
                LoginManager.getInstance().logInWithReadPermissions(SignInActivity.this, permissionNeeds);
            }
        });
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Logout from google
                googleSignInClient.signOut();
                showLoadingDialog();
                Intent googleIntent = googleSignInClient.getSignInIntent();
                // Request code 1 is the value onActivityResult checks for Google results.
                startActivityForResult(googleIntent,1);
            }
        });
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signUpIntent = new Intent(SignInActivity.this, SignUpActivity.class);
                signUpIntent.putExtra("order_history", orderHistory);
                signUpIntent.putExtra("cart", cart);
                signUpIntent.putExtra("order_type", orderType);
                signUpIntent.putExtra("favorite_home", favoriteHome);
                signUpIntent.putExtra("favorite_menu_item", favoriteMenuItem);
                startActivity(signUpIntent);
            }
        });
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other screens, this one receives no origin flags.
                Intent forgotPasswordIntent = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
                startActivity(forgotPasswordIntent);
            }
        });
    }

    @Override
    public void showError(String message) {
        // Shown as an alert with an empty title.
        showAlertDialog("", message);
    }

    @Override
    public void showSuccess(String message) {
    }

    /**
     * This screen has no name, repeat-password or phone-number field, so these contract callbacks
     * do nothing here.
     */
    @Override
    public void showErrorFirstName(String message) {
    }

    @Override
    public void showErrorLastName(String message) {
    }

    @Override
    public void showErrorEmail(String message) {
        // An empty message hides the label and leaves any dialog open; a non-empty one shows it
        // and closes the loading dialog so the user can correct the field.
        if (message.isEmpty()) {
            emailError.setVisibility(View.GONE);
        } else {
            emailError.setText(message);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showErrorPassword(String message) {
        if (message.isEmpty()) {
            passwordError.setVisibility(View.GONE);
        } else {
            passwordError.setText(message);
            passwordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showErrorRepeatPassword(String message) {
    }

    @Override
    public void showErrorPhoneNumber(String message) {
    }

    @Override
    public void showMain() {
        dismissDialogs();
        Toast.makeText(this, CacheUtil.getInstance().getTranslations("signed_in"), Toast.LENGTH_SHORT).show();
        Intent mainIntent = new Intent(SignInActivity.this, MainActivity.class);
        // Order-type wins over everything; otherwise orderHistory, favoriteHome and
        // favoriteMenuItem are checked in that order, so orderHistory=true with favoriteHome=true
        // opens OrdersActivity. The cart extra goes only on the first MainActivity intent, which
        // is kept only in the final branch.
        if (!orderType) {
            mainIntent.putExtra("cart", cart);
            if (orderHistory) {
                mainIntent = new Intent(SignInActivity.this, OrdersActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (favoriteHome) {
                mainIntent = new Intent(SignInActivity.this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (favoriteMenuItem) {
                mainIntent = new Intent(SignInActivity.this, MainActivity.class);
                mainIntent.putExtra("menu", true);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                mainIntent.putExtra("home", true);
                mainIntent.putExtra("menu", true);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            mainIntent = new Intent(SignInActivity.this, OrderTypeActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // Every destination receives sign_in=true, and finish removes this screen from the back
        // stack.
        mainIntent.putExtra("sign_in", true);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void showCode(boolean guest, String customerId, String email, String password, String phoneNumber) {
        // Hands the presenter's customer data and credentials, plus the origin flags, to the code
        // screen; this screen stays open underneath.
        dismissDialogs();
        Intent codeIntent = new Intent(SignInActivity.this, CodeActivity.class);
        codeIntent.putExtra("order_history", orderHistory);
        codeIntent.putExtra("cart", cart);
        codeIntent.putExtra("order_type", orderType);
        codeIntent.putExtra("favorite_home", favoriteHome);
        codeIntent.putExtra("favorite_menu_item", favoriteMenuItem);
        codeIntent.putExtra("guest", guest);
        codeIntent.putExtra("customer_id", customerId);
        codeIntent.putExtra("email", email);
        codeIntent.putExtra("password", password);
        codeIntent.putExtra("phone_number", phoneNumber);
        startActivity(codeIntent);
    }

    @Override
    public void showPhoneNumber(String userId, String email, String password) {
        // Same as showCode but without the guest flag or phone number, and the user ID is sent
        // under customer_id.
        dismissDialogs();
        Intent phoneNumberIntent = new Intent(SignInActivity.this, PhoneNumberActivity.class);
        phoneNumberIntent.putExtra("order_history", orderHistory);
        phoneNumberIntent.putExtra("cart", cart);
        phoneNumberIntent.putExtra("order_type", orderType);
        phoneNumberIntent.putExtra("favorite_home", favoriteHome);
        phoneNumberIntent.putExtra("favorite_menu_item", favoriteMenuItem);
        phoneNumberIntent.putExtra("customer_id", userId);
        phoneNumberIntent.putExtra("email", email);
        phoneNumberIntent.putExtra("password", password);
        startActivity(phoneNumberIntent);
    }

    /**
     * Used for social sign-in failures and also closes any open dialog before the toast.
     */
    public void showMessage(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
