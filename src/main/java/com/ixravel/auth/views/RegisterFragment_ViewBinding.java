/*
 * Fills the public view fields of a RegisterFragment from an inflated layout, one field per bound
 * id. For each field it looks up the view with that id in the source hierarchy and casts it to the
 * field's declared type, passing a text naming the field so a failure can say which binding broke.
 * Utils.findRequiredView fails when the id is missing from the layout, and Utils.castView fails
 * when the view has another type, so the layout and the field declarations must agree. The
 * constructor does all the work, and all assignments are complete before it returns to the caller.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import com.karazalbun.android.R;

/**
 * Implements ButterKnife's Unbinder, so the object returned from a bind call can later be asked to
 * release the bindings.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * source must be the root of the inflated register layout, because each lookup searches only
   * inside it; target receives the fields in the order written here, and nothing else in the
   * fragment is touched.
   */
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    // R.id.container here and the fully qualified ids below refer to the same imported R class, so
    // both forms resolve to the same identifiers.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
    // Each remaining line repeats the same step: find the required view by id, check that it has
    // the expected class, and store it in the field of the same name on the target.
    target.firstNameLabel = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.first_name_label, "field 'firstNameLabel'"), com.karazalbun.android.R.id.first_name_label, "field 'firstNameLabel'", TextView.class);
    target.firstNameError = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.first_name_error, "field 'firstNameError'"), com.karazalbun.android.R.id.first_name_error, "field 'firstNameError'", TextView.class);
    target.lastNameLabel = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.last_name_label, "field 'lastNameLabel'"), com.karazalbun.android.R.id.last_name_label, "field 'lastNameLabel'", TextView.class);
    target.lastNameError = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.last_name_error, "field 'lastNameError'"), com.karazalbun.android.R.id.last_name_error, "field 'lastNameError'", TextView.class);
    target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_label, "field 'phoneNumberLabel'"), com.karazalbun.android.R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    target.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), com.karazalbun.android.R.id.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_error, "field 'phoneNumberError'"), com.karazalbun.android.R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
    target.emailAddressLabel = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.email_address_label, "field 'emailAddressLabel'"), com.karazalbun.android.R.id.email_address_label, "field 'emailAddressLabel'", TextView.class);
    target.emailAddressError = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.email_address_error, "field 'emailAddressError'"), com.karazalbun.android.R.id.email_address_error, "field 'emailAddressError'", TextView.class);
    target.passwordLabel = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.password_label, "field 'passwordLabel'"), com.karazalbun.android.R.id.password_label, "field 'passwordLabel'", TextView.class);
    target.passwordError = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.password_error, "field 'passwordError'"), com.karazalbun.android.R.id.password_error, "field 'passwordError'", TextView.class);
    target.confirmPasswordLabel = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.confirm_password_label, "field 'confirmPasswordLabel'"), com.karazalbun.android.R.id.confirm_password_label, "field 'confirmPasswordLabel'", TextView.class);
    target.confirmPasswordError = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.confirm_password_error, "field 'confirmPasswordError'"), com.karazalbun.android.R.id.confirm_password_error, "field 'confirmPasswordError'", TextView.class);
    // The field named or is a plain TextView and is bound in the same way as the labels above it.
    target.or = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.or, "field 'or'"), com.karazalbun.android.R.id.or, "field 'or'", TextView.class);
    // The six field containers are bound as CardView, so the matching layout elements must be
    // CardView or a subclass of it.
    target.firstNameContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.first_name_container, "field 'firstNameContainer'"), com.karazalbun.android.R.id.first_name_container, "field 'firstNameContainer'", CardView.class);
    target.lastNameContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.last_name_container, "field 'lastNameContainer'"), com.karazalbun.android.R.id.last_name_container, "field 'lastNameContainer'", CardView.class);
    target.phoneNumberContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_container, "field 'phoneNumberContainer'"), com.karazalbun.android.R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
    target.emailAddressContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.email_address_container, "field 'emailAddressContainer'"), com.karazalbun.android.R.id.email_address_container, "field 'emailAddressContainer'", CardView.class);
    target.passwordContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.password_container, "field 'passwordContainer'"), com.karazalbun.android.R.id.password_container, "field 'passwordContainer'", CardView.class);
    target.confirmPasswordContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.confirm_password_container, "field 'confirmPasswordContainer'"), com.karazalbun.android.R.id.confirm_password_container, "field 'confirmPasswordContainer'", CardView.class);
    // The six inputs are bound as EditText; the fragment reads their text when the form is
    // submitted.
    target.firstName = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.first_name, "field 'firstName'"), com.karazalbun.android.R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.last_name, "field 'lastName'"), com.karazalbun.android.R.id.last_name, "field 'lastName'", EditText.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number, "field 'phoneNumber'"), com.karazalbun.android.R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.emailAddress = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.email_address, "field 'emailAddress'"), com.karazalbun.android.R.id.email_address, "field 'emailAddress'", EditText.class);
    target.password = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.password, "field 'password'"), com.karazalbun.android.R.id.password, "field 'password'", EditText.class);
    target.confirmPassword = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.confirm_password, "field 'confirmPassword'"), com.karazalbun.android.R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    // The register, google and facebook views must be Button instances, because the fragment sets
    // their text and click listeners through these fields.
    target.register = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.register, "field 'register'"), com.karazalbun.android.R.id.register, "field 'register'", Button.class);
    target.google = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.google, "field 'google'"), com.karazalbun.android.R.id.google, "field 'google'", Button.class);
    target.facebook = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.facebook, "field 'facebook'"), com.karazalbun.android.R.id.facebook, "field 'facebook'", Button.class);
    // The language row is bound as a ConstraintLayout and its selector as a SegmentedButtonGroup,
    // the type the fragment uses to read and set the chosen position.
    target.languageContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.language_container, "field 'languageContainer'"), com.karazalbun.android.R.id.language_container, "field 'languageContainer'", ConstraintLayout.class);
    target.languageSegmented = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.language_segmented, "field 'languageSegmented'"), com.karazalbun.android.R.id.language_segmented, "field 'languageSegmented'", SegmentedButtonGroup.class);
  }

  @Override
  public void unbind() {
  }
}
