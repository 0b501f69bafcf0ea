/*
 * A new Google account goes through the whole path. The code dialog first asks for a phone number,
 * then for the code texted to that number, and the customer ends up verified and stored with
 * provider 1. The Facebook test only checks that the button starts Facebook's login activity.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.verification.views.CodeDialogFragment;
import com.karazalbun.android.R;

import org.junit.Test;


import java.time.Duration;

/**
 * Google's and Facebook's sign-ins are theirs (Play services and Facebook's servers are absent here): the tests check
 * the app hands over to them, then hand the presenter what AuthActivity.onActivityResult takes from Google's answer
 * (e-mail and id token).
 */
public class SocialSignInTest extends AuthScreens {

    @Test
    public void aNewGoogleAccountGivesItsPhoneNumberVerifiesItAndIsSignedIn() {
        View signIn = openSignIn(startMain());
        AuthActivity auth = (AuthActivity) signIn.getContext();
        click(signIn, R.id.google);
        // getNextStartedActivityForResult gives the intent the app started for a result, and its
        // class must be Play services' sign-in activity.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                shadowOf(auth).getNextStartedActivityForResult().intent.getComponent().getClassName());

        auth.authPresenter.signInGoogle("noor@gmail.com", "google-id-token");
        waitFor(() -> auth.codeDialogFragment != null && auth.codeDialogFragment.getView() != null);
        // A second of main-looper time lets the dialog finish showing before its field is typed
        // into.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CodeDialogFragment dialog = auth.codeDialogFragment;
        // The same field first takes the phone number's nine digits, and the tap that follows
        // leads to a code being texted.
        dialog.code.setText("531234567");
        dialog.sendConfirm.performClick();
        // The code goes to 966 followed by those nine digits.
        waitFor(() -> server.lastSmsCode("966531234567") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.code.setText(server.lastSmsCode("966531234567"));
        dialog.sendConfirm.performClick();
        waitFor(auth::isFinishing);

        JsonObject noor = server.customers().get(1);
        assertEquals("verified", noor.get("status").getAsString());
        assertEquals("noor@gmail.com", noor.get("email").getAsString());
        assertEquals("966531234567", noor.get("mobile").getAsString());
        // Provider 1 is what the server stores for this Google sign-in.
        assertEquals(1, noor.get("provider").getAsInt());
        assertEquals("Welcome back,", next(auth, MainActivity.class).welcome.getText().toString());
    }

    @Test
    public void theFacebookButtonHandsOverToFacebooksLogin() {
        View signIn = openSignIn(startMain());
        click(signIn, R.id.facebook);
        assertEquals("com.facebook.FacebookActivity",
                shadowOf((AuthActivity) signIn.getContext()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
