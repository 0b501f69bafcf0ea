/*
 * Drives the cart screen: it keeps a working list of cart items in step with the cart stored in
 * CacheUtil, prices it locally, and asks the server through the SDK call classes to check coupon
 * codes, list and apply digital campaigns, and validate the order before checkout. Item prices
 * flow from getMenuItemTotalPrice through getMenuItemsTotalPrice into getTotalPrice, which shows a
 * local estimate and, when the order type, place and cart allow, calls validateOrder so the
 * server's subtotal, discount, VAT and total replace it. The applied coupon, promotion, campaign
 * and free items live in the CacheUtil singleton, so methods reread them rather than keep copies,
 * and cart edits clear campaigns and recheck coupon rules. Checkout runs proceed, then optionally
 * a store-open check, then validateOrder(true), then upsells or the payment screen. The view must
 * be a CartFragment inside a MainActivity, since several methods cast to both.
 */
package com.ixravel.cart;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.ConceptsApiCall;
import com.ixravel.solosdk.api.calls.CouponsApiCall;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.calls.MenuApiCall;
import com.ixravel.solosdk.api.models.PromotionCartRules;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Coupon;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Presenter half of the cart contract; all server replies arrive through ApiRequestListener
 * callbacks that write shared state into CacheUtil and then push results to cartView.
 */
public class CartPresenter implements CartContract.Presenter {

    /**
     * Campaigns from the last getDigitalCoupons reply, after the eligibility and delivery-only
     * filtering; the positions in this list are what getDigitalCouponsSelected returns and what
     * getDigitalCoupon searches by id.
     */
    public List<Campaign> digitalCoupons = new ArrayList<>();
    /**
     * Cast to CartFragment in the constructor and in several methods to reach the fragment and its
     * MainActivity, so any other View implementation fails with a ClassCastException.
     */
    public final CartContract.View cartView;
    /**
     * Working copy of the cart; pricing methods reload it from CacheUtil.getCart first and edit
     * paths write it back with setCart, so the two must be kept in step after every change.
     */
    public LinkedList<MenuItem> menuItems = new LinkedList<>();
    /**
     * Keyed by menu item id; whenever it holds any entry it takes precedence over
     * unavailableMenuItems in deleteUnavailableItems, getUnavailableMenuItems and
     * getUnavailableMenuItemsMessage.
     */
    public HashMap<String, MenuItem> disabledMenuItems = new HashMap<>();
    /**
     * Keyed by menu item id; only consulted by the unavailable-item methods while
     * disabledMenuItems is empty.
     */
    public HashMap<String, MenuItem> unavailableMenuItems = new HashMap<>();
    /**
     * The last campaigns request started by getDigitalCoupons; quantity changes and deletions
     * cancel it once executed, because its reply was priced for the earlier cart contents.
     */
    public Call<ResponseBody> digitalCall = null;

    /**
     * Wires the two halves together: the fragment gets a back reference to this presenter, so the
     * view passed in has to be a CartFragment.
     */
    public CartPresenter(CartContract.View cartView) {
        this.digitalCall = null;
        this.cartView = cartView;
        ((CartFragment) this.cartView).cartPresenter = this;
    }

