/*
 * Tests choosing how to order from the main screen. It covers pick-up and dine-in at the Olaya
 * store and reaching the order-type screen with location denied. It also covers delivery offered
 * only to a saved address inside the area, and a new delivery address set on the map and stored on
 * the server. Each test checks the choice CacheUtil keeps and the header texts the main screen
 * shows. useStreet moves the map's camera to a fixed point and uses it, which opens the address
 * form.
 */
package com.ixravel.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.order.views.UpdateAddAddressDialogFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class OrderTypeTest extends OrderScreens {

    @Test
    public void pickUpAndDineInAtAStoreAreKeptAndShownOnTheMenu() {
        MainActivity main = startMain();
        chooseType(openOrderType(main), OrderType.PICKUP);
        confirmStore(main, "Olaya");
        assertEquals(OrderType.PICKUP, CacheUtil.getInstance().getOrderType());
        assertEquals("1", CacheUtil.getInstance().getOrderStore().getId());
        assertTrue(texts(main).containsAll(Arrays.asList("PICK UP FROM", "Olaya")));

        // A second choice on the same main screen replaces the first, header included.
        chooseType(openOrderType(main), OrderType.DINE_IN);
        confirmStore(main, "Olaya");
        assertEquals(OrderType.DINE_IN, CacheUtil.getInstance().getOrderType());
        assertTrue(texts(main).containsAll(Arrays.asList("DINE-IN AT", "Olaya")));
    }

    @Test
    public void aCustomerWhoDeniesTheLocationStillGetsTheOrderTypeScreen() {
        MainActivity main = startMain();
        // The permission is denied first so that tapping the card asks for it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.card_order_type).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // The test answers the request itself, returning a denial for the permissions the screen
        // asked for.
        main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // Waits until the fragment exists, has its view and lists at least one store, so
        // chooseType has rows to use.
        waitFor(() -> main.orderTypeFragment != null && main.orderTypeFragment.getView() != null
                && main.orderTypeFragment.storesRecyclerView.getChildCount() > 0);
        chooseType(main.orderTypeFragment, OrderType.PICKUP);
        confirmStore(main, "Olaya");
        assertEquals(OrderType.PICKUP, CacheUtil.getInstance().getOrderType());
    }

    @Test
    public void deliveryGoesToASavedAddressInTheDeliveryAreaOnly() throws Exception {
        MainActivity main = startMain();
        signIn();
        // Two addresses, one outside the delivery area and one inside it.
        savedAddress("King Fahd Road, Dammam", 26.43, 50.10);
        savedAddress("12 Tahlia Street, Al Olaya, Riyadh", 24.70, 46.68);
        OrderTypeFragment screen = openOrderType(main);
        waitFor(() -> screen.otherAddressesRecyclerView.getChildCount() == 2);

        tap(screen.otherAddressesRecyclerView, "King Fahd Road, Dammam");
        // An address outside the area is refused with an alert, and the screen stays open.
        assertEquals("Sorry, we do not deliver to your area yet", alert());

        tap(screen.otherAddressesRecyclerView, "12 Tahlia Street, Al Olaya, Riyadh");
        // An address inside the area closes the order-type screen; idling lets the main screen
        // update its header.
        waitFor(() -> !screen.isAdded());
        idle();
        assertEquals(OrderType.DELIVERY, CacheUtil.getInstance().getOrderType());
        assertEquals("12 Tahlia Street, Al Olaya, Riyadh", CacheUtil.getInstance().getOrderAddress().getAttributes().getLine1());
        assertTrue(texts(main).containsAll(Arrays.asList("DELIVER TO", "12 Tahlia Street, Al Olaya, Riyadh")));
    }

    @Test
    public void aNewDeliveryAddressPickedOnTheMapIsStoredOnTheServer() throws Exception {
        MainActivity main = startMain();
        signIn();
        // With no saved address, the screen's empty-state add button opens the map screen.
        openOrderType(main).emptyAdd.performClick();
        ActivityController<AddressActivity> screen = nextScreen(main, AddressActivity.class);
        useStreet(screen.get());
        screen.recreate();   // the phone turns: the form, whose screen is gone, closes
        assertNull(dialog(screen.get(), UpdateAddAddressDialogFragment.class));
        AddressActivity address = screen.get();
        useStreet(address);
        ((TextView) dialog(address, UpdateAddAddressDialogFragment.class).findViewById(R.id.note)).setText("Ring twice");
        dialog(address, UpdateAddAddressDialogFragment.class).findViewById(R.id.confirm).performClick();
        waitFor(address::isFinishing);

        assertEquals(1, server.addresses().size());
        assertEquals("12 Tahlia Street, Al Olaya, Riyadh", server.addresses().get(0).get("line1").getAsString());
        assertEquals("Ring twice", server.addresses().get(0).get("instructions").getAsString());
        // The camera's 24.70 comes back from the server as "24.7", the number without its trailing
        // zero.
        assertEquals("24.7", server.addresses().get(0).get("lat").getAsString());
        assertEquals(OrderType.DELIVERY, CacheUtil.getInstance().getOrderType());
        // The map screen opens the main screen when it finishes.
        MainActivity menu = next(address, MainActivity.class);
        waitFor(() -> texts(menu).contains("DELIVER TO"));
        assertTrue(texts(menu).contains("12 Tahlia Street, Al Olaya, Riyadh"));
    }

    /** Drags the map until the pin is on the street and uses it: the address form shows. */
    private static void useStreet(AddressActivity address) {
        // The map is ready only after an asynchronous load, so the test waits for it.
        waitFor(() -> address.googleMap != null);
        address.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(24.70, 46.68)));
        // Idling lets the camera move reach the screen before the pin is used.
        idle();
        address.use.performClick();
        waitFor(() -> dialog(address, UpdateAddAddressDialogFragment.class) != null);
    }
}
