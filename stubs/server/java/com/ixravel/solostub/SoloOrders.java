// Stand-in for the Solo API back end: order validation and pricing, orders, statuses, feedback, payments.
package com.ixravel.solostub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ixravel.solostub.SoloApiServer.ApiError;
import com.ixravel.solostub.SoloApiServer.Req;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixravel.solostub.SoloApiServer.arr;
import static com.ixravel.solostub.SoloApiServer.bool;
import static com.ixravel.solostub.SoloApiServer.doc;
import static com.ixravel.solostub.SoloApiServer.firstOf;
import static com.ixravel.solostub.SoloApiServer.now;
import static com.ixravel.solostub.SoloApiServer.num;
import static com.ixravel.solostub.SoloApiServer.obj;
import static com.ixravel.solostub.SoloApiServer.page;
import static com.ixravel.solostub.SoloApiServer.ref;
import static com.ixravel.solostub.SoloApiServer.resource;
import static com.ixravel.solostub.SoloApiServer.str;
import static com.ixravel.solostub.SoloCatalog.cdnText;
import static com.ixravel.solostub.SoloCatalog.ids;

/**
 * Stand-in for the Solo API back end: prices carts from the seed menu (a size replaces the item's price,
 * other modifiers add theirs), applies coupons and digital coupons, places orders and moves them through
 * the seed's statuses.
 */
final class SoloOrders {
    private final SoloApiServer s;
    private final SoloCatalog c;

    SoloOrders(SoloApiServer server) {
        s = server;
        c = server.catalog;
    }

    // ---------------------------------------------------------------- pricing

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    private static ApiError invalid(String field, String key, Object... args) { return new ApiError(422, key, args).field(field); }

    /** Order types as the app sends them; "to-go" is a pickup. */
    static String kind(String type) {
        switch (type) {
            case "deliver": return "deliver";
            case "pickup": case "to-go": return "pickup";
            case "eat-in": case "dine-in": return "eat-in";
            case "curbside": return "curbside";
            default: return "";
        }
    }

    /**
     * Validates an order body (items, type, location or address, car, schedule, coupon or digital coupon) and prices it.
     * Answers the priced order: subtotal, discount, delivery-charge, vat-amount, total, items with their prices.
     */
    JsonObject price(JsonObject b, Req r) {
        String type = str(b, "type"), kind = kind(type);
        if (kind.isEmpty()) throw invalid("type", "order_type_required");
        ZonedDateTime at = ZonedDateTime.now(ZoneOffset.UTC);
        ZonedDateTime scheduled = null;
        if (b.has("scheduled-time") && !str(b, "scheduled-time").isEmpty()) {
            scheduled = SoloCatalog.parseUtc(str(b, "scheduled-time"));
            if (scheduled == null) throw invalid("scheduled-time", "time_invalid");
            int minimum = (int) num(c.concept(), "minimum-schedule-minutes", 10);
            if (scheduled.isBefore(at.plusMinutes(minimum))) throw invalid("scheduled-time", "schedule_too_soon", minimum);
            if (scheduled.isAfter(at.plusDays(1).plusMinutes(30))) throw invalid("scheduled-time", "schedule_too_late");
            at = scheduled;
        }

        // where the order is made
        JsonObject store, address = null, car = null;
        if (kind.equals("deliver")) {
            String addressId = str(b, "address");
            if (addressId.isEmpty()) throw invalid("address", "address_required");
            JsonObject customer = r.auth();
            address = s.addresses.get(addressId);
            if (address == null || !str(address, "customer-id").equals(str(customer, "id"))) throw invalid("address", "address_not_found");
            store = c.deliveringStore(num(address, "lat", 0), num(address, "long", 0));
            if (store == null) throw invalid("address", "no_delivery_area");
        } else {
            String location = str(b, "location");
            if (location.isEmpty()) throw invalid("location", "location_required");
            store = c.store(location);
            if (store == null || !"active".equals(str(store, "status"))) throw invalid("location", "store_not_found");
            String flag = kind.equals("pickup") ? "pickup-enabled" : kind.equals("eat-in") ? "dine-in-enabled" : "curbside-enabled";
            if (num(store, flag, 0) != 1) throw invalid("location", "order_type_not_at_store", c.t(store, "name", r.lang));
            if (kind.equals("curbside")) {
                JsonObject customer = r.auth();
                car = s.cars.get(str(b, "car-id"));
                if (car == null || !str(car, "customer-id").equals(str(customer, "id"))) throw invalid("car-id", "car_required");
            }
        }
        if (!c.isOpen(store, at)) throw invalid("location", scheduled == null ? "store_closed" : "store_closed_then", c.t(store, "name", r.lang));

        // items
        JsonArray items = arr(b, "items");
        if (items.size() == 0) throw invalid("items", "cart_empty");
        JsonArray lines = new JsonArray();
        double subtotal = 0;
        int index = 0;
        for (JsonElement e : items) {
            JsonObject line = priceLine(e.getAsJsonObject(), kind, store, index++, r.lang);
            subtotal += num(line, "price", 0) * num(line, "quantity", 1);
            lines.add(line);
        }
        subtotal = round2(subtotal);

        // the promotion: a coupon code or a digital coupon (campaign)
        JsonObject promotion = null;
        String couponCode = null, campaignId = null;
        JsonArray coupons = arr(b, "coupons");
        if (coupons.size() > 0 && !str(b, "campaign-id").isEmpty()) throw invalid("coupons", "one_discount_only");
        if (coupons.size() > 0) {
            JsonObject coupon = c.coupon(coupons.get(0).getAsString());
            if (coupon == null) throw invalid("coupons", "coupon_invalid");
            JsonObject couponJson = c.couponJson(coupon, r.customer, r.lang).getAsJsonObject("attributes");
            if (!bool(couponJson, "is-valid")) throw invalid("coupons", "coupon_invalid");
            promotion = c.promotion(str(coupon, "promotion-id"));
            String problem = promotionProblem(promotion, kind, subtotal, r.customer);
            if (problem != null) throw invalid("coupons", problem, minimumTotal(promotion));
            couponCode = str(coupon, "code");
        } else if (!str(b, "campaign-id").isEmpty()) {
            JsonObject campaign = c.campaign(str(b, "campaign-id"));
            if (campaign == null) throw invalid("campaign-id", "campaign_invalid");
            promotion = c.promotion(str(campaign, "promotion-id"));
            String problem = promotionProblem(promotion, kind, subtotal, r.customer);
            if (problem != null) throw invalid("campaign-id", problem, minimumTotal(promotion));
            campaignId = str(campaign, "id");
        }

        // minimum order
        double minimum = num(c.concept(), kind.equals("deliver") ? "minimum-order-amount-delivery" : "minimum-order-amount-pickup",
                num(c.concept(), "default-minimum-order-amount", 0));
        if (subtotal < minimum) throw invalid("subtotal", "order_minimum_detail", minimum);

        double discount = 0, deliveryCharge = 0;
        if (kind.equals("deliver")) {
            deliveryCharge = num(store, "delivery-charge", num(c.concept(), "default-delivery-charge", 0));
            double free = num(c.concept(), "minimum-order-amount-free-delivery", 0);
            if (free > 0 && subtotal >= free) deliveryCharge = num(c.concept(), "special-delivery-price", 0);
        }
        if (promotion != null) {
            String ptype = str(promotion, "type");
            double value = num(promotion, "discount-value", 0), max = num(promotion, "discount-max", -1);
            if (ptype.equals("discount")) {
                discount = "percentage".equals(str(promotion, "discount-type")) ? subtotal * value / 100 : value;
                if (max != -1 && discount > max) discount = max;
                discount = Math.min(round2(discount), subtotal);
            } else if (ptype.equals("delivery")) {
                double off = "percentage".equals(str(promotion, "discount-type")) ? deliveryCharge * value / 100 : value;
                deliveryCharge = round2(Math.max(0, deliveryCharge - off));
            } else if (ptype.equals("item")) {
                JsonObject item = c.item(str(promotion, "item-id"));
                int quantity = Math.max(1, (int) num(promotion, "item-quantity", 1));
                JsonObject line = obj("id", str(item, "id"), "type", "item", "code", str(item, "code"), "name", cdnText(item.get("name")),
                        "image-uri", str(item, "image-uri"), "price", num(promotion, "item-price", 0), "quantity", quantity,
                        "is-promotion", true, "modifiers", new JsonArray(), "ingredients", new JsonArray());
                lines.add(line);
                subtotal = round2(subtotal + num(promotion, "item-price", 0) * quantity);
            }
        }
        double rate = num(c.concept(), "vat-rate", 0);
        double taxable = Math.max(0, subtotal - discount) + deliveryCharge;
        boolean exclusive = "exclusive".equals(str(c.concept(), "vat-type"));
        double vat = round2(exclusive ? taxable * rate / 100 : taxable * rate / (100 + rate));
        double total = round2(Math.max(0, taxable + (exclusive ? vat : 0)));
        double perCurrency = num(c.seed().getAsJsonObject("loyalty"), "points-per-currency", 0);
        return obj("type", type, "subtotal", subtotal, "discount", round2(discount), "round", 0, "delivery-charge", round2(deliveryCharge),
                "vat-rate", rate, "vat-amount", vat, "total", total, "currency", str(c.concept(), "currency-code"),
                "location-id", Integer.parseInt(str(store, "id")), "location-name", c.t(store, "name", r.lang),
                "address-id", address == null ? null : str(address, "id"), "car-id", car == null ? null : str(car, "id"),
                "coupon-code", couponCode, "campaign-id", campaignId, "promotion-id", promotion == null ? null : str(promotion, "id"),
                "scheduled-time", scheduled == null ? null : scheduled.format(SoloApiServer.TS),
                "loyalty-points-earned", (int) Math.floor(total * perCurrency), "items", lines);
    }

