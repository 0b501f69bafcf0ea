package com.ixravel.payment;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.ApiTest;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.calls.MenuApiCall;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;

/** Base of the ordering tests: the app started, Sara signed in, a pick-up at store 1 with items in the cart. */
public abstract class OrderingTest extends ApiTest {


    /** Starts the app, signs Sara in as the sign-in presenter does, and puts the named seed items in a pick-up cart at store 1. */
    protected void signedInPickupCart(String... itemNames) throws Exception {
        // The app must be started before signing in, and both before the store call and seedItem,
        // which read the menu id from the cache.
        startApp();

        signIn();

        // Store "1" is fetched and parsed as the app does, so the payment screen shows its
        // details.
        JSONObject store = call(l -> new LocationApiCall().getStoreDetails("1", l));
        CacheUtil.getInstance().setOrderType(OrderType.PICKUP);
        CacheUtil.getInstance().setOrderStore(Store.parseStore(store.getJSONObject("data")));

        // One cart entry per name; a name given twice adds the item twice.
        for (String name : itemNames) CacheUtil.getInstance().addToCart(seedItem(name));
    }

    /** The payment screen as the upsell screen opens it. */
    protected static PaymentActivity openPayment() {
        // Built with no extras, as the upsell screen starts it.
        return Robolectric.buildActivity(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)).setup().get();
    }

    /** Pays cash on the payment screen; the placed order's id. */
    protected String placeCashOrder() {
        PaymentActivity payment = openPayment();
        payment.findViewById(R.id.cash_payment).performClick();
        payment.findViewById(R.id.place_order).performClick();
        // The cart is emptied only after the order has been placed.
        waitFor(() -> CacheUtil.getInstance().getCart().isEmpty());
        // The order just placed is the newest on the server.
        return server.orders().get(server.orders().size() - 1).get("id").getAsString();
    }

    /** The code of the status the server last gave the order. */
    protected String status(String id) {
        for (JsonObject order : server.orders())
            if (order.get("id").getAsString().equals(id)) {
                JsonArray statuses = order.getAsJsonArray("statuses");
                // The last entry is the current status; an order with no statuses would throw
                // here.
                return statuses.get(statuses.size() - 1).getAsJsonObject().get("code").getAsString();
            }
        // An unknown id fails the test.
        throw new AssertionError("no order " + id);
    }

    /** A seed menu item as the app builds it from the API's answer. */
    protected static MenuItem seedItem(String name) throws Exception {
        MenuApiCall menu = MenuApiCall.getInstance();
        // Searches the menu id cached by the started app.
        JSONObject found = call(l -> menu.call(menu.handler.searchItems(ApiHeaders.instance.getHeaders(), CacheUtil.getInstance().getMenuId(), name), l));
        LinkedList<MenuItem> items = new Gson().fromJson(found.getJSONArray("data").toString(), new TypeToken<LinkedList<MenuItem>>() {}.getType());
        // Takes the first match, which must exist, and runs toCdn on it as the app does with items
        // it receives.
        items.get(0).toCdn();
        return items.get(0);
    }
}
