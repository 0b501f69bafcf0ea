package com.ixravel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.calls.CurbsideApiCall;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.solostub.SoloApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the tests that run the app's code against the Solo API stand-in: the server runs in the same JVM on the
 * address res/values/settings.xml names, back at its seed before each test; the app's callbacks arrive on the main
 * looper, which {@link #waitFor} idles until the app has done what the test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

    protected SoloApiServer server;

    @Before
    public void startServer() {
        server = SoloApiServer.start(8089);
        server.reset();
    }

    /**
     * Lets the calls still under way answer before the next test's application starts, and forgets this test's
     * SoloAuth: SoloApi.init keeps one made earlier (a static).
     */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        SoloAuth.ourInstance = null;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Calls the API as the presenters do and waits for the answer's JSON; an error answer fails the test. */
    public static JSONObject call(Consumer<ApiRequestListener> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new ApiRequestListener() {
            @Override public void onSuccess(Object response) { answer.set(response); }
            @Override public void onError(Object error) { answer.set(new AssertionError("API error: " + error)); }
        });
        waitFor(() -> answer.get() != null);
        if (answer.get() instanceof AssertionError) throw (AssertionError) answer.get();
        return (JSONObject) answer.get();
    }

    /** Signs the seed's customer Sara in as the sign-in screen does: her token, then her customer record. */
    public static void signIn() {
        JSONObject login = call(l -> new CustomersApiCall().loginCustomer(new LoginBody("sara@karazalbun.example", "password123"), l)).optJSONObject("data");
        SoloAuth.getInstance().login(login.optJSONObject("attributes").optString("token"));
        JSONObject customer = call(l -> new CustomersApiCall().getCustomerById(login.optString("id"), l));
        AuthUtil.getInstance().setCustomer(new Gson().fromJson(customer.optJSONObject("data").toString(), Customer.class));
    }

    /** Saves a car of the signed-in customer on the server, as the curbside screen does; the server's answer. */
    public static JSONObject savedCar(int makerId, String color, String plateNumber) {
        JsonObject car = new JsonObject();
        car.addProperty("car-maker-id", makerId);
        car.addProperty("color", color);
        car.addProperty("plate-number", plateNumber);
        CurbsideApiCall api = new CurbsideApiCall();
        return call(l -> api.call(api.handler.postCustomerCar(ApiHeaders.instance.getHeaders(), AuthUtil.instance.getCustomer().getId(), car), l));
    }

    /** Starts the app as a returning user would (onboarding seen): the splash, once it has loaded the app's data. */
    public static SplashActivity startApp() {
        CacheUtil.getInstance().cacheSharedPreferences.edit().putBoolean("Onboarding", true).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        return splash;
    }

    /** Starts the app as a returning user would: the main screen that the splash opens, once it shows the menu. */
    public static MainActivity startMain() {
        MainActivity main = next(startApp(), MainActivity.class);
        waitFor(() -> texts(main).contains("Hot Coffee"));
        return main;
    }

    /** Starts the activity the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextScreen(from, type).get();
    }

    /** Starts the activity the given one started last, as Android would: its controller, to turn or stop it. */
    public static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " started", intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** The first shown view under the view that shows the text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the clickable view around the shown text, as a finger would. */
    public static void tapText(View root, String text) {
        View view = withText(root, text);
        assertTrue("nothing shows " + text, view != null);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
