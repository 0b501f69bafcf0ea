/*
 * Builds the settings screen hosted by MainActivity. It holds rows that open other screens,
 * sign-in, sign-up and guest buttons, a language switch, logout and a version line. A
 * SettingsPresenter is created in onCreate and started on every resume. setupViews, setupFonts and
 * setupTranslations implement SettingsContract.View and are not called from this class. update()
 * switches between the account rows and the sign-in buttons by AuthUtil's sign-in state. The
 * fragment casts getActivity() to MainActivity for the cart badge, event logging and restarts, so
 * it only works inside that activity.
 */
package com.ixravel.settings;

import android.accounts.Account;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.GuestActivity;
import com.ixravel.auth.views.SignUpActivity;
import com.ixravel.base.BaseFragment;
import com.ixravel.branches.BranchesActivity;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.favorites.FavoritesActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Settings fragment
 */
public class SettingsFragment extends BaseFragment implements SettingsContract.View {

    /**
     * Bound by ButterKnife in onCreateView. Until then every view field is null, which is why
     * update() checks each one before touching it.
     */
    @BindView(R.id.change_store_container)
    public ConstraintLayout changeStoreContainer;

    @BindView(R.id.stores_container)
    public ConstraintLayout storesContainer;

    @BindView(R.id.feedback_container)
    public ConstraintLayout feedbackContainer;

    @BindView(R.id.logout_container)
    public ConstraintLayout logOutContainer;

    @BindView(R.id.account_container)
    public ConstraintLayout accountContainer;

    @BindView(R.id.favorites_container)
    public ConstraintLayout favoritesContainer;

    @BindView(R.id.order_history_container)
    public ConstraintLayout orderHistoryContainer;

    @BindView(R.id.language_container)
    public ConstraintLayout languageContainer;

    @BindView(R.id.change_store_label)
    public TextView changeStoreLabel;

    @BindView(R.id.loyalty_label)
    public TextView loyaltyLabel;

    @BindView(R.id.stores_label)
    public TextView storesLabel;

    @BindView(R.id.feedback_label)
    public TextView feedbackLabel;

    @BindView(R.id.account_label)
    public TextView accountLabel;

    @BindView(R.id.order_history_label)
    public TextView orderHistoryLabel;

    @BindView(R.id.logout_label)
    public TextView logOutLabel;

    @BindView(R.id.favorites_label)
    public TextView favoritesLabel;

    @BindView(R.id.language_label)
    public TextView languageLabel;

    @BindView(R.id.change_stores_icon)
    public ImageView changeStoreIcon;

    @BindView(R.id.stores_icon)
    public ImageView storesIcon;

    @BindView(R.id.feedback_icon)
    public ImageView feedbackIcon;

    @BindView(R.id.account_icon)
    public ImageView accountIcon;

    @BindView(R.id.orderhistory_icon)
    public ImageView orderHistoryIcon;

    @BindView(R.id.favorites_icon)
    public ImageView favoritesIcon;

    @BindView(R.id.logout_icon)
    public ImageView logOutIcon;

    @BindView(R.id.loyalty_icon)
    public ImageView loyaltyIcon;

    @BindView(R.id.language_icon)
    public ImageView languageIcon;

    @BindView(R.id.sign_in)
    public MaterialButton signIn;

    @BindView(R.id.sign_up)
    public MaterialButton signUp;

    @BindView(R.id.continue_guest)
    public MaterialButton guest;

    @BindView(R.id.version_build)
    public TextView versionBuild;

    /**
     * Created in onCreate, but setPresenter can replace it. Both onResume and the logout handler
     * call start() on whichever instance is current.
     */
    public SettingsContract.Presenter settingsPresenter;

    /**
     * Construct
     */
    public SettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate does not run again on a configuration change, so
        // the presenter survives. onCreateView still runs and rebinds fresh views.
        setRetainInstance(true);
        //presenter
        settingsPresenter = new SettingsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so the rows and buttons reflect a sign-in or logout
        // done in the activities opened from here. The presenter is started before update().
        super.onResume();

        //start listening
        settingsPresenter.start();

