/*
 * Exercises the app's CustomersApiCall, MenuApiCall and OrdersApiCall the way the app chains them:
 * one call's answer supplies the ids or token for the next. Every call runs through answer(),
 * which hands it a listener and waits until either callback has fired. ok() builds on answer(): it
 * turns an error into a failed assertion and otherwise returns the success as a JSONObject. Tokens
 * from login are given to SoloAuth so that later ApiHeaders carry them. The inherited server
 * accessors are used to check what was stored.
 */
package com.ixravel.solosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.ApiTest;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.calls.MenuApiCall;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

/** The app's own *ApiCall classes against the Solo API stand-in, one test per group of jobs. */
public class ApiCallsTest extends ApiTest {

    /** What reached the listener of one call. */
    static final class Answer implements ApiRequestListener {
        /**
         * Both fields start null, and answer() treats the first one that becomes non-null as the
         * end of the call. A callback that passes null would therefore never be seen as finished.
         */
        Object success, error;

        @Override
        public void onSuccess(Object response) { success = response; }

        @Override
        public void onError(Object error) { this.error = error; }
    }

    /**
     * The callbacks may arrive after call.accept returns, so the fields are polled through waitFor
     * rather than read at once.
     */
    static Answer answer(Consumer<ApiRequestListener> call) {
        Answer answer = new Answer();
        call.accept(answer);
        waitFor(() -> answer.success != null || answer.error != null);
        return answer;
    }

    /** The JSON a call answered with; fails with the error it got instead. */
    static JSONObject ok(Consumer<ApiRequestListener> call) {
        Answer answer = answer(call);
        // The assertion message is String.valueOf(error), so the report shows a JSON error body or
        // an exception; only a null error passes.
        assertNull(String.valueOf(answer.error), answer.error);
        // Every call given to ok() must succeed with a JSON object; an answer whose top level is a
        // JSONArray would fail this cast with ClassCastException.
        return (JSONObject) answer.success;
    }

    @Test
    public void registerVerifyLogInThenFetchTheCustomer() throws JSONException {
        CustomersApiCall customers = new CustomersApiCall();
        // The new customer's id is taken from data.id of the creation answer and used for
        // verification, the token check and the final fetch.
        String id = ok(l -> customers.createNewCustomer(new CreateCustomerBody("omar@karazalbun.example", "secret123", "Omar", "Haddad",
                "966501234567", "omar@karazalbun.example", "unverified", "full"), l)).getJSONObject("data").getString("id");
        // The code is read from the server's record of texts sent to this mobile number, as the
        // customer would read it from the SMS.
        String code = server.lastSmsCode("966501234567");
        // Verification uses the handler's verifyCustomer request built with the current
        // ApiHeaders, passed straight to call() with the listener.
        ok(l -> customers.call(customers.handler.verifyCustomer(ApiHeaders.instance.getHeaders(), id, new CustomerSMSVerificationBody(code)), l));

        JSONObject signedIn = ok(l -> customers.loginCustomer(new LoginBody("omar@karazalbun.example", "secret123"), l)).getJSONObject("data");
        String token = signedIn.getJSONObject("attributes").getString("token");
        // The token in the login answer must equal the last one the server issued for this id.
        assertEquals(server.tokenOf(id), token);
        // Giving the token to SoloAuth is what makes getCustomerById go through: ApiHeaders only
        // adds an Authorization header once a token is set, as ApiHeadersTest shows.
        SoloAuth.getInstance().login(token);

        JSONObject data = ok(l -> customers.getCustomerById(id, l)).getJSONObject("data");
        // Gson maps the resource onto Customer, so its id and attributes come from data.id and
        // data.attributes.
        Customer customer = new Gson().fromJson(data.toString(), Customer.class);
        assertEquals(id, customer.getId());
        assertEquals("Omar", customer.getAttributes().getFirstName());
        // The status "verified" shows that the verify call above changed the stored customer.
        assertEquals("verified", customer.getAttributes().getStatus());
        // The last stored customer is taken as the one just created, so this relies on customers()
        // keeping insertion order.
        JsonObject stored = server.customers().get(server.customers().size() - 1);
        assertEquals("omar@karazalbun.example", stored.get("email").getAsString());
        assertEquals("verified", stored.get("status").getAsString());
    }

    @Test
    public void loadTheMenusThenACategorysItems() throws JSONException {
        MenuApiCall menu = MenuApiCall.getInstance();
        // The id of the first menu in data scopes the category and item requests that follow.
        String menuId = ok(l -> menu.call(menu.handler.getMenu(ApiHeaders.instance.getHeaders()), l)).getJSONArray("data").getJSONObject(0).getString("id");

        JSONArray data = ok(l -> menu.call(menu.handler.getCategories(menuId, ApiHeaders.instance.getHeaders()), l)).getJSONArray("data");
        LinkedList<MenuCategory> categories = new Gson().fromJson(data.toString(), new TypeToken<LinkedList<MenuCategory>>() {}.getType());
        // Sorting by display-order makes the expected names ascend in that order, whatever order
        // the categories arrive in.
        categories.sort((a, b) -> a.getAttributes().getDisplayOrder() - b.getAttributes().getDisplayOrder());
        List<String> names = new ArrayList<>();
        for (MenuCategory category : categories) names.add(category.getAttributes().getName());
        assertEquals(List.of("Hot Coffee", "Cold Drinks", "Sandwiches", "Desserts", "Breakfast"), names);

        // After the sort, categories.get(0) is the lowest display-order category, Hot Coffee,
        // whose items are read next.
        data = ok(l -> menu.call(menu.handler.getCategoryItems(ApiHeaders.instance.getHeaders(), menuId, categories.get(0).getId(), "1"), l)).getJSONArray("data");
        LinkedList<MenuItem> items = new Gson().fromJson(data.toString(), new TypeToken<LinkedList<MenuItem>>() {}.getType());
        assertEquals(4, items.size());
        assertEquals("Espresso", items.get(0).getAttributes().getName());
        // The delta of 0 means the price must be exactly 9.0.
        assertEquals(9.0, items.get(0).getAttributes().getPrice(), 0);
    }

