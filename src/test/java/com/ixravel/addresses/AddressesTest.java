/*
 * Drives the address screens against the in-JVM server. Each test starts the main screen and signs
 * in, then works the search-and-form flow that addressForm and label wrap. It then checks both the
 * addresses the server stores and the order choice that CacheUtil keeps. The first test stores a
 * new labelled address, sees it chosen for delivery and listed again on a fresh screen. The second
 * deletes a saved address from the account screen. The third recreates the screen while the form
 * is open, then saves with a new phone and label. Every step waits through the base class's
 * waitFor, since answers arrive on the main looper.
 */
package com.ixravel.addresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixravel.account.views.AccountActivity;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.addresses.views.AddressesActivity;
import com.ixravel.order.OrderScreens;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class AddressesTest extends OrderScreens {

    @Test
    public void aSearchedAddressIsLabelledStoredAndChosenForDelivery() throws Exception {
        startMain();
        signIn();
        AddressesActivity addresses = Robolectric.buildActivity(AddressesActivity.class).setup().get();
        View form = addressForm(addresses);
        label(form, 1);   // Home, Work, Other
        ((TextView) form.findViewById(R.id.note)).setText("Gate 3");
        // The asserts below read the server as soon as the screen finishes, so they rely on the
        // save having answered by then.
        form.findViewById(R.id.submit).performClick();
        waitFor(addresses::isFinishing);

        // A count of exactly one holds only if the reset seed gives this customer no address of
        // its own.
        assertEquals(1, server.addresses().size());
        assertEquals("Work", server.addresses().get(0).get("label").getAsString());
        assertEquals("12 Tahlia Street", server.addresses().get(0).get("line1").getAsString());
        assertEquals("Gate 3", server.addresses().get(0).get("instructions").getAsString());
        // Saving also makes the new address the order's delivery target, with store "1" as the
        // order's store.
        assertEquals(OrderType.DELIVERY, CacheUtil.getInstance().getOrderType());
        assertEquals(server.addresses().get(0).get("id").getAsString(), CacheUtil.getInstance().getOrderAddress().getId());
        assertEquals("1", CacheUtil.getInstance().getOrderStore().getId());

        // A fresh screen loads the list from the server again; the address appears under the work
        // list because the label picked was Work.
        AddressesActivity again = Robolectric.buildActivity(AddressesActivity.class).setup().get();
        waitFor(() -> again.workAddressesRecyclerView.getChildCount() == 1);
        assertTrue(texts(again).containsAll(Arrays.asList("Work", "12 Tahlia Street", "Gate 3")));
    }

    @Test
    public void aSavedAddressIsDeletedFromTheAccount() throws Exception {
        startMain();
        signIn();
        savedAddress("12 Tahlia Street, Al Olaya, Riyadh", 24.70, 46.68);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Edit mode is off on a new account screen, so the delete button starts hidden.
        waitFor(() -> account.rvAddresses.getChildCount() == 1);
        assertEquals(View.GONE, account.rvAddresses.getChildAt(0).findViewById(R.id.delete).getVisibility());
        account.action.performClick();   // EDIT shows the delete buttons
        waitFor(() -> account.rvAddresses.getChildCount() == 1
                && account.rvAddresses.getChildAt(0).findViewById(R.id.delete).getVisibility() == View.VISIBLE);
        account.rvAddresses.getChildAt(0).findViewById(R.id.delete).performClick();
        // Idling lets the confirmation dialog show before the latest dialog is read.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.addresses().isEmpty());
        // Once the last address is gone the list falls back to its empty-state text.
        waitFor(() -> texts(account).contains("No previous address found"));
        assertTrue(!texts(account).contains("12 Tahlia Street, Al Olaya, Riyadh"));
    }

    @Test
    public void aSavedAddressFoundAgainTakesTheNewPhoneAndLabel() throws Exception {
        startMain();
        signIn();
        savedAddress("12 Tahlia Street", 24.70, 46.68);
        // The controller is kept so the screen can be recreated.
        ActivityController<AddressesActivity> screen = Robolectric.buildActivity(AddressesActivity.class).setup();
        addressForm(screen.get());
        screen.recreate();   // the phone turns: the form, whose screen is gone, closes
        assertNull(dialog(screen.get(), AddAddressDialogFragment.class));

        // The form is opened again on the recreated activity, since the first one closed with the
        // old screen.
        View form = addressForm(screen.get());
        ((TextView) form.findViewById(R.id.phone_number)).setText("0551234567");
        label(form, 0);
        form.findViewById(R.id.submit).performClick();
        waitFor(screen.get()::isFinishing);
        // Comparing the two values as one list shows both in a failure message.
        assertEquals(Arrays.asList("0551234567", "Home"), Arrays.asList(server.addresses().get(0).get("telephone").getAsString(),
                server.addresses().get(0).get("label").getAsString()));
    }

    /** Searches "Tahlia" on the address screen, once its saved addresses are listed, and continues with the street: the address form. */
    private View addressForm(AddressesActivity addresses) {
        // Waits until the screen lists as many saved addresses as the server holds, so the list's
        // own load has finished; with none saved, 0 == 0 holds at once.
        waitFor(() -> addresses.otherAddressesRecyclerView.getChildCount() == server.addresses().size());
        addresses.search.setText("Tahlia");
        waitFor(() -> addresses.searchedPlaces.getChildCount() > 0);
        tap(addresses.searchedPlaces, "12 Tahlia Street");
        addresses.addressesContinue.performClick();
        // The form is a dialog fragment that shows after the continue tap is handled, so the test
        // waits for it before returning it.
        waitFor(() -> dialog(addresses, AddAddressDialogFragment.class) != null);
        return dialog(addresses, AddAddressDialogFragment.class);
    }

    /** Picks the label at the position in the form's label list. */
    private static void label(View form, int position) {
        // Tapping the label container opens a popup window, and idling lets it show.
        form.findViewById(R.id.label_container).performClick();
        idle();
        // The label list is the first ListView found inside the latest popup's content view.
        ListView labels = list(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The click passes no row view, only the position and the adapter's id for it, which is
        // enough for the list's item listener.
        labels.performItemClick(null, position, labels.getAdapter().getItemId(position));
    }

    private static ListView list(View view) {
        // Searches depth first and returns the first ListView found, or null; the loop test stops
        // at any view that is not a group.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
