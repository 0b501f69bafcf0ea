/*
 * Prices the cached cart locally and drives order placement through a chain of asynchronous calls.
 * scheduleOrder, or another caller of getStoreOpen, checks that the store is open at the chosen
 * time; validateOrder then sends the order body for validation; verifyTap checks a card charge;
 * and sendUpsells ends at the completion screen. The order's choices (type, store, address,
 * coupon, payment) are read from the CacheUtil singleton on each call. getSubtotal, getDiscount,
 * getDeliveryCharge and getVat feed both the displayed prices and getOrderBody until
 * validatedTotal is zero or more, at which point it overrides the computed total. orderId must be
 * set before verifyTap or sendUpsells, since both send it.
 */
package com.ixravel.payment;

import android.location.Address;
import android.location.Geocoder;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.summary.OrderSummaryMenuItemViewHolder;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places the cart's order: checks the store is open, validates the order, submits it, hands card payments to the
 * gateway the application names and sends the upsells of a placed order.
 */
public class PaymentPresenter implements PaymentContract.Presenter {

    /**
     * The screen this presenter drives; the constructor registers the presenter with it.
     */
    public final PaymentContract.View paymentView;
    /**
     * The cart as CacheUtil returns it at construction. Item rows, every price and the order body
     * are built from this list.
     */
    public LinkedList<MenuItem> menuItems;
    /**
     * The cash the customer hands over. It is sent as cash-presented only for cash payments above
     * zero.
     */
    public double cashPresented;

    // The placed order
    public String orderId;
    /**
     * The type of the placed order, passed to the completion screen. CreateOrderUpsellListener
     * refreshes it from the cache on success.
     */
    public OrderType orderType;
    public double orderTotalPrice;

    // The amounts the back end worked out when it validated the order (validatedTotal stays -1 until then)
    public double validatedSubtotal;
    public double validatedDiscount;
    public double validatedDeliveryCharge;
    /**
     * Any value of zero or more, 0 included, replaces the locally computed total in getTotalPrice
     * and in the order body.
     */
    public double validatedTotal = -1;

    /**
     * The map's end points. Either may stay null, and updateMap includes only the known ones.
     */
    public LatLng orderLatLng;
    public LatLng storeLatLng;

    /**
     * Reads the cart once and hands the view this presenter, so the view can call back into it.
     */
    public PaymentPresenter(PaymentContract.View paymentView) {
        this.paymentView = paymentView;
        this.menuItems = CacheUtil.getInstance().getCart();
        paymentView.setPresenter(this);
    }

    @Override
    public void start() {
        paymentView.setupViews();
        paymentView.setupFonts();
        paymentView.setupTranslations();

        Concept concept = CacheUtil.getInstance().getConcept();
        // Tax is flagged as added on top only for an "exclusive" VAT type, in any letter case. The
        // rate is passed as text.
        paymentView.setTax(concept.getVatType().equalsIgnoreCase("exclusive"), String.valueOf(concept.getVatRate()));
        // The price details shown here hold the pre-VAT parts: the subtotal with modifiers, the
        // coupon discount and the delivery charge.
        paymentView.setPriceDetails(getSubtotal(), getDiscount(), getDeliveryCharge());
    }

