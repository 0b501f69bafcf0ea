/*
 * Runs the guest sign-in screen, offering a guest form (first name plus phone number), Google
 * sign-in and Facebook sign-in, and hands each attempt to the AuthContract presenter. The
 * presenter answers through the view callbacks: field errors, a general error, showCode for SMS
 * verification, or showMain on success. Navigation flags read from the launching intent in
 * onCreate decide where showMain goes afterwards. Every external sign-in result (Google, Facebook
 * and the SMS consent screen) comes back through onActivityResult, which splits it by request
 * code. The Facebook callback manager and Google client are rebuilt in each onResume, and the
 * click handlers depend on them.
 */
package com.ixravel.auth.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karazalbun.android.R;
import com.ixravel.auth.AuthContract;
import com.ixravel.auth.AuthPresenter;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.util.CacheUtil;
import com.ixravel.verification.CodeBroadcastReceiver;
import com.ixravel.verification.views.CodeDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.mukesh.AppUtil.localize;
import static com.mukesh.AppUtil.toEnglish;

public class GuestActivity extends BaseActivity implements AuthContract.View, FacebookCallback {

    /**
     * Request codes that let onActivityResult tell the Google account picker and the SMS consent
     * screen apart; any other code goes to the Facebook callback manager.
     */
    private static final int GOOGLE_SIGN_IN = 1;
    private static final int REQ_USER_CONSENT = 6;

