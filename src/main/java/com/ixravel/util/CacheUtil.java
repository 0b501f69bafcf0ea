/*
 * Persists the app's order, cart, menu, favorites and display settings in one private
 * SharedPreferences file named Cache. Every write turns the object into JSON with Gson and every
 * read parses it back, so no value is held in memory between calls. The cart is a JSON list under
 * CartMenuItems: addToCart runs compareMenuItem to merge a new item into a matching entry or
 * append it, then setCart writes the whole list back. getCart and getCartQuantity add the applied
 * promotion item on top of the stored list only while a coupon, a promotion and a promotion item
 * are all stored. clearOrder and clearLocationOnly reset groups of keys through the same setters,
 * and translations are picked from a stored JSON object by the current locale.
 */
package com.ixravel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Coupon;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each getter re-reads and re-parses its key, so changes made to a returned object stay local
 * until the matching setter writes it back. Setters use apply, which updates the in-memory
 * preferences at once and writes to disk in the background.
 */
public class CacheUtil {

    /**
     * Shared instance returned by getInstance; getCart and getCartQuantity read coupon and
     * promotion state through it rather than through this.
     */
    public static CacheUtil instance;
    /**
     * Backing store for every key in this class, opened in private mode so only this app can read
     * it.
     */
    public SharedPreferences cacheSharedPreferences;