    @Override
    public void onBindMenuItemViewAtPosition(int position, OrderSummaryMenuItemViewHolder holder) {
        MenuItem item = menuItems.get(position);

        // Shows the name in the current language with the localized quantity, e.g. "Burger x2".
        holder.name.setText(item.getName(LocaleUtil.getInstance().getLanguage()) + " x" + AppUtil.localize(String.valueOf(item.getAttributes().getQuantity())));

        // Promo items read FREE, and getSubtotal also leaves them out.
        if (item.isPromo()) {
            holder.price.setText(CacheUtil.getInstance().getTranslations("free_caps", "FREE"));
        } else {
            // The line price is one unit with all its modifiers times the quantity, e.g. 12.50 × 2
            // = 25.00 before formatting.
            holder.price.setText(AppUtil.getFormattedPrice(getMenuItemTotalPrice(true, item) * item.getAttributes().getQuantity()));
        }

        StringBuilder modifiers = new StringBuilder();
        // Joins each selected modifier with its quantity, e.g. "Cola(1), Cheese(2)". The row is
        // hidden when there are none.
        for (ModifierItem modifier : selectedModifiers(item)) {
            if (modifiers.length() > 0)
                modifiers.append(", ");
            modifiers.append(modifier.getAttributes().getName()).append("(").append(AppUtil.localize(String.valueOf(modifier.getAttributes().getQuantity()))).append(")");
        }
        holder.modifierItems.setText(modifiers.toString());
        holder.modifierItems.setVisibility(modifiers.length() > 0 ? View.VISIBLE : View.GONE);

        StringBuilder removed = new StringBuilder();
        // Lists unselected ingredients as removals. The first one gets the "remove" translation,
        // stripped of colons, as a prefix: "Remove:" becomes "Remove " and yields "Remove Onion,
        // Tomato".
        for (Ingredient ingredient : item.getIngredients()) {
            if (!ingredient.getAttributes().isSelected()) {
                removed.append(removed.length() > 0 ? ", " : CacheUtil.getInstance().getTranslations("remove").replace(":", "") + " ");
                removed.append(ingredient.getAttributes().getName());
            }
        }
        holder.ingredients.setText(removed.toString());
        holder.ingredients.setVisibility(removed.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void scheduleOrder(Calendar scheduleDate, Calendar currentDate, boolean callBack) {
        // scheduleDate is now, currentDate the chosen time; an order may be scheduled from 15 minutes to a day ahead
        Calendar earliestTime = Calendar.getInstance();
        // The window runs from 15 minutes after now to 24 hours after now. For example, at
        // 10:00:30 a choice must fall between 10:15:30 and 10:00:30 the next day.
        earliestTime.setTime(scheduleDate.getTime());
        earliestTime.add(Calendar.MINUTE, 15);

        Calendar latestTime = Calendar.getInstance();
        latestTime.setTime(scheduleDate.getTime());
        latestTime.add(Calendar.DAY_OF_MONTH, 1);

        // Pushing the choice to second 59 lets a pick in the earliest minute pass: 10:15 becomes
        // 10:15:59, which is not before 10:15:30.
        currentDate.set(Calendar.SECOND, 59);

        if (currentDate.before(earliestTime)) {
            paymentView.showMessage(CacheUtil.getInstance().getTranslations("scheduled_order_minimum"));
        } else if (currentDate.after(latestTime)) {
            paymentView.showMessage(CacheUtil.getInstance().getTranslations("scheduled_order_maximum"));
        } else if (callBack) {
            paymentView.setSchedule();
        } else {
            // The English locale keeps ASCII digits in the text, which is converted to UTC and
            // sent as the scheduled time.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            getStoreOpen(true, AppUtil.convertTimeUtc(timeFormat.format(currentDate.getTime())));
        }
    }

    @Override
    public void setCashPresented(double cashPresented) {
        this.cashPresented = cashPresented;
    }

    @Override
    public double getCashPresented() {
        return cashPresented;
    }

    @Override
    public int getMenuItemsCount() {
        return menuItems.size();
    }

    @Override
    public double getTotalPrice() {
        // A validated total from the back end takes precedence over the local figure.
        if (validatedTotal >= 0)
            return validatedTotal;

        // The discount can't push the subtotal below zero before delivery and VAT are added.
        double subtotal = getSubtotal() - getDiscount();
        if (subtotal < 0)
            subtotal = 0;
        // For example, with subtotal 50, discount 10, delivery 5 and exclusive VAT at 15%: VAT is
        // 0.15 × (40 + 5) = 6.75, so the total is 40 + 5 + 6.75 = 51.75, then rounded to two
        // decimals.
        double total = subtotal + getDeliveryCharge() + getVat(subtotal);
        return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", Math.max(total, 0)));
    }

    @Override
    public void sendUpsells() {
        JsonArray upsells = new JsonArray();
        for (MenuItem menuItem : menuItems) {
            // Only upsell items with a positive upsell quantity are sent, as {"id", "quantity"}
            // entries under "items".
            if (menuItem.getAttributes().isUpsell() && menuItem.getAttributes().getUpsellQuantity() > 0) {
                JsonObject upsell = new JsonObject();
                upsell.addProperty("id", menuItem.getId());
                upsell.addProperty("quantity", menuItem.getAttributes().getUpsellQuantity());
                upsells.add(upsell);
            }
        }

        // With nothing to send, the flow completes at once without a request.
        if (upsells.size() == 0) {
            paymentView.showCompleted(orderId, orderType);
            return;
        }

        JsonObject body = new JsonObject();
        body.add("items", upsells);
        OrdersApiCall ordersApiCall = new OrdersApiCall();
        // Posts the upsells for orderId. CreateOrderUpsellListener shows completion whether the
        // call fails or succeeds.
        ordersApiCall.call(ordersApiCall.handler.createOrderUpsell(ApiHeaders.instance.getHeaders(), orderId, body),
                new CreateOrderUpsellListener(this));
    }

    @Override
    public double getMenuItemTotalPrice(boolean isAddingModifiers, MenuItem mMenuItem) {
        // The item's price, or its selected size's; with isAddingModifiers also its drink, fries, added ingredients and group modifiers
        double total = mMenuItem.getPrice();

        // Sizes replace the base price. For a non-promo item with sizes, the total restarts at 0
        // and only the first selected size counts, so with no size selected the price is 0.
        if (!mMenuItem.isPromo() && mMenuItem.getSizes().getModifierItems().size() > 0) {
            total = 0;
            for (ModifierItem size : mMenuItem.getSizes().getModifierItems()) {
                if (size.getAttributes().isSelected()) {
                    total += size.getAttributes().getPrice() * size.getAttributes().getQuantity();
                    break;
                }
            }
        }

        // Without modifiers, only the base or size price is returned, e.g. a Large at 12 × 1 = 12.
        if (!isAddingModifiers)
            return total;

        // Drinks and fries each add only their first selected entry, e.g. Large 12 + drink 3 × 1 +
        // fries 2 × 1 = 17.
        for (ModifierItem drink : mMenuItem.getDrinks().getModifierItems()) {
            if (drink.getAttributes().isSelected()) {
                total += drink.getAttributes().getPrice() * drink.getAttributes().getQuantity();
                break;
            }
        }
        for (ModifierItem fries : mMenuItem.getFries().getModifierItems()) {
            if (fries.getAttributes().isSelected()) {
                total += fries.getAttributes().getPrice() * fries.getAttributes().getQuantity();
                break;
            }
        }
        // Selected ingredients add their price once, not multiplied by a quantity.
        for (Ingredient ingredient : mMenuItem.getIngredients()) {
            if (ingredient.getAttributes().isSelected())
                total += ingredient.getAttributes().getPrice();
        }
        for (ModifierGroup group : mMenuItem.getModifierGroups()) {
            // Groups whose visibility starts as "hidden" add nothing. This matches
            // selectedModifiers, which also leaves them out of the row and the order body.
            if (group.getAttributes().getVisibilityConfig() != null && group.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden"))
                continue;
            for (ModifierItem modifier : group.getModifierItems()) {
                if (modifier.getAttributes().isSelected())
                    total += modifier.getAttributes().getPrice() * modifier.getAttributes().getQuantity();
            }
        }
        return total;
    }

    @Override
    public void getAddresses(Geocoder geocoder) {
        // Where a delivery goes: the order's address, or else the delivery address the customer picked on the map
        com.ixravel.solosdk.api.models.objects.Address address = CacheUtil.getInstance().getOrderAddress();
        // Three sources are tried in order: a saved address (its label, line and coordinates),
        // then a picked delivery address with its own label, then bare order coordinates whose
        // address line comes from the geocoder.
        if (address != null) {
            paymentView.setEndName(address.getAttributes().getLabel());
            paymentView.setEndAddress(address.getAttributes().getLine1());
            orderLatLng = toLatLng(address.getAttributes().getLat(), address.getAttributes().getLongt());
        } else if (CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
            paymentView.setEndName(CacheUtil.getInstance().getOrderDeliveryLabel());
            paymentView.setEndAddress(CacheUtil.getInstance().getOrderDeliveryAddress());
            orderLatLng = toLatLng(CacheUtil.getInstance().getOrderDeliveryLatitude(), CacheUtil.getInstance().getOrderDeliveryLongitude());
        } else if (CacheUtil.getInstance().getOrderLatitude() != null) {
            orderLatLng = toLatLng(CacheUtil.getInstance().getOrderLatitude(), CacheUtil.getInstance().getOrderLongitude());
            paymentView.setEndAddress(geocode(geocoder, orderLatLng));
        }
        // The map is refreshed whichever source matched; updateMap skips it only when neither
        // point is known.
        updateMap();
    }

    @Override
    public void getStoreOpen(boolean isScheduleOnly, String openTime) {
        // openTime: now (ASAP orders) or the scheduled time, in UTC; a scheduled order carries it as its scheduled time
        final String scheduledTime = isScheduleOnly ? openTime : null;
        final Store store = CacheUtil.getInstance().getOrderStore();

        // With no chosen store, the open check is skipped and validation runs straight away with
        // no store.
        if (store == null) {
            validateOrder(null, scheduledTime);
            return;
        }

        // isOpen asks whether the store is open at openTime. Any failure, including an unreadable
        // reply, shows store_is_closed and stops the flow.
        new LocationApiCall().isOpen(store.getId(), openTime, new ApiRequestListener() {
            @Override
            public void onError(Object error) {
                AppUtil.printRetrofitError(error);
                paymentView.showError(CacheUtil.getInstance().getTranslations("store_is_closed"));
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    // The reply must be a JSONObject holding a "data" store. A different type
                    // raises ClassCastException, which is caught below.
                    Store openStore = Store.parseStore(((JSONObject) response).getJSONObject("data"));
                    // The freshly returned store, not the cached one, is handed to validation and
                    // supplies the order's location id.
                    if (openStore.getAttributes().getOpen())
                        validateOrder(openStore, scheduledTime);
                    else
                        paymentView.showError(CacheUtil.getInstance().getTranslations("store_is_closed"));
                } catch (JSONException | ClassCastException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }
        });
    }

    @Override
    public void getStore(Geocoder geocoder) {
        Store store = CacheUtil.getInstance().getOrderStore();
        // Without a chosen store, nothing is shown and the map is left as it was.
        if (store == null)
            return;

        paymentView.setStartName(store.getAttributes().getName());
        // Store coordinates are kept only when both are present. Otherwise storeLatLng keeps its
        // earlier value, which is null at first.
        if (store.getAttributes().getLat() != null && store.getAttributes().getLng() != null)
            storeLatLng = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
        String line1 = store.getAttributes().getLine1();
        // An empty or missing address line falls back to geocoding the store point, which gives ""
        // when there is no point.
        paymentView.setStartAddress(line1 != null && !line1.isEmpty() ? line1 : geocode(geocoder, storeLatLng));
        updateMap();
    }

    @Override
    public void verifyTap(boolean callBack, String tapIdentifier) {
        // Asks the back end whether the Tap charge of the placed order went through
        JsonObject body = new JsonObject();
        body.addProperty("order", orderId);
        body.addProperty("tap-id", tapIdentifier);

        OrdersApiCall ordersApiCall = new OrdersApiCall();
        ordersApiCall.call(ordersApiCall.handler.verifyTap(ApiHeaders.instance.getHeaders(), body), new ApiRequestListener() {
            @Override
            public void onError(Object error) {
                AppUtil.printRetrofitError(error);
                if (callBack)
                    paymentView.showCardFailed();
            }

            @Override
            public void onSuccess(Object response) {
                // callBack: the payment screen reported a charge, so a failure is shown; otherwise only a paid charge moves on
                boolean paid = response instanceof JSONObject && ((JSONObject) response).optBoolean("is-paid", false);
                if (paid)
                    sendUpsells();
                else if (callBack)
                    paymentView.showCardFailed();
            }
        });
    }

    @Override
    public void getPaymentTypes() {
        // Delivery orders offer the delivery payment types; pick-up, dine-in and curbside all use
        // the pickup list.
        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY)
            paymentView.showPaymentTypes(CacheUtil.getInstance().getApplication().getAttributes().getDeliverPaymentTypes());
        else
            paymentView.showPaymentTypes(CacheUtil.getInstance().getApplication().getAttributes().getPickupPaymentTypes());
    }

    /** The order as the back end takes it (first) and the analytics attributes of the purchase (second). */
    public Pair<JsonObject, HashMap<String, Object>> getOrderBody(boolean isValidation, Store store, String scheduledTime) {
        // All amounts go through round() to two decimals. The order body and the analytics map are
        // filled side by side and returned together.
        JsonObject orderData = new JsonObject();
        HashMap<String, Object> logData = new HashMap<>();

        // A guest order carries no customer id.
        if (AuthUtil.instance.isSignedIn())
            orderData.addProperty("customer", AuthUtil.instance.getCustomer().getId());
        // Present only when the order is scheduled; ASAP orders leave it out.
        if (scheduledTime != null)
            orderData.addProperty("scheduled-time", scheduledTime);
        orderData.addProperty("source", "Android");

        double subtotal = getSubtotal();
        double discount = getDiscount();
        double delivery = getDeliveryCharge();
        orderData.addProperty("subtotal", round(subtotal));

        // A campaign takes precedence: its id is sent and any coupon code is left out. Otherwise,
        // a coupon is sent as a one-element "coupons" array.
        if (CacheUtil.getInstance().getCampaign() != null) {
            orderData.addProperty("campaign-id", CacheUtil.getInstance().getCampaign().getId());
        } else if (CacheUtil.getInstance().getCoupon() != null) {
            JsonArray coupons = new JsonArray();
            coupons.add(CacheUtil.getInstance().getCoupon().getAttributes().getCode());
            orderData.add("coupons", coupons);
        }
        // The discount sent is getDiscount's coupon figure, which is 0 whenever no coupon is
        // cached.
        orderData.addProperty("discount", round(discount));

        OrderType type = CacheUtil.getInstance().getOrderType();
        // The store that passed the open check is preferred over the cached one.
        Store location = store != null ? store : CacheUtil.getInstance().getOrderStore();
        switch (type) {
            case PICKUP:
                // Pick-up is sent as "to-go" when the application offers three order types or
                // offers dine-in; otherwise it is sent as "pickup".
                if (CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN))
                    orderData.addProperty("type", "to-go");
                else
                    orderData.addProperty("type", "pickup");
                if (location != null)
                    orderData.addProperty("location", location.getId());
                break;
            case DINE_IN:
                orderData.addProperty("type", "eat-in");
                if (location != null)
                    orderData.addProperty("location", location.getId());
                break;
            case DELIVERY:
                // Delivery sends its charge and, with a saved address, the address id and its
                // instructions as notes. A map-picked address adds neither.
                orderData.addProperty("type", "deliver");
                orderData.addProperty("delivery-charge", round(delivery));
                if (CacheUtil.getInstance().getOrderAddress() != null) {
                    orderData.addProperty("address", CacheUtil.getInstance().getOrderAddress().getId());
                    orderData.addProperty("notes", CacheUtil.getInstance().getOrderAddress().getAttributes().getInstructions());
                }
                break;
            case CURBSIDE:
                if (location != null)
                    orderData.addProperty("location", location.getId());
                if (CacheUtil.getInstance().getCurbsideCar() != null)
                    orderData.addProperty("car-id", CacheUtil.getInstance().getCurbsideCar().id);
                orderData.addProperty("type", "curbside");
                break;
        }

        // VAT is worked out on the discounted subtotal, clamped at 0. vat-amount is added only for
        // the "exclusive" VAT type.
        double discounted = Math.max(subtotal - discount, 0);
        double vat = getVat(discounted);
        if (CacheUtil.getInstance().getConcept().getVatType().equalsIgnoreCase("exclusive"))
            orderData.addProperty("vat-amount", round(vat));
        // The total matches getTotalPrice: the validated total when there is one, else discounted
        // subtotal + delivery + VAT, e.g. 40 + 5 + 6.75 = 51.75.
        orderData.addProperty("total", validatedTotal >= 0 ? validatedTotal : round(Math.max(discounted + delivery + vat, 0)));

        // Validation bodies carry no payment method or cash. cash-presented is added only for cash
        // payments above 0.
        if (!isValidation) {
            PaymentType paymentType = CacheUtil.getInstance().getOrderPayment();
            orderData.addProperty("payment-method", paymentType.getValue());
            if (paymentType == PaymentType.CASH && cashPresented > 0)
                orderData.addProperty("cash-presented", round(cashPresented));
            logData.put("Payment Method", paymentType.getValue());
        }

        JsonArray items = new JsonArray();
        StringBuilder itemNames = new StringBuilder();
        for (MenuItem menuItem : menuItems) {
            // Promo items are left out of the order, as they are left out of the subtotal.
            if (menuItem.isPromo())
                continue;

            JsonObject item = new JsonObject();
            item.addProperty("id", menuItem.getId());
            // The base price is sent, not the size price. The selected size travels in the
            // modifiers list with its own price.
            item.addProperty("price", round(menuItem.getPrice()));
            item.addProperty("quantity", menuItem.getAttributes().getQuantity());
            item.addProperty("is-reorder", menuItem.getAttributes().isReorder());

            JsonArray modifiers = new JsonArray();
            // Modifiers come from selectedModifiers, so hidden groups are left out and the item's
            // own modifier items are always included.
            for (ModifierItem modifier : selectedModifiers(menuItem)) {
                JsonObject jsonModifier = new JsonObject();
                jsonModifier.addProperty("id", modifier.getId());
                jsonModifier.addProperty("price", round(modifier.getAttributes().getPrice()));
                jsonModifier.addProperty("quantity", modifier.getAttributes().getQuantity());
                modifiers.add(jsonModifier);
            }

            JsonArray ingredients = new JsonArray();
            // The ingredients array holds the removed ones, meaning those not selected, each with
            // its price and quantity.
            for (Ingredient ingredient : menuItem.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject jsonIngredient = new JsonObject();
                    jsonIngredient.addProperty("id", ingredient.getId());
                    jsonIngredient.addProperty("price", round(ingredient.getAttributes().getPrice()));
                    jsonIngredient.addProperty("quantity", ingredient.getAttributes().getQuantity());
                    ingredients.add(jsonIngredient);
                }
            }

            item.add("ingredients", ingredients);
            item.add("modifiers", modifiers);
            items.add(item);

            if (itemNames.length() > 0)
                itemNames.append(", ");
            itemNames.append(menuItem.getAttributes().getName());
        }
        orderData.add("items", items);

        // Analytics records the non-promo item names, comma-separated, and the order type by its
        // enum name.
        logData.put("Item Name", itemNames.toString());
        logData.put("Order Type", type.name());

        return new Pair<>(orderData, logData);
    }

