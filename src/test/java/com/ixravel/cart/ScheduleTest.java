/*
 * Tests scheduling from the bag. A time two hours ahead is picked on the calendar and time wheels
 * and shown in the cart. It then carries through the upsell and payment screens and is stored by
 * the server in UTC. A time a day and two hours ahead is refused with a toast and no schedule
 * shown. dayCell and turn act as a finger on the calendar cells and the NumberPicker wheels.
 */
package com.ixravel.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.upsell.UpsellActivity;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

public class ScheduleTest extends CartApiTest {

    /** The calendar's enabled cell of that day of the month (cells of other months' days are disabled). */
    private static View dayCell(View view, int day) {
        if (view instanceof TextView && view.isEnabled() && ((TextView) view).getText().toString().equals(String.valueOf(day))) return view;
        // Depth-first search; the loop test stops at any view that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = dayCell(((ViewGroup) view).getChildAt(i), day);
            if (found != null) return found;
        }
        return null;
    }

    /** Turns a wheel of the time picker to the value, as a finger would. */
    private static void turn(View wheel, int value) {
        NumberPicker picker = (NumberPicker) wheel;
        int old = picker.getValue();
        // NumberPicker.setValue does not notify its listener, so the change is passed to the
        // listener by hand with the old and new values.
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void anOrderScheduledForLaterIsPlacedForTheDayAndTimePicked() {
        startSignedInForPickup();
        addToBag("Cappuccino");
        CartFragment cart = openCart();
        waitFor(() -> cart.total.getText().toString().equals("12.00 SAR"));

        // The bag's schedule icon opens the scheduler: a day on the calendar, then hour and AM/PM on the time wheels
        main.findViewById(R.id.cart).performClick();
        // Truncated to the minute because the wheels and the shown text carry no seconds; now
        // 13:47:25 gives 15:47.
        LocalDateTime later = LocalDateTime.now().plusHours(2).truncatedTo(ChronoUnit.MINUTES);
        // If two hours ahead crosses midnight, this picks the next day's cell.
        dayCell(cart.widget, later.getDayOfMonth()).performClick();
        // The hour wheel runs 1 to 12: 15 becomes 3, while 0 and 12 both become 12.
        turn(cart.datePicker.getChildAt(0), later.getHour() % 12 == 0 ? 12 : later.getHour() % 12);
        // The third wheel is AM or PM: hour / 12 gives 0 before noon and 1 after, so 15 gives 1.
        turn(cart.datePicker.getChildAt(2), later.getHour() / 12);
        cart.confirmButton.performClick();
        // A picked 15:47 shows as "... at 3:47 PM", with the month name in English.
        String when = later.format(DateTimeFormatter.ofPattern("MMMM d 'at' h:mm a", Locale.ENGLISH));
        assertEquals("Order scheduled for: " + when, cart.schedTime.getText().toString());

        cart.proceed.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        UpsellActivity upsell = next(main, UpsellActivity.class);
        waitFor(() -> upsell.recyclerView.getAdapter() != null);
        upsell.placeOrder.performClick();
        ActivityController<PaymentActivity> screen = nextScreen(upsell, PaymentActivity.class);
        assertTrue(texts(screen.get()).contains("Order scheduled for: " + when));
        String scheduled = placeCashOrder(screen.get()).get("scheduled-time").getAsString();
        // The server's time has no zone, so the local pick is moved to UTC before comparing; in
        // UTC+3, 15:47 local is 12:47.
        assertEquals(later.atZone(java.time.ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime(), LocalDateTime.parse(scheduled).truncatedTo(ChronoUnit.MINUTES));

        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("OrderDialogFragment") != null);
        screen.recreate();   // the phone turns while the notice shows
        OrderDialogFragment notice = (OrderDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("OrderDialogFragment");
        assertEquals("ORDER SCHEDULED", notice.properLabel.getText().toString());
        // Pausing, saving state and stopping mirror the app going to the background.
        screen.pause().saveInstanceState(new Bundle()).stop();   // and the customer leaves the app before it closes
        // Three seconds of frames give the notice time to close on its own.
        for (int i = 0; i < 3; i++) frames();
        assertFalse(notice.isAdded());
    }

    @Test
    public void aTimeMoreThanADayAheadIsRefusedInTheBag() {
        startSignedInForPickup();
        addToBag("Cappuccino");
        CartFragment cart = openCart();
        main.findViewById(R.id.cart).performClick();
        // One day and two hours ahead passes the one-day limit, so confirming must be refused.
        LocalDateTime tooLate = LocalDateTime.now().plusDays(1).plusHours(2);
        dayCell(cart.widget, tooLate.getDayOfMonth()).performClick();
        turn(cart.datePicker.getChildAt(0), tooLate.getHour() % 12 == 0 ? 12 : tooLate.getHour() % 12);
        turn(cart.datePicker.getChildAt(2), tooLate.getHour() / 12);
        cart.confirmButton.performClick();

        assertEquals("Orders can be scheduled up to one day ahead", ShadowToast.getTextOfLatestToast());
        // The schedule row stays hidden because nothing was accepted.
        assertEquals(View.GONE, cart.withSchedLayout.getVisibility());
    }
}