    /** One cart line checked against the menu: its unit price from the item, its size and its modifiers. */
    private JsonObject priceLine(JsonObject in, String kind, JsonObject store, int index, String lang) {
        String field = "items." + index;
        JsonObject item = c.item(str(in, "id"));
        if (item == null) throw invalid(field + ".id", "item_invalid");
        String name = c.t(item, "name", lang);
        if (num(item, "enabled", 1) != 1) throw invalid(field + ".id", "item_unavailable", name);
        if (ids(item, "excluded-locations").contains(str(store, "id"))) throw invalid(field + ".id", "item_not_at_store", name, c.t(store, "name", lang));
        String categoryId = c.categoryOf(str(item, "id"));
        if (ids(c.category(categoryId), "excluded-locations").contains(str(store, "id")))
            throw invalid(field + ".id", "item_not_at_store", name, c.t(store, "name", lang));
        if (kind.equals("deliver") && num(item, "disable-for-delivery", 0) == 1) throw invalid(field + ".id", "item_not_for_delivery", name);
        if (!kind.equals("deliver") && num(item, "disable-for-pickup", 0) == 1) throw invalid(field + ".id", "item_not_for_pickup", name);
        int quantity = (int) num(in, "quantity", 1);
        if (quantity < 1) throw invalid(field + ".quantity", "quantity_invalid", name);

        double unit = num(item, "price", 0), extras = 0;
        Map<String, Integer> perGroup = new LinkedHashMap<>();
        JsonArray modifiers = new JsonArray();
        for (JsonElement me : arr(in, "modifiers")) {
            JsonObject m = me.getAsJsonObject();
            JsonObject modifier = c.modifier(str(m, "id"));
            JsonObject group = modifier == null ? null : c.groupOfModifier(item, str(modifier, "id"));
            if (group == null) throw invalid(field + ".modifiers", "modifier_invalid_for", name);
            if (num(modifier, "enabled", 1) != 1 || num(group, "enabled", 1) != 1)
                throw invalid(field + ".modifiers", "modifier_unavailable", c.t(modifier, "name", lang));
            int q = Math.max(1, (int) num(m, "quantity", 1));
            perGroup.merge(str(group, "id"), q, Integer::sum);
            double p = num(modifier, "price", 0);
            if (SoloCatalog.isSizes(group)) unit = p * q; else extras += p * q;
            modifiers.add(obj("id", str(modifier, "id"), "name", c.t(modifier, "name", lang), "price", p, "quantity", q,
                    "group-id", str(group, "id")));
        }
        for (String g : ids(item, "modifier-groups")) {
            JsonObject group = c.group(g), link = c.groupLink(item, g);
            int count = perGroup.getOrDefault(g, 0);
            int min = (int) num(link, "min", num(group, "minimum", 0)), max = (int) num(link, "max", num(group, "maximum", 0));
            boolean hiddenable = group.has("visibility-config") && arr(group.getAsJsonObject("visibility-config"), "rules").size() > 0;
            if (count < min && !hiddenable) throw invalid(field + ".modifiers", "modifier_minimum", min, c.t(group, "name", lang));
            if (max > 0 && count > max) throw invalid(field + ".modifiers", "modifier_maximum", max, c.t(group, "name", lang));
        }
        JsonArray ingredients = new JsonArray();
        for (JsonElement ge : arr(in, "ingredients")) {
            String id = str(ge.getAsJsonObject(), "id");
            if (!ids(item, "ingredients").contains(id)) throw invalid(field + ".ingredients", "ingredient_invalid");
            JsonObject g = c.ingredient(id);
            ingredients.add(obj("id", id, "ingredient-id", Integer.parseInt(id), "name", c.t(g, "name", lang), "price", 0,
                    "quantity", (int) num(ge.getAsJsonObject(), "quantity", 1)));
        }
        return obj("id", str(item, "id"), "type", "item", "code", str(item, "code"), "name", cdnText(item.get("name")),
                "image-uri", str(item, "image-uri"), "price", round2(unit + extras), "quantity", quantity,
                "is-promotion", false, "is-reorder", bool(in, "is-reorder"), "modifiers", modifiers, "ingredients", ingredients);
    }