    // The order is checked by the back end first; ValidateOrderListener then submits it
    public void validateOrder(Store store, String scheduledTime) {
        OrdersApiCall ordersApiCall = new OrdersApiCall();
        ordersApiCall.call(ordersApiCall.handler.validatePostRequestOrder(ApiHeaders.instance.getHeaders(), getOrderBody(true, store, scheduledTime).first),
                new ValidateOrderListener(this, store, scheduledTime));
    }

    // Selected sizes, drinks, fries and modifiers of visible groups, then the item's own modifiers
    private List<ModifierItem> selectedModifiers(MenuItem menuItem) {
        // Each list contributes its selected entries; the item's own modifier items are appended
        // without a selection check.
        List<ModifierItem> selected = new LinkedList<>();
        for (ModifierItem modifier : menuItem.getSizes().getModifierItems())
            if (modifier.getAttributes().isSelected()) selected.add(modifier);
        for (ModifierItem modifier : menuItem.getDrinks().getModifierItems())
            if (modifier.getAttributes().isSelected()) selected.add(modifier);
        for (ModifierItem modifier : menuItem.getFries().getModifierItems())
            if (modifier.getAttributes().isSelected()) selected.add(modifier);
        for (ModifierGroup group : menuItem.getModifierGroups()) {
            if (group.getAttributes().getVisibilityConfig() != null && group.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden"))
                continue;
            for (ModifierItem modifier : group.getModifierItems())
                if (modifier.getAttributes().isSelected()) selected.add(modifier);
        }
        selected.addAll(menuItem.getModifierItems());
        return selected;
    }

    private double getSubtotal() {
        // Sums, over non-promo items, one unit with all its modifiers times the quantity, e.g. 12
        // × 2 + 8 × 1 = 32.
        double subtotal = 0;
        for (MenuItem menuItem : menuItems) {
            if (!menuItem.isPromo())
                subtotal += getMenuItemTotalPrice(true, menuItem) * menuItem.getAttributes().getQuantity();
        }
        return subtotal;
    }

    // A coupon's discount (a campaign's discount is worked out by the back end when it validates the order)
    private double getDiscount() {
        // Only a cached coupon whose promotion has type "discount" gives a discount; otherwise the
        // result is 0.
        Promotion promotion = CacheUtil.getInstance().getCoupon() != null ? CacheUtil.getInstance().getPromotion() : null;
        if (promotion == null || !promotion.getAttributes().getType().equalsIgnoreCase("discount"))
            return 0;

        double subtotal = getSubtotal();
        double discount = 0;
        // A fixed discount takes the value as is. A percentage discount takes value/100 of the
        // subtotal, capped by discountMax unless that is null or -1: 20% of 80 = 16, capped at 10,
        // gives 10.
        if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
            discount = promotion.getAttributes().getDiscountValue();
        } else if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {
            discount = (promotion.getAttributes().getDiscountValue() / 100) * subtotal;
            Double max = promotion.getAttributes().getDiscountMax();
            if (max != null && max != -1 && discount > max)
                discount = max;
        }
        // The discount never exceeds the subtotal: a fixed 15 on a subtotal of 12 gives 12. An
        // unknown discount type gives 0.
        return Math.min(discount, subtotal);
    }

