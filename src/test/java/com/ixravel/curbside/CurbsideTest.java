/*
 * Covers the curbside car flow against the test server. A new car is added through the maker and
 * colour dialogs, returned to the order type screen, and confirmed with a store; a saved car is
 * then edited and deleted. Each step is checked against the server's list of cars, and the dialogs
 * are looked up on CurbsideActivity by their class.
 */
package com.ixravel.curbside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.curbside.dialog.ColorListDialog;
import com.ixravel.curbside.dialog.DeleteCarDialog;
import com.ixravel.curbside.dialog.EditCarDialog;
import com.ixravel.main.MainActivity;
import com.ixravel.order.OrderScreens;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class CurbsideTest extends OrderScreens {

    @Test
    public void aNewCarNeedsAColourThenIsStoredAndChosenForACurbsidePickUp() throws Exception {
        MainActivity main = startMain();
        signIn();
        OrderTypeFragment screen = openOrderType(main);
        chooseType(screen, OrderType.CURBSIDE);
        screen.choose.performClick();
        // The starting intent is kept so the curbside result can be delivered to main under it
        // later.
        Intent request = shadowOf(main).peekNextStartedActivity();
        CurbsideActivity curbside = next(main, CurbsideActivity.class);
        // Both the maker list and the colour list must be loaded before their dialogs can show
        // rows.
        waitFor(() -> curbside.presenter.getCarMakers() != null && curbside.presenter.getCarColors() != null);

        curbside.plateNumberText.setText("ABC 1234");
        curbside.makerColor.performClick();
        // Idling lets the maker dialog appear before it is looked up.
        idle();
        // the makers are shown by their logos: Toyota comes first
        ((RecyclerView) dialog(curbside, CarMakerDialog.class).findViewById(R.id.maker_list)).getChildAt(0).findViewById(R.id.item_maker_constraint).performClick();
        curbside.addCar.performClick();
        // Without a colour, adding is refused with an alert and nothing reaches the server.
        assertEquals("The car color is required", alert());
        assertTrue(server.cars().isEmpty());

        curbside.carColorContainer.performClick();
        idle();
        ((RecyclerView) dialog(curbside, ColorListDialog.class).findViewById(R.id.color_list)).getChildAt(0).findViewById(R.id.item_color_constraint).performClick();
        curbside.addCar.performClick();
        waitFor(() -> curbside.carsRecyclerView.getChildCount() == 1);
        assertEquals(1, server.cars().size());
        // The maker picked from the first logo row is stored with id 901, and the colour and plate
        // are stored as entered.
        assertEquals("901", server.cars().get(0).get("car-maker-id").getAsString());
        assertEquals("FFFFFF", server.cars().get(0).get("color").getAsString());
        assertEquals("ABC 1234", server.cars().get(0).get("plate-number").getAsString());

        curbside.confirm.performClick();
        assertTrue(curbside.isFinishing());
        // The finished activity's result is handed to main by hand, as RESULT_OK under the kept
        // intent.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        // The chosen car's plate and a REPLACE action now show on the order type screen.
        assertTrue(texts(screen.getView()).containsAll(Arrays.asList("ABC 1234", "REPLACE")));
        confirmStore(main, "Olaya");
        assertEquals(OrderType.CURBSIDE, CacheUtil.getInstance().getOrderType());
        // The cached curbside car carries the id that the server gave the stored car.
        assertEquals(server.cars().get(0).get("id").getAsString(), CacheUtil.getInstance().getCurbsideCar().id);
        assertTrue(texts(main).containsAll(Arrays.asList("CURBSIDE PICKUP FROM", "Olaya")));
    }

    @Test
    public void aCarIsEditedThenDeleted() throws Exception {
        startMain();
        signIn();
        // The car is saved before the screen opens, so the screen lists exactly one row.
        savedCar(902, "000000", "XYZ 9");

        // The curbside screen is started directly here, not from the order type screen.
        CurbsideActivity curbside = Robolectric.buildActivity(CurbsideActivity.class).setup().get();
        waitFor(() -> curbside.carsRecyclerView.getChildCount() == 1);
        curbside.action.performClick();
        idle();
        curbside.carsRecyclerView.getChildAt(0).findViewById(R.id.edit_vehicle_constraint).performClick();
        idle();
        ((TextView) dialog(curbside, EditCarDialog.class).findViewById(R.id.plate_number_text)).setText("XYZ 10");
        dialog(curbside, EditCarDialog.class).findViewById(R.id.apply_changes).performClick();
        waitFor(() -> texts(curbside).contains("XYZ 10"));
        // The edited plate reaches the server as well as the list.
        assertEquals("XYZ 10", server.cars().get(0).get("plate-number").getAsString());

        curbside.carsRecyclerView.getChildAt(0).findViewById(R.id.delete_vehicle_constraint).performClick();
        idle();
        dialog(curbside, DeleteCarDialog.class).findViewById(R.id.delete).performClick();
        // Deleting goes through a confirmation dialog, after which both the row and the server's
        // list are empty.
        waitFor(() -> curbside.carsRecyclerView.getChildCount() == 0);
        assertTrue(server.cars().isEmpty());
    }
}
