/*
 * Looks up each sign-up screen view by its layout id inside the given root view, casts it to the
 * type the target field expects and stores it straight into that field of the SignUpActivity. Each
 * lookup goes through findRequiredView, so a missing id stops the constructor with an exception
 * that quotes the field name. castView then reports a view of the wrong class the same way.
 * Nothing is kept on this object afterwards, and the constructor must run after the layout has
 * been inflated.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.karazalbun.android.R;

/**
 * Takes the activity and the root to search. There is no one-argument constructor here, so the
 * caller always supplies the root view.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    // The back button, and further down orGuest, account and signIn, are read from ids with the
    // signIn_ prefix, so the sign-up layout has to contain those ids as well as its own signUp_
    // ones.
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.signIn_back, "field 'back'"), R.id.signIn_back, "field 'back'", ImageButton.class);
    target.message = Utils.castView(Utils.findRequiredView(source, R.id.signUp_message, "field 'message'"), R.id.signUp_message, "field 'message'", TextView.class);
    target.personalInfo = Utils.castView(Utils.findRequiredView(source, R.id.signUp_personalInfo, "field 'personalInfo'"), R.id.signUp_personalInfo, "field 'personalInfo'", TextView.class);
    // The six inputs (first name, last name, phone, email, password, repeat password) are
    // TextInputEditText fields, and each has a matching TextView bound below for its error text.
    target.firstName = Utils.castView(Utils.findRequiredView(source, R.id.signUp_firstNameInput, "field 'firstName'"), R.id.signUp_firstNameInput, "field 'firstName'", TextInputEditText.class);
    target.lastName = Utils.castView(Utils.findRequiredView(source, R.id.signUp_lastNameInput, "field 'lastName'"), R.id.signUp_lastNameInput, "field 'lastName'", TextInputEditText.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.signUp_phoneNumberInput, "field 'phoneNumber'"), R.id.signUp_phoneNumberInput, "field 'phoneNumber'", TextInputEditText.class);
    target.email = Utils.castView(Utils.findRequiredView(source, R.id.signUp_emailInput, "field 'email'"), R.id.signUp_emailInput, "field 'email'", TextInputEditText.class);
    target.passwordLabel = Utils.castView(Utils.findRequiredView(source, R.id.signUp_passwordLabel, "field 'passwordLabel'"), R.id.signUp_passwordLabel, "field 'passwordLabel'", TextView.class);
    target.password = Utils.castView(Utils.findRequiredView(source, R.id.signUp_passwordInput, "field 'password'"), R.id.signUp_passwordInput, "field 'password'", TextInputEditText.class);
    target.repeatPassword = Utils.castView(Utils.findRequiredView(source, R.id.signUp_repeatPasswordInput, "field 'repeatPassword'"), R.id.signUp_repeatPasswordInput, "field 'repeatPassword'", TextInputEditText.class);
    // Error labels are plain TextViews, one per input, in the same order as the inputs above.
    target.firstNameError = Utils.castView(Utils.findRequiredView(source, R.id.signUp_firstNameError, "field 'firstNameError'"), R.id.signUp_firstNameError, "field 'firstNameError'", TextView.class);
    target.lastNameError = Utils.castView(Utils.findRequiredView(source, R.id.signUp_lastNameError, "field 'lastNameError'"), R.id.signUp_lastNameError, "field 'lastNameError'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.signUp_phoneNumberError, "field 'phoneNumberError'"), R.id.signUp_phoneNumberError, "field 'phoneNumberError'", TextView.class);
    target.emailError = Utils.castView(Utils.findRequiredView(source, R.id.signUp_emailError, "field 'emailError'"), R.id.signUp_emailError, "field 'emailError'", TextView.class);
    target.passwordError = Utils.castView(Utils.findRequiredView(source, R.id.signUp_passwordError, "field 'passwordError'"), R.id.signUp_passwordError, "field 'passwordError'", TextView.class);
    target.repeatPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.signUp_repeatPasswordError, "field 'repeatPasswordError'"), R.id.signUp_repeatPasswordError, "field 'repeatPasswordError'", TextView.class);
    // The submit control is a MaterialButton, while signIn further down is only a TextView, so the
    // two can't be swapped in the layout without changing the field types.
    target.signUp = Utils.castView(Utils.findRequiredView(source, R.id.signUp_submit, "field 'signUp'"), R.id.signUp_submit, "field 'signUp'", MaterialButton.class);
    target.orGuest = Utils.castView(Utils.findRequiredView(source, R.id.signIn_orGuest, "field 'orGuest'"), R.id.signIn_orGuest, "field 'orGuest'", TextView.class);
    target.orSocial = Utils.castView(Utils.findRequiredView(source, R.id.signUp_or, "field 'orSocial'"), R.id.signUp_or, "field 'orSocial'", TextView.class);
    target.social = Utils.castView(Utils.findRequiredView(source, R.id.signUp_socialAccount, "field 'social'"), R.id.signUp_socialAccount, "field 'social'", TextView.class);
    // Facebook and Google are bound as ConstraintLayout containers, and their captions are bound
    // separately as TextViews, so the text is reachable apart from the container.
    target.facebook = Utils.castView(Utils.findRequiredView(source, R.id.signUp_facebook, "field 'facebook'"), R.id.signUp_facebook, "field 'facebook'", ConstraintLayout.class);
    target.facebookLabel = Utils.castView(Utils.findRequiredView(source, R.id.signUp_facebookLabel, "field 'facebookLabel'"), R.id.signUp_facebookLabel, "field 'facebookLabel'", TextView.class);
    target.google = Utils.castView(Utils.findRequiredView(source, R.id.signUp_google, "field 'google'"), R.id.signUp_google, "field 'google'", ConstraintLayout.class);
    target.googleLabel = Utils.castView(Utils.findRequiredView(source, R.id.signUp_googleLabel, "field 'googleLabel'"), R.id.signUp_googleLabel, "field 'googleLabel'", TextView.class);
    target.guest = Utils.castView(Utils.findRequiredView(source, R.id.signUp_guest, "field 'guest'"), R.id.signUp_guest, "field 'guest'", MaterialButton.class);
    target.account = Utils.castView(Utils.findRequiredView(source, R.id.signIn_account, "field 'account'"), R.id.signIn_account, "field 'account'", TextView.class);
    target.signIn = Utils.castView(Utils.findRequiredView(source, R.id.signIn_submit, "field 'signIn'"), R.id.signIn_submit, "field 'signIn'", TextView.class);
  }

  /**
   * The constructor keeps no reference to the target or its views, so unbind has nothing to
   * release.
   */
  @Override
  public void unbind() {
  }
}
