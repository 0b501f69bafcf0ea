/*
 * Connects the sign-in fragment's public view fields to the views of an inflated layout without
 * reflection. The constructor looks up each view by its resource id and casts it to the type its
 * field declares. Every lookup is required, so a layout without one of these ids, or with a view
 * of another type, fails when the binding is built instead of leaving a null field. unbind is
 * empty, so the fields keep their view references after unbinding.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.karazalbun.android.R;

/**
 * Implements ButterKnife's Unbinder, the type that ButterKnife.bind returns for the fragment.
 */
public class SignInFragment_ViewBinding implements Unbinder {
    /**
     * No field is cleared here, so the fragment's views stay referenced until the fragment itself
     * releases them.
     */
    @Override
    public void unbind() {
    }

    /**
     * Each statement follows the same pattern: findRequiredView fetches the view by id, and
     * castView checks it against the field's class. The quoted field name is passed so that a
     * failed lookup or cast can name the field in its error.
     */
    public SignInFragment_ViewBinding(SignInFragment signInFragment, View view) {
        signInFragment.emailAddressLabel = Utils.castView(Utils.findRequiredView(view, R.id.email_address_label, "field 'emailAddressLabel'"), R.id.email_address_label, "field 'emailAddressLabel'", TextView.class);
        signInFragment.emailAddressError = Utils.castView(Utils.findRequiredView(view, R.id.email_address_error, "field 'emailAddressError'"), R.id.email_address_error, "field 'emailAddressError'", TextView.class);
        signInFragment.phoneNumberLabel = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        signInFragment.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), R.id.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
        signInFragment.phoneNumberError = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        signInFragment.passwordLabel = Utils.castView(Utils.findRequiredView(view, R.id.password_label, "field 'passwordLabel'"), R.id.password_label, "field 'passwordLabel'", TextView.class);
        signInFragment.passwordError = Utils.castView(Utils.findRequiredView(view, R.id.password_error, "field 'passwordError'"), R.id.password_error, "field 'passwordError'", TextView.class);
        signInFragment.forgotPassword = Utils.castView(Utils.findRequiredView(view, R.id.forgot_password, "field 'forgotPassword'"), R.id.forgot_password, "field 'forgotPassword'", TextView.class);
        signInFragment.or = Utils.castView(Utils.findRequiredView(view, R.id.or, "field 'or'"), R.id.or, "field 'or'", TextView.class);
        // The three containers are CardViews; the entrance animation and the concept-key check in
        // onResume show or hide them as whole rows.
        signInFragment.emailAddressContainer = Utils.castView(Utils.findRequiredView(view, R.id.email_address_container, "field 'emailAddressContainer'"), R.id.email_address_container, "field 'emailAddressContainer'", CardView.class);
        signInFragment.phoneNumberContainer = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_container, "field 'phoneNumberContainer'"), R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
        signInFragment.passwordContainer = Utils.castView(Utils.findRequiredView(view, R.id.password_container, "field 'passwordContainer'"), R.id.password_container, "field 'passwordContainer'", CardView.class);
        signInFragment.emailAddress = Utils.castView(Utils.findRequiredView(view, R.id.email_address, "field 'emailAddress'"), R.id.email_address, "field 'emailAddress'", EditText.class);
        signInFragment.phoneNumber = Utils.castView(Utils.findRequiredView(view, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
        signInFragment.password = Utils.castView(Utils.findRequiredView(view, R.id.password, "field 'password'"), R.id.password, "field 'password'", EditText.class);
        signInFragment.signIn = Utils.castView(Utils.findRequiredView(view, R.id.sign_in, "field 'signIn'"), R.id.sign_in, "field 'signIn'", Button.class);
        signInFragment.guest = Utils.castView(Utils.findRequiredView(view, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", Button.class);
        signInFragment.google = Utils.castView(Utils.findRequiredView(view, R.id.google, "field 'google'"), R.id.google, "field 'google'", Button.class);
        signInFragment.facebook = Utils.castView(Utils.findRequiredView(view, R.id.facebook, "field 'facebook'"), R.id.facebook, "field 'facebook'", Button.class);
        // The language row is a ConstraintLayout that holds the SegmentedButtonGroup bound on the
        // next line, which the fragment uses to switch between Arabic and English.
        signInFragment.languageContainer = Utils.castView(Utils.findRequiredView(view, R.id.language_container, "field 'languageContainer'"), R.id.language_container, "field 'languageContainer'", ConstraintLayout.class);
        signInFragment.languageSegmented = Utils.castView(Utils.findRequiredView(view, R.id.language_segmented, "field 'languageSegmented'"), R.id.language_segmented, "field 'languageSegmented'", SegmentedButtonGroup.class);
    }
}
