package com.ixravel.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ixravel.ApiTest;
import com.ixravel.SplashActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Shared steps of the order type, address, place, branch and curbside tests; the device's geocoder knows a few Riyadh addresses. */
@Config(shadows = RiyadhGeocoder.class)
public abstract class OrderScreens extends ApiTest {

    /** The app started as a returning user with the location permission granted: the menu is shown. */
    protected static MainActivity startMain() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CacheUtil.getInstance().cacheSharedPreferences.edit().putBoolean("Onboarding", true).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        MainActivity main = next(splash, MainActivity.class);
        waitFor(() -> texts(main).contains("Hot Coffee"));
        return main;
    }

    /** Signs Sara in as the sign-in screen does: her token, then her customer record. */
    protected static void signIn() throws Exception {
        JSONObject login = call(l -> new CustomersApiCall().loginCustomer(new LoginBody("sara@karazalbun.example", "password123"), l));
        SoloAuth.getInstance().login(login.getJSONObject("data").getJSONObject("attributes").getString("token"));
        String id = login.getJSONObject("data").getString("id");
        JSONObject customer = call(l -> new CustomersApiCall().getCustomerById(id, l));
        AuthUtil.getInstance().setCustomer(new Gson().fromJson(customer.getJSONObject("data").toString(), Customer.class));
    }

    /** Saves an address of the signed-in customer on the server, as the app's address screens do. */
    protected static void savedAddress(String line, double latitude, double longitude) {
        CreateCustomerAddressBody body = new CreateCustomerAddressBody("", "", "", "", "", "", "", line, latitude, longitude, "966500000001", "", "");
        call(l -> new CustomersApiCall().addCustomerAddress(body, AuthUtil.instance.getCustomer().getId(), "1", l));
    }

    /** Calls the API as the presenters do and waits for its answer. */
    protected static JSONObject call(Consumer<ApiRequestListener> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new ApiRequestListener() {
            @Override public void onSuccess(Object response) { answer.set(response); }
            @Override public void onError(Object error) { answer.set(new AssertionError("API error: " + error)); }
        });
        waitFor(() -> answer.get() != null);
        if (answer.get() instanceof AssertionError) throw (AssertionError) answer.get();
        return (JSONObject) answer.get();
    }

    /** Taps the menu's order type card: the main screen shows the order type screen with the stores listed. */
    protected static OrderTypeFragment openOrderType(MainActivity main) {
        main.findViewById(R.id.card_order_type).performClick();
        waitFor(() -> main.orderTypeFragment != null && main.orderTypeFragment.getView() != null
                && main.orderTypeFragment.storesRecyclerView.getChildCount() > 0);
        return main.orderTypeFragment;
    }

    /** Taps the type's icon on the order type screen. */
    protected static void chooseType(OrderTypeFragment screen, OrderType type) {
        for (int i = 0; i < screen.typesContainer.getChildCount(); i++) {
            View container = screen.typesContainer.getChildAt(i).findViewById(R.id.container);
            if (container.getTag() == type) container.performClick();
        }
        idle();
    }

    /** Taps a store in the order type screen's list and confirms it; the menu is shown again. */
    protected static void confirmStore(MainActivity main, String name) {
        OrderTypeFragment screen = main.orderTypeFragment;
        tap(screen.storesRecyclerView, name);
        screen.confirm.performClick();
        waitFor(() -> !screen.isAdded());
        idle();
    }

    /** The first view under root showing the text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the clickable view around the text. */
    protected static void tap(View root, String text) {
        View view = withText(root, text);
        assertTrue("nothing shows " + text, view != null);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The window of the shown dialog fragment of the type, or null. */
    protected static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        return null;
    }

    /** Waits for the app's alert and gives its message. */
    protected static String alert() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    /** Lets the main looper run what the app posted. */
    protected static void idle() {
        for (int i = 0; i < 5; i++) shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
