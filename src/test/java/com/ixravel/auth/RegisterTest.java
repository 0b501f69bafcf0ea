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

    @Test
    public void aNewCustomerRegistersThenTypesTheTextedCodeAndIsSignedIn() {
        MainActivity main = startMain();
        main.register.performClick();
        AuthActivity auth = next(main, AuthActivity.class);
        View register = auth.adapter.getItem(1).getView();
        type(register, R.id.first_name, "Omar");
        type(register, R.id.last_name, "Haddad");
        type(register, R.id.email_address, "omar@example.com");
        type(register, R.id.phone_number, "512345678");
        type(register, R.id.password, "secret-pass");
        type(register, R.id.confirm_password, "secret-pass");
        click(register, R.id.register);
        waitFor(() -> auth.codeDialogFragment != null && auth.codeDialogFragment.getView() != null);

        JsonObject customer = server.customers().get(1);
        assertEquals("omar@example.com", customer.get("email").getAsString());
        assertEquals("966512345678", customer.get("mobile").getAsString());
        assertEquals("unverified", customer.get("status").getAsString());

        CodeDialogFragment code = auth.codeDialogFragment;
        code.code.setText(server.lastSmsCode("966512345678"));
        code.sendConfirm.performClick();
        waitFor(auth::isFinishing);

        String id = customer.get("id").getAsString();
        assertEquals("verified", server.customers().get(1).get("status").getAsString());
        assertEquals(server.tokenOf(id), SoloAuth.getInstance().getToken());
        MainActivity signedIn = next(auth, MainActivity.class);
        assertEquals("Omar Haddad", signedIn.customerName.getText().toString());
    }

    @Test
    public void mismatchedPasswordsAreRefusedOnTheFormAndATakenEmailShowsTheServersError() {
        MainActivity main = startMain();
        main.register.performClick();
        AuthActivity auth = next(main, AuthActivity.class);
        View register = auth.adapter.getItem(1).getView();
        type(register, R.id.first_name, "Sara");
        type(register, R.id.last_name, "Other");
        type(register, R.id.email_address, "sara@karazalbun.example");
        type(register, R.id.phone_number, "512345678");
        type(register, R.id.password, "secret-pass");
        type(register, R.id.confirm_password, "secret-pas");
        click(register, R.id.register);
        assertEquals("The passwords do not match", text(register, R.id.confirm_password_error));

        type(register, R.id.confirm_password, "secret-pass");
        click(register, R.id.register);
        waitFor(() -> alert(auth) != null);
        assertEquals("The email has already been taken", alert(auth));
        assertEquals(1, server.customers().size());
    }
}
