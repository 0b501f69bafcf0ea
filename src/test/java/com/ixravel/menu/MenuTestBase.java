package com.ixravel.menu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixravel.ApiTest;
import com.ixravel.SplashActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers of the menu area's tests: the main screen as the app opens it, clicks on shown texts, a signed-in customer. */
public abstract class MenuTestBase extends ApiTest {

    /** Runs the main looper on, with its clock, until the condition holds (layout passes need the clock to move). */
    static void until(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The main screen, opened by the launcher after the first run, with the menu shown. */
    static MainActivity openMain() {
        CacheUtil.getInstance().cacheSharedPreferences.edit().putBoolean("Onboarding", true).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        MainActivity main = next(splash, MainActivity.class);
        until(() -> texts(main).contains("Espresso"));
        return main;
    }

    /** Signs the seed customer in through the app's API call, as the sign-in screen does. */
    static void signIn() {
        boolean[] done = {false};
        new CustomersApiCall().loginCustomer(new LoginBody("sara@karazalbun.example", "password123"), new ApiRequestListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject customer = ((JSONObject) data).getJSONObject("data");
                    SoloAuth.getInstance().login(customer.getJSONObject("attributes").getString("token"));
                    AuthUtil.getInstance().setCustomer(new Gson().fromJson(customer.toString(), Customer.class));
                    done[0] = true;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onError(Object error) {
                throw new AssertionError(String.valueOf(error));
            }
        });
        waitFor(() -> done[0]);
    }

    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the shown text (the clickable view holding it), then lets the screen settle. */
    static void click(View root, String text) {
        View view = withText(root, text);
        assertTrue("nothing shows " + text, view != null);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The row of a menu item in the list shown. */
    static View row(Activity activity, String name) {
        View view = withText(activity.getWindow().getDecorView(), name);
        while (view.getId() != R.id.container) view = (View) view.getParent();
        return view;
    }

    /** The item's customisation screen, once shown. */
    static MenuItemFragment itemScreen(MainActivity main) {
        until(() -> main.getSupportFragmentManager().findFragmentByTag(MenuItemFragment.class.getSimpleName()) != null);
        MenuItemFragment item = (MenuItemFragment) main.getSupportFragmentManager().findFragmentByTag(MenuItemFragment.class.getSimpleName());
        until(() -> item.footer.getVisibility() == View.VISIBLE);
        return item;
    }
}
