/*
 * Exercises the bag's promo code box against the test server with a percentage code, a free-item
 * code and refused codes. Each case checks the shown totals as well as the coupon or promotion
 * item that CacheUtil keeps. cartWithEspressos builds the starting bag for each test, and apply
 * types a code and taps the apply button.
 */
package com.ixravel.cart;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.util.CacheUtil;

import org.junit.Test;

public class PromoCodeTest extends CartApiTest {

    private CartFragment cartWithEspressos(int count) {
        startSignedInForPickup();
        for (int i = 0; i < count; i++) addToBag("Espresso");
        CartFragment cart = openCart();
        // Waiting for a non-empty total makes later assertions compare against a priced bag rather
        // than a blank field.
        waitFor(() -> !cart.total.getText().toString().isEmpty());
        return cart;
    }

    private void apply(CartFragment cart, String code) {
        cart.promoCode.setText(code);
        cart.applyCode.performClick();
    }

    @Test
    public void aPromoCodeTakesItsDiscountOffTheTotal() {
        CartFragment cart = cartWithEspressos(4);
        apply(cart, "WELCOME20");
        // Four espressos at 9.00 SAR make 36.00, and 20% off takes 7.20, which leaves 28.80.
        waitFor(() -> cart.discountLayout.getVisibility() == View.VISIBLE && cart.total.getText().toString().equals("28.80 SAR"));
        assertEquals("-7.20 SAR", cart.discountPrice.getText().toString());
        // The code is listed in lower case even though it was typed in capitals, while the cache
        // keeps it as typed.
        assertTrue(texts(cart.getView()).containsAll(asList("welcome20", "20% OFF", "Remove")));
        assertEquals("WELCOME20", CacheUtil.getInstance().getCoupon().getAttributes().getCode());

        // With a coupon applied, the same button removes it, so this second tap brings back 36.00
        // SAR and clears the cached coupon.
        cart.applyCode.performClick();
        waitFor(() -> cart.discountLayout.getVisibility() == View.GONE && cart.total.getText().toString().equals("36.00 SAR"));
        assertNull(CacheUtil.getInstance().getCoupon());
        assertEquals("APPLY CODE", cart.applyCode.getText().toString());
    }

    @Test
    public void aFreeItemCodeAddsItsItemForFree() {
        CartFragment cart = cartWithEspressos(5);
        apply(cart, "FREECAKE");
        waitFor(() -> texts(cart.cartsList).contains("Date Cake"));
        assertTrue(texts(rowOf(cart.cartsList, "Date Cake", com.karazalbun.android.R.id.delete)).contains("FREE"));
        // Five espressos cost 45.00 SAR and the free cake adds nothing, so the total is unchanged.
        assertEquals("45.00 SAR", cart.total.getText().toString());
        // The free item is kept in the cache as the promotion menu item, apart from any coupon.
        assertEquals("109", CacheUtil.getInstance().getPromotionMenuItem().getId());
    }

    @Test
    public void expiredAndUnknownCodesAreRefusedWithTheServersMessage() {
        CartFragment cart = cartWithEspressos(4);
        // An expired code and an unknown one get the same server message, and neither leaves a
        // coupon behind.
        apply(cart, "RAMADAN23");
        waitFor(() -> dialogTexts().contains("Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous."));
        assertNull(CacheUtil.getInstance().getCoupon());
        // Dismissing the first dialog lets the second wait match the message of the new dialog.
        clickInDialog("OK");

        apply(cart, "NOSUCHCODE");
        waitFor(() -> dialogTexts().contains("Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous."));
        assertNull(CacheUtil.getInstance().getCoupon());
        // After two refusals the total is still four espressos at full price.
        assertEquals("36.00 SAR", cart.total.getText().toString());
    }
}
