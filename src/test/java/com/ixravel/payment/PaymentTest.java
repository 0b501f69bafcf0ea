/*
 * Drives the payment screen end to end under Robolectric, using the test server, the shared
 * CacheUtil and AuthUtil singletons, and helpers inherited from OrderingTest. Each test builds a
 * signed-in cart, opens PaymentActivity and clicks through cash or card payment. It then checks
 * the order JSON the server recorded, the cart, and the dialogs or screens that follow. Placing
 * and paying finish asynchronously, so every check that depends on them goes through waitFor, with
 * an emptied cart or a server order count as the signal.
 */
package com.ixravel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garvatro.android_sdk.PaymentForm;
import com.garvatro.android_sdk.Response.CardTokenisationResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.history.views.OrderActivity;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.payment.views.PaymentDialogFragment;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * server, waitFor, texts, openPayment, next, call and status all come from OrderingTest; the tests
 * here only combine them.
 */
public class PaymentTest extends OrderingTest {

    @Test
    public void payingCashPlacesThePickupOrderAndShowsIt() throws Exception {
        signedInPickupCart("Espresso", "Kunafa");
        MenuItem cake = seedItem("Date Cake");    // taken on the upsell screen
        // Marking the item as an upsell with quantity 1 before adding it is what makes it appear
        // in the order's upsells array as well as in items.
        cake.getAttributes().setUpsell(true);
        cake.getAttributes().setUpsellQuantity(1);
        CacheUtil.getInstance().addToCart(cake);
        PaymentActivity payment = openPayment();
        assertTrue(texts(payment).containsAll(Arrays.asList("Espresso x1", "Kunafa x1", "Date Cake x1", "Olaya", "42.00 SAR")));

        payment.findViewById(R.id.cash_payment).performClick();
        payment.findViewById(R.id.place_order).performClick();
        waitFor(() -> CacheUtil.getInstance().getCart().isEmpty());
        JsonObject order = server.orders().get(0);
        assertEquals(Arrays.asList("to-go", "1", "cash", "42.0"), Arrays.asList(order.get("type").getAsString(),
                order.get("location-id").getAsString(), order.get("payment-method").getAsString(), order.get("total").getAsString()));
        assertEquals(3, order.getAsJsonArray("items").size());    // the upsold cake is reported, not ordered twice
        assertEquals("101", order.getAsJsonArray("items").get(0).getAsJsonObject().get("item-id").getAsString());
        // Upsell entries name their item with id, whereas the items array uses item-id.
        assertEquals("109", order.getAsJsonArray("upsells").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsString());
        OrderDialogFragment placed = (OrderDialogFragment) payment.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment");
        assertEquals("ORDER PLACED", placed.properLabel.getText().toString());
        // Advances the main looper clock by three seconds so work posted with that delay runs
        // before next looks for the started OrderActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        OrderActivity shown = next(payment, OrderActivity.class);
        // The expected heading is built from the display-id the server stored, so it follows
        // whatever number the server assigned.
        waitFor(() -> texts(shown).containsAll(Arrays.asList("ORDER " + order.get("display-id").getAsString(), "Order confirmed", "Espresso x1", "Kunafa x1", "42.00 SAR", "Cash")));
    }

    @Test
    public void anUnpaidCardPaymentPlacesNoPaidOrderAndTellsToPayCash() throws Exception {
        signedInPickupCart("Kunafa");
        PaymentActivity payment = openPayment();
        payment.findViewById(R.id.card_payment).performClick();
        payment.findViewById(R.id.place_order).performClick();
        // Choosing card opens the checkout dialog instead of emptying the cart, yet the order
        // already exists on the server, since its id is read next.
        waitFor(() -> payment.dialogCheckout != null && payment.dialogCheckout.isShowing());

        PaymentForm form = payment.dialogCheckout.findViewById(R.id.checkout_card_form);
        String id = server.orders().get(0).get("id").getAsString();
        pay(form);    // no provider tokenises the card: the form just closes
        // Closing the form without a token leaves the server order in its first status.
        assertEquals("initiated", status(id));

        form.setTokenisationResult(new CardTokenisationResponse("tok_test"));
        pay(form);    // tokenised, but the bank declines the card
        waitFor(() -> payment.alertDialog != null && payment.alertDialog.isShowing());
        assertTrue(texts(payment.alertDialog.getWindow().getDecorView()).contains("Card payment failed, please pay with cash"));
        assertEquals(Arrays.asList("card", "declined"), Arrays.asList(server.orders().get(0).get("payment-method").getAsString(),
                server.orders().get(0).get("payment-status").getAsString()));
        assertEquals("initiated", server.advanceOrder(id));    // an unpaid card order does not go to the branch
        // After the decline the single Kunafa line is still in the cart, so the customer can place
        // it again with cash.
        assertEquals(1, CacheUtil.getInstance().getCart().size());

        server.setPaid(true);    // the bank accepts the card: the order is paid and goes to the branch
        // The third attempt has a token, a 3DS result and a server that accepts payment; only then
        // does the cart empty.
        form.set3DSResult("3ds_passed");
        pay(form);
        waitFor(() -> CacheUtil.getInstance().getCart().isEmpty());
        assertEquals("paid", server.orders().get(0).get("payment-status").getAsString());
        assertEquals("posted", status(id));
    }

