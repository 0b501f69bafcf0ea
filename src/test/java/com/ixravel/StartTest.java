/*
 * Runs the app twice against the seed. The first start goes from the splash through the onboarding
 * to the main screen with the seed's menu, and a second start skips the onboarding.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;

import java.util.Arrays;
import org.robolectric.Robolectric;

public class StartTest extends ApiTest {

    @Test
    public void firstStartShowsOnboardingThenTheMainScreenAndLaterStartsGoStraightThere() {
        // No Onboarding preference is set here, unlike in startApp, so the splash leads to the
        // onboarding.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals("1", CacheUtil.getInstance().getMenuId());
        assertEquals("Karaz Albun", CacheUtil.getInstance().getConcept().getLabel());

        OnboardingActivity onboarding = next(splash, OnboardingActivity.class);
        assertTrue(texts(onboarding).contains("Explore our menu"));
        while (!onboarding.isFinishing()) onboarding.findViewById(R.id.proceed).performClick();
        MainActivity main = next(onboarding, MainActivity.class);
        // The price shows two decimals and the currency, as getFormattedPrice writes it;
        // getNewFormattedPrice would show a whole 9 as "9 SAR".
        waitFor(() -> texts(main).containsAll(Arrays.asList("Hot Coffee", "Cold Drinks", "Sandwiches", "Espresso", "9.00 SAR")));

        // The same JVM, cache and preferences are kept, so after the finished onboarding the
        // splash goes straight to MainActivity.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