    @BindView(R.id.back)
    public Button back;
    @BindView(R.id.guest)
    public Button guest;
    @BindView(R.id.google)
    public Button google;
    @BindView(R.id.facebook)
    public Button facebook;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.first_name_label)
    public TextView firstNameLabel;
    @BindView(R.id.first_name_error)
    public TextView firstNameError;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.or)
    public TextView or;

    @BindView(R.id.first_name_container)
    public CardView firstNameContainer;
    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;

    @BindView(R.id.first_name)
    public EditText firstName;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;

    /**
     * Set by showCode; onActivityResult fills its code field from the SMS, and showMain dismisses
     * it.
     */
    public CodeDialogFragment codeDialogFragment;

    public CodeBroadcastReceiver codeBroadcastReceiver;

    public AuthContract.Presenter authPresenter;

    /**
     * Flags from the launching intent that select the destination in showMain; each stays false
     * unless its extra is present.
     */
    public boolean orderHistory = false, cart = false, orderType = false, favoriteHome = false, favoriteMenuItem = false;

    /**
     * Both are replaced on every onResume and read by the Facebook and Google click handlers and
     * by onActivityResult.
     */
    public CallbackManager facebookCallbackManager;

    public GoogleSignInClient googleSignInClient;

    @Override
    public void logEvent(String eventName, HashMap<String, String> attributes, String eventCategory, double revenue) {
        // Forwards to the base activity's metric logger unchanged.
        logEventAttributesMetric(eventName, attributes, eventCategory,revenue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest);
        ButterKnife.bind(this,getWindow().getDecorView());

        // The presenter is created before the extras are read, and onResume starts it.
        authPresenter = new AuthPresenter(this);

        if (getIntent().getExtras() != null) {
            // An extra is read only when its key is present, so a missing key leaves the default
            // false rather than overwriting it.
            if (getIntent().getExtras().containsKey("order_history")) orderHistory = getIntent().getExtras().getBoolean("order_history");
            if (getIntent().getExtras().containsKey("cart")) cart = getIntent().getExtras().getBoolean("cart");
            if (getIntent().getExtras().containsKey("order_type")) orderType = getIntent().getExtras().getBoolean("order_type");
            if (getIntent().getExtras().containsKey("favorite_home")) favoriteHome = getIntent().getExtras().getBoolean("favorite_home");
            if (getIntent().getExtras().containsKey("favorite_menu_item")) favoriteMenuItem = getIntent().getExtras().getBoolean("favorite_menu_item");
        }
    }

    @Override
    public void setupTranslations() {
        title.setText(CacheUtil.getInstance().getTranslations("log_in_as_guest_caps"));
        back.setText(CacheUtil.getInstance().getTranslations("back"));
        firstNameLabel.setText(CacheUtil.getInstance().getTranslations("first_name"));
        phoneNumberLabel.setText(CacheUtil.getInstance().getTranslations("phone_number"));
        // Only this label passes a second argument, which acts as the text shown when no
        // translation is cached.
        guest.setText(CacheUtil.getInstance().getTranslations("sign_in_as_guest", "SIGN IN AS GUEST"));
        or.setText(CacheUtil.getInstance().getTranslations("or"));
        google.setText(CacheUtil.getInstance().getTranslations("sign_in_with_google"));
        facebook.setText(CacheUtil.getInstance().getTranslations("sign_in_with_facebook"));
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {
        // Staggered entrance: back and title start at 300 ms, then each following view starts 50
        // ms later, ending with the Facebook button at 700 ms.
        animateSpringView(Techniques.SlideInUp, 300, back, 8);
        animateSpringView(Techniques.SlideInUp, 300, title, 8);
        animateSpringView(Techniques.SlideInUp, 350, firstNameLabel, 8);
        animateSpringView(Techniques.SlideInUp, 400, firstNameContainer, 8);
        animateSpringView(Techniques.SlideInUp, 450, phoneNumberLabel, 8);
        animateSpringView(Techniques.SlideInUp, 500, phoneNumberContainer, 8);
        animateSpringView(Techniques.SlideInUp, 550, guest, 8);
        animateSpringView(Techniques.SlideInUp, 600, or, 8);
        animateSpringView(Techniques.SlideInUp, 650, google, 8);
        animateSpringView(Techniques.SlideInUp, 700, facebook, 8);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String code = CacheUtil.getInstance().getConcept().getDialingCode();
        // Ensures the displayed prefix always begins with "+", whether or not the cached dialing
        // code already has one.
        if (!code.contains("+")) code = "+" + code;
        phoneNumberPrefix.setText(localize(code));
        // Caps the local number so that prefix digits plus number total 12; for example, dialing
        // code "+44" has 2 digits, leaving at most 10 characters.
        phoneNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12 - code.replace("+","").length())});
        TextWatcher phoneNumberCurrencyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The listener detaches itself before setText, because setText would fire
                // afterTextChanged again and loop forever; it is re-attached once the text is
                // rewritten.
                phoneNumber.removeTextChangedListener(this);
                // Re-renders every keystroke through localize so the digits show in the display
                // numeral style, then moves the cursor to the end.
                phoneNumber.setText(localize(phoneNumber.getText().toString()));
                phoneNumber.setSelection(editable.length());
                phoneNumber.addTextChangedListener(this);
            }
        };
        phoneNumber.addTextChangedListener(phoneNumberCurrencyWatcher);
        phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action submits the guest form as a tap on the guest button
                // would, then hides the soft keyboard; other actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    guest.performClick();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phoneNumber.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });

        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The prefix text is joined to the trimmed number and passed through toEnglish, so
                // the presenter gets one number string. The second argument is always empty here.
                authPresenter.guest(firstName.getText().toString().trim(), "", toEnglish(phoneNumberPrefix.getText().toString() + phoneNumber.getText().toString().trim()));
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out first clears any cached Facebook session so the login flow runs
                // again; the result arrives through onActivityResult and then onSuccess, onCancel
                // or onError.
                LoginManager.getInstance().logOut();
                showLoadingDialog();
                FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
                List<String> permissions = Arrays.asList("public_profile", "email");
                LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this,  permissions);
            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signing out first clears the cached Google account, so the picker is shown again
                // instead of reusing the last account.
                googleSignInClient.signOut();
                showLoadingDialog();
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started before the sign-in clients are rebuilt, and this happens on
        // every resume, not just the first.
        authPresenter.start();

        facebookCallbackManager = CallbackManager.Factory.create();
        // Registers this activity as the FacebookCallback, so onSuccess, onCancel and onError
        // below receive the login outcome.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, this);

        // Requesting the ID token makes account.getIdToken() available later in onActivityResult,
        // where it is sent to the presenter with the email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_sign_in_client_id))
                .build();
        googleSignInClient = GoogleSignIn.getClient(GuestActivity.this, gso);
    }

    @Override
    public void setPresenter(AuthContract.Presenter presenter) {
        this.authPresenter = (AuthContract.Presenter) presenter;
    }

    @Override
    public void showPhoneNumber(String phoneNumber, String phonePrefixId, String verificationId) {

    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        showAlertDialog("", message);
    }

    @Override
    public void showErrorFirstName(String message) {
        // An empty message clears the error. A non-empty one shows it and closes the loading
        // dialog opened by the guest button, so the form can be used again.
        if (message.isEmpty()) firstNameError.setVisibility(View.GONE);
        else {
            firstNameError.setText(message);
            firstNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showErrorLastName(String message) {

    }

    @Override
    public void showErrorEmail(String message) {

    }

    @Override
    public void showErrorPassword(String message) {

    }

    @Override
    public void showErrorRepeatPassword(String message) {

    }

    @Override
    public void showErrorPhoneNumber(String error) {
        // Same rule as the first-name error: empty hides it, and any other text shows it and
        // dismisses open dialogs.
        if (error.isEmpty()) phoneNumberError.setVisibility(View.GONE);
        else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showCode(boolean guest, String customerId, String email, String password, String phoneNumber) {
        dismissDialogs();
        // A fresh receiver is created and registered on each call to listen for SMS retrieval
        // broadcasts. Only senders holding SmsRetriever.SEND_PERMISSION can deliver them.
        codeBroadcastReceiver = new CodeBroadcastReceiver();
        codeBroadcastReceiver.codeBroadcastReceiverListener = new CodeBroadcastReceiver.CodeBroadcastReceiverListener() {
            @Override
            public void onReceived(Intent intent) {
                // The received intent opens the system consent screen; its result comes back to
                // onActivityResult under REQ_USER_CONSENT.
                if (intent != null) {
                    try {
                        startActivityForResult(intent, REQ_USER_CONSENT);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTimeout() {

            }
        };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(codeBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        // A null sender means an SMS from any number can trigger the consent prompt; the success
        // and failure listeners do nothing.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
        Bundle bundle = new Bundle();
        // "guest" is written twice; the later put replaces the earlier one, so the dialog gets the
        // guest parameter value, not the constant true.
        bundle.putBoolean("guest", true);
        bundle.putBoolean("order_history", orderHistory);
        bundle.putBoolean("cart", cart);
        bundle.putBoolean("order_type", orderType);
        bundle.putBoolean("favorite_home", favoriteHome);
        bundle.putBoolean("favorite_menu_item", favoriteMenuItem);
        bundle.putBoolean("guest", guest);
        bundle.putString("customer_id", customerId);
        bundle.putString("email", email);
        bundle.putString("password", password);
        bundle.putString("phone_number", phoneNumber);

        codeDialogFragment = new CodeDialogFragment();
        codeDialogFragment.setArguments(bundle);
        codeDialogFragment.show(getSupportFragmentManager(), CodeDialogFragment.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A consent screen that was not accepted does not match here and falls to the final else
        // branch, where it goes to the Facebook manager.
        if (requestCode == REQ_USER_CONSENT && resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            String codeNumber = "";
            if (message != null) {
                // Keeps the last 6-digit number found in the SMS
                Pattern p = Pattern.compile("\\b\\d{6}\\b");
                Matcher m = p.matcher(message);
                while (m.find()) {
                    // Each match overwrites the previous one. For the text "code 123456 ref
                    // 654321", codeNumber ends as 654321. With no 6-digit run it stays empty, and
                    // that empty text is still written into the dialog.
                    codeNumber = m.group(0);
                }
                if (codeDialogFragment != null) codeDialogFragment.code.setText(codeNumber);
            }
        } else if (requestCode == GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the sign-in failed or was cancelled; both
                // that and a null account show the same translated Google error.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    authPresenter.signInGoogle(account.getEmail(), account.getIdToken());
                }
                else showAlertDialog("", CacheUtil.getInstance().getTranslations("google_error"));
            } catch (ApiException e) {
                e.printStackTrace();
                e.getMessage();
                showAlertDialog("", CacheUtil.getInstance().getTranslations("google_error"));
            }
        } else {
            // All remaining request codes, including the Facebook login result, go to the callback
            // manager that dispatches to onSuccess, onCancel or onError.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMain() {
        if (codeDialogFragment != null) codeDialogFragment.dismiss();
        dismissDialogs();
        Toast.makeText(this, CacheUtil.getInstance().getTranslations("signed_in"), Toast.LENGTH_SHORT).show();

        // Destination priority: orderType wins outright, then orderHistory, then favoriteHome,
        // then favoriteMenuItem, otherwise home. With all flags false the result is MainActivity
        // with cart, home=true and CLEAR_TOP.
        Intent intent = new Intent(this, MainActivity.class);
        if (!orderType) {
            intent.putExtra("cart", cart);
            if (orderHistory) {
                // Replacing the intent drops the cart extra added just above, so only the final
                // else branch carries cart to MainActivity.
                intent = new Intent(this, OrdersActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            else if (favoriteHome) {
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            else if (favoriteMenuItem) {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("menu", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            else {
                intent.putExtra("home", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        else {
            intent = new Intent(this, OrderTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // Every destination gets sign_in=true, and finish removes this screen so back does not
        // return to it.
        intent.putExtra("sign_in", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCancel() {
        // Cancelling the Facebook login closes the loading dialog opened by the button and shows
        // the translated Facebook error.
        dismissDialogs();
        showAlertDialog("", CacheUtil.getInstance().getTranslations("facebook_error"));
    }

    @Override
    public void onError(FacebookException exception) {
        dismissDialogs();
        showAlertDialog("", exception.getMessage());
    }

    @Override
    public void onSuccess(Object object) {
        LoginResult loginResult = (LoginResult)object;

        AccessToken accessToken = loginResult.getAccessToken();
        // The token string is captured as final so the asynchronous Graph callback below can pass
        // it to the presenter.
        final String token = accessToken.getToken();

        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Sign-in continues only when the profile response includes an email. A
                        // missing object or missing email shows the Facebook error.
                        if (object != null && object.has("email")) {
                            try {
                                showLoadingDialog();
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
        // Limits the profile request to the email field, the only field the callback reads.
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }

}
