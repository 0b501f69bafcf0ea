/*
 * Hosts the sign-in and register tabs and runs the email, Facebook, Google and Twitter login
 * flows, handing credentials to the presenter. onCreate reads boolean routing flags from the
 * launching intent; showMain later uses them to choose the screen to open once login succeeds.
 * Every onResume rebuilds the three social login clients, and their results come back through
 * onActivityResult (Google) or the Facebook callback methods. The presenter calls back into the
 * view methods to show field errors on the current tab, open the code dialog, or navigate. The
 * code dialog and the SMS consent receiver are kept in fields so that onActivityResult can fill in
 * the code and onDestroy can unregister the receiver.
 */
package com.ixravel.auth.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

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
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.karazalbun.android.R;
import com.ixravel.auth.AuthContract;
import com.ixravel.auth.AuthFragmentPagerAdapter;
import com.ixravel.auth.AuthPresenter;
import com.ixravel.base.BaseActivity;
import com.ixravel.base.BaseFragment;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;
import com.ixravel.verification.CodeBroadcastReceiver;
import com.ixravel.verification.views.CodeDialogFragment;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the presenter's view and as the Facebook login callback; the untyped FacebookCallback is
 * why onSuccess casts its argument to LoginResult.
 */
public class AuthActivity extends BaseActivity implements AuthContract.View, FacebookCallback {

    @BindView(com.karazalbun.android.R.id.tab_layout) public TabLayout tabLayout;
    @BindView(com.karazalbun.android.R.id.view_pager) public ViewPager viewPager;
    @BindView(com.karazalbun.android.R.id.close) public ImageButton close;

    /**
     * Created in onCreate and replaceable through setPresenter; onResume calls start on it each
     * time the activity comes to the front.
     */
    public AuthContract.Presenter authPresenter;
    public AuthFragmentPagerAdapter adapter;
    /**
     * Chooses the starting tab in setupViews: index 0 when true, index 1 when false.
     */
    public boolean signIn = true;
    /**
     * Routing flags read from intent extras in onCreate; showMain, onBackPressed and the code
     * dialog bundles all read them, and all default to false when the extra is absent.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    public boolean fromNormal = false;
    public CallbackManager facebookCallbackManager;
    public GoogleSignInClient googleSignInClient;
    public TwitterAuthClient twitterAuthClient;
    /**
     * The current code dialog; showCode reuses it while its dialog is showing, and
     * onActivityResult writes the SMS code into it.
     */
    public CodeDialogFragment codeDialogFragment;
    /**
     * The most recently registered SMS receiver; onDestroy unregisters it only if it was created.
     */
    public CodeBroadcastReceiver codeBroadcastReceiver;

