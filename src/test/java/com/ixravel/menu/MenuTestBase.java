package com.ixravel.menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ixravel.ApiTest;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.karazalbun.android.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers of the menu area's tests: the main screen as the app opens it, clicks on shown texts, a signed-in customer. */
public abstract class MenuTestBase extends ApiTest {

    /** Runs the main looper on, with its clock, until the condition holds (layout passes need the clock to move). */
    static void until(BooleanSupplier condition) {
        // Each round advances the main looper's clock by 20 ms before checking, so posts delayed
        // by less than that run before the condition is read.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The main screen, opened by the launcher after the first run, with the menu shown. */
    static MainActivity openMain() {
        MainActivity main = startMain();
        // The menu counts as loaded once "Espresso", an item of the seed menu, is among the shown
        // texts.
        until(() -> texts(main).contains("Espresso"));
        return main;
    }


    /** Taps the shown text (the clickable view holding it), then lets the screen settle. */
    static void click(View root, String text) {
        tapText(root, text);
        // A fixed 300 ms on the clock; anything the app posts with a longer delay is still pending
        // afterwards.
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
        // The fragment is looked up by its simple class name, so this finds it only if the app
        // adds it with that tag.
        until(() -> main.getSupportFragmentManager().findFragmentByTag(MenuItemFragment.class.getSimpleName()) != null);
        MenuItemFragment item = (MenuItemFragment) main.getSupportFragmentManager().findFragmentByTag(MenuItemFragment.class.getSimpleName());
        // The screen is ready only once its footer is visible, not as soon as the fragment is
        // added.
        until(() -> item.footer.getVisibility() == View.VISIBLE);
        return item;
    }
}
