/*
 * Tests signing in from the main screen's drawer. Correct credentials store the customer's token
 * in SoloAuth, close the sign-in screen and greet the customer by name. A password under 8
 * characters is refused on the form. A wrong password is refused by the server, which leaves the
 * screen open and no customer in AuthUtil.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ixravel.auth.views.AuthActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.util.AuthUtil;
import com.karazalbun.android.R;

import org.junit.Test;

public class SignInTest extends AuthScreens {

    @Test
    public void signingInFromTheDrawerShowsTheCustomerAndKeepsTheirToken() {
        MainActivity main = startMain();
        assertEquals("You are currently not signed in", main.welcome.getText().toString());
        View signIn = openSignIn(main);
        type(signIn, R.id.email_address, "sara@karazalbun.example");
        type(signIn, R.id.password, "password123");
        click(signIn, R.id.sign_in);
        AuthActivity auth = (AuthActivity) signIn.getContext();
        waitFor(auth::isFinishing);

        // "9001" is the seed customer's id on the fake server, so its token must be the one kept.
        assertEquals(server.tokenOf("9001"), SoloAuth.getInstance().getToken());
        MainActivity signedIn = next(auth, MainActivity.class);
        assertEquals("Welcome back,", signedIn.welcome.getText().toString());
        assertEquals("Sara Demo", signedIn.customerName.getText().toString());
    }

    @Test
    public void aShortPasswordIsRefusedOnTheFormAndAWrongOneShowsTheServersError() {
        View signIn = openSignIn(startMain());
        type(signIn, R.id.email_address, "sara@karazalbun.example");
        type(signIn, R.id.password, "short");
        click(signIn, R.id.sign_in);
        // "short" has 5 characters, under the 8 the form requires, so the error shows straight
        // after the tap.
        assertEquals("The password must be at least 8 characters", text(signIn, R.id.password_error));

        // "password124" passes the length check but differs from the seed password in its last
        // digit, so only the server can refuse it.
        type(signIn, R.id.password, "password124");
        click(signIn, R.id.sign_in);
        AuthActivity auth = (AuthActivity) signIn.getContext();
        waitFor(() -> alert(auth) != null);
        assertEquals("The username or password is incorrect", alert(auth));
        assertFalse(auth.isFinishing());
        assertNull(AuthUtil.instance.getCustomer());
    }
}
