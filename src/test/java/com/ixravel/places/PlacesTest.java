/*
 * Drives the address picker with Robolectric. The app is started and a customer signs in, then a
 * PlacesActivity is built and its map camera is moved to a fixed point. The test checks the
 * address text in the search field and submits AddAddressDialogFragment with a note. It then reads
 * back from server the single address record that the submit produced.
 */
package com.ixravel.places;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.order.OrderScreens;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlacesTest extends OrderScreens {

    @Test
    public void theAddressUnderThePinIsStoredWithItsDetails() throws Exception {
        startMain();
        signIn();
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        waitFor(() -> places.map != null);
        // the customer drags the map until the pin is on the street: its address is looked up and shown
        places.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(24.80, 46.61)));
        idle();
        places.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(24.80, 46.61)));
        idle();
        assertEquals("Anas Bin Malik Road, Al Malqa, Riyadh", places.search.getText().toString());

        places.selectLocation.performClick();
        idle();
        ((TextView) dialog(places, AddAddressDialogFragment.class).findViewById(R.id.note)).setText("Blue door");
        dialog(places, AddAddressDialogFragment.class).findViewById(R.id.submit).performClick();
        waitFor(places::isFinishing);

        assertEquals(1, server.addresses().size());
        assertEquals("Anas Bin Malik Road, Al Malqa, Riyadh", server.addresses().get(0).get("line1").getAsString());
        // The test never sets the label "Home", so it is what the dialog submits when the label is
        // left untouched.
        assertEquals("Home", server.addresses().get(0).get("label").getAsString());
        assertEquals("Blue door", server.addresses().get(0).get("instructions").getAsString());
        // The camera was moved to latitude 24.80, and the stored value is expected back as the
        // string "24.8", not with two decimals.
        assertEquals("24.8", server.addresses().get(0).get("lat").getAsString());
    }
}
