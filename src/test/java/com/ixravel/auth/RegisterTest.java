/*
 * Tests registering from the side bar's register entry. A new customer is stored unverified,
 * verifies with the texted code, and is signed in with their full name shown. Mismatched passwords
 * are refused on the form. An e-mail that is already taken is refused by the server, and no
 * customer is added. register fills the whole form and taps Register, leaving only the names,
 * e-mail and confirmation password to each test.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.verification.views.CodeDialogFragment;
import com.karazalbun.android.R;

import org.junit.Test;

public class RegisterTest extends AuthScreens {

    /** Opens the register page from the side bar, fills its form (phone 512345678, password secret-pass) and taps Register. */
    private View register(String firstName, String lastName, String email, String confirmPassword) {
        MainActivity main = startMain();
        main.register.performClick();
        // Page 1 of the auth activity's adapter is the register form; page 0 is the sign-in page.
        View register = next(main, AuthActivity.class).adapter.getItem(1).getView();
        type(register, R.id.first_name, firstName);
        type(register, R.id.last_name, lastName);
        type(register, R.id.email_address, email);
        // The nine digits typed here are stored on the server as 966512345678, with 966 in front.
        type(register, R.id.phone_number, "512345678");
        type(register, R.id.password, "secret-pass");
        type(register, R.id.confirm_password, confirmPassword);
        click(register, R.id.register);
        return register;
    }

    @Test
    public void aNewCustomerRegistersThenTypesTheTextedCodeAndIsSignedIn() {
        AuthActivity auth = (AuthActivity) register("Omar", "Haddad", "omar@example.com", "secret-pass").getContext();
        // The code dialog opens only once the registration has been accepted.
        waitFor(() -> auth.codeDialogFragment != null && auth.codeDialogFragment.getView() != null);

        // Index 1 is the new customer, after the seed customer at index 0.
        JsonObject customer = server.customers().get(1);
        assertEquals("omar@example.com", customer.get("email").getAsString());
        assertEquals("966512345678", customer.get("mobile").getAsString());
        assertEquals("unverified", customer.get("status").getAsString());

        CodeDialogFragment code = auth.codeDialogFragment;
        code.code.setText(server.lastSmsCode("966512345678"));
        code.sendConfirm.performClick();
        // The auth screen finishing marks the verification as done.
        waitFor(auth::isFinishing);

        String id = customer.get("id").getAsString();
        assertEquals("verified", server.customers().get(1).get("status").getAsString());
        assertEquals(server.tokenOf(id), SoloAuth.getInstance().getToken());
        MainActivity signedIn = next(auth, MainActivity.class);
        assertEquals("Omar Haddad", signedIn.customerName.getText().toString());
    }

    @Test
    public void mismatchedPasswordsAreRefusedOnTheFormAndATakenEmailShowsTheServersError() {
        View register = register("Sara", "Other", "sara@karazalbun.example", "secret-pas");
        AuthActivity auth = (AuthActivity) register.getContext();
        // A confirmation one character short is reported straight after the tap, with no wait.
        assertEquals("The passwords do not match", text(register, R.id.confirm_password_error));

        type(register, R.id.confirm_password, "secret-pass");
        click(register, R.id.register);
        waitFor(() -> alert(auth) != null);
        assertEquals("The email has already been taken", alert(auth));
        // The server still holds only its seed customer, so the refused registration stored
        // nothing.
        assertEquals(1, server.customers().size());
    }
}