    private double getDeliveryCharge() {
        // Zero for any order type other than delivery.
        if (CacheUtil.getInstance().getOrderType() != OrderType.DELIVERY)
            return 0;
        Concept concept = CacheUtil.getInstance().getConcept();
        // A threshold of 0 turns free delivery off. Otherwise, a pre-discount subtotal at or above
        // the threshold, e.g. 120 against 100, gets the special delivery price.
        if (concept.getMinimumOrderAmountFreeDelivery() != 0 && getSubtotal() >= concept.getMinimumOrderAmountFreeDelivery())
            return concept.getSpecialDeliveryPrice();
        return concept.getDeliveryCharge();
    }

    private double getVat(double discountedSubtotal) {
        Concept concept = CacheUtil.getInstance().getConcept();
        // Any VAT type other than "exclusive" adds nothing.
        if (!concept.getVatType().equalsIgnoreCase("exclusive"))
            return 0;
        // Exclusive VAT covers the discounted subtotal plus the delivery charge: 15% of (40 + 5) =
        // 6.75.
        return (concept.getVatRate() / 100.0) * (discountedSubtotal + getDeliveryCharge());
    }

    private void updateMap() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Only known points are included. build() is called only when there is at least one point,
        // since LatLngBounds.Builder throws when it has none.
        if (orderLatLng != null)
            builder.include(orderLatLng);
        if (storeLatLng != null)
            builder.include(storeLatLng);
        if (orderLatLng != null || storeLatLng != null)
            paymentView.updateMap(CacheUtil.getInstance().getOrderType(), orderLatLng, storeLatLng, builder.build());
    }

    private static LatLng toLatLng(String latitude, String longitude) {
        // A missing or non-numeric coordinate yields null instead of throwing, which leaves that
        // map point unknown.
        try {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    // The street address at a point, or "" where the geocoder knows none
    private static String geocode(Geocoder geocoder, LatLng latLng) {
        if (geocoder == null || latLng == null)
            return "";
        try {
            // Asks for one result and returns its first address line. Any geocoder failure is
            // printed and gives "".
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0)
                return addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static double round(double value) {
        // Rounds to two decimals through text. The English locale keeps '.' as the decimal
        // separator that parseDouble needs, e.g. 3.14159 becomes 3.14.
        return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", value));
    }
}
