/*
 * Tests the forgot-password dialog opened from the sign-in page's link. With a known phone number,
 * a new password is stored on the fake server and texted to that number. An empty number is
 * refused inside the dialog with nothing texted, and an unknown number gets the server's alert.
 * Both tests go through openForgotPassword, which reaches the dialog through the sign-in fragment
 * that holds it.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.ForgotPasswordDialogFragment;
import com.ixravel.auth.views.SignInFragment;
import com.karazalbun.android.R;

import org.junit.Test;

public class ForgotPasswordTest extends AuthScreens {

    /** The forgot-password dialog, opened from the sign-in page's link. */
    private ForgotPasswordDialogFragment openForgotPassword() {
        View signIn = openSignIn(startMain());
        click(signIn, R.id.forgot_password);
        // The dialog is a field of the sign-in fragment, which is page 0 of the auth activity's
        // adapter.
        SignInFragment fragment = (SignInFragment) ((AuthActivity) signIn.getContext()).adapter.getItem(0);
        // The dialog's view exists only some time after the click, so its fields are used only
        // once getView is non-null.
        waitFor(() -> fragment.forgotPasswordDialogFragment.getView() != null);
        return fragment.forgotPasswordDialogFragment;
    }

    @Test
    public void aForgottenPasswordIsReplacedAndTextedToTheCustomersPhone() {
        ForgotPasswordDialogFragment dialog = openForgotPassword();
        AuthActivity auth = (AuthActivity) dialog.getActivity();
        // The SMS goes to 966500000001: the same digits, with 966 in place of the leading 0.
        type(dialog.getView(), R.id.phone_number, "0500000001");
        dialog.submit.performClick();
        waitFor(() -> alert(auth) != null);

        assertEquals("A new password has been sent to your phone", alert(auth));
        // The newest SMS is the one this request produced.
        JsonObject sms = server.sms().get(server.sms().size() - 1);
        assertEquals("966500000001", sms.get("mobile").getAsString());
        String password = server.customers().get(0).get("password").getAsString();
        // The stored password must differ from the seed one, and the SMS text must carry exactly
        // that new value.
        assertNotEquals("password123", password);
        assertEquals("Your new Karaz Albun password is " + password, sms.get("text").getAsString());
    }

    @Test
    public void aMissingOrUnknownNumberIsReportedAndTheNumberCanBeSentAgain() {
        ForgotPasswordDialogFragment dialog = openForgotPassword();
        AuthActivity auth = (AuthActivity) dialog.getActivity();
        // Counting the SMS before the empty submit proves that submit texted nothing.
        int texted = server.sms().size();
        dialog.submit.performClick();

        assertEquals("The phone number is required", dialog.phoneNumberError.getText().toString());
        assertEquals(View.VISIBLE, dialog.phoneNumberError.getVisibility());
        // After the refusal, the loading dialog is not left showing and the field is not locked,
        // so the number can be typed again.
        assertFalse(auth.loadingDialog.isShowing());
        assertTrue(dialog.phoneNumber.isEnabled());
        assertEquals(texted, server.sms().size());

        type(dialog.getView(), R.id.phone_number, "0500000099");
        dialog.submit.performClick();
        waitFor(() -> alert(auth) != null);
        assertEquals("No account is registered with this number", alert(auth));
        assertTrue(dialog.phoneNumber.isEnabled());
    }
}