    /**
     * Creates a saved customer address from the delivery fields cached in CacheUtil (label,
     * address text, coordinates, telephone, instructions), leaving the other fields empty, for a
     * signed-in customer who picked a delivery spot without saving it.
     */
    public void addAddress() {
        CreateCustomerAddressBody addressBody = new CreateCustomerAddressBody(
                "",
                CacheUtil.getInstance().getOrderDeliveryLabel(),
                "",
                "",
                "",
                "",
                "",
                CacheUtil.getInstance().getOrderDeliveryAddress(),
                Double.valueOf(CacheUtil.getInstance().getOrderDeliveryLatitude()),
                Double.valueOf(CacheUtil.getInstance().getOrderDeliveryLongitude()),
                CacheUtil.getInstance().getOrderDeliveryTelephone(),
                CacheUtil.getInstance().getOrderDeliveryInstructions(),
                ""
        );

        // On success the flow continues through getAddresses(true); on failure only a message is
        // shown and checkout stops there.
        new CustomersApiCall()
                .addCustomerAddress(addressBody, AuthUtil.instance.getCustomer().getId(), "1",
                        new ApiRequestListener() {

                            // Failure replies carry an "error" member that is either one object or
                            // an array of objects, each with a "detail" text.
                            @Override
                            public void onError(Object error) {
                                AppUtil.printRetrofitError(error);
                                if (error instanceof JSONObject) {
                                    try {
                                        // get throws JSONException when "error" is absent, which
                                        // lands in the catch below and shows the generic
                                        // translated message.
                                        Object detailObj = ((JSONObject) error).get("error");

                                        String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                                        if (detailObj instanceof JSONObject)
                                            message = ((JSONObject) detailObj).getString("detail");
                                        else if (detailObj instanceof JSONArray) {
                                            // With an array only the first entry's detail is
                                            // shown.
                                            message = ((JSONArray) detailObj).getJSONObject(0).getString("detail");
                                        }

                                        cartView.showMessage(message);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        cartView.showMessage(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                                    }
                                } else
                                    cartView.showMessage(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                            }

                            @Override
                            public void onSuccess(Object response) {
                                // Reloads the customer's addresses and, because save is true,
                                // takes the first returned one as the order address before moving
                                // on to upsells or payment.
                                getAddresses(true);
                            }
                        });
    }

    /**
     * Adjusts one row's quantity, saves the cart, updates the badge and then reprices; only an
     * increment keeps the applied campaign, while any minus tap drops campaigns, since a campaign
     * may no longer apply to a smaller cart.
     */
    @Override
    public void changeQuantity(int position, boolean add) {
        // Only the add branch sets this, so a decrement, including a minus tap at quantity 1 that
        // changes nothing, takes the campaign-clearing branch below.
        boolean valid = false;
        MenuItem menuItem = menuItems.get(position);

        if (add) {
            // Upsell rows keep a separate upsell count that moves in step with the ordinary
            // quantity.
            menuItem.getAttributes().setQuantity(menuItem.getAttributes().getQuantity() + 1);
            if (menuItem.getAttributes().isUpsell())
                menuItem.getAttributes().setUpsellQuantity(menuItem.getAttributes().getUpsellQuantity() + 1);
            valid = true;
        } else if (menuItem.getAttributes().getQuantity() != 1) {
            menuItem.getAttributes().setQuantity(menuItem.getAttributes().getQuantity() - 1);
            // The upsell count is also kept at 1 or above; for example quantity 3 with upsell
            // count 1 becomes quantity 2 and upsell count 1.
            if (menuItem.getAttributes().isUpsell() && menuItem.getAttributes().getUpsellQuantity() != 1)
                menuItem.getAttributes().setUpsellQuantity(menuItem.getAttributes().getUpsellQuantity() - 1);
        }

        // Saved before the badge update because getCartQuantity is read from the stored cart, not
        // from menuItems.
        CacheUtil.getInstance().setCart(menuItems);

        ((MainActivity) ((CartFragment) cartView).requireActivity())
                .setCartQuantity(CacheUtil.getInstance().getCartQuantity());

        // A campaigns request already sent was built from the old quantities, so it is cancelled
        // before a new one is started.
        if (digitalCall != null && digitalCall.isExecuted())
            digitalCall.cancel();

        if (valid) {

            // Order matters: local totals first, then the row redraw, then a silent refresh of the
            // campaigns list, then a server revalidation of the applied campaign whose reply
            // replaces the local totals.
            getTotalPrice(false);
            cartView.refreshMenuItems(position, true);
            getDigitalCoupons(false);

            // Only re-validates when a campaign was applied; a code coupon is rechecked by
            // initCouponDetails at the end instead.
            if (CacheUtil.getInstance().getCampaign() != null) {
                validateDigitalCoupon(CacheUtil.getInstance().getCampaign());
            }

        } else {
            // Clears the campaigns in memory and in the "DigitalCoupons" preference, then the
            // applied campaign, its promotion and its free item, so nothing stale survives into
            // the totals computed next.
            digitalCoupons.clear();
            SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
            editor.putString("DigitalCoupons", "");
            editor.apply();

            CacheUtil.getInstance().setCampaign(null);
            CacheUtil.getInstance().setCampaignPromotion(null);
            CacheUtil.getInstance().setCampaignPromotionMenuItem(null);
            cartView.showDigitalCoupon(null);

            // Totals are recomputed after the campaign is cleared so its delivery discount no
            // longer shows.
            getTotalPrice(false);

            cartView.refreshMenuItems(position, true);
        }

        // Rechecks the code coupon's cart rules against the new subtotal; for example a "gte:50"
        // coupon is dropped once the subtotal falls to 45, and validate=true lets the follow-up
        // getTotalPrice reach the server.
        initCouponDetails(true);
    }

    /**
     * Removes a cart row; only fromAdapter=true removes it here, the other path hands the position
     * to the view's own deleteCartItem.
     */
    @Override
    public void deleteCartItem(boolean fromAdapter, int position) {
        if (fromAdapter) {
            // A promo row is the coupon's free item, so deleting it means dropping the coupon,
            // which also reloads the cart and totals.
            if (menuItems.get(position).isPromo()) {
                removeCoupon();
            } else {
                // Index-based removal, so position must match the order of menuItems as last
                // shown.
                menuItems.remove(position);

                LinkedList<MenuItem> items = new LinkedList<>();
                // While an item coupon is applied, promo rows are filtered out of what is saved,
                // so the free item leaves the stored cart; otherwise items is the same list object
                // as menuItems.
                if (CacheUtil.getInstance().getCoupon() != null && CacheUtil.getInstance().getPromotion() != null && CacheUtil.getInstance().getPromotionMenuItem() != null) {
                    for (MenuItem menuItem : menuItems) {
                        if (!menuItem.isPromo())
                            items.add(menuItem);
                    }
                } else
                    items = menuItems;

                // Stored first so the badge and getCartQuantity below see the shortened cart.
                CacheUtil.getInstance().setCart(items);
                menuItems = items;

                // An emptied cart turns upsells back on for the next checkout and drops any
                // coupon; removeCoupon redraws the list itself, so the row redraw is only needed
                // when rows remain.
                if (menuItems.size() == 0) {
                    CacheUtil.getInstance().setUpsell(true);
                    removeCoupon();
                } else {
                    cartView.refreshMenuItems(-1, false);
                }

                // The campaigns request in flight was priced for the cart before the removal.
                if (digitalCall != null && digitalCall.isExecuted())
                    digitalCall.cancel();

                // Campaigns are cleared in memory, in the "DigitalCoupons" preference and in the
                // applied campaign state, the same reset changeQuantity does on a decrement.
                digitalCoupons.clear();
                SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
                editor.putString("DigitalCoupons", "");
                editor.apply();

                CacheUtil.getInstance().setCampaign(null);
                CacheUtil.getInstance().setCampaignPromotion(null);
                CacheUtil.getInstance().setCampaignPromotionMenuItem(null);
                cartView.showDigitalCoupon(null);

                ((MainActivity) ((CartFragment) cartView).requireActivity())
                        .setCartQuantity(CacheUtil.getInstance().getCartQuantity());
                // The coupon rules are rechecked first, because a dropped coupon changes the
                // discount that getTotalPrice then computes.
                initCouponDetails(true);
                getTotalPrice(false);
            }
        } else {
            cartView.deleteCartItem(position);
        }
    }

    /**
     * Drops every cart row whose id is in the disabled set, or in the unavailable set when nothing
     * is disabled; for example disabled {A} and unavailable {B} removes only A and leaves B for a
     * later pass.
     */
    @Override
    public void deleteUnavailableItems() {
        // Copies of the key sets give constant-time id lookups while walking the cart.
        HashSet<String> disabledIds = new HashSet<>(disabledMenuItems.keySet());
        HashSet<String> unavailableIds = new HashSet<>(unavailableMenuItems.keySet());
        LinkedList<MenuItem> newItems = new LinkedList<>();
        if (disabledIds.size() > 0) {
            for (MenuItem menuItem : menuItems) {
                if (!disabledIds.contains(menuItem.getId())) {
                    newItems.add(menuItem);
                }
            }
        } else {
            for (MenuItem menuItem : menuItems) {
                if (!unavailableIds.contains(menuItem.getId())) {
                    newItems.add(menuItem);
                }
            }
        }

        // The filtered list replaces both the stored cart and the working copy, so later reads
        // agree.
        CacheUtil.getInstance().setCart(newItems);
        menuItems = newItems;

        // An empty cart re-enables upsells for the next checkout, the same reset deleteCartItem
        // does.
        if (menuItems.size() == 0) {
            CacheUtil.getInstance().setUpsell(true);
        }

        // The view receives the new stored quantity so it can update the badge and rows.
        cartView.deleteUnavailableItems(CacheUtil.getInstance().getCartQuantity());
    }

    /**
     * Pure pass-through: editing is handled by the view.
     */
    @Override
    public void editCartItem(int position) {
        cartView.editCartItem(position);
    }

    /**
     * Shows the delivery address line: a signed-in customer's saved order address is refetched to
     * refresh the cache, while guests or unsaved addresses fall back to the cached delivery
     * address text.
     */
    @Override
    public void getAddress() {
        Address address = CacheUtil.getInstance().getOrderAddress();
        // The refetch needs both a signed-in customer and a saved address id; if neither source
        // has an address nothing is shown.
        if (AuthUtil.instance.isSignedIn() && address != null) {
            new CustomersApiCall().getCustomerAddress(AuthUtil.instance.getCustomer().getId(),
                    address.getId(),
                    new ApiRequestListener() {

                        @Override
                        public void onError(Object error) {
                            AppUtil.printRetrofitError(error);
                            // On any failure the cached address line is shown, so the screen never
                            // stays empty after a failed refresh.
                            cartView.showAddress(address.getAttributes().getLine1());
                        }

                        @Override
                        public void onSuccess(Object response) {
                            if (response instanceof JSONObject) {
                                try {
                                    // The reply's "data" object is parsed into an Address and
                                    // written to the cache.
                                    Address updatedAddress = Address.parseAddress(((JSONObject) response).getJSONObject("data"));
                                    CacheUtil.getInstance().setOrderAddress(updatedAddress);
                                    cartView.showAddress(address.getAttributes().getLine1());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed reply is routed into onError so it gets the same
                                    // cached-line fallback.
                                    onError(e);
                                }
                            } else
                                onError("");
                        }
                    });
        } else if (CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
            // Guest or unsaved delivery: shows the free-text address held in the cache.
            cartView.showAddress(CacheUtil.getInstance().getOrderDeliveryAddress());
        }
    }

    /**
     * Loads the signed-in customer's saved addresses and decides the order address: save=true
     * takes the first one returned (used right after addAddress), save=false looks for one whose
     * coordinates match the cached delivery spot and creates it through addAddress when none
     * matches.
     */
    public void getAddresses(boolean save) {
        // Guests get no request and no callback, so the checkout flow stops silently here for
        // them.
        if (AuthUtil.instance.isSignedIn())
            new CustomersApiCall()
                    .getCustomerAddresses(AuthUtil.instance.getCustomer().getId(), "1", new ApiRequestListener() {

                        @Override
                        public void onError(Object error) {
                            // The error body is read the same way as in addAddress: an "error"
                            // object or array with a "detail" text, else the generic message.
                            AppUtil.printRetrofitError(error);
                            if (error instanceof JSONObject) {
                                try {
                                    Object detailObj = ((JSONObject) error).get("error");
                                    String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                                    if (detailObj instanceof JSONObject)
                                        message = ((JSONObject) detailObj).getString("detail");
                                    else if (detailObj instanceof JSONArray)
                                        message = ((JSONArray) detailObj).getJSONObject(0).getString("detail");

                                    cartView.showMessage(message);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    cartView.showMessage(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                                }
                            } else {
                                cartView.showMessage(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                            }
                        }

                        @Override
                        public void onSuccess(Object response) {
                            try {
                                // The reply is re-parsed from its string form, so it works whether
                                // the listener handed over a JSONObject or raw text.
                                JSONArray customerAddresses = new JSONObject(response.toString()).getJSONArray("data");

                                LinkedList<Address> addresses = new LinkedList<>();

                                for (int i = 0; i < customerAddresses.length(); i++) {
                                    addresses.add(Address.parseAddress(customerAddresses.getJSONObject(i)));
                                }

                                // Matching mode, reached from proceed when a delivery address text
                                // exists but no saved address object.
                                if (!save) {

                                    for (Address a : addresses) {

                                        // Coordinates are compared as strings with equals, so they
                                        // must match the cached values character for character;
                                        // the first match wins.
                                        if (a.getAttributes().getLat().equals(CacheUtil.getInstance().getOrderDeliveryLatitude())
                                                && a.getAttributes().getLongt().equals(CacheUtil.getInstance().getOrderDeliveryLongitude())) {
                                            CacheUtil.getInstance().setOrderAddress(a);
                                            break;
                                        }
                                    }

                                    // With an order address set, checkout continues: upsells when
                                    // the upsell flag is on, otherwise straight to payment.
                                    if (CacheUtil.getInstance().getOrderAddress() != null) {
                                        if (CacheUtil.getInstance().getUpsell())
                                            getUpsells();
                                        else
                                            cartView.showPayment();
                                    } else {
                                        // No match: the delivery spot is saved as a new address,
                                        // whose success callback re-enters this method with
                                        // save=true.
                                        if (CacheUtil.getInstance().getOrderDeliveryAddress() != null)
                                            addAddress();
                                        else
                                            cartView.showMessage(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                                    }
                                } else {

                                    // After addAddress the first address in the reply is taken as
                                    // the order address.
                                    if (addresses.size() > 0) {
                                        Address a = addresses.get(0);
                                        CacheUtil.getInstance().setOrderAddress(a);

                                        if (CacheUtil.getInstance().getUpsell())
                                            getUpsells();
                                        else
                                            cartView.showPayment();
                                    } else {
                                        cartView.showMessage(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure passes a String to onError, which is not a
                                // JSONObject, so the generic message is shown.
                                onError(e.getMessage());
                            }
                        }
                    });
    }

    /**
     * Refreshes the concept settings (delivery charges, VAT, minimums) for the cached concept key
     * and then redraws the coupon and totals.
     */
    @Override
    public void getConcept() {

        ConceptsApiCall conceptsApiCall = new ConceptsApiCall();
        // Whether the fetch succeeds or fails, showCoupon runs next, so on failure the previously
        // cached concept is used for pricing.
        conceptsApiCall.call(conceptsApiCall.handler.getConcept(CacheUtil.getInstance().getConceptKey(), ApiHeaders.instance.getHeaders()),
                new ApiRequestListener() {
                    @Override
                    public void onError(Object error) {
                        AppUtil.printRetrofitError(error);
                        showCoupon();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // The parsed concept replaces the cached one before showCoupon reads
                            // its VAT and delivery settings through getTotalPrice.
                            Concept concept = Concept.parse(jsonObject.getJSONObject("data"));
                            CacheUtil.getInstance().setConcept(concept);

                            showCoupon();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parsing failure takes the same path as a network failure.
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Looks up a coupon code, checks it against its promotion's cart rules and the customer, and
     * on success caches it and shows it; an item coupon fetches its free menu item, a discount
     * coupon updates the coupon line and totals.
     */
    @Override
    public void getCoupon(String couponCode) {
        // A blank code never reaches the server.
        if (!couponCode.isEmpty()) {
            CouponsApiCall couponsApiCall = new CouponsApiCall();
            // The extra argument is passed through to the coupons endpoint unchanged.
            couponsApiCall.call(couponsApiCall.handler.getCoupon(ApiHeaders.instance.getHeaders(), couponCode, "promotion"),
                    new ApiRequestListener() {

                        @Override
                        public void onError(Object error) {
                            // Any failure, including rule failures that call onError(""), first
                            // clears the stored coupon, promotion and free item so a rejected code
                            // never stays applied.
                            removeCoupon();

                            AppUtil.printRetrofitError(error);
                            if (error instanceof JSONObject) {
                                try {
                                    Object detailObj = ((JSONObject) error).get("error");

                                    // Server detail text replaces this translated fallback when
                                    // the error body carries one.
                                    String message = CacheUtil.getInstance().getTranslations("coupon_default_error", "Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous.");
                                    if (detailObj instanceof JSONObject)
                                        message = ((JSONObject) detailObj).getString("detail");
                                    else if (detailObj instanceof JSONArray) {
                                        message = ((JSONArray) detailObj).getJSONObject(0).getString("detail");
                                    }

                                    cartView.showError(message);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    cartView.showError(CacheUtil.getInstance().getTranslations("coupon_default_error", "Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous."));
                                }
                            } else
                                cartView.showError(CacheUtil.getInstance().getTranslations("coupon_default_error", "Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous."));
                        }

                        @Override
                        public void onSuccess(Object response) {
                            try {
                                JSONObject couponResponse = new JSONObject(response.toString());

                                // The reply must have a non-empty "data" array for the coupon and
                                // a non-empty "included" array for its promotion; only the first
                                // element of each is used, and any gap is reported as the default
                                // invalid-coupon error.
                                if (!couponResponse.has("data") || couponResponse.isNull("data"))
                                    onError("");
                                else {
                                    JSONArray dataArray = couponResponse.getJSONArray("data");
                                    if (dataArray.length() <= 0)
                                        onError("");
                                    else {

                                        if (!couponResponse.has("included") || couponResponse.isNull("included"))
                                            onError("");
                                        else {

                                            JSONArray promoArray = couponResponse.getJSONArray("included");
                                            if (promoArray.length() <= 0)
                                                onError("");
                                            else {

                                                // Gson maps the JSON text onto the SDK model
                                                // classes, so field names follow those classes' Gson
                                                // mappings.
                                                Coupon coupon = new Gson().fromJson(
                                                        dataArray.getJSONObject(0).toString(),
                                                        new TypeToken<Coupon>() {
                                                        }.getType()
                                                );

                                                Promotion promotion = new Gson().fromJson(
                                                        promoArray.getJSONObject(0).toString(),
                                                        new TypeToken<Promotion>() {
                                                        }.getType()
                                                );

                                                // Delivery is ready when the order type is delivery
                                                // and either a saved address or a delivery address
                                                // text exists; pickup covers curbside, pickup and
                                                // dine-in once a store is cached.
                                                boolean delivery = CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && (CacheUtil.getInstance().getOrderAddress() != null || CacheUtil.getInstance().getOrderDeliveryAddress() != null);
                                                boolean pickup = (CacheUtil.getInstance().getOrderType() == OrderType.CURBSIDE || CacheUtil.getInstance().getOrderType() == OrderType.PICKUP || CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN) && CacheUtil.getInstance().getOrderStore() != null;

                                                PromotionCartRules cartRules = promotion.getAttributes().getPromotionCartRules();

                                                // Minimum; an unparsable minimum counts as met
                                                boolean minMet = false;
                                                if (cartRules != null) {
                                                    // The total rule is read as text with the amount
                                                    // after the colon; for example "gte:50" with a cart
                                                    // subtotal of 42.5 fails, 50 or more passes, and a
                                                    // rule without "gte" passes.
                                                    if (cartRules.getTotal() != null && !cartRules.getTotal().isEmpty() && !cartRules.getTotal().equals("null")) {
                                                        if (cartRules.getTotal().contains("gte")) {
                                                            try {
                                                                // Integer.parseInt means a decimal amount such as
                                                                // "gte:49.5" throws and so counts as met.
                                                                if (getMenuItemsTotalPrice() >= Integer.parseInt(cartRules.getTotal().substring(cartRules.getTotal().indexOf(":") + 1))) {
                                                                    minMet = true;
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                minMet = true;
                                                            }
                                                        } else
                                                            minMet = true;
                                                    } else
                                                        minMet = true;
                                                } else
                                                    minMet = true;

                                                // Order Type
                                                boolean orderTypeValid = false;
                                                // The order type rule is checked by substring: a
                                                // delivery order needs "deliver" in it, a
                                                // pickup-style order needs "pickup" or "to-go"; when
                                                // no order is ready yet the rule is not enforced.
                                                if (cartRules != null) {
                                                    if (cartRules.getOrderType() != null && !cartRules.getOrderType().isEmpty() && !cartRules.getOrderType().equals("null")) {
                                                        if (delivery || pickup) {
                                                            if (delivery) {
                                                                if (cartRules.getOrderType().contains("deliver")) {
                                                                    orderTypeValid = true;
                                                                }
                                                            }

                                                            if (pickup) {
                                                                if (cartRules.getOrderType().contains("pickup") || cartRules.getOrderType().contains("to-go")) {
                                                                    orderTypeValid = true;
                                                                }
                                                            }
                                                        } else
                                                            orderTypeValid = true;
                                                    } else
                                                        orderTypeValid = true;
                                                } else
                                                    orderTypeValid = true;

                                                // Customer ID
                                                boolean customValid = false;
                                                // A coupon tied to a customer id only passes for
                                                // that signed-in customer, compared
                                                // case-insensitively; a null, empty or "null" id
                                                // means any customer.
                                                if (coupon.getAttributes().getCustomerId() != null && !coupon.getAttributes().getCustomerId().equalsIgnoreCase("null") && !coupon.getAttributes().getCustomerId().isEmpty()) {
                                                    if (AuthUtil.instance.isSignedIn()) {
                                                        customValid = AuthUtil.instance.getCustomer().getId().equalsIgnoreCase(coupon.getAttributes().getCustomerId());
                                                    } else {
                                                        customValid = false;
                                                    }
                                                } else {
                                                    customValid = true;
                                                }

                                                // Expiry and validity flags are only checked here,
                                                // when the code is entered; initCouponDetails later
                                                // rechecks just the three cart rules.
                                                if (coupon.getAttributes().isExpired() || !coupon.getAttributes().isValid() || !minMet || !orderTypeValid || !customValid) {

                                                    // The empty string is not a JSONObject, so the user
                                                    // sees the default invalid-coupon text.
                                                    onError("");
                                                } else {

                                                    // Cached before branching because the item path
                                                    // below and every later pricing call read the coupon
                                                    // back from CacheUtil.
                                                    CacheUtil.getInstance().setCoupon(coupon);
                                                    CacheUtil.getInstance().setPromotion(promotion);

                                                    // Types other than "item" and "discount" stay cached
                                                    // without a coupon line being shown here.
                                                    String type = promotion.getAttributes().getType().toLowerCase();

                                                    // An item coupon needs its free menu item: the item
                                                    // is fetched and the reply handled by
                                                    // PromotionMenuItemListener with this presenter and
                                                    // the promotion.
                                                    if (type.equalsIgnoreCase("item") && promotion.getAttributes().getItemId() != null) {

                                                        Promotion promotionF = CacheUtil.getInstance().getPromotion();

                                                        if (promotionF != null) {
                                                            MenuApiCall menuApiCall = MenuApiCall.getInstance();
                                                            menuApiCall.call(
                                                                    menuApiCall.handler.callItem(ApiHeaders.instance.getHeaders(), promotionF.getAttributes().getItemId(), "allergen"),
                                                                    new PromotionMenuItemListener(CartPresenter.this, promotionF));
                                                        }
                                                    } else if (type.equalsIgnoreCase("discount")) {
                                                        String couponDescription = coupon.getAttributes().getDescription();

                                                        // A cap of -1 means no maximum, so the "Maximum
                                                        // discount amount" suffix is only added to
                                                        // percentage discounts that have a real cap, with
                                                        // (x) replaced by the formatted cap.
                                                        boolean canShowMaxDiscount = promotion.getAttributes().getType().equalsIgnoreCase("discount") && promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage") && promotion.getAttributes().getDiscountMax() != -1;
                                                        if (canShowMaxDiscount) {
                                                            couponDescription += " - " + CacheUtil.getInstance().getTranslations("maximum_discount_amount", "Maximum discount amount (x)").replace("(x)", AppUtil.getFormattedPrice(promotion.getAttributes().getDiscountMax()));
                                                        }

                                                        // The coupon detail line is set before the coupon is
                                                        // shown, and totals run last with validate=true so
                                                        // the server can confirm the discount.
                                                        initCouponDetails(false);
                                                        cartView.showCoupon(
                                                                couponCode,
                                                                couponDescription
                                                        );
                                                        getTotalPrice(true);
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Any JSON error in the reply is reported as an invalid coupon.
                                onError(e);
                            }
                        }
                    });
        } else
            cartView.showMessage(CacheUtil.getInstance().getTranslations("please_input_a_coupon_code_first", "Coupon code is required"));
    }

    /**
     * Builds an order snapshot from the cart and cached order settings and asks the server which
     * digital campaigns apply; the filtered result is cached, and shown to the user only when show
     * is true and no campaign is applied yet.
     */
    @Override
    public void getDigitalCoupons(boolean show) {
        // Same readiness flags as getCoupon; the request below is only sent when one of them
        // holds.
        boolean delivery = CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && (CacheUtil.getInstance().getOrderAddress() != null || CacheUtil.getInstance().getOrderDeliveryAddress() != null);
        boolean pickup = (CacheUtil.getInstance().getOrderType() == OrderType.PICKUP || CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN || CacheUtil.getInstance().getOrderType() == OrderType.CURBSIDE) && CacheUtil.getInstance().getOrderStore() != null;

        Customer customer = AuthUtil.instance.getCustomer();
        Concept concept = CacheUtil.getInstance().getConcept();
        Store store = CacheUtil.getInstance().getOrderStore();

        // The cart is reread from the cache so the snapshot matches what is stored.
        menuItems = CacheUtil.getInstance().getCart();

        double totalAmount = getMenuItemsTotalPrice();
        double discountAmount = 0;
        // The delivery charge estimate starts at the concept's charge and drops to the special
        // price once the subtotal reaches the free-delivery minimum; for example charge 10,
        // minimum 100, special 0 and subtotal 120 give 0, and a minimum of 0 turns the rule off.
        double deliveryAmount = concept.getDeliveryCharge();

        try {
            if (concept.getMinimumOrderAmountFreeDelivery() != 0 && totalAmount >= concept.getMinimumOrderAmountFreeDelivery()) {
                deliveryAmount = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject orderData = new JsonObject();

        if (AuthUtil.instance.isSignedIn()) {
            orderData.addProperty("customer", customer.getId());
        }

        orderData.addProperty("source", "Android");
        // Each amount is formatted with two decimals in an English locale, so the decimal
        // separator is always a dot, and parsed back to a double before it goes into the JSON.
        orderData.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", totalAmount)));

        // Coupons
        if (CacheUtil.getInstance().getCoupon() != null && CacheUtil.getInstance().getPromotion() != null) {

            Promotion promotion = CacheUtil.getInstance().getPromotion();

            if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {

                if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
                    discountAmount = promotion.getAttributes().getDiscountValue();
                } else if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {

                    // Percentages are applied to the subtotal and capped; for example 20% of 80 is
                    // 16, and a cap of 10 lowers it to 10.
                    discountAmount = (promotion.getAttributes().getDiscountValue() / 100) * totalAmount;
                    if (promotion.getAttributes().getDiscountMax() != -1 && discountAmount > promotion.getAttributes().getDiscountMax())
                        discountAmount = (promotion.getAttributes().getDiscountMax());

                }
            }

            JsonArray coupons = new JsonArray();
            Coupon coupon = CacheUtil.getInstance().getCoupon();
            coupons.add(coupon.getAttributes().getCode());
            orderData.add("coupons", coupons);
        }
        // Coupons

        totalAmount -= discountAmount;
        // The discount is clamped to the subtotal: a fixed 30 on a subtotal of 20 gives total 0
        // and a sent discount of 20.
        if (totalAmount < 0) {
            discountAmount = totalAmount + discountAmount;
            totalAmount = 0;
        }

        orderData.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discountAmount)));

        // Without a ready order type no type, place or charge fields are added, and no request is
        // sent further down.
        if (delivery || pickup) {
            switch (CacheUtil.getInstance().getOrderType()) {
                case PICKUP:
                    // Pickup is sent as "to-go" when the app offers three order types or offers
                    // dine-in, to tell it apart from eating in; otherwise as "pickup".
                    if (CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN))
                        orderData.addProperty("type", "to-go");
                    else
                        orderData.addProperty("type", "pickup");

                    if (store != null)
                        orderData.addProperty("location", store.getId());
                    // Non-delivery orders carry no delivery charge, which also keeps it out of the
                    // VAT base below.
                    deliveryAmount = 0;
                    break;

                case DINE_IN:
                    orderData.addProperty("type", "eat-in");

                    if (store != null)
                        orderData.addProperty("location", store.getId());
                    deliveryAmount = 0;
                    break;

                case DELIVERY:
                    orderData.addProperty("type", "deliver");
                    // The delivery charge goes in rounded to two decimals, and the saved address
                    // id and its instructions are added only when a saved address exists.
                    orderData.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryAmount)));

                    Address address = CacheUtil.getInstance().getOrderAddress();
                    if (address != null) {
                        orderData.addProperty("address", address.getId());
                        orderData.addProperty("notes", address.getAttributes().getInstructions());
                    }
                    break;

                case CURBSIDE:
                    // Curbside fields are only added when a car is chosen; without one the order
                    // has no type field.
                    if (CacheUtil.getInstance().getCurbsideCar() != null) {
                        orderData.addProperty("location", CacheUtil.getInstance().getOrderStore().getId());
                        orderData.addProperty("car-id", CacheUtil.getInstance().getCurbsideCar().id);
                        orderData.addProperty("type", "curbside");

                        deliveryAmount = 0;
                    }
                    break;
            }
        }

        double vatAmount = 0;
        // Exclusive VAT is added on top of the discounted subtotal plus delivery; for example 5%
        // of (80 + 10) is 4.5. Inclusive VAT adds nothing here.
        if (concept.getVatType().equalsIgnoreCase("exclusive")) {
            vatAmount = ((concept.getVatRate() / 100) * (totalAmount + deliveryAmount));
            orderData.addProperty("vat-amount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", vatAmount)));
        }

        double calcTotalAmount = totalAmount + deliveryAmount + vatAmount;
        calcTotalAmount = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", calcTotalAmount));
        // A negative total is sent as 0.
        if (calcTotalAmount < 0)
            calcTotalAmount = 0;
        orderData.addProperty("total", calcTotalAmount);

        // Each cart row becomes an item with id, price, quantity, reorder flag and its modifiers
        // and ingredients; the same row format is built in validateDigitalCoupon and
        // validateOrder.
        JsonArray jsonElems = new JsonArray();

        for (MenuItem menuItem : menuItems) {

            JsonObject jsonElement = new JsonObject();
            JsonArray jsonModifiers = new JsonArray();
            JsonArray jsonIngredients = new JsonArray();

            jsonElement.addProperty("id", menuItem.getId());
            jsonElement.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", menuItem.getPrice())));
            jsonElement.addProperty("quantity", menuItem.getAttributes().getQuantity());
            jsonElement.addProperty("is-reorder", menuItem.getAttributes().isReorder());

            // Sizes
            for (ModifierItem modifier : menuItem.getSizes().getModifierItems()) {

                if (modifier.getAttributes().isSelected()) {
                    JsonObject jsonModifier = new JsonObject();
                    jsonModifier.addProperty("id", modifier.getId());
                    // Modifier and ingredient prices are sent as 0 for promo rows, which are free
                    // items.
                    jsonModifier.addProperty("price",
                            menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                    );
                    jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                    jsonModifiers.add(jsonModifier);
                }
            }
            // Sizes

            // Drinks
            for (ModifierItem modifier : menuItem.getDrinks().getModifierItems()) {

                if (modifier.getAttributes().isSelected()) {
                    JsonObject jsonModifier = new JsonObject();
                    jsonModifier.addProperty("id", modifier.getId());
                    jsonModifier.addProperty("price",
                            menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                    );
                    jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                    jsonModifiers.add(jsonModifier);
                }

            }
            // Drinks

            // Fries
            for (ModifierItem modifier : menuItem.getFries().getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    JsonObject jsonModifier = new JsonObject();
                    jsonModifier.addProperty("id", modifier.getId());
                    jsonModifier.addProperty("price",
                            menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                    );
                    jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                    jsonModifiers.add(jsonModifier);
                }
            }
            // Fries

            for (ModifierGroup mg : menuItem.getModifierGroups()) {

                // Modifier groups whose visibility starts as "hidden" are left out, matching how
                // getMenuItemTotalPrice skips them.
                if (mg.getAttributes().getVisibilityConfig() != null && mg.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden"))
                    continue;

                for (ModifierItem modifier : mg.getModifierItems()) {

                    if (modifier.getAttributes().isSelected()) {
                        JsonObject jsonModifier = new JsonObject();
                        jsonModifier.addProperty("id", modifier.getId());
                        jsonModifier.addProperty("price",
                                menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                        );
                        jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                        jsonModifiers.add(jsonModifier);
                    }
                }
            }

            // Items in the row's own modifier list are all sent, with no selection check, unlike
            // the size, drink, fries and group lists above.
            for (ModifierItem modifier : menuItem.getModifierItems()) {
                JsonObject jsonModifier = new JsonObject();
                jsonModifier.addProperty("id", modifier.getId());
                jsonModifier.addProperty("price",
                        menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                );
                jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                jsonModifiers.add(jsonModifier);
            }

            for (Ingredient ingredient : menuItem.getIngredients()) {

                // Ingredients are sent only when not selected, so the list reports the ingredients
                // the customer turned off.
                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject jsonIngredient = new JsonObject();
                    jsonIngredient.addProperty("id", ingredient.getId());
                    jsonIngredient.addProperty("price",
                            menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice()))
                    );
                    jsonIngredient.addProperty("quantity", ingredient.getAttributes().getQuantity());
                    jsonIngredients.add(jsonIngredient);
                }
            }

            jsonElement.add("ingredients", jsonIngredients);
            jsonElement.add("modifiers", jsonModifiers);

            jsonElems.add(jsonElement);
        }

        orderData.add("items", jsonElems);

        // The campaigns list is only refreshed once an order type with its address or store is
        // ready.
        if (delivery || pickup) {

            CouponsApiCall couponsApiCall = new CouponsApiCall();
            ApiRequestListener campaignsListener = new ApiRequestListener() {
                // A failed or cancelled request clears the applied campaign, its promotion and
                // free item, and hides the campaign line.
                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);
                    CacheUtil.getInstance().setCampaign(null);
                    CacheUtil.getInstance().setCampaignPromotion(null);
                    CacheUtil.getInstance().setCampaignPromotionMenuItem(null);
                    cartView.showDigitalCoupon(null);
                }

                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject carts = new JSONObject(response.toString());
                        // The old list is emptied and then replaced by a new list from Gson, so
                        // readers holding the old reference see it empty.
                        digitalCoupons.clear();
                        digitalCoupons = new Gson().fromJson(
                                carts.getJSONArray("data").toString(),
                                new TypeToken<List<Campaign>>() {
                                }.getType()
                        );

                        // Only when promotions are included are campaigns linked to them and
                        // filtered; a reply without "included" keeps every campaign, unfiltered
                        // and without a promotion.
                        if (carts.has("included")) {
                            LinkedList<Promotion> incPromotions = new Gson().fromJson(
                                    carts.getJSONArray("included").toString(),
                                    new TypeToken<LinkedList<Promotion>>() {
                                    }.getType()
                            );

                            // Promo Codes
                            HashMap<String, Promotion> promotionMap = new HashMap<>();
                            // Promotions are indexed by id so each campaign finds its promotion in
                            // one lookup; a campaign whose promotion is absent gets null.
                            for (Promotion p : incPromotions) {
                                promotionMap.put(p.getId(), p);
                            }

                            for (Campaign campaign : digitalCoupons) {
                                campaign.setPromotion(promotionMap.get(campaign.getAttributes().getPromotionId()));
                            }

                            ArrayList<Campaign> newCampaigns = new ArrayList<>();

                            for (Campaign c : digitalCoupons) {
                                // Only eligible campaigns are kept, and delivery-type campaigns
                                // only for delivery orders.
                                if (c.getAttributes().isEligible()) {

                                    if (c.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                                        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY)
                                            newCampaigns.add(c);
                                    } else
                                        newCampaigns.add(c);
                                }
                            }

                            digitalCoupons.clear();
                            digitalCoupons.addAll(newCampaigns);
                        }

                        // The filtered list is cached as JSON text so it can be restored without
                        // another request.
                        String s = new Gson().toJson(digitalCoupons);
                        CacheUtil.getInstance().setDigitalCoupons(s);

                        if (show) {
                            // The picker only opens while no campaign is applied; the selected
                            // index comes from getDigitalCouponsSelected.
                            if (CacheUtil.getInstance().getCampaign() == null)
                                cartView.showDigitalCoupons(show, digitalCoupons, getDigitalCouponsSelected());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError("");
                    }
                }
            };

            // The call is kept both on the call object and in the digitalCall field so a later
            // cart edit can cancel this exact request.
            Call<ResponseBody> digitalCall = couponsApiCall.handler.getCampaigns(ApiHeaders.instance.getHeaders(), orderData);
            couponsApiCall.call = digitalCall;
            couponsApiCall.call(digitalCall, campaignsListener);
            this.digitalCall = digitalCall;
        }

    }

    @Override
    public void getDigitalCoupon(String campaignId, boolean show) {
        // Applies the listed campaign of that id; any other id ("" from the promos dialog) takes the applied campaign off
        for (Campaign campaign : digitalCoupons) {
            if (campaign.getId().equals(campaignId)) {
                validateDigitalCoupon(campaign);
                return;
            }
        }
        CacheUtil.getInstance().setCampaign(null);
        CacheUtil.getInstance().setCampaignPromotion(null);
        CacheUtil.getInstance().setCampaignPromotionMenuItem(null);
        cartView.showDigitalCoupon(null);
        getTotalPrice(false);
        getDigitalCoupons(show);
    }

    @Override
    public List<Campaign> getDigitalCouponsList() {
        return digitalCoupons;
    }

    /**
     * Position of the applied campaign within digitalCoupons, compared by id case-insensitively;
     * -1 when no campaign is applied or it is not in the current list.
     */
    @Override
    public int getDigitalCouponsSelected() {
        if (CacheUtil.getInstance().getCampaign() != null)
            for (int i = 0; i < digitalCoupons.size(); i++) {
                if (digitalCoupons.get(i).getId().equalsIgnoreCase(CacheUtil.getInstance().getCampaign().getId()))
                    return i;
            }

        return -1;
    }

    /**
     * Price of one unit of a cart row; callers multiply by the row quantity. For example size L at
     * 6 (qty 1), a drink at 2 (qty 1), a selected ingredient at 1 and a group modifier at 0.5 (qty
     * 2) give 6 + 2 + 1 + 1 = 10.
     */
    @Override
    public double getMenuItemTotalPrice(MenuItem menuItem) {
        double total = menuItem.getPrice();

        // Promo rows keep their own price; for other rows a size list replaces the base price with
        // the selected size's price times its quantity, or with 0 when no size is selected.
        if (!menuItem.isPromo()) {
            if (menuItem.getSizes().getModifierItems().size() > 0) {
                total = 0;
                for (ModifierItem size : menuItem.getSizes().getModifierItems()) {
                    if (size.getAttributes().isSelected()) {
                        total += size.getAttributes().getPrice() * size.getAttributes().getQuantity();
                        // Only the first selected size, drink and fries entry count; later
                        // selected ones in the same list are ignored.
                        break;
                    }
                }
            }
        }

        for (ModifierItem drink : menuItem.getDrinks().getModifierItems()) {
            if (drink.getAttributes().isSelected()) {
                total += drink.getAttributes().getPrice() * drink.getAttributes().getQuantity();
                break;
            }
        }

        for (ModifierItem fries : menuItem.getFries().getModifierItems()) {
            if (fries.getAttributes().isSelected()) {
                total += fries.getAttributes().getPrice() * fries.getAttributes().getQuantity();
                break;
            }
        }

        // Selected ingredients add their price once, without their quantity.
        for (Ingredient ingredient : menuItem.getIngredients()) {
            if (ingredient.getAttributes().isSelected())
                total += ingredient.getAttributes().getPrice();
        }

        for (ModifierGroup mg : menuItem.getModifierGroups()) {

            // Hidden-by-default groups add nothing; every selected item in the other groups adds
            // price times quantity. The row's own modifier list is not priced here.
            if (mg.getAttributes().getVisibilityConfig() != null && mg.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden"))
                continue;

            for (ModifierItem modifier : mg.getModifierItems()) {
                if (modifier.getAttributes().isSelected())
                    total += modifier.getAttributes().getPrice() * modifier.getAttributes().getQuantity();
            }
        }

        return total;
    }

    @Override
    public void getMenuItems() {
        menuItems = CacheUtil.getInstance().getCart();
        cartView.showMenuItems(menuItems);
    }

    @Override
    public int getMenuItemsCount() {
        return menuItems.size();
    }

    /**
     * Cart subtotal: each row's unit price times its quantity, summed; for example 10 x 2 plus 4 x
     * 1 is 24. Promo rows are included at their own price.
     */
    public double getMenuItemsTotalPrice() {
        double total = 0;
        for (MenuItem menuItem : menuItems) {
            total += getMenuItemTotalPrice(menuItem) * menuItem.getAttributes().getQuantity();
        }
        return total;
    }

    /**
     * Refreshes the cached order store and shows it; on failure the cached store is shown as is,
     * and with no cached store nothing happens.
     */
    @Override
    public void getStore() {
        Store store = CacheUtil.getInstance().getOrderStore();

        if (store != null)
            new LocationApiCall().getStoreDetails(store.getId(), new ApiRequestListener() {
                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);
                    cartView.showStore(store);
                }

                @Override
                public void onSuccess(Object response) {
                    if (response instanceof JSONObject) {
                        try {
                            // The fresh store replaces the cached one before being shown.
                            Store store = Store.parseStore(((JSONObject) response).getJSONObject("data"));
                            CacheUtil.getInstance().setOrderStore(store);
                            cartView.showStore(store);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    } else
                        onError("");
                }
            });
    }

    /**
     * Computes the local price breakdown (subtotal, discount, delivery, VAT, total) and pushes it
     * to the view, then either asks the server to validate the order when validate is true and the
     * order is ready, or closes the progress dialog.
     */
    @Override
    public void getTotalPrice(boolean validate) {
        double subTotal = getMenuItemsTotalPrice();
        double discount = 0;
        double deliveryCharge = 0;
        double campaignDeliveryCharge = 0;

        boolean hasCampaignDelivery = false;

        // A campaign takes precedence over a code coupon when both are set.
        if ((CacheUtil.getInstance().getCampaign() != null && CacheUtil.getInstance().getCampaignPromotion() != null) || (CacheUtil.getInstance().getCoupon() != null && CacheUtil.getInstance().getPromotion() != null)) {

            Promotion promo = null;

            if (CacheUtil.getInstance().getCampaign() != null) {
                // CAMPAIGNS
                promo = CacheUtil.getInstance().getCampaignPromotion();
            } else {
                // PROMOTION CODES
                promo = CacheUtil.getInstance().getPromotion();
            }

            // Percentage discounts apply to the subtotal and are capped unless the cap is null or
            // -1; for example 15% of 60 is 9, and a cap of 5 gives 5.
            if (promo.getAttributes().getType().equalsIgnoreCase("discount")) {
                // Discount Type
                if (promo.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
                    discount = promo.getAttributes().getDiscountValue();
                } else if (promo.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {

                    discount = (promo.getAttributes().getDiscountValue() / 100) * subTotal;
                    if (promo.getAttributes().getDiscountMax() != null && promo.getAttributes().getDiscountMax() != -1 && discount > promo.getAttributes().getDiscountMax()) {
                        discount = promo.getAttributes().getDiscountMax();
                    }
                }
            } else {
                // CAMPAIGNS
                Campaign campaign = CacheUtil.getInstance().getCampaign();
                if (campaign != null) {
                    if (!campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {

                        if (campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                            // A delivery campaign replaces the delivery charge
                            hasCampaignDelivery = true;
                            // A percentage below 100 reduces the concept's charge (charge 10 at
                            // 30% gives 7); 100 or more leaves it at 0. A fixed discount subtracts
                            // and floors at 0, so 10 minus 4 is 6 and 10 minus 15 is 0.
                            if (campaign.getPromotion().getAttributes().getDiscountType().equals("percentage")) {
                                if (!(campaign.getPromotion().getAttributes().getDiscountValue() >= 100)) {
                                    campaignDeliveryCharge = CacheUtil.getInstance().getConcept().getDeliveryCharge() - ((campaign.getPromotion().getAttributes().getDiscountValue() / 100) * CacheUtil.getInstance().getConcept().getDeliveryCharge());
                                }
                            } else {
                                campaignDeliveryCharge = Math.max(0, CacheUtil.getInstance().getConcept().getDeliveryCharge() - campaign.getPromotion().getAttributes().getDiscountValue());
                            }
                        }
                    }
                }
            }
        }

        Concept concept = CacheUtil.getInstance().getConcept();

        // Delivery is only charged on delivery orders, with the same free-delivery threshold as
        // the order snapshots.
        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY) {
            deliveryCharge = concept.getDeliveryCharge();
            try {
                if (concept.getMinimumOrderAmountFreeDelivery() != 0 && subTotal >= concept.getMinimumOrderAmountFreeDelivery()) {
                    deliveryCharge = concept.getSpecialDeliveryPrice();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The campaign's charge wins over the threshold price, even when that price was lower.
        if (hasCampaignDelivery) {
            deliveryCharge = campaignDeliveryCharge;
        }

        double total = subTotal - discount;

        boolean hasDiscount = false;
        // The discounted total cannot go below 0.
        if (total < 0) {
            hasDiscount = true;
            total = 0;
        }

        double vatAmount = 0;
        // Exclusive VAT is added on top of the discounted total plus delivery; for example 5% of
        // (70 + 10) is 4. Inclusive VAT is reported as included, with 0 added.
        if (concept.getVatType().equalsIgnoreCase("exclusive"))
            vatAmount = (concept.getVatRate() / 100) * (total + deliveryCharge);

        boolean isIncludedVat = concept.getVatType().equalsIgnoreCase("inclusive");

        cartView.setTax(isIncludedVat, AppUtil.getFormattedPrice(vatAmount), vatAmount);
        total = total + deliveryCharge + vatAmount;

        // The pre-discount total the view shows next to the discounted one; it uses the VAT
        // computed on the discounted amount.
        double orgTotal = subTotal + deliveryCharge + vatAmount;
        if (orgTotal < 0) {
            orgTotal = 0;
        }

        cartView.setOriginalPrice(orgTotal);

        if (total < 0) {
            total = 0;
        }

        Log.e("AAAAA", "AAA:" + discount + " - " + discount + " - " + hasDiscount);

        cartView.setTotalPrice(
                subTotal,
                discount,
                total,
                CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY,
                deliveryCharge
        );

        boolean delivery = CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && (CacheUtil.getInstance().getOrderAddress() != null || CacheUtil.getInstance().getOrderDeliveryAddress() != null);
        // Here pickup and dine-in count as ready without a cached store; only curbside needs one.
        boolean pickup = CacheUtil.getInstance().getOrderType() == OrderType.PICKUP || CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN || (CacheUtil.getInstance().getOrderType() == OrderType.CURBSIDE && CacheUtil.getInstance().getOrderStore() != null);

        // Server validation also needs a non-empty cart and a chosen order type; otherwise the
        // progress dialog opened by the caller is closed.
        if (validate && menuItems.size() > 0 && CacheUtil.getInstance().getOrderType() != OrderType.NONE && (delivery || pickup))
            validateOrder(false, null);
        else {
            cartView.dismissProgressDialog();
        }
    }

    /**
     * Returns a fresh list, so callers can change it without touching the maps.
     */
    @Override
    public LinkedList<MenuItem> getUnavailableMenuItems() {
        LinkedList<MenuItem> unavailableItems = new LinkedList<>();
        if (disabledMenuItems.size() > 0) {
            unavailableItems = new LinkedList<>(disabledMenuItems.values());
        } else {
            unavailableItems = new LinkedList<>(unavailableMenuItems.values());
        }

        return unavailableItems;
    }

    /**
     * The text depends on the order type, but any disabled item switches to the generic "no longer
     * available" text.
     */
    @Override
    public String getUnavailableMenuItemsMessage() {
        String message = CacheUtil.getInstance().getTranslations("disabled_items_delivery");
        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY) {
            message = CacheUtil.getInstance().getTranslations("disabled_items_delivery");
        } else {
            message = CacheUtil.getInstance().getTranslations("disabled_items_pickup");
        }

        if (disabledMenuItems.size() > 0) {
            message = CacheUtil.getInstance().getTranslations("disabled_items", "Sorry, the items listed below are no longer available. Kindly remove them to proceed to checkout.");
        }

        return message;
    }

    /**
     * Fetches upsell items for the cached menu id before payment; failures, non-object replies and
     * empty lists go straight to payment, so checkout never stalls on upsells.
     */
    public void getUpsells() {
        String menuId = CacheUtil.getInstance().getMenuId();

        MenuApiCall menuApiCall = MenuApiCall.getInstance();
        menuApiCall.call(menuApiCall.handler.getUpsells(ApiHeaders.instance.getHeaders(), menuId),
                new ApiRequestListener() {

                    @Override
                    public void onError(Object error) {
                        AppUtil.printRetrofitError(error);
                        cartView.showPayment();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof JSONObject) {
                            try {
                                JSONArray dataArray = ((JSONObject) response).getJSONArray("data");
                                LinkedList<MenuItem> upsellMenuItems = new Gson().fromJson(
                                        dataArray.toString(),
                                        new TypeToken<LinkedList<MenuItem>>() {
                                        }.getType());
                                if (upsellMenuItems == null || upsellMenuItems.size() <= 0) {
                                    cartView.showPayment();
                                    return;
                                } else {
                                    for (MenuItem m : upsellMenuItems) {
                                        // Upsell items start with quantity 0 so nothing is added
                                        // until the user picks them.
                                        m.getAttributes().setQuantity(0);
                                    }

                                    // Sorted by ascending display order; the difference is safe
                                    // for small display order values.
                                    Collections.sort(upsellMenuItems, new Comparator() {
                                        @Override
                                        public int compare(Object o1, Object o2) {
                                            MenuItem m1 = (MenuItem) o1;
                                            MenuItem m2 = (MenuItem) o2;
                                            return m1.getAttributes().getDisplayOrder() - m2.getAttributes().getDisplayOrder();
                                        }
                                    });
                                }

                                cartView.showUpsell();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(e);
                            }
                        } else
                            onError("");
                    }
                });
    }

    /**
     * Rechecks an applied code coupon's cart rules (minimum total, order type, customer) against
     * the current cart and order; a coupon that no longer fits is removed and totals are
     * recomputed, while a discount coupon that still fits has its detail line refreshed.
     */
    public final void initCouponDetails(boolean validate) {
        // Subtotal taken once up front for the percentage detail below.
        double totalAmount = getMenuItemsTotalPrice();

        if (CacheUtil.getInstance().getCoupon() != null && CacheUtil.getInstance().getPromotion() != null) {
            Promotion promotion = CacheUtil.getInstance().getPromotion();
            // Same readiness flags as getCoupon, so a coupon limited to one order type is dropped
            // when the user switches type.
            boolean delivery = CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && (CacheUtil.getInstance().getOrderAddress() != null || CacheUtil.getInstance().getOrderDeliveryAddress() != null);
            boolean pickup = (CacheUtil.getInstance().getOrderType() == OrderType.CURBSIDE || CacheUtil.getInstance().getOrderType() == OrderType.PICKUP || CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN) && CacheUtil.getInstance().getOrderStore() != null;

            PromotionCartRules cartRules = promotion.getAttributes().getPromotionCartRules();

            // Minimum; an unparsable minimum counts as met
            boolean minMet = false;
            if (cartRules != null) {
                if (cartRules.getTotal() != null && !cartRules.getTotal().isEmpty() && !cartRules.getTotal().equals("null")) {
                    // Same "gte:" total rule as getCoupon; for example "gte:50" fails once items
                    // are removed and the subtotal falls to 45.
                    if (cartRules.getTotal().contains("gte")) {
                        try {
                            if (getMenuItemsTotalPrice() >= Integer.parseInt(cartRules.getTotal().substring(cartRules.getTotal().indexOf(":") + 1))) {
                                minMet = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            minMet = true;
                        }
                    } else
                        minMet = true;
                } else
                    minMet = true;
            } else
                minMet = true;

            // Order Type
            boolean orderTypeValid = false;
            if (cartRules != null) {
                // Substring order type rule, not enforced while no order type with address or
                // store is ready.
                if (cartRules.getOrderType() != null && !cartRules.getOrderType().isEmpty() && !cartRules.getOrderType().equals("null")) {
                    if (delivery || pickup) {
                        if (delivery) {
                            if (cartRules.getOrderType().contains("deliver")) {
                                orderTypeValid = true;
                            }
                        }

                        if (pickup) {
                            if (cartRules.getOrderType().contains("pickup") || cartRules.getOrderType().contains("to-go")) {
                                orderTypeValid = true;
                            }
                        }
                    } else
                        orderTypeValid = true;
                } else
                    orderTypeValid = true;
            } else
                orderTypeValid = true;

            // Customer ID
            boolean customValid = false;
            Coupon coupon = CacheUtil.getInstance().getCoupon();
            // A customer-bound coupon is dropped when the user signs out or another customer signs
            // in.
            if (coupon.getAttributes().getCustomerId() != null && !coupon.getAttributes().getCustomerId().equalsIgnoreCase("null") && !coupon.getAttributes().getCustomerId().isEmpty()) {
                if (AuthUtil.instance.isSignedIn()) {
                    customValid = AuthUtil.instance.getCustomer().getId().equalsIgnoreCase(coupon.getAttributes().getCustomerId());
                } else {
                    customValid = false;
                }
            } else {
                customValid = true;
            }

            if (!minMet || !orderTypeValid || !customValid) {
                // The coupon and promotion are cleared, and totals recomputed with the caller's
                // validate flag; the free item stored for an item coupon is left in place here.
                CacheUtil.getInstance().setCoupon(null);
                CacheUtil.getInstance().setPromotion(null);

                cartView.removeCoupon();
                getTotalPrice(validate);
            } else {
                // Only discount coupons get a detail line; item coupons are shown through their
                // free row.
                if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {
                    String couponDetails = "";
                    boolean haspercentage = false;

                    // Fixed coupons report their value; percentage coupons report the percentage
                    // with the flag set while uncapped or under the cap, else the cap amount with
                    // the flag false, e.g. 20% of 80 is 16 against a cap of 10, giving "10.0" and
                    // false.
                    if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
                        couponDetails = String.valueOf(promotion.getAttributes().getDiscountValue());
                    } else if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {
                        double totalPercentage = (promotion.getAttributes().getDiscountValue() / 100) * totalAmount;
                        couponDetails = String.valueOf(promotion.getAttributes().getDiscountValue());

                        if (promotion.getAttributes().getDiscountMax() == -1 || totalPercentage <= promotion.getAttributes().getDiscountMax()) {
                            haspercentage = true;
                        } else {
                            couponDetails = String.valueOf(promotion.getAttributes().getDiscountMax());
                        }
                    }

                    cartView.showCouponDetails(couponDetails, haspercentage);
                }
            }
        }
    }

    /**
     * Fills one cart row: buttons, image, quantity, price, name and the modifier summary, with
     * click listeners tied to the holder.
     */
    @Override
    public void onBindMenuItemViewAtPosition(int position, CartMenuItemViewHolder holder) {
        MenuItem item = menuItems.get(position);

        // Promo rows have a fixed quantity, so plus and minus are hidden but keep their space.
        holder.plus.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);
        holder.minus.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);

        holder.plus.setOnClickListener(new CartItemPlusClickListener(holder));
        holder.minus.setOnClickListener(new CartItemMinusClickListener(holder));

        String link = item.getImage();
        // Empty, "null" or already-default image links all point to the shared default image.
        if (link == null || link.equalsIgnoreCase("null") || link.isEmpty()) {
            link = "https://cdn.menuhost.example/system/default-image.png";
        } else if (link.toLowerCase().contains("default-image.png")) {
            link = "https://cdn.menuhost.example/system/default-image.png";
        }

        // Glide loads the image with both disk caching and the memory cache on, fitted inside the
        // view, and reports the outcome to CartItemImageLoadListener.
        Glide.with(holder.context).asDrawable()
                .load(link)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerInsideTransform())
                .listener(new CartItemImageLoadListener(holder))
                .into(holder.image);

        holder.quantity.setText(AppUtil.localize(String.valueOf(item.getAttributes().getQuantity())));

        Log.e("--==AAAAAss", "AAAA" + holder.cartPresenter.getMenuItemTotalPrice(item) + " = " + item.getPrice());

        // Regular rows show unit price times quantity; promo rows show the translated "FREE" text.
        if (!item.isPromo())
            holder.totalPrice.setText(AppUtil.getNewFormattedPrice(holder.cartPresenter.getMenuItemTotalPrice(item) * item.getAttributes().getQuantity(), false));
        else
            holder.totalPrice.setText(CacheUtil.getInstance().getTranslations("free_caps", "FREE"));

        holder.name.setText(
                item.getName(LocaleUtil.getInstance().getLanguage())
        );

        // The summary lists every selected size, drink, fries item, item in a visible group and
        // item in the row's own modifier list, each as name(quantity), separated by commas.
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;

        for (ModifierItem size : item.getSizes().getModifierItems()) {
            if (size.getAttributes().isSelected()) {
                if (first)
                    first = false;
                else
                    stringBuilder.append(", ");

                stringBuilder.append(size.getAttributes().getName() + "(" + AppUtil.localize(String.valueOf(size.getAttributes().getQuantity()) + ")"));
            }
        }

        for (ModifierItem drink : item.getDrinks().getModifierItems()) {
            if (drink.getAttributes().isSelected()) {
                if (first)
                    first = false;
                else
                    stringBuilder.append(", ");

                stringBuilder.append(drink.getAttributes().getName() + "(" + AppUtil.localize(String.valueOf(drink.getAttributes().getQuantity()) + ")"));
            }
        }

        for (ModifierItem fries : item.getFries().getModifierItems()) {
            if (fries.getAttributes().isSelected()) {
                if (first)
                    first = false;
                else
                    stringBuilder.append(", ");

                stringBuilder.append(fries.getAttributes().getName() + "(" + AppUtil.localize(String.valueOf(fries.getAttributes().getQuantity()) + ")"));
            }
        }

        for (ModifierGroup mg : item.getModifierGroups()) {

            if (mg.getAttributes().getVisibilityConfig() != null && mg.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden"))
                continue;

            for (ModifierItem modify : mg.getModifierItems()) {
                if (modify.getAttributes().isSelected()) {
                    if (first)
                        first = false;
                    else
                        stringBuilder.append(", ");

                    stringBuilder.append(modify.getAttributes().getName() + "(" + AppUtil.localize(String.valueOf(modify.getAttributes().getQuantity()) + ")"));
                }
            }
        }

        for (ModifierItem modify : item.getModifierItems()) {
            if (modify.getAttributes().isSelected()) {
                if (first)
                    first = false;
                else
                    stringBuilder.append(", ");

                stringBuilder.append(modify.getAttributes().getName() + "(" + AppUtil.localize(String.valueOf(modify.getAttributes().getQuantity())) + ")");
            }
        }

        holder.modifierItems.setText(stringBuilder.toString());

        StringBuilder stringBuilder1 = new StringBuilder();
        boolean first1 = true;
        for (Ingredient ingredient : item.getIngredients()) {
            if (!ingredient.getAttributes().isSelected()) {
                stringBuilder1.append(ingredient.getAttributes().getName());

                if (first1) {
                    first1 = false;
                } else {
                    stringBuilder1.append(", ");
                }
            }
        }

        // Delete stays available on promo rows, where deleteCartItem turns it into removing the
        // coupon; edit is hidden for them.
        holder.delete.setOnClickListener(new DeleteCartItemClickListener(holder));
        holder.edit.setVisibility(!item.isPromo() ? View.VISIBLE : View.INVISIBLE);
        holder.edit.setOnClickListener(new EditCartItemClickListener(holder));
    }

    /**
     * Runs the checkout gates in order: non-empty cart, signed in, order type chosen, store or
     * address present, subtotal meets the type's minimum; then either checks whether the store is
     * open or validates the order with the scheduled time.
     */
    @Override
    public void proceed(String scheduledTime) {
        if (CacheUtil.getInstance().getCartQuantity() > 0) {
            if (AuthUtil.instance.isSignedIn()) {
                OrderType orderType = CacheUtil.getInstance().getOrderType();
                if (orderType != OrderType.NONE) {
                    if (((orderType == OrderType.PICKUP || orderType == OrderType.DINE_IN || orderType == OrderType.CURBSIDE) && CacheUtil.getInstance().getOrderStore() != null) || (orderType == OrderType.DELIVERY && (CacheUtil.getInstance().getOrderAddress() != null || CacheUtil.getInstance().getOrderDeliveryAddress() != null))) {

                        // Pickup-style orders use the concept's pickup minimum and delivery its
                        // delivery minimum; for example a delivery minimum of 30 with a subtotal
                        // of 25 shows the translated minimum text followed by the formatted 30 and
                        // stops.
                        if (!(((orderType == OrderType.PICKUP || orderType == OrderType.DINE_IN || orderType == OrderType.CURBSIDE) && getMenuItemsTotalPrice() >= CacheUtil.getInstance().getConcept().getPickUpMinimum()) || (orderType == OrderType.DELIVERY && getMenuItemsTotalPrice() >= CacheUtil.getInstance().getConcept().getDeliveryMinimum()))) {
                            double min = 0;
                            if (orderType == OrderType.DELIVERY)
                                min = CacheUtil.getInstance().getConcept().getDeliveryMinimum();
                            else
                                min = CacheUtil.getInstance().getConcept().getPickUpMinimum();

                            cartView.showMessage(CacheUtil.getInstance().getTranslations("order_minimum") + " " + AppUtil.getFormattedPrice(min));
                            return;
                        }

                        // A delivery order needs a saved address object to go on; with only the
                        // address text, getAddresses(false) matches or creates the saved address
                        // first.
                        if (orderType == OrderType.PICKUP || orderType == OrderType.DINE_IN || orderType == OrderType.CURBSIDE || ((orderType == OrderType.DELIVERY && CacheUtil.getInstance().getOrderAddress() != null))) {
                            // Only for this concept key is the store asked whether it is open at
                            // the current time before validating.
                            if (CacheUtil.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                                // The time zone is set to GMT+0, so the current time is sent as
                                // UTC text.
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));

                                // StoreIsOpenListener receives this presenter and the scheduled
                                // time so it can continue checkout from the reply.
                                new LocationApiCall()
                                        .isOpen(CacheUtil.getInstance().getOrderStore().getId(), sdf.format(new Date()),
                                                new StoreIsOpenListener(this, scheduledTime));

                            } else {
                                // showPayment=true means a successful validation moves on to
                                // upsells or payment.
                                validateOrder(true, scheduledTime);
                            }

                        } else {
                            if (CacheUtil.getInstance().getOrderDeliveryAddress() != null)
                                getAddresses(false);
                            else
                                cartView.showOrderType();
                        }
                    } else
                        cartView.showOrderType();
                } else
                    cartView.showOrderType();
            } else
                cartView.showSignIn();
        } else
            cartView.showMessage(CacheUtil.getInstance().getTranslations("cart_is_empty"));
    }

    /**
     * Clears the code coupon, its promotion and free item, reloads the cart from the cache so the
     * free row disappears, updates the badge, and reprices with server validation when possible.
     */
    @Override
    public void removeCoupon() {
        CacheUtil.getInstance().setCoupon(null);
        CacheUtil.getInstance().setPromotion(null);
        CacheUtil.getInstance().setPromotionMenuItem(null);

        cartView.removeCoupon();

        menuItems = CacheUtil.getInstance().getCart();
        cartView.showMenuItems(menuItems);
        ((MainActivity) ((CartFragment) cartView).requireActivity())
                .setCartQuantity(CacheUtil.getInstance().getCartQuantity());

        getTotalPrice(true);
    }

    /**
     * Accepts a chosen time between 15 minutes after the ASAP time and one day after it, and
     * passes it to the view as UTC text; times outside that window show the translated minimum or
     * maximum message.
     */
    @Override
    public void scheduleOrder(Calendar fullAsap, Calendar choosen, boolean isASAP) {

        Calendar earliestTime = Calendar.getInstance();
        earliestTime.setTime(fullAsap.getTime());
        earliestTime.add(Calendar.MINUTE, 15);

        Calendar latestTime = Calendar.getInstance();
        latestTime.setTime(fullAsap.getTime());
        latestTime.add(Calendar.DAY_OF_MONTH, 1);

        // The chosen time is pushed to second 59 of its minute, so any time in the earliest minute
        // is not treated as before the limit; for example ASAP 12:00 puts the limit at 12:15, and
        // 12:10 is rejected.
        choosen.set(Calendar.SECOND, 59);

        // Calendar.equals also needs the same instant and calendar settings, so only an exact
        // match counts as the earliest slot.
        if (choosen.before(earliestTime) && !choosen.equals(earliestTime))
            cartView.showMessage(CacheUtil.getInstance().getTranslations("scheduled_order_minimum"));
        else if (choosen.after(latestTime))
            cartView.showMessage(CacheUtil.getInstance().getTranslations("scheduled_order_maximum"));
        else {

            // Now plus 15 minutes 30 seconds, used when the earliest slot is chosen.
            Calendar instantAchievable = Calendar.getInstance();
            instantAchievable.setTime(new Date());
            instantAchievable.add(Calendar.MINUTE, 15);
            instantAchievable.add(Calendar.SECOND, 30);

            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // The local time is formatted without a time zone and AppUtil.convertTimeUtc turns it
            // into UTC text.
            String scheduledTimeUtc = AppUtil.convertTimeUtc(timeFormat.format(choosen.getTime()));

            String message = scheduledTimeUtc;

            if (choosen.equals(earliestTime)) {
                // The earliest slot is moved to the earliest time reachable from now
                message = AppUtil.convertTimeUtc(timeFormat.format(instantAchievable.getTime()));
            }

            cartView.setSchedule(true, message);
        }
    }

    /**
     * Redraws an applied code coupon after the concept loads: item coupons refresh the list so the
     * free row shows, discount coupons get the cap suffix, then the coupon line and detail are
     * shown; either way totals are recomputed with server validation.
     */
    @Override
    public void showCoupon() {

        Coupon coupon = CacheUtil.getInstance().getCoupon();
        Promotion promotion = CacheUtil.getInstance().getPromotion();

        if (coupon != null && promotion != null) {
            String couponDetails = coupon.getAttributes().getDescription();

            if (promotion.getAttributes().getType().equalsIgnoreCase("item")) {
                // The cart is reread so a free item added to the stored cart appears in the list.
                menuItems = CacheUtil.getInstance().getCart();
                cartView.showMenuItems(menuItems);

                ((MainActivity) ((CartFragment) cartView).getActivity())
                        .setCartQuantity(CacheUtil.getInstance().getCartQuantity());
            } else if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {
                if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage") && promotion.getAttributes().getDiscountMax() != -1) {
                    couponDetails += " - " + CacheUtil.getInstance().getTranslations("maximum_discount_amount", "Maximum discount amount (x)").replace("(x)", AppUtil.getFormattedPrice(promotion.getAttributes().getDiscountMax()));
                }
            }

            // The detail line is set before the coupon is shown; if the rules fail,
            // initCouponDetails removes the coupon and the showCoupon call below still runs with
            // the old code.
            initCouponDetails(false);

            cartView.showCoupon(
                    coupon.getAttributes().getCode(),
                    couponDetails
            );

        } else {
            cartView.removeCoupon();
        }

        getTotalPrice(true);
    }

    /**
     * The view builds its widgets first, then fonts and translated texts.
     */
    @Override
    public void start() {
        cartView.setupViews();
        cartView.setupFonts();
        cartView.setupTranslations();
    }

    /**
     * Sends the cart with a campaign id to the server; only when the server accepts it is the
     * campaign cached as applied, its free item built from the reply, and the server's totals
     * shown in place of the local ones.
     */
    @Override
    public void validateDigitalCoupon(Campaign campaign) {
        Customer customer = AuthUtil.instance.getCustomer();
        Concept concept = CacheUtil.getInstance().getConcept();
        Store store = CacheUtil.getInstance().getOrderStore();

        // The cart is reread so the request matches the stored cart.
        menuItems = CacheUtil.getInstance().getCart();

        double totalAmount = getMenuItemsTotalPrice();
        double deliveryAmount = concept.getDeliveryCharge();

        try {
            if (concept.getMinimumOrderAmountFreeDelivery() != 0 && totalAmount >= concept.getMinimumOrderAmountFreeDelivery()) {
                deliveryAmount = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject orderData = new JsonObject();

        // The customer id is sent whenever a customer object exists.
        if (customer != null)
            orderData.addProperty("customer", customer.getId());

        orderData.addProperty("campaign-id", campaign.getId());
        orderData.addProperty("source", "Android");
        orderData.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", totalAmount)));

        boolean isDeliveryFree = false;

        // A delivery campaign lowers the delivery estimate: 100% or more, or a fixed value at
        // least the charge, makes delivery free; otherwise charge 10 becomes 7 at 30% or 6 with a
        // fixed 4.
        if (deliveryAmount != 0) {
            try {
                // Wrapped in a catch so a campaign without a linked promotion keeps the full
                // charge instead of failing.
                if (campaign.getPromotion().getAttributes().getType().equals("delivery")) {
                    if (campaign.getPromotion().getAttributes().getDiscountType().equals("percentage")) {
                        if (campaign.getPromotion().getAttributes().getDiscountValue() >= 100) {
                            isDeliveryFree = true;
                        } else {
                            deliveryAmount = deliveryAmount - deliveryAmount *
                                    (campaign.getPromotion().getAttributes().getDiscountValue() / 100);
                        }
                    } else {
                        if (campaign.getPromotion().getAttributes().getDiscountValue() >= deliveryAmount) {
                            isDeliveryFree = true;
                        } else {
                            deliveryAmount = deliveryAmount -
                                    campaign.getPromotion().getAttributes().getDiscountValue();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (isDeliveryFree) {
                deliveryAmount = 0;
            }
        }

        // No local discount is sent with a campaign; the server computes it, so the clamp below
        // leaves the total unchanged.
        double discountAmount = 0;

        totalAmount -= discountAmount;

        if (totalAmount < 0) {
            discountAmount = totalAmount + discountAmount;
            totalAmount = 0;
        }

        orderData.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discountAmount)));

        boolean delivery = CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && (CacheUtil.getInstance().getOrderAddress() != null || CacheUtil.getInstance().getOrderDeliveryAddress() != null);
        boolean pickup = (CacheUtil.getInstance().getOrderType() == OrderType.PICKUP || CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN || CacheUtil.getInstance().getOrderType() == OrderType.CURBSIDE) && CacheUtil.getInstance().getOrderStore() != null;

        if (delivery || pickup) {
            switch (CacheUtil.getInstance().getOrderType()) {
                case PICKUP:
                    if (CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN))
                        orderData.addProperty("type", "to-go");
                    else
                        orderData.addProperty("type", "pickup");

                    // pickup is only true when a store is cached, so store is non-null in the
                    // pickup and dine-in cases.
                    orderData.addProperty("location", store.getId());
                    deliveryAmount = 0;
                    break;

                case DINE_IN:
                    orderData.addProperty("type", "eat-in");
                    orderData.addProperty("location", store.getId());
                    deliveryAmount = 0;
                    break;

                case DELIVERY:
                    orderData.addProperty("type", "deliver");
                    orderData.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryAmount)));

                    Address address = CacheUtil.getInstance().getOrderAddress();
                    if (address != null) {
                        orderData.addProperty("address", address.getId());

                        orderData.addProperty("notes", address.getAttributes().getInstructions());
                    }
                    break;
                case CURBSIDE:
                    // Curbside fields are only added when a car is chosen.
                    if (CacheUtil.getInstance().getCurbsideCar() != null) {
                        orderData.addProperty("location", CacheUtil.getInstance().getOrderStore().getId());
                        orderData.addProperty("car-id", CacheUtil.getInstance().getCurbsideCar().id);
                        orderData.addProperty("type", "curbside");
                    }
                    break;
            }
        }

        // No VAT is added locally; the server's reply supplies the VAT shown to the user.
        double calcTotalAmount = totalAmount + deliveryAmount;
        calcTotalAmount = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", calcTotalAmount));
        if (calcTotalAmount < 0)
            calcTotalAmount = 0;

        orderData.addProperty("total", calcTotalAmount);

        JsonArray jsonElems = new JsonArray();

        // Same row format as getDigitalCoupons; promo rows are included with zero-priced modifiers
        // and ingredients.
        for (MenuItem menuItem : menuItems) {

            JsonObject jsonElement = new JsonObject();
            JsonArray jsonModifiers = new JsonArray();
            JsonArray jsonIngredients = new JsonArray();

            jsonElement.addProperty("id", menuItem.getId());
            jsonElement.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", menuItem.getPrice())));
            jsonElement.addProperty("quantity", menuItem.getAttributes().getQuantity());
            jsonElement.addProperty("is-reorder", menuItem.getAttributes().isReorder());

            // Sizes
            for (ModifierItem modifier : menuItem.getSizes().getModifierItems()) {

                if (modifier.getAttributes().isSelected()) {
                    JsonObject jsonModifier = new JsonObject();
                    jsonModifier.addProperty("id", modifier.getId());
                    jsonModifier.addProperty("price",
                            menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                    );
                    jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                    jsonModifiers.add(jsonModifier);
                }
            }
            // Sizes

            // Drinks
            for (ModifierItem modifier : menuItem.getDrinks().getModifierItems()) {

                if (modifier.getAttributes().isSelected()) {
                    JsonObject jsonModifier = new JsonObject();
                    jsonModifier.addProperty("id", modifier.getId());
                    jsonModifier.addProperty("price",
                            menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                    );
                    jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                    jsonModifiers.add(jsonModifier);
                }

            }
            // Drinks

            // Fries
            for (ModifierItem modifier : menuItem.getFries().getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    JsonObject jsonModifier = new JsonObject();
                    jsonModifier.addProperty("id", modifier.getId());
                    jsonModifier.addProperty("price",
                            menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                    );
                    jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                    jsonModifiers.add(jsonModifier);
                }
            }
            // Fries

            for (ModifierGroup mg : menuItem.getModifierGroups()) {

                if (mg.getAttributes().getVisibilityConfig() != null && mg.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden"))
                    continue;

                for (ModifierItem modifier : mg.getModifierItems()) {

                    if (modifier.getAttributes().isSelected()) {
                        JsonObject jsonModifier = new JsonObject();
                        jsonModifier.addProperty("id", modifier.getId());
                        jsonModifier.addProperty("price",
                                menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                        );
                        jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                        jsonModifiers.add(jsonModifier);
                    }
                }
            }

            for (ModifierItem modifier : menuItem.getModifierItems()) {
                JsonObject jsonModifier = new JsonObject();
                jsonModifier.addProperty("id", modifier.getId());
                jsonModifier.addProperty("price",
                        menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                );
                jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                jsonModifiers.add(jsonModifier);
            }

            for (Ingredient ingredient : menuItem.getIngredients()) {

                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject jsonIngredient = new JsonObject();
                    jsonIngredient.addProperty("id", ingredient.getId());
                    jsonIngredient.addProperty("price",
                            menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice()))
                    );
                    jsonIngredient.addProperty("quantity", ingredient.getAttributes().getQuantity());
                    jsonIngredients.add(jsonIngredient);
                }
            }

            jsonElement.add("ingredients", jsonIngredients);
            jsonElement.add("modifiers", jsonModifiers);

            jsonElems.add(jsonElement);
        }

        orderData.add("items", jsonElems);

        new CouponsApiCall()
                .validatePromotion(orderData, new ApiRequestListener() {
                    @Override
                    public void onError(Object error) {
                        AppUtil.printRetrofitError(error);
                        // A rejected campaign hides the campaign line; the error detail, when
                        // present, replaces the translated fallback.
                        cartView.showDigitalCoupon(null);

                        if (error instanceof JSONObject) {
                            try {
                                Object detailObj = ((JSONObject) error).get("error");

                                String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                                if (detailObj instanceof JSONObject)
                                    message = ((JSONObject) detailObj).getString("detail");
                                else if (detailObj instanceof JSONArray) {
                                    message = ((JSONArray) detailObj).getJSONObject(0).getString("detail");
                                }

                                cartView.showError(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                cartView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                            }
                        } else
                            cartView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                    }

                    @Override
                    public void onSuccess(Object response) {
                        try {
                            // The campaign becomes the applied one only here, after the server
                            // accepts it, with its free item reset until the reply is read.
                            CacheUtil.getInstance().setCampaign(campaign);
                            CacheUtil.getInstance().setCampaignPromotion(campaign.getPromotion());
                            CacheUtil.getInstance().setCampaignPromotionMenuItem(null);

                            OrderData data = OrderData.parse(new JSONObject(response.toString()));
                            // A negative server total is shown as 0.
                            if (data.getTotal() < 0) {
                                data.setTotal(0);
                            }

                            JSONObject itemObj = new JSONObject(response.toString());

                            // If the cart was emptied while the request ran, the campaign and
                            // cached campaigns are dropped and the coupon state reset instead of
                            // showing totals.
                            if (CacheUtil.getInstance().getCartQuantity() <= 0) {
                                digitalCoupons.clear();

                                SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
                                editor.putString("DigitalCoupons", "");
                                editor.apply();

                                CacheUtil.getInstance().setCampaign(null);
                                CacheUtil.getInstance().setCampaignPromotion(null);
                                CacheUtil.getInstance().setCampaignPromotionMenuItem(null);
                                removeCoupon();
                                return;
                            }

                            try {
                                String jsonItems = "";

                                // Reply items flagged as promotion become the campaign's free row:
                                // their attributes are rebuilt from the campaign image, the
                                // promotion's item name and price, and the campaign description or
                                // else the promotion name.
                                if (itemObj.isNull("items"))
                                    jsonItems = "";
                                else
                                    jsonItems = itemObj.optString("items");

                                List<MenuItem> menuItems = new Gson().fromJson(
                                        jsonItems,
                                        new TypeToken<List<MenuItem>>() {
                                        }.getType()
                                );

                                for (int i = 0; i < menuItems.size(); i++) {
                                    if (menuItems.get(i).getIsPromotion()) {

                                        MenuItem menuItem = menuItems.get(i);
                                        MenuItemAttributes attributes = new MenuItemAttributes();

                                        attributes.setImage(campaign.getAttributes().getImageUri());
                                        attributes.setName(campaign.getPromotion().getAttributes().getItemName());
                                        attributes.setPrice(campaign.getPromotion().getAttributes().getItemPrice());

                                        String description = "";
                                        if (campaign.getAttributes().getDescription() != null) {
                                            if (!campaign.getAttributes().getDescription().isEmpty()) {
                                                description = campaign.getAttributes().getDescription();
                                            } else {
                                                description = campaign.getPromotion().getAttributes().getName();
                                            }
                                        } else
                                            description = campaign.getPromotion().getAttributes().getName();

                                        attributes.setDescription(description);

                                        menuItem.setAttributes(attributes);

                                        // Quantity comes from the promotion's item quantity, or 1
                                        // when that is 0 or less.
                                        if (campaign.getPromotion().getAttributes().getItemQuantity() > 0)
                                            menuItem.getAttributes().setQuantity(campaign.getPromotion().getAttributes().getItemQuantity());
                                        else
                                            menuItem.getAttributes().setQuantity(1);

                                        // The finished item is stored as the campaign's free item
                                        // after toCdn runs on it.
                                        menuItem.toCdn();
                                        CacheUtil.getInstance().setCampaignPromotionMenuItem(menuItem);
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure here, including an empty items text for which Gson
                                // yields null, is caught so the totals below are still shown.
                                e.printStackTrace();
                            }

                            Log.e("AAAAASubtotal:", "AA:" + data.getSubtotal());
                            Log.e("AAAAADiscount:", "AA:" + data.getDiscount());
                            Log.e("AAAAATotal:", "AA:" + data.getTotal());

                            // Server VAT and totals replace the local estimate from getTotalPrice.
                            cartView.setTax(concept.getVatType().equalsIgnoreCase("inclusive"), AppUtil.getFormattedPrice(data.getVatAmount()), data.getVatAmount());
                            cartView.setTotalPrice(
                                    data.getSubtotal(),
                                    data.getDiscount(),
                                    data.getTotal(),
                                    CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY,
                                    data.getDeliverCharge()
                            );

                            cartView.showDigitalCoupon(campaign);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError("");
                        }
                    }
                });
    }

    /**
     * Sends the full order to the server for pricing; showPayment=true is the checkout path, which
     * also sends the scheduled time, shows errors and moves on to upsells or payment, while false
     * only refreshes the shown totals and prices.
     */
    public void validateOrder(boolean showPayment, String time) {
        Customer customer = AuthUtil.instance.getCustomer();
        Concept concept = CacheUtil.getInstance().getConcept();

        // The cart is reread so the request and the price updates in the reply work on the stored
        // cart.
        menuItems = CacheUtil.getInstance().getCart();

        double totalAmount = getMenuItemsTotalPrice();
        double deliveryAmount = concept.getDeliveryCharge();

        try {
            if (concept.getMinimumOrderAmountFreeDelivery() != 0 && totalAmount >= concept.getMinimumOrderAmountFreeDelivery()) {
                deliveryAmount = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject orderData = new JsonObject();

        if (AuthUtil.instance.isSignedIn())
            orderData.addProperty("customer", customer.getId());

        if (showPayment && time != null)
            orderData.addProperty("scheduled-time", time);

        orderData.addProperty("source", "Android");
        orderData.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", totalAmount)));

        boolean hasPromotion = false;
        boolean isCampaignDelivery = false;

        // Coupon and Campaign Discount
        double discountAmount = 0;
        // A campaign is sent as "campaign-id" and takes precedence; otherwise the code coupon goes
        // in the "coupons" array.
        if ((CacheUtil.getInstance().getCampaign() != null && CacheUtil.getInstance().getCampaignPromotion() != null) || (CacheUtil.getInstance().getCoupon() != null && CacheUtil.getInstance().getPromotion() != null)) {
            hasPromotion = true;
            Promotion promotion = null;

            if (CacheUtil.getInstance().getCampaign() != null) {
                // CAMPAIGNS
                promotion = CacheUtil.getInstance().getCampaignPromotion();
                orderData.addProperty("campaign-id", CacheUtil.getInstance().getCampaign().getId());
            } else {
                // PROMOTION CODES
                promotion = CacheUtil.getInstance().getPromotion();
                JsonArray coupons = new JsonArray();
                Coupon coupon = CacheUtil.getInstance().getCoupon();
                coupons.add(coupon.getAttributes().getCode());
                orderData.add("coupons", coupons);
            }

            if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {
                // Discount Type
                if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
                    discountAmount = promotion.getAttributes().getDiscountValue();
                } else if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {

                    Promotion promotionF = promotion;
                    // The percentage discount is capped unless the cap is null or -1; the result
                    // is then cleared below, because with a promotion the server computes the
                    // discount.
                    discountAmount = (promotionF.getAttributes().getDiscountValue() / 100) * totalAmount;
                    if (promotion.getAttributes().getDiscountMax() != null && promotion.getAttributes().getDiscountMax() != -1 && discountAmount > promotion.getAttributes().getDiscountMax())
                        discountAmount = (promotion.getAttributes().getDiscountMax());
                }
            } else {
                // CAMPAIGNS
                Campaign campaign = CacheUtil.getInstance().getCampaign();
                if (campaign != null) {
                    // Marks a delivery campaign so the delivery amount can be zeroed after the
                    // charge is written.
                    if (!campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")
                            && campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                        isCampaignDelivery = true;
                    }
                }
            }
        }

        if (hasPromotion) {
            Campaign campaign = CacheUtil.getInstance().getCampaign();
            // Same delivery reduction as validateDigitalCoupon, applied only when a campaign is
            // set and delivery is not already free.
            if (campaign != null && deliveryAmount != 0) {
                boolean isDeliveryFree = false;
                try {
                    if (campaign.getPromotion().getAttributes().getType().equals("delivery")) {
                        if (campaign.getPromotion().getAttributes().getDiscountType().equals("percentage")) {
                            if (campaign.getPromotion().getAttributes().getDiscountValue() >= 100) {
                                isDeliveryFree = true;
                            } else {
                                deliveryAmount = deliveryAmount - deliveryAmount *
                                        (campaign.getPromotion().getAttributes().getDiscountValue() / 100);
                            }
                        } else {
                            if (campaign.getPromotion().getAttributes().getDiscountValue() >= deliveryAmount) {
                                isDeliveryFree = true;
                            } else {
                                deliveryAmount = deliveryAmount -
                                        campaign.getPromotion().getAttributes().getDiscountValue();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (isDeliveryFree) {
                    deliveryAmount = 0;
                }
            }

            // With a coupon or campaign no local discount is sent
            discountAmount = 0;
        }

        // The type switch runs without the readiness check used elsewhere; a NONE order type
        // matches no case and adds no type, place or charge.
        switch (CacheUtil.getInstance().getOrderType()) {
            case PICKUP:
                // "to-go" versus "pickup" is chosen as in the other snapshots.
                if (CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN))
                    orderData.addProperty("type", "to-go");
                else
                    orderData.addProperty("type", "pickup");

                if (CacheUtil.getInstance().getOrderStore() != null)
                    orderData.addProperty("location", CacheUtil.getInstance().getOrderStore().getId());
                deliveryAmount = 0;
                break;

            case DINE_IN:
                orderData.addProperty("type", "eat-in");

                if (CacheUtil.getInstance().getOrderStore() != null)
                    orderData.addProperty("location", CacheUtil.getInstance().getOrderStore().getId());
                deliveryAmount = 0;
                break;

            case DELIVERY:
                orderData.addProperty("type", "deliver");
                // The delivery charge is written here with any campaign reduction, before the
                // zeroing below, which only changes the VAT base and the sent total.
                orderData.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryAmount)));

                Address address = CacheUtil.getInstance().getOrderAddress();
                if (address != null)
                    orderData.addProperty("address", address.getId());
                break;

            case CURBSIDE:
                orderData.addProperty("location", CacheUtil.getInstance().getOrderStore().getId());
                // Curbside reads the cached store and car directly.
                orderData.addProperty("car-id", CacheUtil.getInstance().getCurbsideCar().id);
                orderData.addProperty("type", "curbside");
                deliveryAmount = 0;
                break;
        }


        Log.e("AAAAAASs", "AAAADiscount:" + discountAmount);

        totalAmount -= discountAmount;
        // The discount is clamped to the subtotal, as in the other snapshots.
        if (totalAmount < 0) {
            discountAmount = totalAmount + discountAmount;
            totalAmount = 0;
        }

        if (isCampaignDelivery)
            deliveryAmount = 0;

        orderData.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discountAmount)));

        double vatAmount = 0;
        if (concept.getVatType().equalsIgnoreCase("exclusive")) {
            // Exclusive VAT is estimated on total plus delivery, but sent as 0 whenever a
            // promotion applies, leaving VAT to the server.
            vatAmount = (concept.getVatRate() / 100) * (totalAmount + deliveryAmount);

            if (hasPromotion)
                vatAmount = 0;

            orderData.addProperty("vat-amount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", vatAmount)));
        }

        Log.e("AAAASs", "AAAA:" + vatAmount + " - " + hasPromotion);

        double calcTotalAmount = totalAmount + deliveryAmount + vatAmount;
        calcTotalAmount = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", calcTotalAmount));
        // A negative total is sent as 0.
        orderData.addProperty("total", calcTotalAmount < 0 ? 0 : calcTotalAmount);

        JsonArray jsonElems = new JsonArray();

        for (MenuItem menuItem : menuItems) {
            // Promo rows are left out, so the server prices only the items the customer pays for.
            if (!menuItem.isPromo()) {

                JsonObject jsonElement = new JsonObject();
                JsonArray jsonModifiers = new JsonArray();
                JsonArray jsonIngredients = new JsonArray();

                jsonElement.addProperty("id", menuItem.getId());
                jsonElement.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", menuItem.getPrice())));
                jsonElement.addProperty("quantity", menuItem.getAttributes().getQuantity());
                jsonElement.addProperty("is-reorder", menuItem.getAttributes().isReorder());

                // Sizes
                for (ModifierItem modifier : menuItem.getSizes().getModifierItems()) {

                    if (modifier.getAttributes().isSelected()) {
                        JsonObject jsonModifier = new JsonObject();
                        jsonModifier.addProperty("id", modifier.getId());
                        jsonModifier.addProperty("price",
                                menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                        );
                        jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                        jsonModifiers.add(jsonModifier);
                    }
                }
                // Sizes

                // Drinks
                for (ModifierItem modifier : menuItem.getDrinks().getModifierItems()) {

                    if (modifier.getAttributes().isSelected()) {
                        JsonObject jsonModifier = new JsonObject();
                        jsonModifier.addProperty("id", modifier.getId());
                        jsonModifier.addProperty("price",
                                menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                        );
                        jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                        jsonModifiers.add(jsonModifier);
                    }

                }
                // Drinks

                // Fries
                for (ModifierItem modifier : menuItem.getFries().getModifierItems()) {
                    if (modifier.getAttributes().isSelected()) {
                        JsonObject jsonModifier = new JsonObject();
                        jsonModifier.addProperty("id", modifier.getId());
                        jsonModifier.addProperty("price",
                                menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                        );
                        jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                        jsonModifiers.add(jsonModifier);
                    }
                }
                // Fries

                for (ModifierGroup mg : menuItem.getModifierGroups()) {

                    if (mg.getAttributes().getVisibilityConfig() != null && mg.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden"))
                        continue;

                    for (ModifierItem modifier : mg.getModifierItems()) {

                        if (modifier.getAttributes().isSelected()) {
                            JsonObject jsonModifier = new JsonObject();
                            jsonModifier.addProperty("id", modifier.getId());
                            jsonModifier.addProperty("price",
                                    menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                            );
                            jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                            jsonModifiers.add(jsonModifier);
                        }
                    }
                }

                for (ModifierItem modifier : menuItem.getModifierItems()) {
                    JsonObject jsonModifier = new JsonObject();
                    jsonModifier.addProperty("id", modifier.getId());
                    jsonModifier.addProperty("price",
                            menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifier.getAttributes().getPrice()))
                    );
                    jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                    jsonModifiers.add(jsonModifier);
                }

                for (Ingredient ingredient : menuItem.getIngredients()) {

                    if (!ingredient.getAttributes().isSelected()) {
                        JsonObject jsonIngredient = new JsonObject();
                        jsonIngredient.addProperty("id", ingredient.getId());
                        jsonIngredient.addProperty("price",
                                menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice()))
                        );
                        jsonIngredient.addProperty("quantity", ingredient.getAttributes().getQuantity());
                        jsonIngredients.add(jsonIngredient);
                    }
                }

                jsonElement.add("ingredients", jsonIngredients);
                jsonElement.add("modifiers", jsonModifiers);

                jsonElems.add(jsonElement);
            }
        }

        orderData.add("items", jsonElems);

        new CouponsApiCall()
                .validatePromotion(orderData, new ApiRequestListener() {

                    @Override
                    public void onError(Object error) {
                        AppUtil.printRetrofitError(error);
                        cartView.dismissProgressDialog();

                        if (showPayment) {
                            if (error instanceof JSONObject) {
                                try {
                                    JSONObject errorObject = (JSONObject) error;
                                    // A "messages" object maps field names to arrays of texts,
                                    // which are all collected and shown together; when "messages"
                                    // exists but is not an object, the first "error" entry's
                                    // detail is shown instead.
                                    if (errorObject.has("messages") && !errorObject.isNull("messages")) {

                                        Object errorObj = errorObject.get("messages");

                                        if (errorObj instanceof JSONObject) {
                                            JSONObject errorMessages = (JSONObject) errorObj;
                                            List<String> messagesList = new ArrayList<>();
                                            Iterator iterator = errorMessages.keys();
                                            while (iterator.hasNext()) {
                                                String key = (String) iterator.next();
                                                if (errorMessages.get(key) instanceof JSONArray) {
                                                    JSONArray array = (JSONArray) errorMessages.get(key);
                                                    Type listType = new TypeToken<List<String>>() {
                                                    }.getType();
                                                    messagesList.addAll(new Gson().fromJson(array.toString(), listType));
                                                }
                                            }

                                            cartView.showValidateOrderError(messagesList);
                                        } else if (errorObject.has("error") && !errorObject.isNull("error")) {
                                            JSONArray array = errorObject.optJSONArray("error");

                                            String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                                            if (array != null && array.length() > 0) {
                                                JSONObject object = array.getJSONObject(0);
                                                if (object.has("detail") && !object.isNull("detail"))
                                                    message = object.getString("detail");
                                            }

                                            cartView.showError(message);
                                        }
                                    } else
                                        cartView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    cartView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                                }
                            } else
                                cartView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        try {
                            // The reply is cast directly, so only a JSONObject works; anything
                            // else lands in the catch below.
                            JSONObject jsonObject = (JSONObject) response;

                            JSONArray items = jsonObject.getJSONArray("items");
                            // Each returned item is matched by id, case-insensitively, against
                            // cart rows flagged as promotion; the first matching row takes the
                            // server price when it differs exactly.
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject object = items.getJSONObject(i);

                                MenuItem item = new Gson().fromJson(object.toString(), MenuItem.class);

                                boolean found = false;
                                for (MenuItem iCart : menuItems) {
                                    if (iCart.getIsPromotion() && item.getId().equalsIgnoreCase(iCart.getId())) {
                                        found = true;

                                        if (item.getPrice() != iCart.getPrice()) {
                                            menuItems.get(menuItems.indexOf(iCart))
                                                    .getAttributes().setPrice(item.getPrice());
                                        }

                                        boolean foundModifier = false;

                                        // Then the first modifier id match is searched in sizes,
                                        // then drinks, then fries, then groups, and only that one
                                        // modifier takes the server price.
                                        for (ModifierItem iMods : iCart.getSizes().getModifierItems()) {
                                            for (ModifierItem modItem : item.getModifiers()) {
                                                if (modItem.getId().equalsIgnoreCase(iMods.getId())) {
                                                    iCart.getSizes().getModifierItems().get(iCart.getSizes().getModifierItems().indexOf(iMods)).getAttributes().setPrice(modItem.getPrice());
                                                    foundModifier = true;
                                                    break;
                                                }
                                            }

                                            if (foundModifier)
                                                break;
                                        }

                                        if (!foundModifier) {
                                            for (ModifierItem iMods : iCart.getDrinks().getModifierItems()) {
                                                for (ModifierItem modItem : item.getModifiers()) {
                                                    if (modItem.getId().equalsIgnoreCase(iMods.getId())) {
                                                        iCart.getDrinks().getModifierItems().get(iCart.getDrinks().getModifierItems().indexOf(iMods)).getAttributes().setPrice(modItem.getPrice());
                                                        foundModifier = true;
                                                        break;
                                                    }
                                                }

                                                if (foundModifier)
                                                    break;
                                            }
                                        }

                                        if (!foundModifier) {
                                            for (ModifierItem iMods : iCart.getFries().getModifierItems()) {
                                                for (ModifierItem modItem : item.getModifiers()) {
                                                    if (modItem.getId().equalsIgnoreCase(iMods.getId())) {
                                                        iCart.getFries().getModifierItems().get(iCart.getFries().getModifierItems().indexOf(iMods)).getAttributes().setPrice(modItem.getPrice());
                                                        foundModifier = true;
                                                        break;
                                                    }
                                                }

                                                if (foundModifier)
                                                    break;
                                            }
                                        }

                                        if (!foundModifier) {
                                            for (ModifierGroup iModGrup : iCart.getModifierGroups()) {
                                                for (ModifierItem iMods : iModGrup.getModifierItems()) {
                                                    for (ModifierItem modItem : item.getModifiers()) {
                                                        if (modItem.getId().equalsIgnoreCase(iMods.getId())) {
                                                            iModGrup.getModifierItems().get(iModGrup.getModifierItems().indexOf(iMods)).getAttributes().setPrice(modItem.getPrice());
                                                            foundModifier = true;
                                                            break;
                                                        }
                                                    }

                                                    if (foundModifier)
                                                        break;
                                                }

                                                if (foundModifier)
                                                    break;
                                            }

                                        }

                                        // Only the first matching cart row is updated per returned
                                        // item.
                                        break;
                                    }
                                }

                                // Updated prices are saved to the cached cart and pushed to the
                                // view before the next returned item is checked.
                                if (found) {
                                    CacheUtil.getInstance().setCart(menuItems);
                                    cartView.updateMenuItems(menuItems);
                                }
                            }

                            // Server subtotal, discount, total, VAT and delivery charge replace
                            // the local figures.
                            OrderData data = OrderData.parse((JSONObject) response);
                            cartView.setTax(concept.getVatType().equalsIgnoreCase("inclusive"), AppUtil.getFormattedPrice(data.getVatAmount()), data.getVatAmount());
                            cartView.setTotalPrice(
                                    data.getSubtotal(),
                                    data.getDiscount(),
                                    data.getTotal(),
                                    CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY,
                                    data.getDeliverCharge()
                            );
                        } catch (Exception e) {
                            // Errors while reading the reply are only logged; the checkout flow
                            // below still continues.
                            e.printStackTrace();
                        }

                        // On checkout the flow moves to upsells or payment; otherwise the progress
                        // dialog is closed.
                        if (showPayment) {
                            if (CacheUtil.getInstance().getUpsell())
                                getUpsells();
                            else
                                cartView.showPayment();
                        } else
                            cartView.dismissProgressDialog();
                    }
                });
    }

}