    private static double minimumTotal(JsonObject promotion) { return num(promotion, "minimum-total", 0); }

    /** Why a promotion does not hold for an order (a message key), or null. */
    String promotionProblem(JsonObject promotion, String kind, double subtotal, JsonObject customer) {
        List<String> types = ids(promotion, "order-types");
        if (!types.isEmpty()) {
            boolean ok = false;    // a pickup rule covers every order collected at the branch, as the app reads it
            for (String t : types) if (kind(t).equals(kind) || (kind(t).equals("pickup") && !kind.equals("deliver"))) ok = true;
            if (!ok) return "promotion_order_type";
        }
        if ("delivery".equals(str(promotion, "type")) && !kind.equals("deliver")) return "promotion_order_type";
        if (subtotal < minimumTotal(promotion)) return "promotion_minimum";
        int limit = (int) num(promotion, "redemption-limit-customer", 0);
        if (limit > 0 && customer != null && promotionUses(str(promotion, "id"), str(customer, "id")) >= limit) return "promotion_used";
        int global = (int) num(promotion, "redemption-limit-global", 0);
        if (global > 0 && promotionUses(str(promotion, "id"), null) >= global) return "promotion_used";
        return null;
    }

    /** Why a digital coupon cannot be used for an order body, or null when it is eligible. */
    String campaignProblem(JsonObject campaign, JsonObject orderData, Req r) {
        JsonObject promotion = c.promotion(str(campaign, "promotion-id"));
        String kind = kind(str(orderData, "type"));
        if (kind.isEmpty()) return "order_type_required";
        if (!str(campaign, "location").isEmpty() && !str(campaign, "location").equals(str(orderData, "location"))) return "campaign_location";
        double subtotal = 0;
        for (JsonElement e : arr(orderData, "items")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject item = c.item(str(in, "id"));
            if (item == null) return "item_invalid";
            double unit = num(item, "price", 0), extras = 0;
            for (JsonElement me : arr(in, "modifiers")) {
                JsonObject modifier = c.modifier(str(me.getAsJsonObject(), "id"));
                JsonObject group = modifier == null ? null : c.groupOfModifier(item, str(modifier, "id"));
                if (group == null) return "modifier_invalid";
                double p = num(modifier, "price", 0) * Math.max(1, num(me.getAsJsonObject(), "quantity", 1));
                if (SoloCatalog.isSizes(group)) unit = p; else extras += p;
            }
            subtotal += (unit + extras) * Math.max(1, num(in, "quantity", 1));
        }
        return promotionProblem(promotion, kind, subtotal, r.customer);
    }

    int promotionUses(String promotionId, String customerId) {
        int n = 0;
        for (JsonObject o : s.orders.values())
            if (promotionId.equals(str(o, "promotion-id")) && !isCancelled(o) && (customerId == null || customerId.equals(str(o, "customer-id")))) n++;
        return n;
    }

    int couponUses(String code, String customerId) {
        int n = 0;
        for (JsonObject o : s.orders.values())
            if (code.equalsIgnoreCase(str(o, "coupon-code")) && !isCancelled(o) && (customerId == null || customerId.equals(str(o, "customer-id")))) n++;
        return n;
    }

    // ---------------------------------------------------------------- statuses

    /** The seed statuses an order of this type goes through, in order. */
    List<JsonObject> flow(JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        String kind = kind(str(order, "type"));
        for (JsonElement e : c.seed().getAsJsonArray("statuses")) {
            JsonObject st = e.getAsJsonObject();
            if (ids(st, "order-types").contains(kind)) list.add(st);
        }
        return list;
    }

