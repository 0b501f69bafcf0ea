package com.ixravel.order;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixravel.ApiTest;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.util.AuthUtil;
import com.karazalbun.android.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** Shared steps of the order type, address, place, branch and curbside tests; the device's geocoder knows a few Riyadh addresses. */
@Config(shadows = RiyadhGeocoder.class)
public abstract class OrderScreens extends ApiTest {

    /** The app is started with the location permission granted. */
    @Before
    public void grantLocation() {
        // Runs before each test, so the order type card finds the permission granted. A test that
        // needs a refusal denies it again after this.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /** Saves an address of the signed-in customer on the server, as the app's address screens do. */
    protected static void savedAddress(String line, double latitude, double longitude) {
        // Only the address line, the coordinates and a phone are filled; every other field of the
        // body is empty.
        CreateCustomerAddressBody body = new CreateCustomerAddressBody("", "", "", "", "", "", "", line, latitude, longitude, "966500000001", "", "");
        // Uses the signed-in customer's id, so this must come after signIn().
        call(l -> new CustomersApiCall().addCustomerAddress(body, AuthUtil.instance.getCustomer().getId(), "1", l));
    }


    /** Taps the menu's order type card: the main screen shows the order type screen with the stores listed. */
    protected static OrderTypeFragment openOrderType(MainActivity main) {
        main.findViewById(R.id.card_order_type).performClick();
        // Waits for at least one store row as well as the view, because confirmStore taps a store
        // in that list.
        waitFor(() -> main.orderTypeFragment != null && main.orderTypeFragment.getView() != null
                && main.orderTypeFragment.storesRecyclerView.getChildCount() > 0);
        return main.orderTypeFragment;
    }

    /** Taps the type's icon on the order type screen. */
    protected static void chooseType(OrderTypeFragment screen, OrderType type) {
        for (int i = 0; i < screen.typesContainer.getChildCount(); i++) {
            View container = screen.typesContainer.getChildAt(i).findViewById(R.id.container);
            // The tag is compared with ==, so it must be the very OrderType object passed in. If
            // no icon matches, nothing is clicked and no error is raised.
            if (container.getTag() == type) container.performClick();
        }
        idle();
    }

    /** Taps a store in the order type screen's list and confirms it; the menu is shown again. */
    protected static void confirmStore(MainActivity main, String name) {
        OrderTypeFragment screen = main.orderTypeFragment;
        tap(screen.storesRecyclerView, name);
        screen.confirm.performClick();
        // Confirming removes the screen; the menu is read only after it has gone.
        waitFor(() -> !screen.isAdded());
        idle();
    }

    /** Taps the clickable view around the text. */
    protected static void tap(View root, String text) {
        tapText(root, text);
        idle();
    }

    /** The window of the shown dialog fragment of the type, or null. */
    protected static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // Only a dialog that is currently showing counts, so a dismissed one of the same type is
        // skipped. The first match is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        return null;
    }

    /** Waits for the app's alert and gives its message. */
    protected static String alert() {
        // A dialog without a message view, or with an empty message, is not taken as the alert.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // Dismissed so that the next alert() does not find this same dialog still showing and
        // return its old message.
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    /** Lets the main looper run what the app posted. */
    protected static void idle() {
        // idle() does not move the clock, so posts with a delay stay queued; repeating it five
        // times runs work queued by earlier work.
        for (int i = 0; i < 5; i++) shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
