/*
 * Builds the sign-in screen and implements the auth view contract, taking presenter callbacks and
 * handing navigation and dialogs to the hosting AuthActivity. The fragment creates its own
 * AuthPresenter in onCreate and starts it once the view exists; the setup methods then apply
 * translated labels and wire the listeners. One fixed concept key switches the whole screen
 * between phone-number and email identifiers, both at entrance animation and at sign-in. A
 * forgot-password dialog opened from here shares this fragment's presenter, and the error and
 * success callbacks check whether that dialog is present so they can route messages to it instead
 * of to the fields on this screen.
 */
package com.ixravel.auth.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.daimajia.androidanimations.library.Techniques;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.auth.AuthContract;
import com.ixravel.auth.AuthPresenter;
import com.ixravel.base.BaseActivity;
import com.ixravel.base.BaseFragment;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.HashMap;

public class SignInFragment extends BaseFragment implements AuthContract.View {

    @BindView(R.id.email_address_label)
    public TextView emailAddressLabel;

    @BindView(R.id.email_address_error)
    public TextView emailAddressError;

    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;

    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;

    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;

    @BindView(R.id.password_label)
    public TextView passwordLabel;

    @BindView(R.id.password_error)
    public TextView passwordError;

    @BindView(R.id.forgot_password)
    public TextView forgotPassword;

    @BindView(R.id.or)
    public TextView or;

    @BindView(R.id.email_address_container)
    public CardView emailAddressContainer;

    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;

    @BindView(R.id.password_container)
    public CardView passwordContainer;

    @BindView(R.id.email_address)
    public EditText emailAddress;

    @BindView(R.id.phone_number)
    public EditText phoneNumber;

    @BindView(R.id.password)
    public EditText password;

    @BindView(R.id.sign_in)
    public Button signIn;

    @BindView(R.id.guest)
    public Button guest;

    @BindView(R.id.google)
    public Button google;

    @BindView(R.id.facebook)
    public Button facebook;

    @BindView(R.id.language_container)
    public ConstraintLayout languageContainer;

    @BindView(R.id.language_segmented)
    public SegmentedButtonGroup languageSegmented;

    /**
     * Created in onCreate and replaceable through setPresenter; it is also handed to each
     * forgot-password dialog, so both screens report back through this fragment.
     */
    public AuthContract.Presenter authPresenter;
    /**
     * Holds the most recently opened forgot-password dialog, or null before the link is first
     * tapped; showError, showSuccess and showErrorPhoneNumber check it to route messages to the
     * dialog.
     */
    public ForgotPasswordDialogFragment forgotPasswordDialogFragment;

    /**
     * Lets the entrance animation run only on the first onResume, so returning from another
     * activity does not replay it.
     */
    public boolean firstAnimate = true;

    public SignInFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance survives configuration changes, so the presenter and firstAnimate
        // keep their values instead of being rebuilt.
        setRetainInstance(true);