    /** Types a card into the card form and presses Pay. */
    private static void pay(PaymentForm form) {
        String[] card = {"4242424242424242", "Sara Demo", "12", "30", "123"};    // number, name, month, year, CVV
        // Children 0 to 4 receive the five values in order, child 5 is skipped and child 6 is
        // pressed as Pay, so this depends on the form's child order.
        for (int i = 0; i < card.length; i++) ((EditText) form.getChildAt(i)).setText(card[i]);
        form.getChildAt(6).performClick();
    }

    @Test
    public void cashIsOfferedWhereApplePayIsTheOnlyWayListed() throws Exception {
        signedInPickupCart("Espresso", "Kunafa");
        Application application = CacheUtil.getInstance().getApplication();
        application.getAttributes().setAllowedPaymentsPickup("apple-pay");   // a way this app never offers
        application.getAttributes().setAllowedPaymentsDeliver("apple-pay");
        // The edited application is also written to shared preferences under the key Application,
        // so the screen sees apple-pay whichever copy it reads.
        CacheUtil.getInstance().cacheSharedPreferences.edit().putString("Application", new Gson().toJson(application)).apply();
        // Cash stays visible for pickup even though the allowed list names only apple-pay.
        assertEquals(View.VISIBLE, openPayment().findViewById(R.id.cash_payment).getVisibility());
        CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
        // A fresh PaymentActivity repeats the check with the delivery list.
        assertEquals(View.VISIBLE, openPayment().findViewById(R.id.cash_payment).getVisibility());
    }

    @Test
    public void cashOnDeliveryAsksWhatTheDriverIsHandedAndPlacesTheDeliveryOrder() throws Exception {
        signedInPickupCart("Espresso", "Shakshuka");
        String customer = AuthUtil.getInstance().getCustomer().getId();
        // Creates one address for the signed-in customer through the real API call; call blocks
        // until the listener delivers the result.
        call(l -> new CustomersApiCall().addCustomerAddress(new CreateCustomerAddressBody("", "Home", "SA", "", "", "Riyadh", "",
                "King Fahd Road", 24.70, 46.68, "0550000001", "Gate 2", ""), customer, "1", l));
        JSONObject addresses = call(l -> new CustomersApiCall().getCustomerAddresses(customer, "1", l));
        CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
        // The first entry of the returned data array becomes the delivery address, and its id is
        // what the order must later send as address-id.
        CacheUtil.getInstance().setOrderAddress(Address.parseAddress(addresses.getJSONArray("data").getJSONObject(0)));
        PaymentActivity payment = openPayment();
        // Delivery adds a 10.00 SAR charge, giving the 40.00 SAR total.
        assertTrue(texts(payment).containsAll(Arrays.asList("King Fahd Road", "Delivery charge", "10.00 SAR", "40.00 SAR")));

        payment.findViewById(R.id.cash_payment).performClick();
        waitFor(() -> payment.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment") != null);
        PaymentDialogFragment cash = (PaymentDialogFragment) payment.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment");
        assertEquals("40.00", cash.amount.getText().toString());    // the total, to begin with
        cash.amount.setText("20");
        cash.submit.performClick();
        // 20 is below the 40.00 total, so submit is refused with this toast.
        assertEquals("The amount is less than the total", ShadowToast.getTextOfLatestToast());
        cash.amount.setText("50");
        // 50 covers the total and is accepted; it is sent as cash-presented 50.0 alongside total
        // 40.0.
        cash.submit.performClick();
        payment.findViewById(R.id.place_order).performClick();
        // Waits on the server's order count rather than on the cart.
        waitFor(() -> server.orders().size() == 1);
        JsonObject order = server.orders().get(0);
        String address = addresses.getJSONArray("data").getJSONObject(0).getString("id");
        assertEquals(Arrays.asList("deliver", address, "cash", "50.0", "10.0", "40.0"), Arrays.asList(order.get("type").getAsString(),
                order.get("address-id").getAsString(), order.get("payment-method").getAsString(), order.get("cash-presented").getAsString(),
                order.get("delivery-charge").getAsString(), order.get("total").getAsString()));
    }
}