    public CacheUtil(Context context) {
        // SharedPreferences files are per app and per name, so every instance built from any
        // Context works on the same Cache file.
        this.cacheSharedPreferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);

    }

    public static synchronized CacheUtil getInstance() {
        // Synchronized only around reading the static field; returns whatever instance currently
        // holds, which may be null.
        return instance;
    }

    // region Order

    public void clearLocationOnly() {
        // Resets where and how the order is fulfilled but keeps the cart, payment, coupon and
        // campaign data. Null strings remove their keys, so afterwards getOrderLatitude falls back
        // to 0.0 and the delivery getters return null.
        setOrderType(OrderType.NONE);
        setOrderLatitude(null);
        setOrderLongitude(null);
        setOrderStore(null);
        setOrderDeliveryAddress(null);
        setOrderDeliveryLatitude(null);
        setOrderDeliveryLongitude(null);
        setOrderDeliveryInstructions(null);
        setOrderDeliveryLabel(null);
        setOrderDeliveryTelephone(null);
        setOrderAddress(null);
        setCurbsideCar(null);
    }

    // Clear all order values
    public void clearOrder() {
        // The cart is written as an empty JSON list rather than removed, so getCart returns an
        // empty list and getCartQuantity returns 0.
        setCart(new LinkedList<>());
        // Upsell is turned back on for the next order, matching getUpsell's default of true.
        setUpsell(true);
        setOrderType(OrderType.NONE);
        setOrderLatitude(null);
        setOrderLongitude(null);
        setOrderStore(null);
        setOrderAddress(null);
        setCurbsideCar(null);
        setOrderDeliveryAddress(null);
        setOrderDeliveryLatitude(null);
        setOrderDeliveryLongitude(null);
        setOrderDeliveryInstructions(null);
        setOrderDeliveryLabel(null);
        setOrderDeliveryTelephone(null);
        setOrderPayment(PaymentType.NONE);
        // Gson writes null as the text null, which getCoupon, getPromotion and getCampaign parse
        // back to null, so the promotion item stops being added to the cart.
        setCoupon(null);
        setPromotion(null);
        setPromotionMenuItem(null);
        setCampaign(null);
        // DigitalCoupons is written as an empty string directly rather than removed, so the key
        // stays present but empty.
        SharedPreferences.Editor editor = this.cacheSharedPreferences.edit();
        editor.putString("DigitalCoupons", "");
        editor.apply();
        setCampaignPromotion(null);
        setCampaignPromotionMenuItem(null);
    }

    /**
     * Returns a fresh list parsed from CartMenuItems. When a coupon, a promotion and a promotion
     * item are all stored, the promotion item is appended as the last element. That appended item
     * is never written under CartMenuItems by this method.
     */
    public LinkedList<MenuItem> getCart() {
        String menuItems = this.cacheSharedPreferences.getString("CartMenuItems", null);
        if (menuItems != null) {
            // The TypeToken keeps the generic element type, so Gson builds MenuItem objects rather
            // than plain maps.
            LinkedList<MenuItem> result = new Gson().fromJson(menuItems, new TypeToken<LinkedList<MenuItem>>() {
            }.getType());
            // add on top of it the applied coupon if applicable
            if (getInstance().getCoupon() != null && getInstance().getPromotion() != null && getInstance().getPromotionMenuItem() != null) {
                result.add(getInstance().getPromotionMenuItem());
            }
            return result;
        }

        // Without a stored cart the result is a new empty list, never null.
        return new LinkedList<>();
    }

    /**
     * Sums the quantity attribute of every stored item, plus the promotion item's quantity when it
     * applies. For items with quantities 2 and 1 and a promotion item of 1, the result is 4.
     */
    public int getCartQuantity() {
        int quantity = 0;
        String menuItems = this.cacheSharedPreferences.getString("CartMenuItems", null);
        if (menuItems != null) {
            // Any failure while parsing or summing, such as an item without attributes, wipes the
            // stored cart to an empty list and reports 0.
            try {
                List<MenuItem> result = new Gson().fromJson(menuItems, new TypeToken<ArrayList<MenuItem>>() {
                }.getType());

                for (MenuItem menuItem : result) {
                    quantity += menuItem.getAttributes().getQuantity();
                }

                // add on top of it the applied coupon if applicable
                if (getInstance().getCoupon() != null && getInstance().getPromotion() != null && getInstance().getPromotionMenuItem() != null) {
                    quantity += getInstance().getPromotionMenuItem().getAttributes().getQuantity();
                }

                return quantity;
            } catch (Exception e) {
                e.printStackTrace();
                setCart(new LinkedList<>());
                return 0;
            }
        }

        // No stored cart gives 0.
        return quantity;
    }

    public void setCart(LinkedList<MenuItem> items) {
        // Replaces the whole stored cart with the JSON of items, so callers must pass the complete
        // list, not only new entries.
        String data = new Gson().toJson(items);
        this.cacheSharedPreferences.edit().putString("CartMenuItems", data).apply();
    }

    public void addToCart(MenuItem item) {
        // Passing -1 as the ignored position means every stored entry is a candidate. For a cart
        // holding a burger of quantity 1 and a new identical burger of quantity 2, the entry
        // becomes 3 and nothing is appended.
        Pair<Boolean, LinkedList<MenuItem>> result = compareMenuItem(-1, item);
        if (!result.first) {
            result.second.add(item);
        }
        setCart(result.second);
    }

    /**
     * Loads the stored cart and finds the first entry, other than the one at position ignore, that
     * has the same id and the same choices as newItem. It adds newItem's quantity to that entry
     * and returns true with the updated list; otherwise it returns false with the unchanged list.
     * Nothing is saved here, so the caller must pass the list to setCart.
     */
    public final Pair<Boolean, LinkedList<MenuItem>> compareMenuItem(int ignore, MenuItem newItem) {
        // integer to ignore the menuItem which has the given position
        LinkedList<MenuItem> itemList = new LinkedList<>();
        String menuItemsStr = this.cacheSharedPreferences.getString("CartMenuItems", null);
        if (menuItemsStr != null) {
            itemList = new Gson().fromJson(menuItemsStr, new TypeToken<LinkedList<MenuItem>>() {
            }.getType());
        }

        // Stays false across non-matching entries because any match ends the loop with break, so
        // after the loop it tells whether a merge happened.
        boolean isCartContains = false;
        for (MenuItem addedItem : itemList) {
            // Skips the entry at position ignore, found through indexOf, so an item can be
            // compared against the rest of the cart.
            if (ignore == itemList.indexOf(addedItem))
                continue;

            // Entries with a different id never change isCartContains from false, so they fall
            // through to the continue after the checks.
            if (newItem.getId().equals(addedItem.getId())) {
                // Same item id, so compare sizes/drinks/fries/modifierGroups/ingredients

                // Sizes
                if (newItem.getSizes().getModifierItems().size() == 0 && addedItem.getSizes().getModifierItems().size() == 0) {
                    isCartContains = true;
                } else {
                    for (ModifierItem newItemIncludedItem : newItem.getSizes().getModifierItems()) {
                        if (newItemIncludedItem.getAttributes().isSelected()) {
                            for (ModifierItem addedItemIncludedItem : addedItem.getSizes().getModifierItems()) {
                                if (addedItemIncludedItem.getAttributes().isSelected() && addedItemIncludedItem.getId().equals(newItemIncludedItem.getId())) {
                                    isCartContains = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Drinks
                if (isCartContains) {
                    // Each later check runs only if the earlier ones matched, and it resets the
                    // flag to false before searching, so one mismatch fails the entry.
                    if (newItem.getDrinks().getModifierItems().size() == 0 && addedItem.getDrinks().getModifierItems().size() == 0) {
                        isCartContains = true;
                    } else {
                        isCartContains = false;
                        // The inner break only leaves the inner loop, but once the flag is true
                        // nothing in this block clears it, so one shared selected drink is enough.
                        for (ModifierItem newItemIncludedItem : newItem.getDrinks().getModifierItems()) {
                            if (newItemIncludedItem.getAttributes().isSelected()) {
                                for (ModifierItem addedItemIncludedItem : addedItem.getDrinks().getModifierItems()) {
                                    if (addedItemIncludedItem.getAttributes().isSelected() && addedItemIncludedItem.getId().equals(newItemIncludedItem.getId())) {
                                        isCartContains = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Fries
                if (isCartContains) {
                    // Fries follow the same rule as drinks: both lists empty, or at least one
                    // selected id in common.
                    if (newItem.getFries().getModifierItems().size() == 0 && addedItem.getFries().getModifierItems().size() == 0) {
                        isCartContains = true;
                    } else {
                        isCartContains = false;
                        for (ModifierItem newItemIncludedItem : newItem.getFries().getModifierItems()) {
                            if (newItemIncludedItem.getAttributes().isSelected()) {
                                for (ModifierItem addedItemIncludedItem : addedItem.getFries().getModifierItems()) {
                                    if (addedItemIncludedItem.getAttributes().isSelected() && addedItemIncludedItem.getId().equals(newItemIncludedItem.getId())) {
                                        isCartContains = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // ModifierGroups
                if (isCartContains) {
                    // Two items with no modifier groups match outright; otherwise the selected
                    // items of visible groups are compared by id and quantity.
                    if (newItem.getModifierGroups().size() == 0 && addedItem.getModifierGroups().size() == 0) {
                        isCartContains = true;
                    } else {
                        HashMap<String, ModifierItem> newModifierItems = new HashMap<>();
                        HashMap<String, ModifierItem> addedModifierItems = new HashMap<>();

                        // Prepare new ModifierItems
                        for (ModifierGroup modifierGroup : newItem.getModifierGroups()) {
                            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                            // A group whose visibility config has an initial value of hidden,
                            // ignoring case, is left out, so choices in it never split cart
                            // entries.
                            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                continue;
                            }

                            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    // Keyed by item id, so the same id selected in two groups
                                    // counts once and the later group's item wins.
                                    newModifierItems.put(modifierItem.getId(), modifierItem);
                                }
                            }
                        }

                        // Prepare added ModifierItems
                        for (ModifierGroup modifierGroup : addedItem.getModifierGroups()) {
                            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                continue;
                            }

                            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    addedModifierItems.put(modifierItem.getId(), modifierItem);
                                }
                            }
                        }

                        // Equal size plus containment both ways means the two id sets are
                        // identical. For example, {cheese, bacon} against {bacon, cheese} passes,
                        // and {cheese} against {cheese, bacon} fails.
                        if (newModifierItems.size() == addedModifierItems.size() && newModifierItems.keySet().containsAll(addedModifierItems.keySet()) && addedModifierItems.keySet().containsAll(newModifierItems.keySet())) {
                            isCartContains = true;
                        } else {
                            isCartContains = false;
                        }

                        if (isCartContains) {
                            // With identical key sets every lookup in addedModifierItems finds an
                            // item. Quantities must agree for every id, so cheese x1 against
                            // cheese x2 fails and stops at the first difference.
                            for (String newModifierItemKey : newModifierItems.keySet()) {
                                ModifierItem newModifierItem = newModifierItems.get(newModifierItemKey);
                                ModifierItem addedModifierItem = addedModifierItems.get(newModifierItemKey);

                                if (newModifierItem.getAttributes().getQuantity() == addedModifierItem.getAttributes().getQuantity()) {
                                    isCartContains = true;
                                } else {
                                    isCartContains = false;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Ingredients
                if (isCartContains) {
                    // Ingredients are compared by which ones were deselected, so two items that
                    // both removed onion match regardless of the ingredients still selected.
                    if (newItem.getIngredients().size() == 0 && addedItem.getIngredients().size() == 0) {
                        isCartContains = true;
                    } else {
                        HashSet<String> newUnselectedIngredients = new HashSet<>();
                        HashSet<String> addedUnselectedIngredients = new HashSet<>();

                        for (Ingredient ingredient : newItem.getIngredients()) {
                            if (!ingredient.getAttributes().isSelected()) {
                                newUnselectedIngredients.add(ingredient.getId());
                            }
                        }

                        for (Ingredient ingredient : addedItem.getIngredients()) {
                            if (!ingredient.getAttributes().isSelected()) {
                                addedUnselectedIngredients.add(ingredient.getId());
                            }
                        }

                        // Same set-equality test as for modifier items, applied to the removed
                        // ingredient ids.
                        if (newUnselectedIngredients.size() == addedUnselectedIngredients.size() && newUnselectedIngredients.containsAll(addedUnselectedIngredients) && addedUnselectedIngredients.containsAll(newUnselectedIngredients))
                            isCartContains = true;
                        else
                            isCartContains = false;
                    }
                }
            }

            if (!isCartContains)
                continue;

            // Merging adds the new quantity to the stored one: stored 2 plus new 1 gives 3. The
            // total is written on the list element found by indexOf, so the returned list carries
            // it.
            int addedQuantity = addedItem.getAttributes().getQuantity();
            addedQuantity += newItem.getAttributes().getQuantity();
            itemList.get(itemList.indexOf(addedItem)).getAttributes().setQuantity(addedQuantity);

            // For an upsell item in the cart, also add the new quantity to its upsell quantity
            if (addedItem.getAttributes().isUpsell()) {
                if (!addedItem.getAttributes().isUpsell()) {
                    addedItem.getAttributes().setUpsellQuantity(newItem.getAttributes().getQuantity());
                } else {
                    // With a stored upsell quantity of 1 and a new quantity of 2, this writes 3.
                    addedQuantity = addedItem.getAttributes().getUpsellQuantity();
                    addedQuantity += newItem.getAttributes().getQuantity();
                    addedItem.getAttributes().setUpsellQuantity(addedQuantity);
                }

                addedItem.getAttributes().setUpsell(true);
            }

            // Only the first matching entry is merged; any later equal entries are left untouched.
            break;
        }

        // isCartContains == true ? found in cart : not found in cart
        return new Pair<>(isCartContains, itemList);
    }

    public OrderType getOrderType() {

        // Maps the stored int back to the enum through fixed cases 1 to 4. A missing key reads
        // NONE's own value, and any int not listed returns NONE through default.
        switch (this.cacheSharedPreferences.getInt("OrderType", OrderType.NONE.getValue())) {
            case 0:
            default:
                return OrderType.NONE;
            case 1:
                return OrderType.PICKUP;
            case 2:
                return OrderType.DINE_IN;
            case 3:
                return OrderType.DELIVERY;
            case 4:
                return OrderType.CURBSIDE;
        }
    }

    public void setOrderType(OrderType type) {
        // Stores the enum's int value, which getOrderType reads back through its case list.
        this.cacheSharedPreferences.edit().putInt("OrderType", type.getValue()).apply();
    }

    public PaymentType getOrderPayment() {
        // Compares the stored text with each payment value, ignoring case. A missing key or any
        // other text returns NONE.
        String type = this.cacheSharedPreferences.getString("OrderPayment", PaymentType.NONE.getValue());

        if (type.equalsIgnoreCase(PaymentType.CASH.getValue())) {
            return PaymentType.CASH;
        } else if (type.equalsIgnoreCase(PaymentType.CARD.getValue())) {
            return PaymentType.CARD;
        } else if (type.equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue())) {
            return PaymentType.CARD_ON_DELIVERY;
        } else if (type.equalsIgnoreCase(PaymentType.CARD_ON_PICKUP.getValue())) {
            return PaymentType.CARD_ON_PICKUP;
        } else {
            return PaymentType.NONE;
        }
    }

    public void setOrderPayment(PaymentType type) {
        this.cacheSharedPreferences.edit().putString("OrderPayment", type.getValue()).apply();
    }

    public Store getOrderStore() {
        // Returns a new Store parsed from JSON on each call. It returns null when nothing is
        // stored or when the stored text is the JSON null.
        String store = this.cacheSharedPreferences.getString("OrderStore", null);
        if (store != null) {
            return new Gson().fromJson(store, new TypeToken<Store>() {
            }.getType());
        }

        return null;
    }

    public void setOrderStore(Store store) {
        if(getCampaign() != null && store != null ) {
        JsonObject campaignJson = new JsonParser().parse(new Gson().toJson(getCampaign())).getAsJsonObject();
        campaignJson.addProperty("location", store.getId()); }
        // A null store is written as the JSON text null, which getOrderStore parses back to null.
        String data = new Gson().toJson(store);
                this.cacheSharedPreferences.edit().putString("OrderStore", data).apply();
    }

    public Address getOrderAddress() {
        // Same JSON round trip as the store; the text null written by clearing parses back to
        // null.
        String address = this.cacheSharedPreferences.getString("OrderAddress", null);
        if (address != null) {
            return new Gson().fromJson(address, new TypeToken<Address>() {
            }.getType());
        }

        return null;
    }

    public void setOrderAddress(Address address) {
        String data = new Gson().toJson(address);
        this.cacheSharedPreferences.edit().putString("OrderAddress", data).apply();
    }

    public CustomerCar getCurbsideCar() {
        // Curbside car data is stored and cleared with the same JSON round trip, so a cleared car
        // reads back as null.
        String car = this.cacheSharedPreferences.getString("CurbsideCar", null);
        if (car != null) {
            return new Gson().fromJson(car, new TypeToken<CustomerCar>() {
            }.getType());
        }

        return null;
    }

    public void setCurbsideCar(CustomerCar car) {
        String data = new Gson().toJson(car);
        this.cacheSharedPreferences.edit().putString("CurbsideCar", data).apply();
    }

    public String getOrderLatitude() {
        // Coordinates are kept as strings. The default 0.0 is returned when the key is absent,
        // including after a null was set, because putString with null removes the key.
        return this.cacheSharedPreferences.getString("OrderLatitude", "0.0");
    }

    public void setOrderLatitude(String orderLatitude) {
        this.cacheSharedPreferences.edit().putString("OrderLatitude", orderLatitude).apply();
    }

    public String getOrderLongitude() {
        return this.cacheSharedPreferences.getString("OrderLongitude", "0.0");
    }

    public void setOrderLongitude(String orderLongitude) {
        this.cacheSharedPreferences.edit().putString("OrderLongitude", orderLongitude).apply();
    }

    public String getOrderDeliveryAddress() {
        // Delivery fields default to null when absent, unlike the order coordinates above.
        return this.cacheSharedPreferences.getString("OrderDeliveryAddress", null);
    }

    public void setOrderDeliveryAddress(String orderDeliveryAddress) {
        this.cacheSharedPreferences.edit().putString("OrderDeliveryAddress", orderDeliveryAddress).apply();
    }

    public String getOrderDeliveryLatitude() {
        return this.cacheSharedPreferences.getString("OrderDeliveryLatitude", null);
    }

    public void setOrderDeliveryLatitude(String orderDeliveryLatitude) {
        this.cacheSharedPreferences.edit().putString("OrderDeliveryLatitude", orderDeliveryLatitude).apply();
    }

    public String getOrderDeliveryLabel() {
        return this.cacheSharedPreferences.getString("OrderDeliveryLabel", null);
    }

    public void setOrderDeliveryLabel(String orderDeliveryLabel) {
        this.cacheSharedPreferences.edit().putString("OrderDeliveryLabel", orderDeliveryLabel).apply();
    }

    public String getOrderDeliveryLongitude() {
        return this.cacheSharedPreferences.getString("OrderDeliveryLongitude", null);
    }

    public void setOrderDeliveryLongitude(String orderDeliveryLongitude) {
        this.cacheSharedPreferences.edit().putString("OrderDeliveryLongitude", orderDeliveryLongitude).apply();
    }

    public String getOrderDeliveryInstructions() {
        return this.cacheSharedPreferences.getString("OrderDeliveryInstructions", null);
    }

    public void setOrderDeliveryTelephone(String orderDeliveryTelephone) {
        this.cacheSharedPreferences.edit().putString("OrderDeliveryTelephone", orderDeliveryTelephone).apply();
    }

    public String getOrderDeliveryTelephone() {
        return this.cacheSharedPreferences.getString("OrderDeliveryTelephone", null);
    }

    public void setOrderDeliveryInstructions(String orderDeliveryInstructions) {
        this.cacheSharedPreferences.edit().putString("OrderDeliveryInstructions", orderDeliveryInstructions).apply();
    }

    public Coupon getCoupon() {
        // Coupon, promotion and promotion item together decide whether getCart and getCartQuantity
        // add the promotion item.
        String coupon = this.cacheSharedPreferences.getString("Coupon", null);
        if (coupon != null) {
            return new Gson().fromJson(coupon, new TypeToken<Coupon>() {
            }.getType());
        }

        return null;
    }

    public void setCoupon(Coupon coupon) {
        String data = new Gson().toJson(coupon);
        this.cacheSharedPreferences.edit().putString("Coupon", data).apply();
    }

    public Promotion getPromotion() {
        String promotion = this.cacheSharedPreferences.getString("Promotion", null);
        if (promotion != null) {
            return new Gson().fromJson(promotion, new TypeToken<Promotion>() {
            }.getType());
        }
        return null;
    }

    public void setPromotion(Promotion promotion) {
        String data = new Gson().toJson(promotion);
        this.cacheSharedPreferences.edit().putString("Promotion", data).apply();
    }

    public Campaign getCampaign() {
        // Stored under CampaignPromo, a different key from CampaignPromotion below, which holds a
        // Promotion rather than a Campaign.
        String campaign = this.cacheSharedPreferences.getString("CampaignPromo", null);
        if (campaign != null) {
            return new Gson().fromJson(campaign, new TypeToken<Campaign>() {
            }.getType());
        }
        return null;
    }

    public void setCampaign(Campaign campaign) {
        String data = new Gson().toJson(campaign);
        this.cacheSharedPreferences.edit().putString("CampaignPromo", data).apply();
    }

    public Promotion getCampaignPromotion() {
        String promotion = this.cacheSharedPreferences.getString("CampaignPromotion", null);
        if (promotion != null) {
            return new Gson().fromJson(promotion, new TypeToken<Promotion>() {
            }.getType());
        }
        return null;
    }

    public void setCampaignPromotion(Promotion promotion) {
        String data = new Gson().toJson(promotion);
        this.cacheSharedPreferences.edit().putString("CampaignPromotion", data).apply();
    }

    public MenuItem getPromotionMenuItem() {
        // Holds the single extra cart item that getCart appends while a coupon and a promotion are
        // also stored.
        String menuItem = this.cacheSharedPreferences.getString("PromotionMenuItem", null);
        if (menuItem != null) {
            return new Gson().fromJson(menuItem, new TypeToken<MenuItem>() {
            }.getType());
        }

        return null;
    }

    public void setPromotionMenuItem(MenuItem item) {
        String data = new Gson().toJson(item);
        this.cacheSharedPreferences.edit().putString("PromotionMenuItem", data).apply();
    }

    public MenuItem getCampaignPromotionMenuItem() {
        String menuItem = this.cacheSharedPreferences.getString("CampaignPromotionMenuItem", null);
        if (menuItem != null) {
            return new Gson().fromJson(menuItem, new TypeToken<MenuItem>() {
            }.getType());
        }

        return null;
    }

    public void setCampaignPromotionMenuItem(MenuItem item) {
        String data = new Gson().toJson(item);
        this.cacheSharedPreferences.edit().putString("CampaignPromotionMenuItem", data).apply();
    }


    // endregion

    // region MenuCategories

    public HashMap<String, Pair<MenuCategory, Set<String>>> getMenuCategories() {
        // Each entry pairs a category with a set of strings under a string key; missing data gives
        // an empty map rather than null.
        String menuItems = this.cacheSharedPreferences.getString("MenuCategories", null);
        if (menuItems != null) {
            return new Gson().fromJson(menuItems, new TypeToken<HashMap<String, Pair<MenuCategory, Set<String>>>>() {
            }.getType());
        } else
            return new HashMap<>();

    }

    public void setMenuCategories(HashMap<String, Pair<MenuCategory, Set<String>>> menuCategories) {
        String data = new Gson().toJson(menuCategories);
        this.cacheSharedPreferences.edit().putString("MenuCategories", data).apply();
    }

    // endregion
    
    // region Concept

    public Concept getConcept() {
        // Parsed fresh on each call; null when no concept is stored.
        String concept = this.cacheSharedPreferences.getString("Concept", null);
        if (concept != null) {
            return new Gson().fromJson(concept, new TypeToken<Concept>() {
            }.getType());
        }

        return null;
    }

    public void setConcept(Concept concept) {
        String data = new Gson().toJson(concept);
        this.cacheSharedPreferences.edit().putString("Concept", data).apply();
    }


    // endregion

    // region Application

    public Application getApplication() {
        String application = this.cacheSharedPreferences.getString("Application", null);
        // Parsed fresh on each call; null when no application is stored.
        if (application != null) {
            return new Gson().fromJson(application, new TypeToken<Application>() {
            }.getType());
        }

        return null;
    }

    // Favorites

    public String getMenuId () {
        // Empty string when no menu id is stored, so callers cannot tell an unset id from a blank
        // one.
        return this.cacheSharedPreferences.getString("MenuId", "");
    }

    public long getMenuCached () {
        // Returns 0 when no cache time is stored.
        return this.cacheSharedPreferences.getLong("MenuCached", 0);
    }

    public String getSliderMenuCategory () {
        return this.cacheSharedPreferences.getString("SliderMenuCategory", "");
    }

    public Set<String> getFavorites () {
        // Favorites are stored as a JSON array of strings; when the key is absent the result is a
        // new empty HashSet, never null.
        String favorites = this.cacheSharedPreferences.getString("Favorites", null);
        if (favorites != null)
            return new Gson().fromJson(favorites, new TypeToken<Set<String>>() {}.getType());
        else
            return new HashSet<>();
    }

    public void setFavorites(Set<String> favorites) {
        String data = new Gson().toJson(favorites);
        this.cacheSharedPreferences.edit().putString("Favorites", data).apply();
    }

    public MenuItem getFavoriteMenuItem() {
        // Each call parses a new MenuItem, so edits to it persist only through
        // setFavoriteMenuItem.
        String menuItem = this.cacheSharedPreferences.getString("FavoriteMenuItem", null);
        if (menuItem != null) {
            return new Gson().fromJson(menuItem, new TypeToken<MenuItem>() {
            }.getType());
        }

        return null;
    }

    public void setFavoriteMenuItem(MenuItem item) {
        String data = new Gson().toJson(item);
        this.cacheSharedPreferences.edit().putString("FavoriteMenuItem", data).apply();
    }

    public MenuCategory getFavoriteMenuCategory () {
        String menuCategory = this.cacheSharedPreferences.getString("FavoriteMenuCategory", null);
        if (menuCategory != null) {
            return new Gson().fromJson(menuCategory, new TypeToken<MenuCategory>() {
            }.getType());
        }

        return null;
    }

    public void setFavoriteMenuCategory(MenuCategory category) {
        String data = new Gson().toJson(category);
        this.cacheSharedPreferences.edit().putString("FavoriteMenuCategory", data).apply();
    }

    // endregion

    // region Coupons

    public void setDigitalCoupons(String digitalCoupons) {
        // Plain text stored as given; clearOrder empties it to an empty string.
        this.cacheSharedPreferences.edit().putString("DigitalCoupons", digitalCoupons).apply();
    }

    // endregion

    // region Up Sell

    public boolean getUpsell() {
        // Defaults to true, so upsell is on until it is set to false.
        return this.cacheSharedPreferences.getBoolean("Upsell",true);
    }

    public void setUpsell(boolean shouldUpsell) {
        this.cacheSharedPreferences.edit().putBoolean("Upsell",shouldUpsell).apply();
    }

    // endregion

    // region Color Main

    public String getColorMain() {
        // Falls back to a fixed hex color string when no main color is stored.
        return this.cacheSharedPreferences.getString("ColorMain","#F26224");
    }

    public void setUpMode(int mode) {
        // Stores the mode int under MODE_KEY.
        this.cacheSharedPreferences.edit().putInt("MODE_KEY",mode).apply();
    }

    // endregion

    // region Concept Key
    public String getConceptKey() {
        // Returns a fixed placeholder text when no concept key is stored.
        return this.cacheSharedPreferences.getString("Concept_Key","YOUR_CONCEPT_KEY");
    }

    /**
     * Looks up key in the stored Translations JSON object, whose entries are objects holding en_US
     * and ar_SA texts, and returns the text for the locale reported by LocaleUtil. With an English
     * locale and an entry checkout mapping en_US to Checkout, it returns Checkout. It returns key
     * itself when nothing is stored, the key is absent or parsing fails.
     */
    public String getTranslations(String key) {
        String translations = this.cacheSharedPreferences.getString("Translations", null);
        if (translations != null) {
            try {
                JSONObject jsonObject = new JSONObject(translations);
                if(jsonObject.has(key)) {
                    // getJSONObject throws JSONException when the entry is not an object, and
                    // getString throws when the locale field is missing. Both are caught below and
                    // fall through to return key.
                    jsonObject = jsonObject.getJSONObject(key);
                    if(jsonObject != null) {
                        if (LocaleUtil.getInstance().isEnglish()) {
                            return jsonObject.getString("en_US");
                        } else {
                            return jsonObject.getString("ar_SA");
                        }
                    } else {
                        return key;
                    }
                } else {
                    return key;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return key;
    }

    /**
     * Same lookup as the single-argument form, but it falls back to the caller's value instead of
     * the key, so a default text is shown when no translation exists.
     */
    public String getTranslations(String key, String value) {
        String translations = this.cacheSharedPreferences.getString("Translations", null);
        if (translations != null) {
            try {
                JSONObject jsonObject = new JSONObject(translations);
                if(jsonObject.has(key)) {
                    // A non-object entry or a missing locale field throws JSONException here,
                    // which leads to returning value.
                    jsonObject = jsonObject.getJSONObject(key);
                    if(jsonObject != null) {
                        if (LocaleUtil.getInstance().isEnglish()) {
                            return jsonObject.getString("en_US");
                        } else {
                            return jsonObject.getString("ar_SA");
                        }
                    } else {
                        return value;
                    }
                } else {
                    return value;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    // endregion

}