    JsonObject statusDef(String code) {
        for (JsonElement e : c.seed().getAsJsonArray("statuses")) if (str(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
        throw new IllegalStateException("no status " + code);
    }

    JsonObject current(JsonObject order) {
        JsonArray history = arr(order, "statuses");
        return history.get(history.size() - 1).getAsJsonObject();
    }

    boolean isCancelled(JsonObject order) { return bool(statusDef(str(current(order), "code")), "cancelled"); }

    boolean isFinal(JsonObject order) {
        List<JsonObject> flow = flow(order);
        return isCancelled(order) || str(current(order), "code").equals(str(flow.get(flow.size() - 1), "code"));
    }

    void setStatus(JsonObject order, String code) {
        order.getAsJsonArray("statuses").add(obj("code", code, "changed-at", now()));
        order.addProperty("updated-at", now());
        JsonObject def = statusDef(code);
        if (bool(def, "assigns-driver") && str(order, "driver-id").isEmpty()) {
            JsonObject driver = c.seed().getAsJsonArray("employees").get(0).getAsJsonObject();
            order.addProperty("driver-id", str(driver, "id"));
            order.addProperty("driver-name", str(driver, "first-name") + " " + str(driver, "last-name"));
        }
    }

    /** Moves an order on to the next status of its flow (after payment, when paid by card). */
    String advance(String orderId) {
        JsonObject order = s.orders.get(orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        if (isFinal(order)) return str(current(order), "code");
        List<JsonObject> flow = flow(order);
        String code = str(current(order), "code");
        int at = 0;
        for (int i = 0; i < flow.size(); i++) if (str(flow.get(i), "code").equals(code)) at = i;
        if (at == 0 && "card".equals(str(order, "payment-method")) && !"paid".equals(str(order, "payment-status"))) return code;
        setStatus(order, str(flow.get(at + 1), "code"));
        return str(current(order), "code");
    }

    JsonObject statusJson(JsonObject def, JsonObject reached, boolean isCurrent, String lang) {
        return resource("order-status", str(def, "code"), obj("code", str(def, "code"), "sequence", (int) num(def, "sequence", 0),
                "description", c.t(def, "name", lang), "changed-at", reached == null ? null : str(reached, "changed-at"),
                "is-done", reached != null, "is-current", isCurrent, "visible", !bool(def, "hidden")));
    }

    JsonObject currentStatusJson(JsonObject order, String lang) {
        JsonObject cur = current(order), def = statusDef(str(cur, "code"));
        return obj("type", str(order, "type"), "id", str(def, "code"), "code", str(def, "code"), "sequence", (int) num(def, "sequence", 0),
                "description", c.t(def, "name", lang), "changed-at", str(cur, "changed-at"), "is-done", true);
    }

    // ---------------------------------------------------------------- orders

    JsonObject lastOrderOf(String customerId, String lang) {
        JsonObject last = null;
        for (JsonObject o : s.orders.values()) if (customerId.equals(str(o, "customer-id"))) last = o;
        if (last == null) return null;
        return obj("id", str(last, "id"), "type", str(last, "type"), "location-id", str(last, "location-id"),
                "location-name", c.t(c.store(str(last, "location-id")), "name", lang));
    }

    JsonObject order(Req r, String id) {
        JsonObject customer = r.auth();
        JsonObject o = s.orders.get(id);
        if (o == null || !str(o, "customer-id").equals(str(customer, "id"))) throw new ApiError(404, "order_not_found");
        return o;
    }

    boolean canCancel(JsonObject o) {
        if (isCancelled(o)) return false;
        if (num(statusDef(str(current(o), "code")), "sequence", 0) >= num(c.seed().getAsJsonObject("cancellable"), "before-sequence", 0)) return false;
        return ZonedDateTime.now(ZoneOffset.UTC).isBefore(cancelBefore(o));
    }

    ZonedDateTime cancelBefore(JsonObject o) {
        return SoloCatalog.parseUtc(str(o, "created-at")).plusMinutes((long) num(c.concept(), "order-cancellation-time", 0));
    }

    JsonObject orderJson(JsonObject o, String lang) {
        JsonObject store = c.store(str(o, "location-id"));
        JsonObject address = s.addresses.get(str(o, "address-id"));
        JsonObject curbside = o.has("curbside-status") ? statusDef(str(o, "curbside-status")) : null;
        int count = 0;
        for (JsonElement e : arr(o, "items")) count += (int) num(e.getAsJsonObject(), "quantity", 1);
        JsonObject a = obj("created-at", str(o, "created-at"), "updated-at", str(o, "updated-at"), "reference", str(o, "reference"),
                "display-id", str(o, "display-id"), "code", str(o, "code"), "source", str(o, "source"), "type", str(o, "type"),
                "promised-time", str(o, "promised-time"), "scheduled-time", o.get("scheduled-time"),
                "subtotal", num(o, "subtotal", 0), "delivery-charge", num(o, "delivery-charge", 0), "discount", num(o, "discount", 0),
                "round", 0, "vat-rate", num(o, "vat-rate", 0), "vat-amount", num(o, "vat-amount", 0), "total", num(o, "total", 0),
                "coupon-code", o.get("coupon-code"), "campaign-id", o.get("campaign-id"),
                "favorite", s.favoriteOrders.containsKey(str(o, "customer-id") + ":" + str(o, "id")) ? "1" : "0",
                "item-count", count, "location-id", Integer.parseInt(str(o, "location-id")), "location-name", c.t(store, "name", lang),
                "payment-method", str(o, "payment-method"), "payment-status", str(o, "payment-status"),
                "driver-id", str(o, "driver-id").isEmpty() ? null : str(o, "driver-id"),
                "driver-name", str(o, "driver-name").isEmpty() ? null : str(o, "driver-name"),
                "customer-lat", address == null ? null : num(address, "lat", 0), "customer-lng", address == null ? null : num(address, "long", 0),
                "customer-address-id", address == null ? null : str(address, "id"), "car-id", o.get("car-id"), "notes", str(o, "notes"),
                "loyalty-points-earned", (int) num(o, "loyalty-points-earned", 0), "loyalty-points-redeemed", 0,
                "can-cancel", canCancel(o), "can-cancel-before-utc", cancelBefore(o).format(SoloApiServer.TS),
                "is-favouritable", !isCancelled(o), "is-reorderable", isFinal(o) && !isCancelled(o) && reorderProblem(o) == null,
                "current-status", currentStatusJson(o, lang),
                "curbside-status", curbside == null ? null : obj("code", str(curbside, "code"), "sequence", (int) num(curbside, "sequence", 0),
                        "description", c.t(curbside, "name", lang)));
        JsonObject res = resource("order", str(o, "id"), a);
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(o, "items")) items.add(ref("order-item", str(e.getAsJsonObject(), "id")));
        res.add("relationships", obj("items", obj("data", items), "customer", obj("data", ref("customer", str(o, "customer-id"))),
                "location", obj("data", ref("location", str(o, "location-id")))));
        res.add("links", obj("self", "orders/" + str(o, "id")));
        return res;
    }

    JsonObject orderItemJson(JsonObject line, String lang) {
        JsonObject item = c.item(str(line, "item-id"));
        boolean active = item != null && num(item, "enabled", 1) == 1;
        JsonObject a = obj("item-id", Integer.parseInt(str(line, "item-id")), "code", str(line, "code"),
                "name", c.loc(line.get("name"), lang), "image-uri", str(line, "image-uri"), "price", num(line, "price", 0),
                "quantity", (int) num(line, "quantity", 1), "is-promotion", bool(line, "is-promotion"), "active", active,
                "enabled", active ? 1 : 0, "total-sizes", 1);
        JsonObject res = resource("order-item", str(line, "id"), a);
        JsonArray mods = new JsonArray(), ings = new JsonArray();
        for (JsonElement e : arr(line, "modifiers")) mods.add(ref("modifier", str(line, "id") + "-" + str(e.getAsJsonObject(), "id")));
        for (JsonElement e : arr(line, "ingredients")) ings.add(ref("item-ingredient", str(e.getAsJsonObject(), "id")));
        res.add("relationships", obj("modifiers", obj("data", mods), "ingredients", obj("data", ings)));
        return res;
    }

    /** The order's items with their modifiers, modifier groups and removed ingredients, each once. */
    JsonArray orderIncludes(JsonObject o, String include, String lang) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        List<String> inc = Arrays.asList(String.valueOf(include).split(","));
        if (inc.contains("items")) for (JsonElement e : arr(o, "items")) {
            JsonObject line = e.getAsJsonObject();
            out.put("order-item:" + str(line, "id"), orderItemJson(line, lang));
            JsonObject item = c.item(str(line, "item-id"));
            for (JsonElement me : arr(line, "modifiers")) {
                JsonObject m = me.getAsJsonObject(), modifier = c.modifier(str(m, "id")), group = c.group(str(m, "group-id"));
                out.put("modifier:" + str(line, "id") + "-" + str(m, "id"), resource("modifier", str(line, "id") + "-" + str(m, "id"),
                        obj("modifier-id", str(m, "id"), "code", str(modifier, "code"), "name", c.loc(m.get("name"), lang),
                                "price", num(m, "price", 0), "quantity", (int) num(m, "quantity", 1), "enabled", (int) num(modifier, "enabled", 1),
                                "modifier-group", obj("id", str(group, "id"), "code", str(group, "code"), "name", c.t(group, "name", lang)))));
                out.put("modifier-group:" + str(group, "id"), c.groupJson(group, item, lang));
            }
            for (JsonElement ge : arr(line, "ingredients")) {
                JsonObject g = ge.getAsJsonObject(), ingredient = c.ingredient(str(g, "id"));
                out.put("item-ingredient:" + str(g, "id"), resource("item-ingredient", str(g, "id"),
                        obj("ingredient-id", Integer.parseInt(str(g, "id")), "code", str(ingredient, "code"), "name", c.loc(g.get("name"), lang),
                                "price", num(g, "price", 0), "quantity", (int) num(g, "quantity", 1), "enabled", (int) num(ingredient, "enabled", 1))));
            }
        }
        if (String.valueOf(include).contains("campaign") && !str(o, "campaign-id").isEmpty()) {
            JsonObject campaign = c.campaign(str(o, "campaign-id"));
            out.put("digital-coupon:" + str(campaign, "id"), c.campaignJson(campaign, lang, true));
            out.put("promotion:" + str(o, "promotion-id"), c.promotionJson(c.promotion(str(o, "promotion-id")), lang));
        }
        if (String.valueOf(include).contains("address") && s.addresses.containsKey(str(o, "address-id")))
            out.put("address", s.addressJson(s.addresses.get(str(o, "address-id"))));
        JsonArray a = new JsonArray();
        out.values().forEach(a::add);
        return a;
    }

    /** Why an order cannot be ordered again (a message key), or null. */
    String reorderProblem(JsonObject o) {
        for (JsonElement e : arr(o, "items")) {
            JsonObject line = e.getAsJsonObject();
            if (bool(line, "is-promotion")) continue;
            JsonObject item = c.item(str(line, "item-id"));
            if (item == null || num(item, "enabled", 1) != 1) return "reorder_error";
            for (JsonElement me : arr(line, "modifiers")) {
                JsonObject modifier = c.modifier(str(me.getAsJsonObject(), "id"));
                if (modifier == null || num(modifier, "enabled", 1) != 1) return "reorder_error";
            }
            for (JsonElement ge : arr(line, "ingredients")) {
                JsonObject ingredient = c.ingredient(str(ge.getAsJsonObject(), "id"));
                if (ingredient == null || num(ingredient, "enabled", 1) != 1) return "reorder_error";
            }
        }
        return null;
    }

    JsonObject create(Req r) {
        JsonObject customer = r.auth();
        if (!str(r.body, "customer").isEmpty() && !str(r.body, "customer").equals(str(customer, "id"))) throw new ApiError(403, "forbidden");
        if (!"verified".equals(str(customer, "status"))) throw new ApiError(403, "customer_unverified");
        JsonObject b = r.body;
        JsonObject priced = price(b, r);
        String method = firstOf(b, "payment-method", "payment-type", "payment", "method");
        if (method.isEmpty()) method = "cash";
        String kind = kind(str(b, "type"));
        List<String> allowed = Arrays.asList(str(c.seed().getAsJsonObject("application"),
                kind.equals("deliver") ? "allowed-payments-deliver" : "allowed-payments-pickup").split(","));
        if (!allowed.contains(method)) throw invalid("payment-method", "payment_method_invalid");
        JsonObject store = c.store(str(priced, "location-id"));
        String id = s.newId();
        JsonObject o = obj("id", id, "display-id", str(c.concept(), "order-prefix") + id, "code", "K" + id,
                "reference", str(b, "reference").isEmpty() ? "R" + id : str(b, "reference"), "customer-id", str(customer, "id"),
                "source", str(b, "source"), "type", str(b, "type"), "location-id", str(priced, "location-id"),
                "address-id", priced.get("address-id"), "car-id", priced.get("car-id"), "notes", str(b, "notes"),
                "payment-method", method, "payment-status", method.equals("card") ? "pending" : "unpaid",
                "cash-presented", num(b, "cash-presented", 0), "scheduled-time", priced.get("scheduled-time"),
                "coupon-code", priced.get("coupon-code"), "campaign-id", priced.get("campaign-id"), "promotion-id", priced.get("promotion-id"),
                "subtotal", num(priced, "subtotal", 0), "discount", num(priced, "discount", 0), "delivery-charge", num(priced, "delivery-charge", 0),
                "vat-rate", num(priced, "vat-rate", 0), "vat-amount", num(priced, "vat-amount", 0), "total", num(priced, "total", 0),
                "loyalty-points-earned", (int) num(priced, "loyalty-points-earned", 0),
                "driver-id", "", "driver-name", "", "created-at", now(), "updated-at", now(),
                "items", new JsonArray(), "statuses", new JsonArray(), "feedbacks", new JsonArray(), "payments", new JsonArray(),
                "upsells", new JsonArray(), "request", b.deepCopy());
        ZonedDateTime ready = priced.get("scheduled-time").isJsonNull() ? ZonedDateTime.now(ZoneOffset.UTC)
                : SoloCatalog.parseUtc(str(priced, "scheduled-time"));
        int delta = (int) num(store.getAsJsonObject("promised-time-delta"), kind.equals("deliver") ? "delivery" : "pickup", 30);
        if (priced.get("scheduled-time").isJsonNull()) ready = ready.plusMinutes(delta);
        o.addProperty("promised-time", ready.format(SoloApiServer.TS));
        addLines(o, priced.getAsJsonArray("items"));
        o.getAsJsonArray("statuses").add(obj("code", str(flow(o).get(0), "code"), "changed-at", now()));
        s.orders.put(id, o);
        if (!method.equals("card") || num(o, "total", 0) <= 0) advance(id);    // not waiting for a card payment: posted
        return o;
    }

    void addLines(JsonObject o, JsonArray lines) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = c.item(str(line, "id"));
            JsonArray modifiers = new JsonArray();
            for (JsonElement me : arr(line, "modifiers")) {
                JsonObject m = me.getAsJsonObject();
                modifiers.add(obj("id", str(m, "id"), "group-id", str(m, "group-id"), "name", c.modifier(str(m, "id")).get("name"),
                        "price", num(m, "price", 0), "quantity", (int) num(m, "quantity", 1)));
            }
            JsonArray ingredients = new JsonArray();
            for (JsonElement ge : arr(line, "ingredients")) {
                JsonObject g = ge.getAsJsonObject();
                ingredients.add(obj("id", str(g, "id"), "name", c.ingredient(str(g, "id")).get("name"), "price", 0,
                        "quantity", (int) num(g, "quantity", 1)));
            }
            o.getAsJsonArray("items").add(obj("id", s.newId(), "item-id", str(item, "id"), "code", str(item, "code"),
                    "name", item.get("name"), "image-uri", str(item, "image-uri"), "price", num(line, "price", 0),
                    "quantity", (int) num(line, "quantity", 1), "is-promotion", bool(line, "is-promotion"),
                    "is-reorder", bool(line, "is-reorder"), "modifiers", modifiers, "ingredients", ingredients));
        }
    }

    /** Card payments: approved only when a test called setPaid(true); otherwise declined. */
    JsonObject pay(JsonObject o, String provider, JsonObject body) {
        boolean approved = s.paid;
        JsonObject payment = obj("id", s.newId(), "provider", provider, "method", "card", "amount", num(o, "total", 0),
                "status", approved ? "paid" : "declined", "reference", "PAY-" + str(o, "id"), "created-at", now(), "request", body);
        o.getAsJsonArray("payments").add(payment);
        o.addProperty("payment-status", approved ? "paid" : "declined");
        if (approved && str(current(o), "code").equals(str(flow(o).get(0), "code"))) advance(str(o, "id"));
        return payment;
    }

    JsonObject paymentJson(JsonObject o, JsonObject p, String lang) {
        return resource("payment", str(p, "id"), obj("created-at", str(p, "created-at"), "updated-at", str(p, "created-at"),
                "code", str(p, "reference"), "name", str(p, "provider"), "order-id", Integer.parseInt(str(o, "id")),
                "method", str(p, "method"), "status", str(p, "status"),
                "status-description", s.text("payment_" + str(p, "status"), lang), "amount", num(p, "amount", 0),
                "payment-reference-number", str(p, "reference"), "cash-presented", num(p, "cash-presented", 0)));
    }

    JsonObject feedbackJson(JsonObject f, String lang) {
        JsonObject res = resource("feedback", str(f, "id"), obj("created-at", str(f, "created-at"), "name", str(f, "name"),
                "email", str(f, "email"), "telephone", str(f, "telephone"), "subject", str(f, "subject"), "body", str(f, "body")));
        JsonArray ratings = new JsonArray();
        for (JsonElement e : arr(f, "ratings")) ratings.add(ref("rating", str(e.getAsJsonObject(), "id")));
        res.add("relationships", obj("ratings", obj("data", ratings)));
        return res;
    }

    JsonObject topic(String id) {
        for (JsonElement e : c.seed().getAsJsonArray("feedbackTopics")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    List<JsonObject> topicsFor(JsonObject o) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.seed().getAsJsonArray("feedbackTopics")) {
            JsonObject t = e.getAsJsonObject();
            if (ids(t, "order-types").isEmpty() || ids(t, "order-types").contains(kind(str(o, "type")))) list.add(t);
        }
        return list;
    }

    // ---------------------------------------------------------------- routes

    void register() {
        s.route("POST", "promotions/validation", this::validation);
        s.route("POST", "orders/validate", this::validation);
        s.route("POST", "orders", r -> doc(orderJson(create(r), r.lang)));
        s.route("GET", "orders", r -> {
            JsonObject customer = r.auth();
            String who = r.q("filter[customer]");
            if (who != null && !who.equals(str(customer, "id"))) throw new ApiError(403, "forbidden");
            String statusFilter = r.q("filter[status]");
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : s.orders.values()) if (str(o, "customer-id").equals(str(customer, "id"))) mine.add(o);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i);
                if (statusFilter != null && !statusFilter.isEmpty()) {
                    String code = str(current(o), "code");
                    boolean open = !isFinal(o);
                    boolean keep = statusFilter.equals("pending") ? open : statusFilter.equals("completed") || statusFilter.equals("complete")
                            ? !open && !isCancelled(o) : Arrays.asList(statusFilter.split(",")).contains(code);
                    if (!keep) continue;
                }
                list.add(orderJson(o, r.lang));
            }
            return page(list, r, 10, "orders");
        });
        s.route("GET", "orders/{id}", r -> {
            JsonObject o = order(r, r.p("id"));
            JsonObject d = doc(orderJson(o, r.lang));
            if (r.q("include") != null) d.add("included", orderIncludes(o, r.q("include"), r.lang));
            return d;
        });
        s.route("GET", "orders/{id}/items", r -> {
            JsonObject o = order(r, r.p("id"));
            JsonArray data = new JsonArray();
            for (JsonElement e : arr(o, "items")) data.add(orderItemJson(e.getAsJsonObject(), r.lang));
            JsonObject d = doc(data);
            JsonArray inc = orderIncludes(o, "items", r.lang), rest = new JsonArray();
            for (JsonElement e : inc) if (!"order-item".equals(str(e.getAsJsonObject(), "type"))) rest.add(e);
            d.add("included", rest);
            return d;
        });
        s.route("GET", "orders/{id}/statuses", r -> {
            JsonObject o = order(r, r.p("id"));
            Map<String, JsonObject> reached = new LinkedHashMap<>();
            for (JsonElement e : arr(o, "statuses")) reached.put(str(e.getAsJsonObject(), "code"), e.getAsJsonObject());
            String currentCode = str(current(o), "code");
            JsonArray data = new JsonArray();
            boolean visibleOnly = "1".equals(r.q("filter[visible]")) || "true".equals(r.q("filter[visible]"));
            for (JsonObject def : flow(o)) {
                if (visibleOnly && bool(def, "hidden")) continue;
                data.add(statusJson(def, reached.get(str(def, "code")), str(def, "code").equals(currentCode), r.lang));
            }
            if (isCancelled(o)) data.add(statusJson(statusDef(currentCode), current(o), true, r.lang));
            return doc(data);
        });
        s.route("POST", "orders/{id}/statuses", r -> {
            JsonObject o = order(r, r.p("id"));
            String code = firstOf(r.body, "order-status", "status", "code");
            if (!code.equals("customer-arrived")) throw invalid("order-status", "status_not_allowed");
            if (!kind(str(o, "type")).equals("curbside")) throw invalid("order-status", "status_not_allowed");
            if (isFinal(o)) throw invalid("order-status", "order_closed");
            o.addProperty("curbside-status", code);
            o.addProperty("curbside-arrived-at", now());
            o.addProperty("updated-at", now());
            return doc(orderJson(o, r.lang));
        });
        s.route("PATCH", "orders/{id}/cancellation", r -> {
            JsonObject o = order(r, r.p("id"));
            if (!canCancel(o)) throw new ApiError(422, "cancel_order_not_allowed");
            setStatus(o, str(c.seed().getAsJsonObject("cancellable"), "status"));
            return doc(orderJson(o, r.lang));
        });
        s.route("GET", "orders/{id}/employees", r -> {
            JsonObject o = order(r, r.p("id"));
            JsonArray data = new JsonArray();
            String function = r.q("filter[function]");
            for (JsonElement e : c.seed().getAsJsonArray("employees")) {
                JsonObject emp = e.getAsJsonObject();
                if (!str(emp, "id").equals(str(o, "driver-id"))) continue;
                if (function != null && !ids(emp, "roles").contains(function)) continue;
                data.add(employeeJson(emp));
            }
            return doc(data);
        });
        s.route("GET", "employees/{id}/bearings", r -> {
            r.auth();
            for (JsonObject o : s.orders.values()) {
                if (!str(o, "driver-id").equals(r.p("id")) || !str(o, "customer-id").equals(str(r.customer, "id")) || isFinal(o)) continue;
                JsonObject store = c.store(str(o, "location-id")), address = s.addresses.get(str(o, "address-id"));
                double share = bool(statusDef(str(current(o), "code")), "at-customer") ? 1 : 0.5;
                double lat = num(store, "lat", 0) + (num(address, "lat", 0) - num(store, "lat", 0)) * share;
                double lng = num(store, "long", 0) + (num(address, "long", 0) - num(store, "long", 0)) * share;
                return doc(resource("bearing", r.p("id") + "-" + str(o, "id"), obj("lat", lat, "long", lng, "created-at", now())));
            }
            throw new ApiError(404, "driver_not_found");
        });
        s.route("GET", "orders/{id}/feedback-topics", r -> {
            JsonObject o = order(r, r.p("id"));
            JsonArray data = new JsonArray();
            for (JsonObject t : topicsFor(o)) data.add(c.topicJson(t, r.lang));
            return doc(data);
        });
        s.route("GET", "orders/{id}/feedbacks", r -> {
            JsonObject o = order(r, r.p("id"));
            JsonArray data = new JsonArray(), included = new JsonArray();
            for (JsonElement e : arr(o, "feedbacks")) {
                JsonObject f = e.getAsJsonObject();
                data.add(feedbackJson(f, r.lang));
                for (JsonElement re : arr(f, "ratings")) {
                    JsonObject rating = re.getAsJsonObject(), topic = topic(str(rating, "topic-id"));
                    included.add(resource("rating", str(rating, "id"), obj("topic", c.t(topic, "name", r.lang), "code", str(topic, "code"),
                            "name", c.t(topic, "name", r.lang), "rating", (int) num(rating, "rating", 0))));
                }
            }
            JsonObject d = doc(data);
            if (String.valueOf(r.q("include")).contains("ratings")) d.add("included", included);
            return d;
        });
        s.route("POST", "orders/{id}/feedbacks", r -> {
            JsonObject o = order(r, r.p("id"));
            if (isCancelled(o) || !bool(statusDef(str(current(o), "code")), "rateable")) throw invalid("ratings", "feedback_too_early");
            JsonObject b = r.body.size() > 0 ? r.body : obj();
            for (String k : r.parts.keySet()) if (!k.equals("image")) b.addProperty(k, r.parts.get(k));
            JsonArray ratings = new JsonArray();
            for (JsonElement e : arr(b, "ratings")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject topic = topic(str(in, "topic-id"));
                int value = (int) num(in, "rating", 0);
                if (topic == null || !topicsFor(o).contains(topic)) throw invalid("ratings", "topic_invalid");
                if (value < 1 || value > 5) throw invalid("ratings", "rating_invalid");
                ratings.add(obj("id", s.newId(), "topic-id", str(topic, "id"), "rating", value));
            }
            if (ratings.size() == 0 && str(b, "body").trim().isEmpty()) throw invalid("ratings", "rating_invalid");
            JsonObject f = obj("id", s.newId(), "kind", "order", "order-id", str(o, "id"), "customer-id", str(o, "customer-id"),
                    "name", str(b, "name"), "email", str(b, "email"), "telephone", str(b, "telephone"), "subject", str(b, "subject"),
                    "body", str(b, "body"), "image", r.parts.get("image"), "ratings", ratings, "created-at", now());
            o.getAsJsonArray("feedbacks").add(f);
            s.feedback.add(f);
            return doc(feedbackJson(f, r.lang));
        });
        s.route("POST", "orders/{id}/upsells", r -> {
            JsonObject o = order(r, r.p("id"));
            if (isFinal(o)) throw invalid("items", "order_closed");
            JsonArray items = arr(r.body, "items");
            if (items.size() == 0) throw invalid("items", "cart_empty");
            // the upsold items are already lines of the order (the app adds them to the cart): this records which were upsold
            JsonArray lines = new JsonArray();
            int index = 0;
            for (JsonElement e : items) {
                JsonObject item = c.item(str(e.getAsJsonObject(), "id"));
                boolean ordered = false;
                for (JsonElement le : arr(o, "items")) ordered |= str(le.getAsJsonObject(), "item-id").equals(str(e.getAsJsonObject(), "id"));
                if (item == null || !bool(item, "is-upsell") || !ordered) throw invalid("items." + index, "item_invalid");
                index++;
                lines.add(obj("id", str(item, "id"), "quantity", (int) num(e.getAsJsonObject(), "quantity", 1)));
            }
            o.getAsJsonArray("upsells").add(obj("items", lines, "created-at", now()));
            o.addProperty("updated-at", now());
            return doc(orderJson(o, r.lang));
        });
        s.route("GET", "customers/{id}/loyalty", r -> {
            r.self(r.p("id"));
            int points = 0;
            for (JsonObject t : loyaltyTransactions(r.p("id"))) points += (int) num(t, "points", 0);
            JsonObject tier = null;
            for (JsonElement e : arr(c.seed().getAsJsonObject("loyalty"), "tiers"))
                if (points >= num(e.getAsJsonObject(), "points", 0)) tier = e.getAsJsonObject();
            return doc(resource("loyalty", r.p("id"), obj("points", points, "tier", tier == null ? null : c.loc(tier.get("name"), r.lang),
                    "points-per-currency", num(c.seed().getAsJsonObject("loyalty"), "points-per-currency", 0))));
        });
        s.route("GET", "customers/{id}/loyalty/transactions", r -> {
            r.self(r.p("id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : loyaltyTransactions(r.p("id"))) list.add(resource("loyalty-transaction", str(t, "order-id"), t));
            return page(list, r, 20, "customers/" + r.p("id") + "/loyalty/transactions");
        });
        s.route("GET", "orders/validate-reorder/{id}", r -> {
            JsonObject o = order(r, r.p("id"));
            String problem = reorderProblem(o);
            if (problem != null) throw new ApiError(422, problem);
            return obj("data", obj("is-reorderable", true, "order-id", str(o, "id")));
        });

        // payments
        s.route("GET", "orders/{id}/payments", r -> {
            JsonObject o = order(r, r.p("id"));
            JsonArray data = new JsonArray();
            for (JsonElement e : arr(o, "payments")) data.add(paymentJson(o, e.getAsJsonObject(), r.lang));
            return doc(data);
        });
        s.route("POST", "locations/{location}/orders/{id}/payments", r -> {
            JsonObject o = order(r, r.p("id"));
            if (!str(o, "location-id").equals(r.p("location"))) throw new ApiError(404, "order_not_found");
            String method = firstOf(r.body, "method", "payment-method");
            JsonObject p;
            if (method.isEmpty() || method.equals("card")) p = pay(o, "card", r.body);
            else {
                p = obj("id", s.newId(), "provider", method, "method", method, "amount", num(o, "total", 0), "status", "pending",
                        "cash-presented", num(r.body, "cash-presented", 0), "reference", "PAY-" + str(o, "id"), "created-at", now());
                o.getAsJsonArray("payments").add(p);
            }
            return doc(paymentJson(o, p, r.lang));
        });
        s.route("POST", "payments/providers/checkout/authorize", r -> {
            JsonObject o = order(r, firstOf(r.body, "order", "order-id"));
            if (str(r.body, "token").isEmpty()) throw invalid("token", "card_token_required");
            if ("paid".equals(str(o, "payment-status"))) throw new ApiError(422, "order_already_paid");
            JsonObject p = pay(o, "checkout", r.body);
            boolean approved = "paid".equals(str(p, "status"));
            String base = "http://localhost:" + s.port + "/payments/providers/checkout/";
            return obj("is-approved", approved, "status", approved ? "Authorized" : "Declined", "order", str(o, "id"),
                    "amount", num(o, "total", 0), "redirection", approved ? base + "3ds/" + str(p, "id") : null,
                    "success-url", base + "success/" + str(p, "id"), "failure-url", base + "failure/" + str(p, "id"),
                    "message", s.text(approved ? "payment_paid" : "payment_declined", r.lang));
        });
        s.route("POST", "payments/providers/tap/verify", r -> {
            JsonObject o = order(r, firstOf(r.body, "order", "order-id"));
            JsonObject p = "paid".equals(str(o, "payment-status")) ? null : pay(o, "tap", r.body);
            boolean approved = "paid".equals(str(o, "payment-status"));
            return obj("is-approved", approved, "status", approved ? "CAPTURED" : "DECLINED", "order", str(o, "id"),
                    "amount", num(o, "total", 0), "data", p == null ? JsonNull.INSTANCE : paymentJson(o, p, r.lang),
                    "message", s.text(approved ? "payment_paid" : "payment_declined", r.lang));
        });
    }

    /** Points earned by the customer's finished orders, newest first. */
    List<JsonObject> loyaltyTransactions(String customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.orders.values())
            if (customerId.equals(str(o, "customer-id")) && isFinal(o) && !isCancelled(o))
                list.add(0, obj("order-id", str(o, "id"), "points", (int) num(o, "loyalty-points-earned", 0),
                        "created-at", str(current(o), "changed-at")));
        return list;
    }

    private Object validation(Req r) {
        JsonObject priced = price(r.body, r);
        priced.remove("address-id");
        return priced;
    }

    JsonObject employeeJson(JsonObject e) {
        return resource("employee", str(e, "id"), obj("employee-id", str(e, "employee-id"), "username", str(e, "username"),
                "first-name", str(e, "first-name"), "last-name", str(e, "last-name"), "email", str(e, "email"),
                "mobile", str(e, "mobile"), "status", str(e, "status"), "roles", arr(e, "roles")));
    }
}
