/*
 * Drives a sign-up form: it binds the form views, prepares the phone field and the buttons, and
 * shows a validation message under each field. onCreate builds an AuthPresenter for this view,
 * onCreateView inflates and binds the layout, and onViewCreated calls the presenter's start.
 * Submitting reads the inputs, shows the host's loading dialog and passes them to the host
 * AuthActivity's own presenter rather than to authPresenter. Results return through the
 * AuthContract.View callbacks, which either toggle the error labels or forward navigation to
 * AuthActivity, so the host must be an AuthActivity or the casts throw ClassCastException.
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
import android.widget.LinearLayout;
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
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.HashMap;

public class RegisterFragment extends BaseFragment implements AuthContract.View {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then; the
     * binding class assigns them directly, so they cannot be made private.
     */
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.first_name_label)
    public TextView firstNameLabel;
    @BindView(R.id.first_name_error)
    public TextView firstNameError;
    @BindView(R.id.last_name_label)
    public TextView lastNameLabel;
    @BindView(R.id.last_name_error)
    public TextView lastNameError;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.email_address_label)
    public TextView emailAddressLabel;
    @BindView(R.id.email_address_error)
    public TextView emailAddressError;
    @BindView(R.id.password_label)
    public TextView passwordLabel;
    @BindView(R.id.password_error)
    public TextView passwordError;
    @BindView(R.id.confirm_password_label)
    public TextView confirmPasswordLabel;
    @BindView(R.id.confirm_password_error)
    public TextView confirmPasswordError;
    @BindView(R.id.or)
    public TextView or;
    @BindView(R.id.first_name_container)
    public CardView firstNameContainer;
    @BindView(R.id.last_name_container)
    public CardView lastNameContainer;
    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;
    @BindView(R.id.email_address_container)
    public CardView emailAddressContainer;
    @BindView(R.id.password_container)
    public CardView passwordContainer;
    @BindView(R.id.confirm_password_container)
    public CardView confirmPasswordContainer;
    @BindView(R.id.first_name)
    public EditText firstName;
    @BindView(R.id.last_name)
    public EditText lastName;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.email_address)
    public EditText emailAddress;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.confirm_password)
    public EditText confirmPassword;
    @BindView(R.id.register)
    public Button register;
    @BindView(R.id.google)
    public Button google;
    @BindView(R.id.facebook)
    public Button facebook;
    @BindView(R.id.language_container)
    public ConstraintLayout languageContainer;
    @BindView(R.id.language_segmented)
    public SegmentedButtonGroup languageSegmented;

    /**
     * Set to false on the first onResume, so the entrance animation runs only once per fragment
     * instance.
     */
    public boolean firstAnimate = true;

    /**
     * Replaced by setPresenter if the presenter hands itself back; the register button does not
     * use it.
     */
    public AuthContract.Presenter authPresenter;

    /**
     * Forwards analytics events to the host activity unchanged; any host other than AuthActivity
     * makes this cast fail.
     */
    @Override
    public void logEvent(String event,HashMap<String,String> params,String userId,double sum){
        ((AuthActivity)getActivity()).logEventAttributesMetric(event,params,userId,sum);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, so firstAnimate and authPresenter
        // keep their values and the entrance animation is not replayed after a rotation.
        setRetainInstance(true);
        authPresenter = new AuthPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register, container, false);
        // Fills every @BindView field from this root; calling any setup method before this point
        // would hit null views.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the container and then animates 17 views with SlideInUp, the second argument
        // rising by 50 per view, from 300 for the first name label to 1100 for the language row,
        // so the views appear one after another in the order listed.
        if (firstAnimate) {
            firstAnimate = false;
            container.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 300, firstNameLabel, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 350, firstNameContainer, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 400, lastNameLabel, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 450, lastNameContainer, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 500, emailAddressLabel, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 550, emailAddressContainer, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 600, phoneNumberLabel, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 650, phoneNumberContainer, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 700, passwordLabel, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 750, passwordContainer, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 800, confirmPasswordLabel, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 850, confirmPasswordContainer, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 900, register, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 950, or, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 1000, google, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 1050, facebook, 8);
            ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 1100, languageContainer, 8);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the presenter only after the views exist and are bound.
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
    public void setupViews() {
        // Normalises the cached dialing code to begin with a plus, so "966" becomes "+966", while
        // a code that already contains "+" anywhere is kept as it is.
        String diallingCode = CacheUtil.getInstance().getConcept().getDialingCode();
        if (!diallingCode.contains("+")) {
            diallingCode = "+" + diallingCode;
        }
        phoneNumberPrefix.setText(AppUtil.localize(diallingCode));

        // Caps the typed part so prefix digits plus typed characters come to 12: for "+966" the
        // prefix has 3 digits, so at most 9 characters can be typed.
        phoneNumber.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(12 - diallingCode.replace("+", "").length())});

        final TextWatcher phoneChangeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText fires the text watchers again, so the watcher detaches itself first to
                // avoid calling itself without end, then moves the cursor to the end because
                // setText resets it, and finally reattaches.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtil.localize(phoneNumber.getText().toString()));
                phoneNumber.setSelection(editable.length());
                phoneNumber.addTextChangedListener(this);
            }
        };
        phoneNumber.addTextChangedListener(phoneChangeWatcher);

        confirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the last field submits the form as if register were tapped and
                // hides the keyboard; returning true consumes the action, and any other action is
                // left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    register.performClick();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(confirmPassword.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field except the email is trimmed; the phone number is the prefix text
                // joined to the typed digits, both passed through AppUtil.toEnglish.
                AuthActivity authActivity = (AuthActivity) getActivity();
                String firstNameText = firstName.getText().toString().trim();
                String lastNameText = lastName.getText().toString().trim();
                String phoneNumberText = AppUtil.toEnglish(phoneNumberPrefix.getText().toString() + phoneNumber.getText().toString().trim());
                String emailText = emailAddress.getText().toString();
                String passwordText = password.getText().toString().trim();
                String confirmPasswordText = confirmPassword.getText().toString().trim();

                authActivity.showLoadingDialog();
                // Goes through the activity's presenter rather than this fragment's authPresenter;
                // the loading dialog is shown first, and this code never hides it.
                authActivity.authPresenter.signUp(firstNameText, lastNameText, phoneNumberText, emailText, passwordText, confirmPasswordText);
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthActivity authActivity = (AuthActivity) getActivity();
                authActivity.signInFacebook();
            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthActivity authActivity = (AuthActivity) getActivity();
                authActivity.showLoadingDialog();
                // Signs out of any cached Google account before building the sign-in intent.
                authActivity.googleSignInClient.signOut();
                authActivity.showLoadingDialog();
                Intent signInIntent = authActivity.googleSignInClient.getSignInIntent();
                // Because the intent is started from the activity, the result with request code 1
                // goes to AuthActivity's onActivityResult, not to this fragment.
                authActivity.startActivityForResult(signInIntent, 1);
            }
        });

        // Position 1 means English and position 0 means Arabic; the listener is attached only
        // after the initial position is set, so this first setPosition cannot trigger a language
        // change.
        languageSegmented.setPosition(LocaleUtil.getInstance().isEnglish() ? 1 : 0, true);
        languageSegmented.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Each case changes language only when the selected segment differs from the
                // current locale, so selecting the active language again does nothing.
                switch (position) {
                    case 0:
                        if (LocaleUtil.getInstance().isEnglish()) {
                            ((AuthActivity) getActivity()).changeLanguage("ar");
                        }
                        break;
                    case 1:
                        if (!LocaleUtil.getInstance().isEnglish()) {
                            ((AuthActivity) getActivity()).changeLanguage("en");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setupTranslations() {
        // Only the last name and register texts have fallback strings; the other labels use the
        // single-argument lookup.
        firstNameLabel.setText(CacheUtil.getInstance().getTranslations("first_name"));
        lastNameLabel.setText(CacheUtil.getInstance().getTranslations("last_name", "LAST NAME"));
        phoneNumberLabel.setText(CacheUtil.getInstance().getTranslations("phone_number"));
        emailAddressLabel.setText(CacheUtil.getInstance().getTranslations("email_address"));
        passwordLabel.setText(CacheUtil.getInstance().getTranslations("password"));
        confirmPasswordLabel.setText(CacheUtil.getInstance().getTranslations("confirm_password"));

        register.setText(CacheUtil.getInstance().getTranslations("register", "REGISTER"));
        or.setText(CacheUtil.getInstance().getTranslations("or"));
        google.setText(CacheUtil.getInstance().getTranslations("sign_in_with_google"));
        facebook.setText(CacheUtil.getInstance().getTranslations("sign_in_with_facebook"));
    }

    @Override
    public void showMain() {
        ((AuthActivity) getActivity()).showMain();
    }

    @Override
    public void showCode(boolean isGuest, String isoCode, String phoneNumber, String countryCode, String dialingCode) {
        ((AuthActivity) getActivity()).showCode(isGuest, isoCode, phoneNumber, countryCode, dialingCode);
    }

    @Override
    public void showErrorPassword(String error) {
        // An empty string hides the label and any other text is shown in it; a null error would
        // throw on isEmpty, so the presenter must send "" to clear. The five error methods below
        // follow the same rule.
        if (error.isEmpty()) {
            passwordError.setVisibility(View.GONE);
        } else {
            passwordError.setText(error);
            passwordError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorRepeatPassword(String error) {
        if (error.isEmpty()) {
            confirmPasswordError.setVisibility(View.GONE);
        } else {
            confirmPasswordError.setText(error);
            confirmPasswordError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorPhoneNumber(String error) {
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorEmail(String error) {
        if (error.isEmpty()) {
            emailAddressError.setVisibility(View.GONE);
        } else {
            emailAddressError.setText(error);
            emailAddressError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorLastName(String error) {
        if (error.isEmpty()) {
            lastNameError.setVisibility(View.GONE);
        } else {
            lastNameError.setText(error);
            lastNameError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorFirstName(String error) {
        if (error.isEmpty()) {
            firstNameError.setVisibility(View.GONE);
        } else {
            firstNameError.setText(error);
            firstNameError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void showPhoneNumber(String previousPhoneNumber, String apiKey, String compulsory) {
        ((AuthActivity) getActivity()).showPhoneNumber(previousPhoneNumber, apiKey, compulsory);
    }
}