        authPresenter = new AuthPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstAnimate) {
            firstAnimate = false;

            // With this concept key the email row is hidden and the phone row animates in; for any
            // other key the reverse happens, and the sign-in handler uses the same test to choose
            // the identifier.
            if (CacheUtil.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                emailAddressLabel.setVisibility(View.GONE);
                emailAddressContainer.setVisibility(View.GONE);

                ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 300, phoneNumberLabel, View.GONE);
                ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 350, phoneNumberContainer, View.GONE);
            } else {
                ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 300, emailAddressLabel, View.GONE);
                ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 350, emailAddressContainer, View.GONE);

                phoneNumberLabel.setVisibility(View.GONE);
                phoneNumberContainer.setVisibility(View.GONE);
            }

            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 400, passwordLabel, View.GONE);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 450, passwordContainer, View.GONE);

            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 500, signIn, View.GONE);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 550, forgotPassword, View.GONE);

            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 600, or, View.GONE);

            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 650, guest, View.GONE);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 700, google, View.GONE);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 750, facebook, View.GONE);

            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 800, languageContainer, View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is started only after ButterKnife has bound the views in onCreateView, so
        // any view work it triggers finds the fields set.
        authPresenter.start();
    }

    @Override
    public void setPresenter(AuthContract.Presenter presenter) {
        authPresenter = (AuthContract.Presenter) presenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // The two-argument lookups supply an English fallback for a missing translation; the
        // one-argument ones depend on CacheUtil's own default.
        emailAddressLabel.setText(CacheUtil.getInstance().getTranslations("username_caps", "USERNAME"));
        emailAddress.setHint(CacheUtil.getInstance().getTranslations("please_type_your_email_here", "Please type your email here"));

        phoneNumberLabel.setText(CacheUtil.getInstance().getTranslations("phone_number"));

        passwordLabel.setText(CacheUtil.getInstance().getTranslations("password"));
        password.setHint(CacheUtil.getInstance().getTranslations("please_type_your_password_here", "Please type your password here"));

        signIn.setText(CacheUtil.getInstance().getTranslations("sign_in"));
        forgotPassword.setText(CacheUtil.getInstance().getTranslations("forgot_password"));

        or.setText(CacheUtil.getInstance().getTranslations("or"));

        guest.setText(CacheUtil.getInstance().getTranslations("sign_in_as_guest", "SIGN IN AS GUEST"));
        google.setText(CacheUtil.getInstance().getTranslations("sign_in_with_google"));
        facebook.setText(CacheUtil.getInstance().getTranslations("sign_in_with_facebook"));
    }

    @Override
    public void setupViews() {
        // The dialing code comes from the cached concept and may lack a plus sign; one is added so
        // the prefix always shows as, for example, "+44".
        String countryCode = CacheUtil.getInstance().getConcept().getDialingCode();
        if (!countryCode.contains("+")) {
            countryCode = "+" + countryCode;
        }
        // The prefix is shown in localized digits, and sign-in converts it back with
        // AppUtil.toEnglish before sending it.
        phoneNumberPrefix.setText(AppUtil.localize(countryCode));

        // The digit limit is 12 minus the dialing-code digits, so prefix plus number cannot exceed
        // 12 digits; a three-digit code such as "+123" leaves 9 digits for the number.
        phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12 - countryCode.replace("+", "").length())});

        TextWatcher phoneNumberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Localize the digits without re-triggering this watcher
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtil.localize(phoneNumber.getText().toString()));
                // setText replaces the content and resets the cursor, so it is moved to the end to
                // let typing continue after the last digit.
                phoneNumber.setSelection(editable.length());
                phoneNumber.addTextChangedListener(this);
            }
        };

        phoneNumber.addTextChangedListener(phoneNumberWatcher);

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                boolean handled = false;
                // Pressing Done on the keyboard in the password field acts like tapping Sign In
                // and then hides the keyboard. Returning true consumes the action; other actions
                // fall through to default handling.
                if (actionID == EditorInfo.IME_ACTION_DONE) {
                    signIn.performClick();

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(password.getWindowToken(), 0);

                    handled = true;
                }

                return handled;
            }
        });

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In phone mode the identifier is the prefix plus the trimmed number in English
                // digits, for example "+44" and "7700" become "+447700", sent through the same
                // signInEmail call as an email address. Both branches use the activity's presenter
                // rather than this fragment's.
                if (CacheUtil.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                    AuthActivity activity = (AuthActivity) getActivity();
                    String phoneNumberPrefixToEnglish = AppUtil.toEnglish(phoneNumberPrefix.getText().toString() + phoneNumber.getText().toString().trim());
                    String passwordString = password.getText().toString().trim();
                    // The loading dialog is shown before the request; error callbacks such as
                    // showErrorEmail and showErrorPhoneNumber dismiss it again.
                    activity.showLoadingDialog();
                    activity.authPresenter.signInEmail(phoneNumberPrefixToEnglish, passwordString);
                } else {
                    AuthActivity activity = (AuthActivity) getActivity();
                    String emailAddressString = emailAddress.getText().toString().trim();
                    String passwordString = password.getText().toString().trim();
                    activity.showLoadingDialog();
                    activity.authPresenter.signInEmail(emailAddressString, passwordString);
                }
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthContract.Presenter authPresenter = SignInFragment.this.authPresenter;
                // Each tap builds a new dialog that shares this fragment's presenter, and the
                // field is overwritten, so callbacks reach only the latest dialog.
                ForgotPasswordDialogFragment forgotPasswordDialogFragment = new ForgotPasswordDialogFragment();
                forgotPasswordDialogFragment.authPresenter = authPresenter;
                SignInFragment.this.forgotPasswordDialogFragment = forgotPasswordDialogFragment;
                forgotPasswordDialogFragment.show(SignInFragment.this.getChildFragmentManager(), ForgotPasswordDialogFragment.class.getSimpleName());
            }
        });

        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthActivity activity = (AuthActivity) getActivity();
                Customer customer = AuthUtil.instance.getCustomer();
                // A signed-in account that is not a full account just goes back
                boolean signedInPartialAccount = AuthUtil.instance.isSignedIn()
                        && !customer.getAttributes().getAccountType().equalsIgnoreCase("full");
                // Guest mode opens when no one is signed in or the signed-in customer has a full
                // account; the activity's order, cart and favorite state are forwarded so the
                // guest screen can continue with them.
                if (!signedInPartialAccount) {
                    Intent intent = new Intent(activity, GuestActivity.class);
                    intent.putExtra("order_history", activity.orderHistory);
                    intent.putExtra("cart", activity.cart);
                    intent.putExtra("order_type", activity.orderType);
                    intent.putExtra("favorite_home", activity.favoriteHome);
                    intent.putExtra("favorite_menu_item", activity.favoriteMenuItem);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
                } else {
                    activity.onBackPressed();
                }
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AuthActivity) getActivity()).signInFacebook();
            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthActivity activity = (AuthActivity) getActivity();
                activity.showLoadingDialog();
                // Signing out of the Google client first clears any cached account, so the picker
                // is shown again; the result comes back to the activity under request code 1.
                activity.googleSignInClient.signOut();
                activity.showLoadingDialog();
                activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), 1);
            }
        });

        // Position 0 is Arabic and 1 is English. The position is set before the listener is
        // attached, so setting the initial state does not trigger a language change.
        languageSegmented.setPosition(LocaleUtil.getInstance().isEnglish() ? 1 : 0, true);
        languageSegmented.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    // changeLanguage is called only when the selection differs from the current
                    // locale, so tapping the active language does nothing.
                    if (LocaleUtil.getInstance().isEnglish()) {
                        ((AuthActivity) getActivity()).changeLanguage("ar");
                    }
                } else if (position == 1) {
                    if (!LocaleUtil.getInstance().isEnglish()) {
                        ((AuthActivity) getActivity()).changeLanguage("en");
                    }
                }
            }
        });
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> eventValues, String playedSection, double secondsPlayed) {
        ((AuthActivity) getActivity()).logEventAttributesMetric(eventName, eventValues, playedSection, secondsPlayed);
    }

    @Override
    public void showCode(boolean isNewUser, String email, String firstName, String lastName, String phone) {
        ((AuthActivity) getActivity()).showCode(isNewUser, email, firstName, lastName, phone);
    }

    @Override
    public void showPhoneNumber(String countryCode, String token, String userId) {
        ((AuthActivity) getActivity()).showPhoneNumber(countryCode, token, userId);
    }

    @Override
    public void showMain() {
        ((AuthActivity) getActivity()).showMain();
    }

    @Override
    public void showError(String error) {
        // The forgot-password dialog's phone field is re-enabled so the user can correct it and
        // retry after an error.
        if (forgotPasswordDialogFragment != null) forgotPasswordDialogFragment.phoneNumber.setEnabled(true);
        ((AuthActivity) getActivity()).showAlertDialog("", error);
    }

    @Override
    public void showSuccess(String message) {
        // On success the forgot-password dialog and any loading dialogs are closed before the
        // message is shown, so the alert is the only dialog left.
        if (forgotPasswordDialogFragment != null) {
            forgotPasswordDialogFragment.dismiss();
        }

        ((AuthActivity) getActivity()).dismissDialogs();

        ((AuthActivity) getActivity()).showAlertDialog("", message);
    }

    @Override
    public void showErrorFirstName(String error) {

    }

    @Override
    public void showErrorLastName(String error) {

    }

    @Override
    public void showErrorEmail(String error) {
        // An empty message clears the error; a non-empty one is shown under the email field and
        // closes the loading dialog opened by sign-in.
        if (error.isEmpty()) {
            emailAddressError.setVisibility(View.GONE);
        } else {
            emailAddressError.setText(error);
            emailAddressError.setVisibility(View.VISIBLE);

            ((AuthActivity) getActivity()).dismissDialogs();
        }
    }

    @Override
    public void showErrorPhoneNumber(String error) {
        // While the forgot-password dialog is visible, phone errors go to that dialog's own error
        // display instead of this screen. The loading dialog is closed only for a non-empty
        // message, because an empty one just clears the error.
        if (forgotPasswordDialogFragment != null && forgotPasswordDialogFragment.isVisible()) {
            if (!error.isEmpty()) ((AuthActivity) getActivity()).dismissDialogs();
            forgotPasswordDialogFragment.showErrorPassword(error);
        } else if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);

            ((AuthActivity) getActivity()).dismissDialogs();
        }
    }

    @Override
    public void showErrorPassword(String error) {
        // Unlike the email and phone errors, this method does not dismiss the activity's dialogs.
        if (error.isEmpty()) {
            passwordError.setVisibility(View.GONE);
        } else {
            passwordError.setText(error);
            passwordError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorRepeatPassword(String error) {

    }
}