    /**
     * Binds views before building the presenter, so the presenter's callbacks can reach bound
     * views; each flag is overwritten only when its key is present, so missing keys keep the field
     * defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(AuthActivity.this, getWindow().getDecorView());
        authPresenter = new AuthPresenter(AuthActivity.this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("fromNormal")) {
                fromNormal = bundle.getBoolean("fromNormal");
            }
            if (bundle.containsKey("sign_in")) {
                signIn = bundle.getBoolean("sign_in");
            }
            if (bundle.containsKey("order_history")) {
                orderHistory = bundle.getBoolean("order_history");
            }
            if (bundle.containsKey("cart")) {
                cart = bundle.getBoolean("cart");
            }
            if (bundle.containsKey("order_type")) {
                orderType = bundle.getBoolean("order_type");
            }
            if (bundle.containsKey("favorite_home")) {
                favoriteHome = bundle.getBoolean("favorite_home");
            }
            if (bundle.containsKey("favorite_menu_item")) {
                favoriteMenuItem = bundle.getBoolean("favorite_menu_item");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the presenter on every resume, then rebuilds the social login clients so they are
        // ready before any login button can start a flow.
        authPresenter.start();

        // A fresh callback manager is registered on each resume; onActivityResult forwards
        // Facebook results into whichever manager is current.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, this);
        // Makes the Facebook login run in a web dialog instead of the native app.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);

        // Requesting an ID token with the configured client id is what makes account.getIdToken
        // return a value for the presenter in onActivityResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_sign_in_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // Twitter is initialised with debug logging on every resume.
        TwitterAuthConfig authConfig =  new TwitterAuthConfig(getString(R.string.twitter_api_key), getString(R.string.twitter_secret_key));
        TwitterConfig twitterConfig = new TwitterConfig.Builder(getApplicationContext())
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(authConfig)
                .debug(true)
                .build();
        Twitter.initialize(twitterConfig);
        // Clears any stored Twitter session so each login attempt starts without one.
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
        twitterAuthClient = new TwitterAuthClient();
    }

    /**
     * Replaces the stored intent so later getIntent calls see the newest one; the flags read in
     * onCreate are not re-read here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the receiver in the field is unregistered.
        if (codeBroadcastReceiver != null) {
            unregisterReceiver(codeBroadcastReceiver);
        }
    }

    /**
     * Request code 6 is the code the SMS receiver listeners use to launch the consent intent;
     * request code 1 is treated as the Google sign-in result; every other result goes to the
     * Facebook and Twitter clients.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == RESULT_OK) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            if (message != null) {
                String code = "";

                // Keep the last six-digit number found in the SMS
                Matcher matcher = Pattern.compile("\\b\\d{6}\\b").matcher(message);
                // The loop keeps overwriting code, so the last match wins: for "Code 123456, ref
                // 654321" it yields "654321", and "1234567" gives no match because of the word
                // boundaries. With no match the dialog is set to an empty string.
                while (matcher.find()) {
                    code = (matcher.group(0));
                }
                if (codeDialogFragment != null) {
                    codeDialogFragment.code.setText(code);
                }
            }
        } else if (requestCode == 1) {
            // A failed sign-in surfaces as an ApiException from getResult; both that case and a
            // null account show the same translated Google error.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    // The loading dialog stays up until the presenter answers; the error paths
                    // dismiss it through showMessage.
                    showLoadingDialog();
                    authPresenter.signInGoogle(account.getEmail(), account.getIdToken());
                } else {
                    showMessage(CacheUtil.getInstance().getTranslations("google_error"));
                }
            } catch (ApiException e) {
                e.printStackTrace();
                showMessage(CacheUtil.getInstance().getTranslations("google_error"));
            }
        }
        else {
            // Both clients receive the same result.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    public void setPresenter(AuthContract.Presenter presenter) {
        // Replaces the presenter created in onCreate.
        this.authPresenter = (AuthContract.Presenter) presenter;
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupFonts() {

    }

    /**
     * Clears the favourite category and item held in the cache so a later screen does not resume a
     * pending favourite action. In order-type mode the activity returns RESULT_OK with an empty
     * intent; either way it finishes.
     */
    @Override
    public void onBackPressed() {
        CacheUtil.getInstance().setFavoriteMenuCategory(null);
        CacheUtil.getInstance().setFavoriteMenuItem(null);

        if (orderType) {
            setResult(RESULT_OK, new Intent());
        } else {
            super.onBackPressed();
        }

        finish();
    }

