package com.ixravel;

import android.app.Activity;
import android.content.Intent;

import com.ixravel.onboarding.views.OnboardingActivity;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the Solo API stand-in, launches the manifest's launcher
 * under Robolectric and prints the visible texts of each screen it reaches, going on through the onboarding.
 */
public class Launch extends ApiTest {

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most four screens are shown; a screen that starts nothing ends the loop.
        for (int i = 0; i < 4 && screen != null; i++) {
            final Activity shown = screen;
            // until it moves on, or its texts stay the same for a second
            long[] stable = {System.currentTimeMillis()};
            String[] last = {""};
            waitFor(() -> {
                // A screen that finishes or starts another ends the wait at once, without waiting
                // for its texts to settle.
                if (shown.isFinishing() || shadowOf(shown).peekNextStartedActivity() != null) return true;
                String now = texts(shown).toString();
                if (!now.equals(last[0])) {
                    last[0] = now;
                    stable[0] = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - stable[0] > 1000;
            });
            System.out.println("\n== " + shown.getClass().getSimpleName() + "\n" + String.join("\n", texts(shown)));
            if (shown instanceof OnboardingActivity)
                while (!shown.isFinishing()) shown.findViewById(R.id.proceed).performClick();
            Intent next = shadowOf(shown).getNextStartedActivity();
            // The next screen is built from the intent's class name, so any activity the app
            // starts can follow.
            screen = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
