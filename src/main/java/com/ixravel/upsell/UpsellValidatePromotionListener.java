/*
 * Handles the API's answer to applying a digital coupon on the upsell screen. On success it caches
 * the campaign and its promotion. Then, when the cart holds items, it scans the returned order's
 * items for the promotion item, gives it the campaign's image, name, price and description, caches
 * it, and reports success to the view. An error response or a body that is not a JSON object
 * reports failure.
 */
package com.ixravel.upsell;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.util.CacheUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpsellValidatePromotionListener implements ApiRequestListener {

    private final UpsellPresenter presenter;
    private final Campaign digitalCoupon;

    public UpsellValidatePromotionListener(UpsellPresenter presenter, Campaign digitalCoupon) {
        this.presenter = presenter;
        this.digitalCoupon = digitalCoupon;
    }

    @Override
    public void onError(Object requestError) {
        presenter.upsellView.upsellPromotionSucess(false);
    }

    @Override
    public void onSuccess(Object requestSuccess) {
        try {


            // The campaign is cached before the body is parsed, so it stays cached even when
            // parsing fails or the cart is empty.
            CacheUtil.getInstance().setCampaign(digitalCoupon);
            CacheUtil.getInstance().setCampaignPromotion(digitalCoupon.getPromotion());
            // Clears the promotion item of an earlier response, so none stays cached unless this
            // response's items contain one and the cart is not empty.
            CacheUtil.getInstance().setCampaignPromotionMenuItem(null);

            // Throws JSONException for a body that is not a JSON object; the outer catch then
            // reports failure, after the cache writes above have already run.
            OrderData orderData = OrderData.parse(new JSONObject(requestSuccess.toString()));
            // A negative total is clamped to 0.0 before it is logged below.
            if (orderData.getTotal() < 0.0)
                orderData.setTotal(0.0);

            // Parsed a second time to read the raw "items" array, which Gson maps straight onto
            // MenuItem objects.
            JSONObject orderJSON = new JSONObject(requestSuccess.toString());
            // With an empty cart the view is not notified at all
            if (CacheUtil.getInstance().getCartQuantity() > 0) {
                try {

                    // A missing or null items field becomes an empty string, for which Gson
                    // returns null; the loop then throws, the catch below absorbs it, and the view
                    // is still told success.
                    String itemsString = orderJSON.isNull("items") ? "" : orderJSON.optString("items");

                    List<MenuItem> menuItems = new Gson().fromJson(itemsString, new TypeToken<List<MenuItem>>() {
                    }.getType());

                    for (int i = 0; i < menuItems.size(); i++) {
                        if (menuItems.get(i).getIsPromotion()) {
                            MenuItem promoItem = menuItems.get(i);

                            // Show the promotion item with the campaign's image, name, price and description
                            MenuItemAttributes promotionAttr = new MenuItemAttributes();
                            promotionAttr.setImage(digitalCoupon.getAttributes().getImageUri());
                            promotionAttr.setName(digitalCoupon.getPromotion().getAttributes().getItemName());
                            promotionAttr.setPrice(digitalCoupon.getPromotion().getAttributes().getItemPrice());

                            // Uses the campaign description when it is non-null and non-empty,
                            // else the promotion's name, so a description of "" falls back the
                            // same way null does.
                            promotionAttr.setDescription(digitalCoupon.getAttributes().getDescription() != null ?
                                    !digitalCoupon.getAttributes().getDescription().isEmpty() ?
                                            digitalCoupon.getAttributes().getDescription() :
                                            digitalCoupon.getPromotion().getAttributes().getName() :
                                    digitalCoupon.getPromotion().getAttributes().getName());

                            promoItem.setAttributes(promotionAttr);


                            // Overwritten on each match, so with several promotion items the last
                            // one stays cached.
                            CacheUtil.getInstance().setCampaignPromotionMenuItem(promoItem);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("AAAAASubtotal:","AA:" + orderData.getSubtotal());
                Log.e("AAAAADiscount:","AA:" + orderData.getDiscount());
                Log.e("AAAAATotal:","AA:" + orderData.getTotal());
                presenter.upsellView.upsellPromotionSucess(true);
            }


        } catch (JSONException e) {
            presenter.upsellView.upsellPromotionSucess(false);
            e.printStackTrace();
            presenter.upsellView.upsellPromotionSucess(false);
        }
    }
}
