/*
 * Drives the subscription screens with Robolectric by clicking views and then letting time pass
 * through frames(). frames() advances the main looper in 16 ms steps and draws the window after
 * each step, so posted work and sliding panels settle. The first test reaches
 * SubscriptionHomeFragment from the side menu and works its plan-type filter dialog. The other two
 * open PreMadeStep1Activity through openPlan and set either a delivery time and address or a
 * pickup time and branch. Results are read back as visible texts and panel states; the branch
 * screen's result is handed back by hand.
 */
package com.ixravel.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.ixravel.ApiTest;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.seemeal.SeeMealActivity;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;
import com.ixravel.util.AuthUtil;
import com.karazalbun.android.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

public class SubscriptionTest extends ApiTest {

    /** Lets the time pass as on a device: what the app posted or delayed runs, and the screen draws its frames (drawer, panels). */
    static void frames(Activity activity, int ms) {
        // One fixed-size canvas is reused for every frame; what is drawn into it is never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // The time is rounded up to whole 16 ms frames: 100 gives 7 frames (t = 0, 16 … 96), 500
        // gives 32 and 1000 gives 63.
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The plan details, opened as SubscriptionHomeFragment.setSubItem opens them for a tapped plan. */
    static PreMadeStep1Activity openPlan(MainActivity main) {
        // The plan screen is built from an Intent with no extras, then given 100 ms of frames to
        // show its first state.
        PreMadeStep1Activity plan = Robolectric.buildActivity(PreMadeStep1Activity.class, new Intent(main, PreMadeStep1Activity.class)).setup().get();
        frames(plan, 100);
        return plan;
    }


    @Test
    public void theSideMenuOpensTheSubscriptionHomeAndItsPlanTypeFilter() {
        MainActivity main = startMain();
        main.findViewById(R.id.menu).performClick();
        frames(main, 500);
        main.findViewById(R.id.subscriptions).performClick();
        frames(main, 500);
        // The fragment is found under its class's simple name as tag, which is how the menu item
        // is expected to have added it.
        SubscriptionHomeFragment home = (SubscriptionHomeFragment) main.getSupportFragmentManager().findFragmentByTag(SubscriptionHomeFragment.class.getSimpleName());
        assertEquals(List.of("SUBSCRIPTION MENU", "FILTER OPTIONS"), texts(main).subList(0, 2));
        // Two seconds of frames let the loading shimmer and the blocker hide before the list is
        // checked.
        frames(main, 2000);
        assertEquals(View.GONE, home.shimmerFrameLayout.getVisibility());
        assertEquals(View.GONE, home.blocker.getVisibility());
        assertEquals(5, home.listSubs.getAdapter().getItemCount());   // sample plans: the Solo API has none
        assertTrue(texts(main).contains("Keto Breakfast and Lunch Plan Lite (40 meals)"));
        home.listSubs.getChildAt(0).findViewById(R.id.container).performClick();
        // Robolectric records the started intent instead of launching the activity, so only the
        // target class is checked.
        assertEquals(PreMadeStep1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        home.getView().findViewById(R.id.filter_button).performClick();
        frames(main, 1000);
        FilterOptionsDialogFragment filter = (FilterOptionsDialogFragment) home.getChildFragmentManager().findFragmentByTag(FilterOptionsDialogFragment.class.getSimpleName());
        View dialog = filter.getDialog().getWindow().getDecorView();
        assertEquals(List.of("Show the following:", "Ketogenic Plans", "Gluten-free Plans", "Lactose-free Plans", "Vegetarian Plans", "Vegan Plans", "APPLY"), texts(dialog));
        // Child 4 is the fifth filter row, Vegan Plans, matching the order of the texts asserted
        // above.
        View vegan = filter.filtersList.getChildAt(4);
        vegan.findViewById(R.id.item_container).performClick();
        frames(main, 100);
        ImageButton check = filter.filtersList.getChildAt(4).findViewById(R.id.item_check);
        // An ImageButton has no checked state of its own, so the check is read back from the
        // resource the drawable was created from.
        assertEquals(R.drawable.ic_unchecked_checkbox_svg, shadowOf(check.getDrawable()).getCreatedFromResId());
        filter.apply.performClick();
        frames(main, 500);
        // Apply closes the dialog, so the fragment is no longer added.
        assertFalse(filter.isAdded());
    }

    @Test
    public void planDetailsTakeAnAvailableDeliveryTimeAndOneOfTheCustomersAddresses() throws Exception {
        MainActivity main = startMain();
        signIn();
        String id = AuthUtil.getInstance().getCustomer().getId();
        // An address labelled "Home" is added for the signed-in customer before the plan opens, so
        // the address list has one entry to show.
        call(l -> new CustomersApiCall().addCustomerAddress(new CreateCustomerAddressBody("", "Home", "", "", "", "", "", "King Fahd Road",
                24.69, 46.68, "0501234567", "", ""), id, "1", l));

        PreMadeStep1Activity plan = openPlan(main);
        // 6,051.99 SAR uses the same thousands separator and two decimals that HelperTest checks
        // for AppUtil.getNewFormattedPrice.
        assertTrue(texts(plan).containsAll(List.of("PLAN DETAILS", "Keto Breakfast and Lunch Plan Lite (40 meals)", "+24 sr/delivery",
                "SET DELIVERY TIME", "SET DELIVERY ADDRESS", "6,051.99 SAR")));

        plan.mealPlanList.getChildAt(0).findViewById(R.id.type_time).performClick();
        frames(plan, 1000);
        // The time slots open in the sliding panel, which must be fully expanded after the frames.
        assertEquals(PanelState.EXPANDED, plan.slidingPanelMain.getPanelState());
        assertTrue(texts(plan.bottomSlidingLayout).containsAll(List.of("SET A DELIVERY TIME", "9:00 AM - 9:59 AM", "05:00 PM - 05:59 PM")));
        plan.deliveryTimeList.getChildAt(1).findViewById(R.id.time_main).performClick();   // 10:00 is taken: not chosen
        plan.confirmButon.performClick();
        frames(plan, 100);
        // The panel stays expanded after confirming the taken slot, which is how the test tells
        // that the slot was refused.
        assertEquals(PanelState.EXPANDED, plan.slidingPanelMain.getPanelState());
        // Child 2 is the free 11:00 slot. Once it is confirmed, the panel hides and the row shows
        // the chosen range.
        plan.deliveryTimeList.getChildAt(2).findViewById(R.id.time_main).performClick();
        plan.confirmButon.performClick();
        frames(plan, 1000);
        assertEquals(PanelState.HIDDEN, plan.slidingPanelMain.getPanelState());
        assertTrue(texts(plan.mealPlanList).contains("SET TO 11:00 AM - 11:59 AM"));

        plan.mealPlanList.getChildAt(0).findViewById(R.id.type_address).performClick();
        // The address rows appear only after their request answers, so the list is waited on
        // before drawing frames.
        waitFor(() -> plan.deliveryAddressList.getChildCount() > 0);
        frames(plan, 1000);
        assertTrue(texts(plan.bottomSlidingLayout).containsAll(List.of("SELECT DELIVERY ADDRESS", "Deliver to Sara's Home")));
        plan.deliveryAddressList.getChildAt(0).findViewById(R.id.address_main).performClick();
        plan.confirmButon.performClick();
        frames(plan, 1000);
        assertTrue(texts(plan.mealPlanList).contains("SET TO \"Sara's Home\""));
        // The stored address carries the id read from AuthUtil, so it was saved under the
        // signed-in account.
        assertEquals(id, server.addresses().get(0).get("customer-id").getAsString());

        plan.seeMeals.performClick();
        next(plan, SeeMealActivity.class);
    }

    @Test
    public void planDetailsTakeAPickupTimeAndABranchPickedOnTheBranchScreen() {
        MainActivity main = startMain();
        PreMadeStep1Activity plan = openPlan(main);
        // Switching the row to pickup relabels it for pickup time and branch and drops the
        // delivery fee text.
        plan.mealPlanList.getChildAt(0).findViewById(R.id.pickup_label).performClick();
        frames(plan, 100);
        assertTrue(texts(plan.mealPlanList).containsAll(List.of("SET PICKUP TIME", "SET PICKUP BRANCH")));
        assertFalse(texts(plan.mealPlanList).contains("+24 sr/delivery"));

        plan.mealPlanList.getChildAt(0).findViewById(R.id.type_time).performClick();
        frames(plan, 1000);
        assertEquals(View.VISIBLE, plan.pickupTimeLayout.getVisibility());
        // Confirming without touching the picker keeps its current time. The expected text is
        // therefore built from datePicker's date, formatted as hh:mm a in US English.
        plan.confirmButon.performClick();
        frames(plan, 1000);
        String time = new SimpleDateFormat("hh:mm a", Locale.US).format(plan.datePicker.getDate());
        assertTrue(texts(plan.mealPlanList).contains("SET TO " + time));

        plan.mealPlanList.getChildAt(0).findViewById(R.id.type_address).performClick();
        // The branch field opens a separate screen for a result, not the sliding panel.
        PickupBranchActivity branches = next(plan, PickupBranchActivity.class);
        waitFor(() -> branches.storesList.getChildCount() > 0);
        assertTrue(texts(branches).containsAll(List.of("PICK BRANCH", "No branch picked", "Olaya", "Tahlia")));
        branches.storesList.getChildAt(0).findViewById(R.id.container).performClick();
        // Tapping the first store writes its name into orderTypeLocation before anything is
        // confirmed.
        assertEquals("Olaya", branches.orderTypeLocation.getText().toString());
        branches.confirm.performClick();
        assertTrue(branches.isFinishing());

        // Robolectric does not pass results between activities by itself. So the intent that plan
        // started, and the code and data that branches set, are delivered to plan through
        // receiveResult.
        shadowOf(plan).receiveResult(shadowOf(plan).getNextStartedActivityForResult().intent, shadowOf(branches).getResultCode(), shadowOf(branches).getResultIntent());
        frames(plan, 100);
        assertTrue(texts(plan.mealPlanList).contains("SET TO \"Olaya\""));
        // The latest dialog is the BRANCH SET notice, and its window shows no other text.
        assertEquals(List.of("BRANCH SET"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
}
