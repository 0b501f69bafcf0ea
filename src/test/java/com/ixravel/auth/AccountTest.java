/*
 * Tests the account screen reached from the main screen's account entry: it lists the signed-in
 * customer's details and saved addresses, its presenter's save updates the customer on the fake
 * server and in AuthUtil, and its log-out clears the SoloAuth token. Each test first signs in the
 * seed customer through the sign-in page, then adds one address with CustomersApiCall directly.
 * The tests move from screen to screen with next(screen, Class), which returns the activity the
 * given screen went on to.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.util.AuthUtil;
import com.karazalbun.android.R;

import org.junit.Test;

import java.util.List;

public class AccountTest extends AuthScreens {

    /** Sara signed in through the sign-in screen, with one address saved; the main screen she comes back to. */
    private MainActivity signedInWithAnAddress() {
        View signIn = openSignIn(startMain());
        type(signIn, R.id.email_address, "sara@karazalbun.example");
        type(signIn, R.id.password, "password123");
        click(signIn, R.id.sign_in);
        AuthActivity auth = (AuthActivity) signIn.getContext();
        // The sign-in screen finishing is taken as the sign-in being done, and the address is
        // added only after that.
        waitFor(auth::isFinishing);
        // A one-element array lets the anonymous listener set a flag that the lambda below reads,
        // because captured locals must be effectively final.
        boolean[] saved = {false};
        // The address's mobile, label, street and note are the values
        // theAccountShowsTheCustomerAndTheirSavedAddresses later looks for on the screen.
        new CustomersApiCall().addCustomerAddress(new CreateCustomerAddressBody("", "Home", "SA", "", "", "Riyadh", "",
                "12 Olaya Street", 24.71, 46.67, "966500000001", "Gate 2", ""), "9001", "1", new ApiRequestListener() {
            @Override public void onSuccess(Object data) { saved[0] = true; }
            // A server error fails the setup at once, so waitFor is not left waiting on a flag
            // that never turns true.
            @Override public void onError(Object error) { throw new AssertionError(error); }
        });
        waitFor(() -> saved[0]);
        return next(auth, MainActivity.class);
    }

    @Test
    public void theAccountShowsTheCustomerAndTheirSavedAddresses() {
        MainActivity main = signedInWithAnAddress();
        main.account.performClick();
        AccountActivity account = next(main, AccountActivity.class);
        // The address list is read only once it has become visible.
        waitFor(() -> account.rvAddresses.getVisibility() == View.VISIBLE);

        List<String> texts = texts(account);
        // The failure message prints every text found, so a missing one can be spotted among them.
        assertTrue(texts.toString(), texts.containsAll(List.of("Sara Demo", "966500000001", "sara@karazalbun.example",
                "Home", "12 Olaya Street", "Gate 2")));
    }

    @Test
    public void profileChangesAreStoredOnTheServerAndShownAfterwards() {
        MainActivity main = signedInWithAnAddress();
        main.account.performClick();
        AccountActivity account = next(main, AccountActivity.class);
        // the screen's presenter saves the profile (no view of the first commit calls save: its edit button does nothing)
        account.accountPresenter.save("Sara", "Nasser", "966500000009", "sara.n@example.com", "newpass123", "newpass123");
        // The test goes on once the cached customer's last name has changed, which only happens
        // after the save's answer.
        waitFor(() -> AuthUtil.instance.getCustomer().getAttributes().getLastName().equals("Nasser"));

        JsonObject sara = server.customers().get(0);
        assertEquals("Nasser", sara.get("last-name").getAsString());
        assertEquals("sara.n@example.com", sara.get("email").getAsString());
        assertEquals("966500000009", sara.get("mobile").getAsString());
        assertEquals("newpass123", sara.get("password").getAsString());
        // Going back, the main screen shows the first and last names joined by a space, now with
        // the new last name.
        account.back.performClick();
        assertEquals("Sara Nasser", next(account, MainActivity.class).customerName.getText().toString());
    }

    @Test
    public void signingOutForgetsTheCustomerAndTheirToken() {
        MainActivity main = signedInWithAnAddress();
        main.account.performClick();
        AccountActivity account = next(main, AccountActivity.class);
        account.logOut.performClick();

        // After log-out the token reads as an empty string, not null.
        assertEquals("", SoloAuth.getInstance().getToken());
        MainActivity signedOut = next(account, MainActivity.class);
        assertEquals("You are currently not signed in", signedOut.welcome.getText().toString());
        // The account entry is hidden once nobody is signed in.
        assertEquals(View.GONE, signedOut.account.getVisibility());
    }
}