        // update
        update();
    }

    @Override
    public void setupViews() {
        // The row is hidden on every setup, so the ConceptsActivity listener below only takes
        // effect if something makes this row visible again.
        changeStoreContainer.setVisibility(View.GONE);

        //branches
        storesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BranchesActivity.class);
                getActivity().startActivity(intent);
                // The transition must be set right after startActivity to apply to that launch;
                // every navigation row here uses the same AnimUtil pair.
                getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        //concepts
        changeStoreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConceptsActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        //feedback
        feedbackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        //order history
        orderHistoryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrdersActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        //account
        accountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        //favorites
        favoritesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FavoritesActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        //logout
        logOutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout ends the Facebook session first. It then signs out of Google, empties the
                // cart, drops the Solo token and clears the customer, and finally re-runs the
                // presenter and update() to show the signed-out layout.
                LoginManager.getInstance().logOut();

                //google logout
                GoogleSignInOptions gso = GoogleSignInOptions.DEFAULT_SIGN_IN;
                GoogleSignInClient mGoogleSignInClient = null;
                Set<Scope> scopes = new HashSet<>();

                Map<Integer, GoogleSignInOptionsExtensionParcelable> optionalApiExtensions = new HashMap<>();

                Objects.requireNonNull(gso, "null reference");

                // The sign-out client is built from DEFAULT_SIGN_IN plus an ID token request for
                // the app's client id and an email request. signOut is then sent through a client
                // made from those options.
                String defaultClientId = getString(R.string.google_sign_in_client_id);
                GoogleSignInOptions gsio = new GoogleSignInOptions.Builder(gso).requestIdToken(defaultClientId).requestEmail().build();

                mGoogleSignInClient = GoogleSignIn.getClient(SettingsFragment.this.getActivity(), gsio);
                // signOut returns a Task that is not waited on, so the local cleanup below runs at
                // once whatever its outcome.
                mGoogleSignInClient.signOut();


                //clear cart
                CacheUtil.getInstance().clearOrder();

                // update quantity on toolbar
                ((MainActivity) getActivity()).setCartQuantity(CacheUtil.getInstance().getCartQuantity());

                //solosdk
                SharedPreferences mPref = SoloAuth.ourInstance.mPref;
                // Only the token entry is removed, and only if present. apply() writes it to disk
                // asynchronously, while the in-memory preferences change immediately.
                if (mPref.contains("Solo.Token")) {
                    SharedPreferences.Editor mEditor = mPref.edit();
                    mEditor.remove("Solo.Token");
                    mEditor.apply();
                }

                //auth
                AuthUtil.instance.setCustomer(null);

                //update
                settingsPresenter.start();

                //update
                update();
            }
        });

        //language
        languageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //log event
                HashMap<String, String> params = new HashMap<>();
                // Toggles the stored language and records the new one in the event. For example,
                // while English is active, "ar" is saved and the event carries ChangeLanguage=AR;
                // otherwise "en" and EN are used.
                if (LocaleUtil.getInstance().isEnglish()) {
                    LocaleUtil.getInstance().mPreferences.edit().putString("languageSetting", "ar").apply();
                    params.put("ChangeLanguage", "AR");
                } else {
                    LocaleUtil.getInstance().mPreferences.edit().putString("languageSetting", "en").apply();
                    params.put("ChangeLanguage", "EN");
                }
                // Passes no timed event and a value of 0. logEvent drops the call when the
                // fragment is detached.
                logEvent("ChangeLanguage", params, null, 0);

                //change language
                LocaleUtil.getInstance().setLocale(getActivity());

                // update locale
                Configuration config = new Configuration();
                // Builds a fresh Configuration that holds only the locale and applies it to this
                // fragment's Resources, so strings resolve in the chosen language immediately.
                config.locale = new Locale(LocaleUtil.getInstance().isEnglish() ? "en" : "ar");
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());


                //change language of api
                SoloAuth.ourInstance.setLanguage(LocaleUtil.getInstance().isEnglish() ? "en-us" : "ar-sa");

                // Lets the presenter react to the language change before the screen is rebuilt.
                settingsPresenter.changeLanguage();

                //restart main
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("settings", true);
                // MainActivity is started again with a settings flag, and the current one is
                // finished, so the whole UI is recreated under the new locale rather than partly
                // refreshed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });

        //branding
        changeStoreIcon.setColorFilter(AppUtil.getColorMain(getActivity()));
        // Together with the line above, tints all nine row icons with the main colour from
        // AppUtil.
        loyaltyIcon.setColorFilter(AppUtil.getColorMain(getActivity()));
        storesIcon.setColorFilter(AppUtil.getColorMain(getActivity()));
        feedbackIcon.setColorFilter(AppUtil.getColorMain(getActivity()));
        accountIcon.setColorFilter(AppUtil.getColorMain(getActivity()));
        favoritesIcon.setColorFilter(AppUtil.getColorMain(getActivity()));
        orderHistoryIcon.setColorFilter(AppUtil.getColorMain(getActivity()));
        logOutIcon.setColorFilter(AppUtil.getColorMain(getActivity()));
        languageIcon.setColorFilter(AppUtil.getColorMain(getActivity()));

        //signin
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AuthActivity.class);
                // The sign-in, sign-up and guest screens are all opened with a true settings extra
                // and the same transition as the rows.
                intent.putExtra("settings", true);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        //signup
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SignUpActivity.class);
                intent.putExtra("settings", true);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        //guest
        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GuestActivity.class);
                intent.putExtra("settings", true);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        //version

        PackageInfo pInfo = null;
        // getPackageInfo for the app's own package name can still declare NameNotFoundException.
        // If it is thrown, the version text is never set and versionBuild keeps its layout
        // visibility.
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = pInfo.versionName;
            String versionCode = String.valueOf(pInfo.versionCode);

            //version and build text
            String sentence = CacheUtil.getInstance().getTranslations("version_build");
            // Fills the translated template's (x) and (y) markers. For example, "Version (x) Build
            // (y)" with versionName 2.1 and versionCode 45 becomes Version, localized 2.1, Build,
            // localized 45.
            sentence = sentence.replace("(x)", AppUtil.localize(versionName));
            sentence = sentence.replace("(y)", AppUtil.localize(versionCode));

            versionBuild.setText(sentence);
            versionBuild.setVisibility(View.VISIBLE);


        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed, and the rest of setupViews has already run.
            e.printStackTrace();
        }


    }


    /**
     * Required by the contract; no fonts are applied here.
     */
    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Most labels use the single-argument lookup. Only loyalty_page and continue_guest also
        // pass English text for the key.
        changeStoreLabel.setText(CacheUtil.getInstance().getTranslations("franchise"));
        loyaltyLabel.setText(CacheUtil.getInstance().getTranslations("loyalty_page", "Loyalty Page"));
        storesLabel.setText(CacheUtil.getInstance().getTranslations("our_branches"));
        feedbackLabel.setText(CacheUtil.getInstance().getTranslations("leave_review"));
        accountLabel.setText(CacheUtil.getInstance().getTranslations("account"));
        favoritesLabel.setText(CacheUtil.getInstance().getTranslations("my_favorites"));
        orderHistoryLabel.setText(CacheUtil.getInstance().getTranslations("order_history"));
        logOutLabel.setText(CacheUtil.getInstance().getTranslations("log_out"));
        languageLabel.setText(CacheUtil.getInstance().getTranslations("switch_language"));
        signIn.setText(CacheUtil.getInstance().getTranslations("sign_in"));
        signUp.setText(CacheUtil.getInstance().getTranslations("sign_up"));
        guest.setText(CacheUtil.getInstance().getTranslations("continue_guest", "Continue as Guest"));
    }


    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not a
        // SettingsContract.Presenter.
        settingsPresenter = (SettingsContract.Presenter) presenter;
    }

    /**
     * Show or hide views by sign-in state
     */
    public void update() {
        // Signed out hides account, favorites, order history and logout and shows sign-in, sign-up
        // and guest; signed in does the reverse. The stores, feedback, language, loyalty and
        // change-store rows are not touched.
        if (!(AuthUtil.instance.isSignedIn())) {
            // Each view is checked for null, so a call made before onCreateView has bound the
            // views changes nothing.
            if (accountContainer != null)
                accountContainer.setVisibility(View.GONE);
            if (favoritesContainer != null)
                favoritesContainer.setVisibility(View.GONE);
            if (orderHistoryContainer != null)
                orderHistoryContainer.setVisibility(View.GONE);
            if (logOutContainer != null)
                logOutContainer.setVisibility(View.GONE);
            if (signIn != null)
                signIn.setVisibility(View.VISIBLE);
            if (signUp != null)
                signUp.setVisibility(View.VISIBLE);
            if (guest != null)
                guest.setVisibility(View.VISIBLE);
        } else {
            if (accountContainer != null)
                accountContainer.setVisibility(View.VISIBLE);
            if (favoritesContainer != null)
                favoritesContainer.setVisibility(View.VISIBLE);
            if (orderHistoryContainer != null)
                orderHistoryContainer.setVisibility(View.VISIBLE);
            if (logOutContainer != null)
                logOutContainer.setVisibility(View.VISIBLE);

            if (signIn != null)
                signIn.setVisibility(View.GONE);
            if (signUp != null)
                signUp.setVisibility(View.GONE);
            if (guest != null)
                guest.setVisibility(View.GONE);
        }
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> params, String timedEvent, double value) {
        // getActivity() is null once the fragment is detached, so the event is dropped then.
        // Otherwise it goes to MainActivity's logEventAttributesMetric unchanged.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).logEventAttributesMetric(eventName, params, timedEvent, value);
        }
    }

}
