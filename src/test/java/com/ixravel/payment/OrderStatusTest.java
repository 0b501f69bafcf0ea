/*
 * Follows a placed order on the status, track and complete screens while the in-JVM server moves
 * it forward. The status screen's checks turn on as advanceOrder changes the order, and the track
 * screen lists its steps and code. The complete screen leads back to the menu. A curbside order
 * with a saved car is tracked too. minutesUntil runs the looper's clock so the screen's repeated
 * status requests take place.
 */
package com.ixravel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderCompleteActivity;
import com.ixravel.order.views.OrderStatusActivity;
import com.ixravel.order.views.OrderTrackActivity;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.util.CacheUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

public class OrderStatusTest extends OrderingTest {

    @Test
    public void theStatusScreenFollowsTheOrderAsTheBranchMovesItOn() throws Exception {
        signedInPickupCart("Kunafa");
        String id = placeCashOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("order_id", id);
        OrderStatusActivity status = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        waitFor(() -> status.confirmed.isChecked());
        // The status code shows the order id after a K prefix.
        assertEquals("K" + id, status.code.getText().toString());
        assertFalse(status.preparing.isChecked());

        // The first advance moves a confirmed order into the kitchen.
        assertEquals("in-kitchen", server.advanceOrder(id));
        minutesUntil(() -> status.preparing.isChecked());
        assertFalse(status.delivered.isChecked());
        // Two more advances are needed to reach finished; the status in between is not checked.
        server.advanceOrder(id);
        assertEquals("finished", server.advanceOrder(id));
        minutesUntil(() -> status.rating.isChecked());
        assertTrue(status.delivered.isChecked());
        // Once the order is finished it can no longer be cancelled.
        assertFalse(status.cancel.isClickable());

        status.track.performClick();
        OrderTrackActivity track = next(status, OrderTrackActivity.class);
        waitFor(() -> texts(track).containsAll(Arrays.asList("Ready for pickup", "KA-" + id, "Order confirmed", "Preparing your food", "Order complete")));

        OrderCompleteActivity complete = Robolectric.buildActivity(OrderCompleteActivity.class).setup().get();
        assertTrue(texts(complete).containsAll(Arrays.asList("Order complete", "Order again")));
        complete.order.performClick();
        // Order again sends the customer back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lets the clock run a minute at a time until the condition holds: the screen asks again a minute after its last
     * answer, and its first two asks may answer after the clock has started to run.
     */
    private static void minutesUntil(BooleanSupplier condition) {
        // Each poll moves the clock on a minute before checking, so waitFor's ten-second real-time
        // limit also bounds how many minutes can pass.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void aCurbsideOrderIsTrackedToo() throws Exception {
        signedInPickupCart("Kunafa");
        CacheUtil.getInstance().setOrderType(OrderType.CURBSIDE);
        JSONObject car = savedCar(901, "FFFFFF", "ABC 1234");
        // The saved car, as the server returned it, becomes the order's curbside car.
        CacheUtil.getInstance().setCurbsideCar(new Gson().fromJson(car.getJSONObject("data").toString(), CustomerCar.class));
        String id = placeCashOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTrackActivity.class).putExtra("order_id", id);
        OrderTrackActivity track = Robolectric.buildActivity(OrderTrackActivity.class, intent).setup().get();
        waitFor(() -> texts(track).contains("Order confirmed"));
        call(l -> new LocationApiCall().getStoreDetails("1", l));    // the screen's own store request is answered first
        // The track code carries a KA- prefix before the order id.
        assertTrue(texts(track).contains("KA-" + id));
    }
}
