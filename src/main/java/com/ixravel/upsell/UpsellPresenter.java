/*
 * Drives the upsell step of checkout: it loads upsell menu items from the menu API, tracks the
 * quantity chosen for each, binds them into list rows, and on continue adds the chosen items to
 * the cart held by CacheUtil. Every method shares the upsells list, which stays null until the
 * getUpsells callback fills it, so the quantity, count and binding calls depend on that load. When
 * something was chosen and a campaign is cached, continueCheckout reprices the whole cart, works
 * out discount, delivery charge and VAT, and sends it all as a JSON request for promotion
 * validation. Otherwise it calls the view's continueCheckout directly.
 */
package com.ixravel.upsell;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CouponsApiCall;
import com.ixravel.solosdk.api.calls.MenuApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpsellPresenter implements UpsellContract.Presenter {

    /**
     * The view receives every display update. The constructor also casts it to UpsellActivity, so
     * any other View implementation fails there with a ClassCastException.
     */
    public final UpsellContract.View upsellView;
    /**
     * Null until getUpsells succeeds or fails; both of its callbacks assign it. Adapter positions
     * index straight into this list.
     */
    public LinkedList<MenuItem> upsells;
    /**
     * Starts empty and is replaced in continueCheckout by the cart list from CacheUtil, which is
     * then used both for the subtotal and for the items array of the request.
     */
    public LinkedList<MenuItem> menuItems = new LinkedList<MenuItem>();


    /**
     * Besides storing the view, the constructor registers itself on the activity, so the activity
     * can reach this presenter without being handed it separately.
     */
    public UpsellPresenter(UpsellContract.View upsellView) {
        new ArrayList<>();
        this.upsellView = upsellView;
        ((UpsellActivity) this.upsellView).upsellPresenter = this;
    }

    /**
     * This only prepares the screen in a fixed order. Upsell data is not loaded here; that happens
     * in getUpsells.
     */
    @Override
    public void start() {
        upsellView.setupViews();
        upsellView.setupFonts();
        upsellView.setupTranslations();
    }

    @Override
    public void changeQuantity(int position, boolean isPlus) {
        // Changes the item in place, so quantity and upsellQuantity always move together. The
        // later set(position, item) stores the same object back.
        MenuItem item = upsells.get(position);
        if (isPlus) {
            item.getAttributes().setQuantity(item.getAttributes().getQuantity() + 1);
            item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() + 1);
        } else if (item.getAttributes().getQuantity() != 0) {
            item.getAttributes().setQuantity(item.getAttributes().getQuantity() - 1);
            item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() - 1);
        }
        upsells.set(position, item);
        upsellView.showUpsells(upsells);

        // The total is recomputed over all upsells rather than adjusted by the delta. For example,
        // prices 2.50 × 2 and 4.00 × 1 give 9.00.
        double total = 0;
        for (MenuItem upsell : upsells) {
            total += (upsell.getAttributes().getPrice() * upsell.getAttributes().getQuantity());
        }
        upsellView.setUpsellTotalPrice(total);

    }

    @Override
    public void changeToZero(int position) {
        MenuItem item = upsells.get(position);
        item.getAttributes().setQuantity(0);
        item.getAttributes().setUpsellQuantity(0);
        upsells.set(position, item);
        upsellView.showUpsells(upsells);

        double total = 0;
        for (MenuItem upsell : upsells) {
            total += (upsell.getAttributes().getPrice() * upsell.getAttributes().getQuantity());
        }
        upsellView.setUpsellTotalPrice(total);
    }

    @Override
    public boolean checkIfHasNoUpsellSelected() {
        int numOfSelectedItems = 0;
        for (int i = 0; i < upsells.size(); i++) {
            if (upsells.get(i).getAttributes().getQuantity() > 0) {
                numOfSelectedItems++;
            }
        }
        return (numOfSelectedItems <= 0);
    }

    @Override
    public void continueCheckout() {

        // HashMap.put replaces the value under "Item Name" on each match, so only the last
        // selected item's name is logged.
        HashMap<String, String> logData = new HashMap<>();
        // This first subtotal adds each selected upsell's unit price once, without quantity, and
        // is used only for the logged event.
        double subtotal = 0;
        boolean anyItemSelected = false;
        for (MenuItem upsell : upsells) {
            if (upsell.getAttributes().getQuantity() > 0) {
                logData.put("Item Name", upsell.getAttributes().getName());
                subtotal += (upsell.getAttributes().getPrice());
                // Each selected upsell is flagged as an upsell and added to the cart before any
                // campaign check. The cart below therefore already contains these items when it is
                // repriced.
                upsell.getAttributes().setUpsell(true);
                CacheUtil.getInstance().addToCart(upsell);
                anyItemSelected = true;
            }
        }
        upsellView.logEvent("Upsell", logData, "Price", subtotal);
        // The promotion request is built only when something was chosen and a campaign is cached;
        // every other case goes straight to the view's continueCheckout.
        if (anyItemSelected) {
            if (CacheUtil.getInstance().getCampaign() != null) {
                Campaign campaign = CacheUtil.getInstance().getCampaign();
                Customer customer = AuthUtil.instance.getCustomer();
                Concept concept = CacheUtil.getInstance().getConcept();
                Store store = CacheUtil.getInstance().getOrderStore();

                menuItems = CacheUtil.getInstance().getCart();
                // Reprices every cart item from scratch. Example: a size at 5.00, a drink at 1.00
                // and a group modifier at 0.50 × 2, with item quantity 2, gives (5 + 1 + 1) × 2 =
                // 14.00.
                subtotal = 0;
                for (MenuItem menuItem : menuItems) {
                    // items with sizes are priced by the selected size, others by their own price
                    double itemPrice = 0;
                    // Non-promo items with size options start from the first selected size only,
                    // because of the break. If no size is selected the base stays 0. Promo items
                    // and items without sizes use the item's own price.
                    if (!menuItem.isPromo() && menuItem.getSizes().getModifierItems().size() > 0) {
                        for (ModifierItem modifier : menuItem.getSizes().getModifierItems()) {
                            if (modifier.getAttributes().isSelected()) {
                                itemPrice += modifier.getAttributes().getPrice();
                                break;
                            }
                        }
                    } else {
                        itemPrice = menuItem.getAttributes().getPrice();
                    }
                    // For the drink and fries options, only the first selected option's price is
                    // added, again because of the break.
                    for (ModifierItem characteristic : menuItem.getDrinks().getModifierItems()) {
                        if (characteristic.getAttributes().isSelected()) {
                            itemPrice += characteristic.getAttributes().getPrice();
                            break;
                        }
                    }
                    for (ModifierItem additive : menuItem.getFries().getModifierItems()) {
                        if (additive.getAttributes().isSelected()) {
                            itemPrice += additive.getAttributes().getPrice();
                            break;
                        }
                    }
                    // Every selected ingredient adds its price, with no quantity factor.
                    for (Ingredient ingredient : menuItem.getIngredients()) {
                        if (ingredient.getAttributes().isSelected()) {
                            itemPrice += ingredient.getAttributes().getPrice();
                        }
                    }
                    for (ModifierGroup group : menuItem.getModifierGroups()) {
                        VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
                        // Groups whose visibility config starts as "hidden" (case-insensitive) are
                        // skipped. A null config counts as visible, and each selected modifier
                        // adds price × its own quantity.
                        if (visibilityConfig == null || !visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                            for (ModifierItem modifier : group.getModifierItems()) {
                                if (modifier.getAttributes().isSelected()) {
                                    itemPrice += (modifier.getAttributes().getPrice() * modifier.getAttributes().getQuantity());
                                }
                            }
                        }
                    }
                    subtotal += (itemPrice * menuItem.getAttributes().getQuantity());
                }
                double deliveryCharge = concept.getDeliveryCharge();
                // Any exception while reading the free-delivery fields is caught and printed,
                // leaving the base delivery charge in place.
                try {
                    double minimumAmountForFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
                    // A minimum of 0 disables the threshold. For example, with a minimum of 30 and
                    // a subtotal of 35, the special delivery price replaces the base charge.
                    if (minimumAmountForFreeDelivery != 0 && subtotal >= minimumAmountForFreeDelivery) {
                        deliveryCharge = concept.getSpecialDeliveryPrice();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                final JsonObject parameters = new JsonObject();
                if (customer != null) {
                    parameters.addProperty("customer", customer.getId());
                }
                parameters.addProperty("campaign-id", campaign.getId());
                parameters.addProperty("source", "Android");
                // Formatting with Locale.ENGLISH guarantees a dot as the decimal separator, so
                // Double.parseDouble can read the two-decimal string back. The same pattern rounds
                // every amount below.
                parameters.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal)));

                double discountAmount = 0;
                Iterator it;
                // The discount and the coupon list are added only when both a coupon and a
                // promotion are cached. The coupon code is sent even if the promotion type is not
                // "discount".
                if (CacheUtil.getInstance().getCoupon() != null && CacheUtil.getInstance().getPromotion() != null) {
                    Promotion promotion = CacheUtil.getInstance().getPromotion();
                    if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {
                        if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
                            discountAmount = promotion.getAttributes().getDiscountValue();
                        } else if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {
                            // Percentage discounts apply to the repriced subtotal and are capped
                            // unless the maximum is -1. For example, 10% of 50.00 is 5.00, capped
                            // to 3.00 when the maximum is 3.
                            discountAmount = (promotion.getAttributes().getDiscountValue() / 100.0) * subtotal;

                            if (promotion.getAttributes().getMaximumDiscountValue() != -1) {
                                if (discountAmount > promotion.getAttributes().getMaximumDiscountValue()) {
                                    discountAmount = promotion.getAttributes().getMaximumDiscountValue();
                                }
                            }
                        }
                    }
                    //set coupon code
                    JsonArray coupons = new JsonArray();

                    coupons.add(CacheUtil.getInstance().getCoupon().getAttributes().getCode());
                    parameters.add("coupons", coupons);
                }

                // the reported discount never exceeds the subtotal
                if (subtotal - discountAmount < 0) {
                    // When the discount exceeds the subtotal, the discount is reduced to the
                    // subtotal and the subtotal becomes 0. The later VAT and total then use the
                    // discounted subtotal.
                    discountAmount = subtotal;
                    subtotal = 0;
                } else {
                    subtotal -= discountAmount;
                }
                parameters.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discountAmount)));

                // Order details are added only for delivery with a cached address, or for a branch
                // order with a cached store. If neither holds, no type or location is sent, and
                // deliveryCharge keeps its value into VAT and total.
                boolean includeDelivery = false;
                if ((CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && CacheUtil.getInstance().getOrderAddress() != null)) {
                    includeDelivery = true;
                }
                boolean includeBranch = false;
                if ((CacheUtil.getInstance().getOrderType() == OrderType.PICKUP || CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN || CacheUtil.getInstance().getOrderType() == OrderType.CURBSIDE) && CacheUtil.getInstance().getOrderStore() != null) {
                    includeBranch = true;
                }

                if (includeBranch || includeDelivery) {
                    switch (CacheUtil.getInstance().getOrderType()) {
                        case PICKUP:
                            //pickup
                            if (CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().size() != 3 && !CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                                parameters.addProperty("type", "pickup");
                            } else {
                                parameters.addProperty("type", "to-go");
                            }

                            parameters.addProperty("location", store.getId());
                            // Pickup and dine-in zero the delivery charge so it does not reach VAT
                            // or the total.
                            deliveryCharge = 0;
                            break;
                        case DELIVERY:
                            //delivery
                            parameters.addProperty("type", "deliver");
                            // Only delivery sends the delivery charge, along with the address id
                            // and the address instructions as notes.
                            parameters.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryCharge)));

                            Address orderAddress = CacheUtil.getInstance().getOrderAddress();
                            parameters.addProperty("address", orderAddress.getId());
                            parameters.addProperty("notes", orderAddress.getAttributes().getInstructions());
                            break;
                        case DINE_IN:
                            //dine in
                            parameters.addProperty("type", "eat-in");
                            parameters.addProperty("location", store.getId());
                            deliveryCharge = 0;
                            break;
                        case CURBSIDE:
                            // Without a cached curbside car, nothing about the order type is
                            // added. Curbside never zeroes deliveryCharge, so whatever value it
                            // holds still enters VAT and the total.
                            if (CacheUtil.getInstance().getCurbsideCar() == null)
                                break;
                            parameters.addProperty("location", CacheUtil.getInstance().getOrderStore().getId());
                            parameters.addProperty("car-id", CacheUtil.getInstance().getCurbsideCar().id);
                            parameters.addProperty("type", "curbside");
                            break;
                    }
                }
                double vatAmount = 0;
                // VAT is added on top only for "exclusive" concepts. Example: (40.00 + 5.00) × 15%
                // = 6.75. For any other type the VAT stays 0 and no vat-amount is sent.
                if (concept.getVatType().equalsIgnoreCase("exclusive")) {
                    vatAmount = (subtotal + deliveryCharge) * (concept.getVatRate() / 100.0);
                    parameters.addProperty("vat-amount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", vatAmount)));
                }

                // The total is rounded to two decimals, and any negative result is sent as 0.
                double total = subtotal + deliveryCharge + vatAmount;
                total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total));
                parameters.addProperty("total", (total < 0) ? 0 : total);

                //items
                JsonArray itemsParams = new JsonArray();
                // Builds one JSON entry per cart item, in cart order, each with its own modifiers
                // and ingredients arrays.
                it = menuItems.iterator();
                while (it.hasNext()) {
                    MenuItem menuItem = (MenuItem) it.next();

                    JsonObject itemParams = new JsonObject();
                    //attributes
                    JsonArray modifiers = new JsonArray();
                    JsonArray ingredients = new JsonArray();

                    itemParams.addProperty("id", menuItem.getId());
                    // The item price sent is the item's own attribute price, not the repriced
                    // value used for the subtotal above.
                    itemParams.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", menuItem.getAttributes().getPrice())));
                    itemParams.addProperty("quantity", menuItem.getAttributes().getQuantity());
                    itemParams.addProperty("is-reorder", menuItem.getAttributes().isReorder());

                    //size
                    for (ModifierItem modifier : menuItem.getSizes().getModifierItems()) {
                        if (modifier.getAttributes().isSelected()) {
                            JsonObject modifierParam = new JsonObject();
                            modifierParam.addProperty("id", modifier.getId());
                            modifierParam.addProperty("price", menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice())));
                            modifierParam.addProperty("quantity", modifier.getAttributes().getQuantity());
                            modifiers.add(modifierParam);
                        }
                    }
                    //characteristic
                    for (ModifierItem modifier : menuItem.getDrinks().getModifierItems()) {
                        if (modifier.getAttributes().isSelected()) {
                            JsonObject modifierParam = new JsonObject();
                            modifierParam.addProperty("id", modifier.getId());
                            modifierParam.addProperty("price", menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice())));
                            modifierParam.addProperty("quantity", modifier.getAttributes().getQuantity());
                            modifiers.add(modifierParam);
                        }
                    }
                    //additives
                    for (ModifierItem modifier : menuItem.getFries().getModifierItems()) {
                        if (modifier.getAttributes().isSelected()) {
                            JsonObject modifierParam = new JsonObject();
                            modifierParam.addProperty("id", modifier.getId());
                            modifierParam.addProperty("price", menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice())));
                            modifierParam.addProperty("quantity", modifier.getAttributes().getQuantity());
                            modifiers.add(modifierParam);
                        }
                    }
                    //modifier groups
                    for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                        VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                        // Uses the same hidden-group rule as the pricing loop, so the groups that
                        // are priced and the groups that are listed match.
                        if (visibilityConfig == null || !visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                            for (ModifierItem modifier : modifierGroup.getModifierItems()) {
                                if (modifier.getAttributes().isSelected()) {
                                    JsonObject modifierParam = new JsonObject();
                                    modifierParam.addProperty("id", modifier.getId());
                                    modifierParam.addProperty("price", menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice())));
                                    modifierParam.addProperty("quantity", modifier.getAttributes().getQuantity());
                                    modifiers.add(modifierParam);
                                }
                            }
                        }
                    }
                    //pla modifiers
                    for (ModifierItem modifier : menuItem.getModifierItems()) {
                        JsonObject modifierParam = new JsonObject();
                        modifierParam.addProperty("id", modifier.getId());
                        modifierParam.addProperty("price", menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice())));
                        modifierParam.addProperty("quantity", modifier.getAttributes().getQuantity());
                        modifiers.add(modifierParam);
                    }

                    for (Ingredient ingredient : menuItem.getIngredients()) {
                        // Only ingredients that are not selected are listed in the ingredients
                        // array.
                        if (!ingredient.getAttributes().isSelected()) {
                            JsonObject ingredientParam = new JsonObject();

                            ingredientParam.addProperty("id", ingredient.getId());
                            ingredientParam.addProperty("price", menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice())));
                            ingredientParam.addProperty("quantity", ingredient.getAttributes().getQuantity());
                            ingredients.add(ingredientParam);
                        }
                    }

                    itemParams.add("ingredients", ingredients);
                    itemParams.add("modifiers", modifiers);

                    itemsParams.add(itemParams);
                }

                parameters.add("items", itemsParams);


                // The request is sent asynchronously. Its result is handled by
                // UpsellValidatePromotionListener, built with this presenter and the campaign, and
                // on this path the method itself does not call the view's continueCheckout.
                new CouponsApiCall().validatePromotion(parameters, new UpsellValidatePromotionListener(this, campaign));
            } else {
                upsellView.continueCheckout();
            }
        } else {
            upsellView.continueCheckout();
        }
    }

    @Override
    public void getUpsells() {
        // Requests the upsells for the cached menu id, using the shared API headers.
        MenuApiCall menuApiCall = MenuApiCall.getInstance();
        String menuId = CacheUtil.getInstance().getMenuId();
        menuApiCall.call(menuApiCall.handler.getUpsells(ApiHeaders.instance.getHeaders(), menuId),
                new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object response) {
                        // Any response that is not a JSONObject is routed to onError.
                        if (response instanceof JSONObject) {
                            try {
                                JSONObject responseObject = (JSONObject) response;
                                JSONArray data = responseObject.getJSONArray("data");

                                Gson gson = new Gson();
                                Type type = new TypeToken<LinkedList<MenuItem>>() {
                                }.getType();

                                // Gson reads the "data" array into a LinkedList<MenuItem>,
                                // replacing any earlier list.
                                upsells = gson.fromJson(data.toString(), type);

                                //convert links to CDN
                                for (MenuItem product : upsells) {
                                    // Quantities are reset to 0 on load, so nothing starts
                                    // selected.
                                    product.getAttributes().setQuantity(0);
                                    product.toCdn();
                                }
                                // Sorts ascending by display order; for example, orders 3, 1, 2
                                // become 1, 2, 3.
                                Collections.sort(upsells, new Comparator<MenuItem>() {
                                    @Override
                                    public int compare(MenuItem menuItem, MenuItem otherMenuItem) {
                                        return menuItem.getAttributes().getDisplayOrder() - otherMenuItem.getAttributes().getDisplayOrder();
                                    }
                                });
                                upsellView.showUpsells(upsells);
                                // The total starts at 0, matching the reset quantities.
                                upsellView.setUpsellTotalPrice(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A missing or malformed "data" array falls back to the same error
                                // path.
                                onError(e);
                            }
                        } else {
                            onError("");
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        AppUtil.printRetrofitError(error);
                        // On error the list becomes empty rather than staying null, so count and
                        // binding calls still work. The total price is not updated on this path.
                        upsells = new LinkedList<>();
                        upsellView.showUpsells(upsells);
                    }
                });
    }

    @Override
    public int getUpsellsCount() {
        // Throws if called while upsells is still null, before either getUpsells callback has run.
        return upsells.size();
    }

    @Override
    public void onBindUpsellViewAtPosition(int position, UpsellViewHolder holder) {

        // Listeners are replaced on every bind because holders are recycled, so each row always
        // acts on its current item.
        MenuItem upsell = upsells.get(position);
        holder.container.setOnClickListener(new UpsellViewHolderQuantityListener(holder, upsell));

        // Unselected rows hide the quantity controls and use a transparent stroke. Selected rows
        // show the controls with the app's main color, parsed from the cached hex string.
        if (upsell.getAttributes().getQuantity() == 0) {
            holder.quantityLayout.setVisibility(View.GONE);
            holder.container.setStrokeColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
        } else {
            holder.quantityLayout.setVisibility(View.VISIBLE);
            holder.container.setStrokeColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
        }

        holder.plus.setOnClickListener(new UpsellPlusClickListener(holder));
        holder.minus.setOnClickListener(new UpsellMinusClickListener(holder));

        // A missing, literal "null", empty or default-image path is replaced with a fixed default
        // image, so Glide always receives a usable URL.
        String productUrl = upsell.getAttributes().getImage();

        if (productUrl == null || productUrl.equalsIgnoreCase("null") || productUrl.isEmpty() || productUrl.toLowerCase().contains("default-image.png"))
            productUrl = "https://cdn.menu-assets.example/system/default-image.png";
        // Glide caches both the original and the transformed image on disk, and in memory. The
        // listener receives the outcome of each load.
        Glide.with(holder.context)
                .asDrawable()
                .load(productUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerCropTransform())
                .listener(new UpsellImageLoadListener(holder))
                .into(holder.image);

        //set data
        holder.quantity.setText(AppUtil.localize("" + upsell.getAttributes().getQuantity()));
        // The name is shown as given; the price goes through AppUtil's price formatter, and the
        // quantity digits through AppUtil.localize.
        holder.name.setText(upsell.getAttributes().getName());
        holder.price.setText(AppUtil.getFormattedPrice(upsell.getAttributes().getPrice()));
    }
}