    @Test
    public void validateAndPlaceAnOrderThenListItAndReadItsStatus() throws JSONException {
        CustomersApiCall customers = new CustomersApiCall();
        // Signs in an account that already exists with a known password, so this test needs no
        // registration or SMS step.
        JSONObject sara = ok(l -> customers.loginCustomer(new LoginBody("sara@karazalbun.example", "password123"), l)).getJSONObject("data");
        SoloAuth.getInstance().login(sara.getJSONObject("attributes").getString("token"));
        String saraId = sara.getString("id");

        // the body PaymentPresenter.getOrderBody makes: two espressos and a medium cappuccino, picked up at store 1
        JsonObject body = new JsonObject();
        body.addProperty("customer", saraId);
        body.addProperty("source", "Android");
        body.addProperty("type", "pickup");
        body.addProperty("location", "1");
        JsonArray items = new JsonArray();
        // Item 101 at 9 with quantity 2 contributes 18 of the 32 subtotal.
        items.add(line("101", 9, 2));
        JsonObject cappuccino = line("102", 14, 1);
        JsonObject medium = new JsonObject();
        medium.addProperty("id", "302");
        medium.addProperty("price", 14);
        medium.addProperty("quantity", 1);
        // The expected subtotal of 32 is 2 × 9 for item 101 plus 14 for item 102. So the medium
        // modifier's own price of 14 is not added on top of the cappuccino's.
        cappuccino.getAsJsonArray("modifiers").add(medium);
        items.add(cappuccino);
        body.add("items", items);

        OrdersApiCall orders = new OrdersApiCall();
        // Validation only prices the body; the empty orders() check below confirms that nothing is
        // stored by it.
        OrderData validated = OrderData.parse(ok(l -> orders.call(orders.handler.validatePostRequestOrder(ApiHeaders.instance.getHeaders(), body), l)));
        assertEquals(32.0, validated.getSubtotal(), 0);
        assertEquals(32.0, validated.getTotal(), 0);
        assertTrue(server.orders().isEmpty());

        // payment-method is added to the same body object that was validated, which turns it into
        // the request that is posted.
        body.addProperty("payment-method", "cash");
        String orderId = ok(l -> orders.call(orders.handler.sendPostRequestOrder(ApiHeaders.instance.getHeaders(), body), l)).getJSONObject("data").getString("id");
        // orders() was empty before the post, so index 0 is the order just placed, carrying its
        // two item lines.
        JsonObject stored = server.orders().get(0);
        assertEquals(orderId, stored.get("id").getAsString());
        assertEquals(2, stored.getAsJsonArray("items").size());
        assertEquals("cash", stored.get("payment-method").getAsString());

        JSONArray listed = ok(l -> customers.call(customers.handler.getCustomerOrders(ApiHeaders.instance.getHeaders(), saraId, "1", "10"), l)).getJSONArray("data");
        // The one order placed is the whole list; OrderHistory.parse reads its id and total back
        // from the first entry.
        OrderHistory order = OrderHistory.parse(listed.getJSONObject(0));
        assertEquals(1, listed.length());
        assertEquals(orderId, order.getId());
        assertEquals(32.0, order.getTotal(), 0);

        // The order is moved one step along its status flow before the statuses are read.
        server.advanceOrder(orderId);
        JSONArray data = ok(l -> orders.call(orders.handler.getOrderStatuses(ApiHeaders.instance.getHeaders(), orderId, "1"), l)).getJSONArray("data");
        List<String> done = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            OrderStatus status = OrderStatus.parse(data.getJSONObject(i));
            // Only statuses whose isDone() is true are collected. After one advance, exactly two
            // are expected, in the order the answer lists them.
            if (status.isDone()) done.add(status.getCode());
        }
        assertEquals(List.of("posted", "in-kitchen"), done);
    }

    /**
     * Builds one order line: id, price, quantity, is-reorder false, and empty ingredient and
     * modifier arrays. The arrays let modifiers be appended to the returned object afterwards, as
     * is done for the cappuccino.
     */
    private static JsonObject line(String id, double price, int quantity) {
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.addProperty("price", price);
        line.addProperty("quantity", quantity);
        line.addProperty("is-reorder", false);
        line.add("ingredients", new JsonArray());
        line.add("modifiers", new JsonArray());
        return line;
    }

    @Test
    public void errorsReachOnErrorWithTheServersJsonBodyOrTheFailure() throws JSONException {
        CustomersApiCall customers = new CustomersApiCall();
        // A wrong password still gets an HTTP answer, and its JSON body reaches onError, not
        // onSuccess.
        Answer refused = answer(l -> customers.loginCustomer(new LoginBody("sara@karazalbun.example", "wrong-password"), l));
        // The error body holds an array named error. Its first entry carries the status as the
        // string "401" and a readable detail.
        JSONObject error = ((JSONObject) refused.error).getJSONArray("error").getJSONObject(0);
        assertEquals("401", error.getString("status"));
        assertEquals("The username or password is incorrect", error.getString("detail"));

        // Once the server is stopped no HTTP answer arrives at all, and onError receives the
        // failure itself, an IOException.
        server.stop();
        Answer unreachable = answer(l -> customers.loginCustomer(new LoginBody("sara@karazalbun.example", "password123"), l));
        assertTrue(unreachable.error instanceof IOException);
    }
}
