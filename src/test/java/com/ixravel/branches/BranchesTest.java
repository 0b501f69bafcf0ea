/*
 * Opens the branches screen once the main screen has started. It checks that the three stores show
 * their phone, hours and open state with facilities hidden. A row's toggle must show its
 * facilities, and tapping the second row must centre the map on that store's coordinates.
 */
package com.ixravel.branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.order.OrderScreens;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class BranchesTest extends OrderScreens {

    @Test
    public void theStoresAreListedWithTheirHoursAndFacilities() {
        startMain();
        BranchesActivity branches = Robolectric.buildActivity(BranchesActivity.class).setup().get();
        waitFor(() -> branches.recyclerView.getChildCount() == 3);
        assertTrue(texts(branches).containsAll(Arrays.asList("Our Branches", "Olaya", "+966112000001", "Open 24 hours", "OPEN",
                "Tahlia", "6:00 AM - 11:00 PM", "Al Malqa", "4:00 PM - 2:00 AM")));
        // Facilities stay hidden until a row's "Show facilities" is tapped.
        assertTrue(!texts(branches).contains("Free Wi-Fi"));

        tap(branches.recyclerView.getChildAt(0), "Show facilities");
        // After the tap, the same row lists its facilities and its toggle reads "Hide facilities".
        assertTrue(texts(branches.recyclerView.getChildAt(0)).containsAll(Arrays.asList("Free Wi-Fi", "Parking", "Drive-thru", "Hide facilities")));
        // a tapped branch is centred on the map
        branches.recyclerView.getChildAt(1).findViewById(com.karazalbun.android.R.id.container).performClick();
        assertEquals(new LatLng(24.7136, 46.6753), branches.map.getCameraPosition().target);
    }
}
