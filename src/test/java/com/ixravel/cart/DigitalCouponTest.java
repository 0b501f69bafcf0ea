/*
 * Checks the cart's promotion flow. With five espressos in the bag the campaign row shows, and
 * tapping it opens the coupon list. A picked coupon is stored as the cart's campaign and shown in
 * the cart, and the relabelled row opens the list again. A recreated main screen holds no list.
 */
package com.ixravel.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.CartPromoDialogFragment;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;

public class DigitalCouponTest extends CartApiTest {

    @Test
    public void aPromoPickedFromTheListIsAppliedToTheCart() {
        startSignedInForPickup();
        // Each add is awaited until the cart count rises, so the five taps are counted one by one.
        for (int i = 0; i < 5; i++) addToBag("Espresso");
        CartFragment cart = openCart();
        waitFor(() -> cart.campaignLayout.getVisibility() == View.VISIBLE);

        cart.campaignLayout.performClick();
        waitFor(() -> cart.digitalCouponsDialogFragment != null && cart.digitalCouponsDialogFragment.getView() != null);
        View dialog = cart.digitalCouponsDialogFragment.getView();
        assertTrue(texts(dialog).contains("Free date cake"));
        rowOf(dialog, "Free date cake", R.id.card).findViewById(R.id.card).performClick();
        // Picking a card only marks it; the campaign is applied when the list closes.
        assertTrue(texts(dialog).contains("AVAIL SELECTED ITEM"));

        dialog.findViewById(R.id.close_button).performClick();
        waitFor(() -> CacheUtil.getInstance().getCampaign() != null && cart.promotionalItemLayout.getVisibility() == View.VISIBLE);
        assertEquals("802", CacheUtil.getInstance().getCampaign().getId());
        assertEquals("Free date cake", cart.campaignName.getText().toString());
        assertEquals("Date Cake", cart.namePromotion.getText().toString());

        assertEquals("Change promo", cart.campaignLabel.getText().toString());
        cart.campaignLayout.performClick();
        // Waiting for a view other than the old one makes sure the reopened list is the one read.
        waitFor(() -> cart.digitalCouponsDialogFragment.getView() != dialog && cart.digitalCouponsDialogFragment.getView() != null);
        assertTrue(texts(cart.digitalCouponsDialogFragment.getView()).contains("Free date cake"));

        mainScreen.recreate();   // the phone turns: the list, made again without its campaigns, closes
        assertNull(mainScreen.get().getSupportFragmentManager().findFragmentByTag(CartPromoDialogFragment.class.toString()));
    }
}
