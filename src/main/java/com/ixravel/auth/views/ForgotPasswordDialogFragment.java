/*
 * Dialog that fills the screen over a transparent window, where a user enters a phone number to
 * request a new password. onCreate builds an AuthPresenter, onCreateView inflates and binds the
 * layout, and onViewCreated calls start on that presenter. setupViews animates the card in and
 * enables submit only while the number passes validation. Outside taps, the close button and the
 * back key all go through onDismiss, which animates the card out before really dismissing.
 * Submitting uses the parent SignInFragment's presenter and the hosting AuthActivity's loading
 * dialog, not this fragment's own presenter.
 */
package com.ixravel.auth.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.auth.AuthContract;
import com.ixravel.auth.AuthPresenter;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;

public class ForgotPasswordDialogFragment extends BaseDialogFragment implements AuthContract.View {

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.phone_number_success_container)
    public ConstraintLayout phoneNumberSuccessContainer;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.close)
    public ImageButton close;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.phone_number_success)
    public TextView phoneNumberSuccess;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.submit)
    public Button submit;

    public AuthContract.Presenter authPresenter;

    @Override
    public void setPresenter(AuthContract.Presenter presenter) {
        authPresenter = (AuthContract.Presenter) presenter;
    }

    @Override
    public void logEvent(String event, HashMap<String, String> details, String deviceSource, double sessionLength) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authPresenter = new AuthPresenter(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key runs the animated exit instead of closing at once. getDialog and onDismiss
        // resolve to the fragment's methods because Dialog declares neither.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dialog_forgot_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is made full screen and transparent so the root container covers
            // everything and the card sits on top. This is skipped when getDialog returns null.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        authPresenter.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AnimationSet animation = new AnimationSet(true);
        // Shrinks the card from full size to nothing around its centre while fading it from opaque
        // to clear, both over 300 ms. setFillAfter keeps the card hidden once the animation ends.
        Animation animation1 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation1.setDuration(300);
        animation1.setFillBefore(true);
        animation1.setFillAfter(true);
        animation.addAnimation(animation1);
        animation1 = new AlphaAnimation(1, 0);
        animation1.setDuration(300);
        animation1.setFillBefore(true);
        animation1.setFillAfter(true);
        animation.addAnimation(animation1);
        // The listener sits on the fade, which lasts 300 ms like the scale, so its end marks the
        // end of the whole exit. The card therefore stays visible until the real dismissal runs.
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The call is qualified with super so it reaches the base class. A plain onDismiss
                // call would re-enter this override and start another animation.
                ForgotPasswordDialogFragment.super.onDismiss(dialog);
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        card.startAnimation(animation);
    }

    @Override
    public void showError(String error) {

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
        // A tap on the root container dismisses through the same animated path as the close
        // button.
        container.setOnClickListener(v -> onDismiss(getDialog()));
        AnimationSet animation = new AnimationSet(true);
        // The entrance mirrors the exit: it scales from 0 to 1 around the centre and fades from 0
        // to 1, 300 ms each.
        Animation animation1 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation1.setDuration(300);
        animation1.setFillBefore(true);
        animation1.setFillAfter(true);
        animation.addAnimation(animation1);
        animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(300);
        animation1.setFillBefore(true);
        animation1.setFillAfter(true);
        animation.addAnimation(animation1);
        card.startAnimation(animation);
        close.setOnClickListener(v -> onDismiss(getDialog()));
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is removed while the text is rewritten and added back afterwards.
                // Otherwise setText would call afterTextChanged again and recurse without end. The
                // caret is then moved to the end of the text.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtil.localize(phoneNumber.getText().toString()));
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);
                // Every '+' is removed before checking, so a field holding only "+" counts as
                // empty and disables submit. A number is accepted only when
                // AppUtil.isValidPhoneNumber passes on its toEnglish form. Invalid input greys the
                // button with a fixed colour, and valid input uses the cached main colour.
                String phone = phoneNumber.getText().toString().trim().replace("+", "");
                if (phone.isEmpty() || !AppUtil.isValidPhoneNumber(AppUtil.toEnglish(phone.trim().replace("+", "")))) {
                    CacheUtil.getInstance().getTranslations("phone_number_invalid", "The phone number you entered is invalid");
                    submit.setBackgroundColor(Color.parseColor("#C2C2C2"));
                    submit.setEnabled(false);
                } else {
                    submit.setBackgroundColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
                    submit.setEnabled(true);
                }
            }
        });
        phoneNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit.performClick();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(phoneNumber.getWindowToken(), 0);
                return true;
            }
            return false;
        });
        submit.setOnClickListener(v -> {
            // The field stays locked while the request runs, and showErrorPassword unlocks it
            // again.
            phoneNumber.setEnabled(false);
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(phoneNumber.getWindowToken(), 0);
            String phone = phoneNumber.getText().toString().trim().replace("+", "");
            // This fragment must be hosted by a SignInFragment inside an AuthActivity. Otherwise
            // the casts throw, and a missing parent throws when it is used.
            SignInFragment parent = (SignInFragment) getParentFragment();
            String englishPhone = AppUtil.toEnglish(phone.trim().replace("+", ""));
            ((AuthActivity) parent.getActivity()).showLoadingDialog();
            parent.authPresenter.forgotPassword(englishPhone);
        });
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        title.setText(CacheUtil.getInstance().getTranslations("forgot_password"));
        // The two-argument lookups carry English fallback text, while the title and submit lookups
        // pass none.
        subtitle.setText(CacheUtil.getInstance().getTranslations("forgot_password_mobile_message", "We will send you a new password as soon as you submit your registered phone number."));
        phoneNumber.setHint(CacheUtil.getInstance().getTranslations("enter_phone_number", "Enter phone number"));
        phoneNumberSuccess.setText(CacheUtil.getInstance().getTranslations("we_sent_your_new_password", "We've sent your new password"));
        submit.setText(CacheUtil.getInstance().getTranslations("submit"));
    }

    @Override
    public void showErrorPassword(String password) {
        // Reports errors for the phone field. In every case it re-enables the field and hides the
        // success block. An empty message hides the error label, and a non-empty one shows it and
        // dismisses dialogs.
        phoneNumber.setEnabled(true);
        phoneNumberSuccessContainer.setVisibility(View.GONE);
        if (password.isEmpty()) phoneNumberError.setVisibility(View.GONE);
        else {
            phoneNumberError.setText(password);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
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

    }

    @Override
    public void showErrorPhoneNumber(String phoneNumber) {

    }

    @Override
    public void showErrorEmail(String error) {

    }
}
