package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.SignInFragment;
import com.karazalbun.android.R;

import org.junit.Test;

public class ForgotPasswordTest extends AuthScreens {

    @Test
    public void aForgottenPasswordIsReplacedAndTextedToTheCustomersPhone() {
        View signIn = openSignIn(startMain());
        AuthActivity auth = (AuthActivity) signIn.getContext();
        click(signIn, R.id.forgot_password);
        SignInFragment fragment = (SignInFragment) auth.adapter.getItem(0);
        waitFor(() -> fragment.forgotPasswordDialogFragment.getView() != null);
        View dialog = fragment.forgotPasswordDialogFragment.getView();
        type(dialog, R.id.phone_number, "0500000001");
        click(dialog, R.id.submit);
        waitFor(() -> alert(auth) != null);

        assertEquals("A new password has been sent to your phone", alert(auth));
        JsonObject sms = server.sms().get(server.sms().size() - 1);
        assertEquals("966500000001", sms.get("mobile").getAsString());
        String password = server.customers().get(0).get("password").getAsString();
        assertNotEquals("password123", password);
        assertEquals("Your new Karaz Albun password is " + password, sms.get("text").getAsString());
    }
}