    @Override
    public void setupViews() {
        // Sets the adapter before linking the tab layout, so the tabs are built from the adapter's
        // pages, then picks the starting tab from signIn.
        animateSpringView(Techniques.SlideInUp, 250, tabLayout, View.GONE);
        adapter = new AuthFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(signIn ? 0 : 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the adapter on each page change so the pages can redraw for the newly
                // selected tab.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The close button takes the same path as the system back button, including the cache
        // clearing and order-type result.
        close.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Persists the chosen language, logs it in upper case (for example "en" becomes "EN"), applies
     * the locale to the resources and the SDK, and restarts this screen so its layouts reload in
     * the new language.
     */
    public void changeLanguage(String language) {
        HashMap<String, String> params = new HashMap<>();
        LocaleUtil.getInstance().mPreferences.edit().putString("languageSetting", language).apply();
        params.put("ChangeLanguage", language.toUpperCase());
        logEvent("ChangeLanguage", params, null, 0);
        LocaleUtil.getInstance().setLocale(this);
        Configuration config = new Configuration();
        config.locale = new Locale(language);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // The SDK gets "en-us" when the locale util reports English and "ar-sa" otherwise.
        SoloAuth.getInstance().setLanguage(LocaleUtil.getInstance().isEnglish() ? "en-us" : "ar-sa");

        authPresenter.changeLanguage();
        // The restart intent carries no extras, so every routing flag in the new instance returns
        // to its default.
        startActivity(new Intent(this, AuthActivity.class));
        finish();
    }

    @Override
    public void showError(String error) {
        // Both alerts use an empty title and show only the message.
        showAlertDialog("", error);
    }

    @Override
    public void showSuccess(String success) {
        showAlertDialog("", success);
    }

    /**
     * Dismisses any loading dialog first so the toast is not hidden behind it.
     */
    public void showMessage(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Routing order: fromNormal wins and clears the whole task; otherwise orderType, then
     * orderHistory, favoriteHome and favoriteMenuItem are checked in that order. With orderHistory
     * and favoriteHome both true, OrdersActivity opens.
     */
    @Override
    public void showMain() {
        dismissDialogs();
        Intent intent = new Intent(this, MainActivity.class);


        if (fromNormal) {
            intent.putExtra("home", true);

            startActivity(intent);
            finishAffinity();
        } else {
            if (orderType) {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("order_type", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                // The cart extra stays only on the final else route, because every other branch
                // builds a new Intent.
                intent.putExtra("cart", cart);

                if (orderHistory) {
                    intent = new Intent(this, OrdersActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (favoriteHome) {
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else if (favoriteMenuItem) {
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("menu", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    intent.putExtra("home", true);
                    intent.putExtra("menu", true);
                    // The default route opens the home and menu views on MainActivity, clearing
                    // any activities above an existing instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }

            // Every non-fromNormal route tells the next screen that a sign-in just happened.
            intent.putExtra("sign_in", true);

            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showErrorFirstName(String error) {
        // The error goes to the fragment the adapter returns for the current page, and only if its
        // type shows that field; on any other tab it is dropped.
        BaseFragment fragment = (BaseFragment) adapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof RegisterFragment) {
            ((RegisterFragment) fragment).showErrorFirstName(error);
        }

        // A non-empty error ends the loading state; an empty error only updates the field and
        // leaves any dialog open.
        if (!error.isEmpty()) {
            dismissDialogs();
        }
    }

    @Override
    public void showErrorLastName(String error) {
        BaseFragment fragment = (BaseFragment) adapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof RegisterFragment) {
            ((RegisterFragment) fragment).showErrorLastName(error);
        }

        if (!error.isEmpty()) {
            dismissDialogs();
        }
    }

    @Override
    public void showErrorPhoneNumber(String error) {
        BaseFragment fragment = (BaseFragment) adapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof RegisterFragment) {
            ((RegisterFragment) fragment).showErrorPhoneNumber(error);
        }

        if (!error.isEmpty()) {
            dismissDialogs();
        }
    }

    /**
     * Email and password errors go to either tab, since both sign-in and register have those
     * fields.
     */
    @Override
    public void showErrorEmail(String error) {
        BaseFragment fragment = (BaseFragment) adapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof SignInFragment) {
            ((SignInFragment) fragment).showErrorEmail(error);
        } else if (fragment instanceof RegisterFragment) {
            ((RegisterFragment) fragment).showErrorEmail(error);
        }

        if (!error.isEmpty()) {
            dismissDialogs();
        }
    }

    @Override
    public void showErrorPassword(String error) {
        BaseFragment fragment = (BaseFragment) adapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof SignInFragment) {
            ((SignInFragment) fragment).showErrorPassword(error);
        } else if (fragment instanceof RegisterFragment) {
            ((RegisterFragment) fragment).showErrorPassword(error);
        }

        if (!error.isEmpty()) {
            dismissDialogs();
        }
    }

    @Override
    public void showErrorRepeatPassword(String error) {
        BaseFragment fragment = (BaseFragment) adapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof RegisterFragment) {
            ((RegisterFragment) fragment).showErrorRepeatPassword(error);
        }

        if (!error.isEmpty()) {
            dismissDialogs();
        }
    }

    @Override
    public void showPhoneNumber(String guest, String email, String password) {
        dismissDialogs();

        if (codeDialogFragment != null) {
            codeDialogFragment.dismiss();
        }

        // The receiver gets the consent intent when a matching SMS arrives; launching it with
        // request code 6 routes the user's answer to onActivityResult, which fills in the code.
        codeBroadcastReceiver = new CodeBroadcastReceiver();
        codeBroadcastReceiver.codeBroadcastReceiverListener = new CodeBroadcastReceiver.CodeBroadcastReceiverListener() {
            @Override
            public void onReceived(Intent intent) {
                if (intent != null) {
                    try {
                        startActivityForResult(intent, 6);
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
        // Requiring the SMS Retriever send permission limits the broadcasts this receiver accepts
        // to senders that hold it.
        registerReceiver(codeBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        // A null sender means the consent prompt is not limited to one phone number.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null /* or phone number */);
        task.addOnSuccessListener((Void aVoid) -> {
           // SMS Retriever API started
        });

        task.addOnFailureListener((Void) -> {
            // Failed to start SMS Retriever API
        });
        // The routing flags are copied into the dialog's arguments so the dialog can route the
        // same way after verification.
        Bundle bundle = new Bundle();
        bundle.putBoolean("guest", false);
        bundle.putBoolean("order_history", orderHistory);
        bundle.putBoolean("cart", cart);
        bundle.putBoolean("order_type", orderType);
        bundle.putBoolean("favorite_home", favoriteHome);
        bundle.putBoolean("favorite_menu_item", favoriteMenuItem);
        // The guest parameter is passed on as the customer id.
        bundle.putString("customer_id", guest);
        bundle.putString("email", email);
        bundle.putString("password", password);
        bundle.putString("phone_number", "");

        codeDialogFragment = new CodeDialogFragment();
        codeDialogFragment.setArguments(bundle);
        codeDialogFragment.show(getSupportFragmentManager(), CodeDialogFragment.class.getSimpleName());
    }

    /**
     * If a code dialog is already showing, it is told to show the code entry; otherwise the SMS
     * consent setup from showPhoneNumber is repeated and a dialog is built from the caller's
     * values.
     */
    @Override
    public void showCode(boolean guest, String customerId, String email, String password, String phoneNumber) {
        dismissDialogs();

        if (codeDialogFragment != null && codeDialogFragment.getDialog() != null && codeDialogFragment.getDialog().isShowing()) {
            codeDialogFragment.getDialog();
            codeDialogFragment.showCode();
        } else {
            codeBroadcastReceiver = new CodeBroadcastReceiver();
            codeBroadcastReceiver.codeBroadcastReceiverListener = new CodeBroadcastReceiver.CodeBroadcastReceiverListener() {
                @Override
                public void onReceived(Intent intent) {
                    if (intent != null) {
                        try {
                            startActivityForResult(intent, 6);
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
            Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null /* or phone number */);
            task.addOnSuccessListener((Void aVoid) -> {
                // SMS Retriever API started
            });

            task.addOnFailureListener((Void) -> {
                // Failed to start SMS Retriever API
            });

            // Unlike showPhoneNumber, the guest flag and phone number come from the caller.
            Bundle bundle = new Bundle();
            bundle.putBoolean("guest", guest);
            bundle.putBoolean("order_history", orderHistory);
            bundle.putBoolean("cart", cart);
            bundle.putBoolean("order_type", orderType);
            bundle.putBoolean("favorite_home", favoriteHome);
            bundle.putBoolean("favorite_menu_item", favoriteMenuItem);
            bundle.putString("customer_id", customerId);
            bundle.putString("email", email);
            bundle.putString("password", password);
            bundle.putString("phone_number", phoneNumber);

            codeDialogFragment = new CodeDialogFragment();
            codeDialogFragment.setArguments(bundle);
            codeDialogFragment.show(getSupportFragmentManager(), CodeDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> params, String value, double valueDecimal) {
        logEventAttributesMetric(eventName, params, value, valueDecimal);
    }

    /**
     * Facebook login succeeded; the token is kept for the presenter, and a Graph "me" request
     * limited to the email field fetches the address asynchronously.
     */
    @Override
    public void onSuccess(Object result) {
        AccessToken accessToken = ((LoginResult) result).getAccessToken();
        String token = accessToken.getToken();
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        // Without an email in the response the login cannot continue, so a
                        // translated Facebook error is shown instead.
                        if (object != null && object.has("email")) {
                            try {
                                showLoadingDialog();
                                String email = object.getString("email");
                                authPresenter.signInFacebook(email, token);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showMessage(CacheUtil.getInstance().getTranslations("facebook_error"));
                            }
                        } else {
                            showMessage(CacheUtil.getInstance().getTranslations("facebook_error"));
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
        showMessage(CacheUtil.getInstance().getTranslations("facebook_error"));
    }

    @Override
    public void onError(FacebookException error) {
        dismissDialogs();
        showMessage(error.getMessage());
    }

    /**
     * Logs out of Facebook first so the login starts without an existing token, sets the app id
     * from resources, and asks for profile and email; the result returns through onActivityResult
     * to onSuccess, onCancel or onError.
     */
    public void signInFacebook() {
        showLoadingDialog();
        LoginManager.getInstance().logOut();
        showLoadingDialog();
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        List<String> facebookPermissions = Arrays.asList("public_profile", "email");
        LoginManager.getInstance().logInWithReadPermissions(AuthActivity.this, facebookPermissions);
    }
}
