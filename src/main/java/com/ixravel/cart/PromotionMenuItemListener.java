/*
 * Handles the menu-item lookup for a promotion coupon. The first returned item becomes a promo
 * item priced and sized by the promotion and is stored in CacheUtil. The presenter then refreshes
 * the coupon display, the cart list, the badge quantity and the totals. An empty result or a parse
 * failure goes to onError, which removes the coupon and shows an error.
 */
package com.ixravel.cart;

import com.google.gson.Gson;
import com.mukesh.AppUtil;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.util.CacheUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionMenuItemListener implements ApiRequestListener {
    public final CartPresenter presenter;
    public final Promotion promotion;

    public PromotionMenuItemListener(CartPresenter cartPresenter, Promotion promotion) {
        this.presenter = cartPresenter;
        this.promotion = promotion;
    }

    public void onSuccess(Object result) {
        try {
            // The result is turned into text and parsed again, so any result whose toString yields
            // JSON with a data array works.
            JSONArray jsonArray = new JSONObject(result.toString()).getJSONArray("data");

            // Only the first item is used; an empty data array is treated as a failed coupon.
            if (jsonArray.length() > 0) {
                MenuItem menuItem = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), MenuItem.class);
                menuItem.setPromo(true);

                // Uses the promotion's quantity when it is positive and otherwise 1. An item
                // quantity of 0 or -2 gives 1; 3 gives 3.
                if (promotion.getAttributes().getItemQuantity() > 0)
                    menuItem.getAttributes().setQuantity(promotion.getAttributes().getItemQuantity());
                else
                    menuItem.getAttributes().setQuantity(1);

                // The promotion price replaces the menu item's own price.
                menuItem.getAttributes().setPrice(promotion.getAttributes().getItemPrice());

                menuItem.toCdn();

                CacheUtil.getInstance().setPromotionMenuItem(menuItem);


                // Called before showCoupon; it works on the coupon that CacheUtil holds, which
                // must be set, since its code and description are read right after.
                this.presenter.initCouponDetails(false);
                this.presenter.cartView.showCoupon(CacheUtil.getInstance().getCoupon().getAttributes().getCode(), CacheUtil.getInstance().getCoupon().getAttributes().getDescription());
                // The presenter's list is replaced with the cart read back from CacheUtil after
                // the promotion item is stored.
                this.presenter.menuItems = CacheUtil.getInstance().getCart();

                this.presenter.cartView.showMenuItems(this.presenter.menuItems);
                ((MainActivity) ((CartFragment) this.presenter.cartView).getActivity()).setCartQuantity(CacheUtil.getInstance().getCartQuantity());
                this.presenter.getTotalPrice(true);
            } else
                onError("");

        } catch (JSONException e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * Handles both a failed request and the local failure cases above, so every path that fails
     * drops the coupon before showing the error.
     */
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
        this.presenter.removeCoupon();
        this.presenter.cartView.showError(CacheUtil.getInstance().getTranslations("coupon_default_error", "Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous."));
    }
}
