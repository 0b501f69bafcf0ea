/*
 * Tests the guest path started from the main screen's side bar. The guest form creates an
 * unverified guest customer on the fake server and opens a code dialog. The texted code verifies
 * that customer, stores their token, and returns to the main screen with the guest greeting. A
 * wrong code leaves the customer unverified and without a token. guestAwaitingTheCode is the
 * shared setup and stops at the open code dialog.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixravel.auth.views.GuestActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.SoloAuth;
import com.karazalbun.android.R;

import org.junit.Test;

public class GuestTest extends AuthScreens {

    /** Lina continues as a guest from the side bar with her name and phone; the screen then asks for the texted code. */
    private GuestActivity guestAwaitingTheCode() {
        MainActivity main = startMain();
        main.guest.performClick();
        GuestActivity guest = next(main, GuestActivity.class);
        // The fields are looked up from the window's decor view, the root of the whole activity.
        type(guest.getWindow().getDecorView(), R.id.first_name, "Lina");
        type(guest.getWindow().getDecorView(), R.id.phone_number, "551234567");
        guest.guest.performClick();
        // The code dialog is created only after the submit, so both the dialog and its view are
        // checked before use.
        waitFor(() -> guest.codeDialogFragment != null && guest.codeDialogFragment.getView() != null);
        return guest;
    }

    @Test
    public void aGuestVerifiesTheirPhoneWithTheTextedCodeAndIsSignedInAsGuest() {
        GuestActivity guest = guestAwaitingTheCode();

        // Index 1 is the guest, because index 0 is the seed customer the fake server starts with.
        JsonObject customer = server.customers().get(1);
        assertEquals("guest", customer.get("account-type").getAsString());
        assertEquals("Lina", customer.get("first-name").getAsString());
        // lastSmsCode takes the full number: 966 followed by the nine digits typed in the form.
        guest.codeDialogFragment.code.setText(server.lastSmsCode("966551234567"));
        guest.codeDialogFragment.sendConfirm.performClick();
        waitFor(guest::isFinishing);

        assertEquals("verified", server.customers().get(1).get("status").getAsString());
        // The token SoloAuth keeps must be the one the server issued for this guest's id.
        assertEquals(server.tokenOf(customer.get("id").getAsString()), SoloAuth.getInstance().getToken());
        MainActivity signedIn = next(guest, MainActivity.class);
        assertEquals("You are currently signed in as a guest", signedIn.welcome.getText().toString());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheGuestStaysUnverified() {
        GuestActivity guest = guestAwaitingTheCode();

        // Picks a code certain to differ from the texted one: "1111" if the real code is "0000",
        // otherwise "0000".
        String wrong = server.lastSmsCode("966551234567").equals("0000") ? "1111" : "0000";
        guest.codeDialogFragment.code.setText(wrong);
        guest.codeDialogFragment.sendConfirm.performClick();
        // The refusal shows in the code dialog's own alert, not the activity's, so it is read from
        // there.
        waitFor(() -> guest.codeDialogFragment.alertDialog != null && guest.codeDialogFragment.alertDialog.isShowing());
        assertEquals("Unable to verify your number",
                ((TextView) guest.codeDialogFragment.alertDialog.findViewById(android.R.id.message)).getText().toString());
        JsonObject customer = server.customers().get(1);
        assertEquals("unverified", customer.get("status").getAsString());
        // No token is issued while the customer's code has not been accepted.
        assertNull(server.tokenOf(customer.get("id").getAsString()));
    }
}
