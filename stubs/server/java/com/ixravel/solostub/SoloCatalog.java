// Stand-in for the Solo API back end: the seed's catalogue (concept, application, translations, menus, stores, CMS, coupons).
package com.ixravel.solostub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixravel.solostub.SoloApiServer.ApiError;
import com.ixravel.solostub.SoloApiServer.Req;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ixravel.solostub.SoloApiServer.arr;
import static com.ixravel.solostub.SoloApiServer.bool;
import static com.ixravel.solostub.SoloApiServer.digits;
import static com.ixravel.solostub.SoloApiServer.doc;
import static com.ixravel.solostub.SoloApiServer.num;
import static com.ixravel.solostub.SoloApiServer.obj;
import static com.ixravel.solostub.SoloApiServer.page;
import static com.ixravel.solostub.SoloApiServer.ref;
import static com.ixravel.solostub.SoloApiServer.rel;
import static com.ixravel.solostub.SoloApiServer.resource;
import static com.ixravel.solostub.SoloApiServer.str;

/**
 * Stand-in for the Solo API back end: reads the seed's catalogue and answers it in the app's JSON shapes,
 * texts in the request's language. Translatable seed values are {"en": ..., "ar": ...} objects.
 */
final class SoloCatalog {
    // relationship names of the catalogue resources
    static final String REL_ALLERGENS = "allergen", REL_INGREDIENTS = "ingredients", REL_GROUPS = "modifierGroups",
            REL_MODIFIERS = "modifiers", REL_LOCATIONS = "locations", REL_FACILITIES = "facilities";

    private final SoloApiServer s;
    private final JsonObject seed;
    private final Map<String, JsonObject> items = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            groups = new LinkedHashMap<>(), modifiers = new LinkedHashMap<>(), ingredients = new LinkedHashMap<>(),
            allergens = new LinkedHashMap<>(), stores = new LinkedHashMap<>(), facilities = new LinkedHashMap<>(),
            promotions = new LinkedHashMap<>(), makers = new LinkedHashMap<>();
    /** The application's concepts: the seed's concept, then its further "concepts" (each the first with its own fields). */
    private final List<JsonObject> concepts = new ArrayList<>();
    final ZoneId zone;

    SoloCatalog(SoloApiServer server) {
        s = server;
        seed = server.seed;
        index("items", items); index("categories", categories); index("modifierGroups", groups);
        index("modifiers", modifiers); index("ingredients", ingredients); index("allergens", allergens);
        index("stores", stores); index("facilities", facilities); index("promotions", promotions); index("carMakers", makers);
        zone = ZoneId.of(str(concept(), "default-timezone"));
        concepts.add(concept());
        if (seed.has("concepts")) for (JsonElement e : seed.getAsJsonArray("concepts")) {
            JsonObject c = concept().deepCopy();
            for (String k : e.getAsJsonObject().keySet()) c.add(k, e.getAsJsonObject().get(k));
            concepts.add(c);
        }
    }

    private void index(String key, Map<String, JsonObject> map) {
        for (JsonElement e : seed.getAsJsonArray(key)) map.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    // ---------------------------------------------------------------- lookups

    JsonObject seed() { return seed; }
    JsonObject concept() { return seed.getAsJsonObject("concept"); }
    JsonObject item(String id) { return items.get(id); }
    JsonObject category(String id) { return categories.get(id); }
    JsonObject group(String id) { return groups.get(id); }
    JsonObject modifier(String id) { return modifiers.get(id); }
    JsonObject ingredient(String id) { return ingredients.get(id); }
    JsonObject store(String id) { return stores.get(id); }
    JsonObject promotion(String id) { return promotions.get(id); }
    JsonObject carMaker(String id) { return makers.get(id); }
    Iterable<JsonObject> allStores() { return stores.values(); }

    /** The concept with this id or key, or null. */
    JsonObject concept(String value) {
        for (JsonObject c : concepts) if (value.equals(str(c, "id")) || value.equalsIgnoreCase(str(c, "key"))) return c;
        return null;
    }

    boolean isConcept(String value) { return concept(value) != null; }

    JsonObject menu(String id) {
        for (JsonElement m : seed.getAsJsonArray("menus")) if (str(m.getAsJsonObject(), "id").equals(id)) return m.getAsJsonObject();
        throw new ApiError(404, "menu_not_found");
    }

    /** The first category (of any menu) listing the item. */
    String categoryOf(String itemId) {
        for (JsonObject c : categories.values()) for (JsonElement i : arr(c, "items")) if (i.getAsString().equals(itemId)) return str(c, "id");
        return "";
    }

    String menuOf(String categoryId) {
        for (JsonElement m : seed.getAsJsonArray("menus"))
            for (JsonElement c : arr(m.getAsJsonObject(), "categories")) if (c.getAsString().equals(categoryId)) return str(m.getAsJsonObject(), "id");
        return "";
    }

    List<JsonObject> menuItems(String menuId) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement c : arr(menu(menuId), "categories"))
            for (JsonElement i : arr(categories.get(c.getAsString()), "items")) if (seen.add(i.getAsString())) list.add(items.get(i.getAsString()));
        return list;
    }

    /** The item's link to a modifier group (its per-item min, max, default and excluded modifiers). */
    JsonObject groupLink(JsonObject item, String groupId) {
        for (JsonElement l : arr(item, "modifier-groups")) if (str(l.getAsJsonObject(), "id").equals(groupId)) return l.getAsJsonObject();
        return null;
    }

    /** The modifiers a group offers on an item, without the ones the item excludes. */
    List<String> groupModifiers(JsonObject item, JsonObject group) {
        JsonObject link = item == null ? null : groupLink(item, str(group, "id"));
        Set<String> excluded = new LinkedHashSet<>();
        for (JsonElement e : arr(link, "exclude-modifiers")) excluded.add(e.getAsString());
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(group, "modifiers")) if (!excluded.contains(e.getAsString())) ids.add(e.getAsString());
        return ids;
    }

    static boolean isSizes(JsonObject group) {
        return "sizes".equalsIgnoreCase(str(group, "code")) || "sizes".equalsIgnoreCase(str(group, "type"));
    }

    // ---------------------------------------------------------------- texts and numbers

    static boolean isText(JsonObject o) { return o.has("en") && o.has("ar") && o.size() == 2; }

    /** The value with every {"en","ar"} text replaced by the language's string. */
    JsonElement loc(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return new JsonPrimitive("");
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (isText(o)) return o.get(lang);
            JsonObject copy = new JsonObject();
            for (String k : o.keySet()) copy.add(k, loc(o.get(k), lang));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) copy.add(loc(x, lang));
            return copy;
        }
        return e;
    }

    String t(JsonObject o, String key, String lang) { return loc(o.get(key), lang).getAsString(); }

    /** A text as the CDN menu carries it: {"en-us", "ar-sa", "fr"}. */
    static JsonObject cdnText(JsonElement e) {
        if (e != null && e.isJsonObject() && isText(e.getAsJsonObject()))
            return obj("en-us", str(e.getAsJsonObject(), "en"), "ar-sa", str(e.getAsJsonObject(), "ar"), "fr", str(e.getAsJsonObject(), "en"));
        String v = e == null || e.isJsonNull() ? "" : e.getAsString();
        return obj("en-us", v, "ar-sa", v, "fr", v);
    }

    /** A mobile number in international digits (9665XXXXXXXX) from local (05...), 00-prefixed or + forms. */
    String internationalMobile(String mobile) {
        String d = digits(mobile);
        String dialing = str(concept(), "dialing-code");
        if (d.startsWith("00")) d = d.substring(2);
        if (d.startsWith(dialing)) return d;
        if (d.startsWith("0")) return dialing + d.substring(1);
        if (d.length() == 9) return dialing + d;
        return d;
    }

    boolean validMobile(String mobile) { return mobile.matches(str(concept(), "mobile-format")); }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Stores that deliver to a point, nearest first. */
    List<JsonObject> deliveringStores(double lat, double lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : stores.values())
            if (num(st, "delivery-enabled", 0) == 1 && "active".equals(str(st, "status"))
                    && distanceKm(lat, lng, num(st, "lat", 0), num(st, "long", 0)) <= num(st, "delivery-radius-km", 0))
                list.add(st);
        list.sort(Comparator.comparingDouble(st -> distanceKm(lat, lng, num(st, "lat", 0), num(st, "long", 0))));
        return list;
    }

    JsonObject deliveringStore(double lat, double lng) {
        List<JsonObject> list = deliveringStores(lat, lng);
        return list.isEmpty() ? null : list.get(0);
    }

    // ---------------------------------------------------------------- opening hours

    /** A UTC time as the app sends it ("yyyy-MM-dd HH:mm[:ss]", "T" allowed); null when blank or unreadable. */
    static ZonedDateTime parseUtc(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        String v = value.trim().replace('T', ' ');
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return LocalDateTime.parse(v.length() > 19 ? v.substring(0, 19) : v, DateTimeFormatter.ofPattern(pattern)).atZone(ZoneOffset.UTC);
            } catch (RuntimeException ignored) { }
        }
        return null;
    }

    /** Whether a store is open at a moment. Opening hours: day 1 = Sunday ... 7 = Saturday (Calendar.DAY_OF_WEEK), in the concept's time zone. */
    boolean isOpen(JsonObject store, ZonedDateTime at) {
        if (!"active".equals(str(store, "status"))) return false;
        if (bool(store, "open-24-hours")) return true;
        LocalDateTime local = at.withZoneSameInstant(zone).toLocalDateTime();
        for (JsonElement e : arr(store, "opening-hours")) {
            JsonObject h = e.getAsJsonObject();
            int day = (int) num(h, "day", 0);
            LocalTime open = LocalTime.parse(str(h, "open")), closed = LocalTime.parse(str(h, "closed"));
            for (int back = 0; back <= 1; back++) {
                LocalDate date = local.toLocalDate().minusDays(back);
                if (date.getDayOfWeek().getValue() % 7 + 1 != day) continue;
                LocalDateTime from = date.atTime(open);
                LocalDateTime to = closed.isAfter(open) ? date.atTime(closed) : date.plusDays(1).atTime(closed);
                if (!local.isBefore(from) && local.isBefore(to)) return true;
            }
        }
        return false;
    }

    String localNow() { return ZonedDateTime.now(zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    // ---------------------------------------------------------------- resources

    JsonObject storeJson(JsonObject st, String lang, ZonedDateTime at) {
        JsonObject a = obj("created-at", str(st, "created-at"), "updated-at", str(st, "updated-at"), "status", str(st, "status"),
                "name", t(st, "name", lang), "telephone", str(st, "telephone"), "email", str(st, "email"),
                "country", str(st, "country"), "lat", num(st, "lat", 0), "long", num(st, "long", 0), "pos", str(st, "pos"),
                "is-open", isOpen(st, at == null ? ZonedDateTime.now(ZoneOffset.UTC) : at),
                "delivery-charge", num(st, "delivery-charge", 0), "delivery-enabled", (int) num(st, "delivery-enabled", 0),
                "pickup-enabled", (int) num(st, "pickup-enabled", 0), "curbside-enabled", (int) num(st, "curbside-enabled", 0),
                "dine-in-enabled", (int) num(st, "dine-in-enabled", 0), "promised-time-delta", st.get("promised-time-delta"),
                "opening-hours", st.get("opening-hours"), "open-24-hours", bool(st, "open-24-hours"),
                "current-datetime", localNow(), "line1", t(st, "line1", lang), "line2", t(st, "line2", lang),
                "image-uri", str(st, "image-uri"), "delivery-radius", num(st, "delivery-radius-km", 0));
        JsonObject res = resource("location", str(st, "id"), a);
        List<String> ids = new ArrayList<>();
        for (JsonElement f : arr(st, "facilities")) ids.add(f.getAsString());
        res.add("relationships", obj(REL_FACILITIES, rel("facility", ids)));
        res.add("links", obj("self", "locations/" + str(st, "id")));
        return res;
    }

    JsonObject facilityJson(JsonObject f, String lang) {
        return resource("facility", str(f, "id"), obj("code", str(f, "code"), "name", t(f, "name", lang), "icon", str(f, "icon")));
    }

    JsonObject categoryJson(JsonObject c, String lang, String menuId) {
        JsonObject res = resource("category", str(c, "id"), obj("code", str(c, "code"), "name", t(c, "name", lang),
                "description", t(c, "description", lang), "image-uri", str(c, "image-uri"),
                "display-order", (int) num(c, "display-order", 0), "enabled", (int) num(c, "enabled", 1)));
        res.add("relationships", obj(REL_LOCATIONS, rel("location", ids(c, "excluded-locations")),
                "items", rel("item", ids(c, "items"))));
        res.add("links", obj("self", "menus/" + menuId + "/categories/" + str(c, "id")));
        // MenuCategory reads its name, order and state at the top level too (as the menu file gives them)
        res.addProperty("code", str(c, "code"));
        res.add("name", cdnText(c.get("name")));
        res.addProperty("image-uri", str(c, "image-uri"));
        res.addProperty("display-order", (int) num(c, "display-order", 0));
        res.addProperty("enabled", (int) num(c, "enabled", 1));
        res.add("excluded-locations", arr(c, "excluded-locations"));
        return res;
    }

    static List<String> ids(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : arr(o, key)) list.add(e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString());
        return list;
    }

    JsonObject itemAttributes(JsonObject i, String lang) {
        return obj("item-id", Integer.parseInt(str(i, "id")), "code", str(i, "code"), "name", t(i, "name", lang),
                "description", t(i, "description", lang), "label", t(i, "name", lang), "image-uri", str(i, "image-uri"),
                "price", num(i, "price", 0), "calorie-count", (int) num(i, "calorie-count", 0), "calories", str(i, "calories"),
                "quantity", 1, "display-order", (int) num(i, "display-order", 0), "enabled", (int) num(i, "enabled", 1),
                "disable-for-pickup", (int) num(i, "disable-for-pickup", 0), "disable-for-delivery", (int) num(i, "disable-for-delivery", 0),
                "has-timed-event", false, "is-customizable", bool(i, "is-customizable"), "must-be-customized", bool(i, "must-be-customized"),
                "is-upsell", bool(i, "is-upsell"), "is-reorder", false, "upsell-quantity", 0,
                "custom-field-map", new JsonObject(), "created-at", str(i, "created-at"), "active", num(i, "enabled", 1) == 1);
    }

    JsonObject itemJson(JsonObject i, String lang, String menuId) {
        String category = categoryOf(str(i, "id"));
        JsonObject res = resource("item", str(i, "id"), itemAttributes(i, lang));
        List<String> modifierIds = new ArrayList<>();
        for (String g : ids(i, "modifier-groups")) modifierIds.addAll(groupModifiers(i, groups.get(g)));
        res.add("relationships", obj(REL_ALLERGENS, rel("allergen", ids(i, "allergens")),
                REL_INGREDIENTS, rel("ingredient", ids(i, "ingredients")),
                REL_GROUPS, rel("modifier-group", ids(i, "modifier-groups")),
                REL_MODIFIERS, rel("modifier", modifierIds),
                REL_LOCATIONS, rel("location", ids(i, "excluded-locations"))));
        res.add("links", obj("self", "menus/" + menuId + "/categories/" + category + "/items/" + str(i, "id")));
        return res;
    }

    JsonObject groupJson(JsonObject g, JsonObject item, String lang) {
        JsonObject link = item == null ? null : groupLink(item, str(g, "id"));
        JsonObject a = obj("modifier-group-id", str(g, "id"), "name", t(g, "name", lang), "code", str(g, "code"),
                "label", str(g, "label"), "type", str(g, "type"), "image-uri", str(g, "image-uri"),
                "display-order", (int) num(g, "display-order", 0),
                "minimum", (int) num(link != null && link.has("min") ? link : g, link != null && link.has("min") ? "min" : "minimum", 0),
                "maximum", (int) num(link != null && link.has("max") ? link : g, link != null && link.has("max") ? "max" : "maximum", 0),
                "enabled", (int) num(g, "enabled", 1),
                "visibility-config", g.has("visibility-config") ? g.get("visibility-config") : obj("initial-value", "", "rules", new JsonArray()),
                "default-modifiers", link != null ? arr(link, "default-modifiers") : new JsonArray());
        JsonObject res = resource("modifier-group", str(g, "id"), a);
        res.add("relationships", obj(REL_MODIFIERS, rel("modifier", groupModifiers(item, g)), REL_LOCATIONS, rel("location", new ArrayList<>())));
        return res;
    }

    JsonObject modifierJson(JsonObject m, JsonObject group, String lang) {
        JsonObject a = obj("modifier-id", str(m, "id"), "name", t(m, "name", lang), "code", str(m, "code"),
                "image-uri", str(m, "image-uri"), "price", num(m, "price", 0), "quantity", 1,
                "display-order", (int) num(m, "display-order", 0), "enabled", (int) num(m, "enabled", 1),
                "minimum", 0, "maximum", (int) num(m, "maximum", 1), "calorie-count", (int) num(m, "calorie-count", 0),
                "custom-field-map", new JsonObject(),
                "modifier-group", group == null ? new JsonObject() : obj("id", str(group, "id"), "code", str(group, "code"), "name", t(group, "name", lang)));
        JsonObject res = resource("modifier", str(m, "id"), a);
        res.add("relationships", obj(REL_LOCATIONS, rel("location", new ArrayList<>())));
        return res;
    }

    JsonObject ingredientJson(JsonObject g, String lang) {
        return resource("ingredient", str(g, "id"), obj("ingredient-id", Integer.parseInt(str(g, "id")), "code", str(g, "code"),
                "name", t(g, "name", lang), "image-uri", str(g, "image-uri"), "price", num(g, "price", 0), "quantity", 1,
                "display-order", (int) num(g, "display-order", 0), "enabled", (int) num(g, "enabled", 1)));
    }

    JsonObject allergenJson(JsonObject al, String lang) {
        return resource("allergen", str(al, "id"), obj("name", t(al, "name", lang), "icon", str(al, "icon"),
                "display-order", (int) num(al, "display-order", 0), "enabled", (int) num(al, "enabled", 1),
                "created-at", "", "updated-at", ""));
    }

    JsonObject groupOfModifier(JsonObject item, String modifierId) {
        for (String g : ids(item, "modifier-groups"))
            if (groupModifiers(item, groups.get(g)).contains(modifierId)) return groups.get(g);
        return null;
    }

    /** The "included" resources an item list asks for with ?include=..., each once. */
    JsonArray itemIncludes(List<JsonObject> list, String include, String lang) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        Set<String> inc = new LinkedHashSet<>(Arrays.asList((include == null ? "" : include).split(",")));
        boolean withGroups = false, withModifiers = false, withIngredients = false, withAllergens = false, withLocations = false;
        for (String x : inc) {
            String k = x.trim().toLowerCase();
            if (k.startsWith("modifiergroups") || k.startsWith("itemmodifiergroups")) withGroups = true;
            if (k.contains("modifiers") || k.equals("modifieritems")) withModifiers = true;
            if (k.startsWith("ingredient") || k.equals("item-ingredients")) withIngredients = true;
            if (k.startsWith("allergen")) withAllergens = true;
            if (k.equals("locations")) withLocations = true;
        }
        for (JsonObject i : list) {
            if (withAllergens) for (String id : ids(i, "allergens")) out.put("allergen:" + id, allergenJson(allergens.get(id), lang));
            if (withIngredients) for (String id : ids(i, "ingredients")) out.put("ingredient:" + id, ingredientJson(ingredients.get(id), lang));
            if (withGroups) for (String id : ids(i, "modifier-groups")) out.put("modifier-group:" + id, groupJson(groups.get(id), i, lang));
            if (withModifiers)
                for (String g : ids(i, "modifier-groups"))
                    for (String id : groupModifiers(i, groups.get(g))) out.put("modifier:" + id, modifierJson(modifiers.get(id), groups.get(g), lang));
            if (withLocations) for (String id : ids(i, "excluded-locations")) out.put("location:" + id, storeJson(stores.get(id), lang, null));
        }
        JsonArray included = new JsonArray();
        out.values().forEach(included::add);
        return included;
    }

    JsonObject itemsDoc(List<JsonObject> list, Req r, String menuId) {
        JsonArray data = new JsonArray();
        for (JsonObject i : list) data.add(itemJson(i, r.lang, menuId));
        JsonObject d = doc(data);
        if (r.q("include") != null) d.add("included", itemIncludes(list, r.q("include"), r.lang));
        return d;
    }

    /** The item's price with the given modifiers: a size replaces the item's price, other modifiers add theirs. */
    double favoritePrice(JsonObject favorite) {
        JsonObject item = items.get(str(favorite, "item-id"));
        double price = num(item, "price", 0), extras = 0;
        for (JsonElement e : arr(favorite, "modifiers")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject group = groupOfModifier(item, str(m, "id"));
            double p = num(m, "price", 0) * num(m, "quantity", 1);
            if (group != null && isSizes(group)) price = p; else extras += p;
        }
        return price + extras;
    }

    // ---------------------------------------------------------------- CDN menu (menus/{id}/catalog)

    JsonObject catalog(String menuId, String lang) {
        JsonObject menu = menu(menuId);
        JsonArray data = new JsonArray();
        Set<String> usedGroups = new LinkedHashSet<>(), usedModifiers = new LinkedHashSet<>(), usedIngredients = new LinkedHashSet<>(),
                usedAllergens = new LinkedHashSet<>();
        for (JsonElement ce : arr(menu, "categories")) {
            JsonObject c = categories.get(ce.getAsString());
            JsonArray menuItems = new JsonArray();
            for (JsonElement ie : arr(c, "items")) {
                JsonObject i = items.get(ie.getAsString());
                JsonObject cdn = obj("id", str(i, "id"), "type", "item", "code", str(i, "code"),
                        "display-order", (int) num(i, "display-order", 0), "name", cdnText(i.get("name")),
                        "description", cdnText(i.get("description")), "image-uri", str(i, "image-uri"), "price", num(i, "price", 0),
                        "calorie-count", (int) num(i, "calorie-count", 0), "calories", str(i, "calories"),
                        "enabled", (int) num(i, "enabled", 1), "is-customizable", bool(i, "is-customizable"),
                        "must-be-customized", bool(i, "must-be-customized"), "is-promotion", false,
                        "attributes", itemAttributes(i, lang), "links", obj("self", "menus/" + menuId + "/categories/" + str(c, "id") + "/items/" + str(i, "id")));
                JsonArray ingredientRefs = new JsonArray();
                for (String id : ids(i, "ingredients")) { ingredientRefs.add(obj("id", id)); usedIngredients.add(id); }
                cdn.add("ingredients", ingredientRefs);
                JsonArray groupRefs = new JsonArray();
                for (JsonElement le : arr(i, "modifier-groups")) {
                    JsonObject link = le.getAsJsonObject();
                    JsonObject g = groups.get(str(link, "id"));
                    JsonArray mods = new JsonArray();
                    for (JsonElement m : arr(g, "modifiers")) { mods.add(obj("id", m.getAsString())); usedModifiers.add(m.getAsString()); }
                    groupRefs.add(obj("id", str(link, "id"), "code", str(g, "code"), "min", (int) num(link, "min", num(g, "minimum", 0)),
                            "max", (int) num(link, "max", num(g, "maximum", 0)), "modifiers", mods,
                            "exclude-modifiers", arr(link, "exclude-modifiers"), "default-modifiers", arr(link, "default-modifiers")));
                    usedGroups.add(str(link, "id"));
                }
                cdn.add("modifier-groups", groupRefs);
                JsonArray allergenIds = new JsonArray();
                for (String id : ids(i, "allergens")) { allergenIds.add(id); usedAllergens.add(id); }
                cdn.add("allergens", allergenIds);
                cdn.add("excluded-locations", arr(i, "excluded-locations"));
                menuItems.add(cdn);
            }
            JsonObject category = categoryJson(c, lang, menuId);
            data.add(obj("type", "menu-category-item", "id", str(c, "id"),
                    "attributes", obj("menu-category", category, "menu-items", menuItems)));
        }
        JsonArray ga = new JsonArray(), ma = new JsonArray(), ia = new JsonArray(), aa = new JsonArray();
        for (String id : usedGroups) {
            JsonObject g = groups.get(id);
            ga.add(obj("id", id, "code", str(g, "code"), "attributes", obj("modifier-group-id", id, "name", cdnText(g.get("name")),
                    "code", str(g, "code"), "label", str(g, "label"), "type", str(g, "type"), "image-uri", str(g, "image-uri"),
                    "display-order", (int) num(g, "display-order", 0), "minimum", (int) num(g, "minimum", 0),
                    "maximum", (int) num(g, "maximum", 0), "enabled", (int) num(g, "enabled", 1),
                    "visibility-config", g.has("visibility-config") ? g.get("visibility-config") : obj("initial-value", "", "rules", new JsonArray()),
                    "modifiers", arr(g, "modifiers"), "exclude-modifiers", new JsonArray(), "default-modifiers", new JsonArray())));
        }
        for (String id : usedModifiers) {
            JsonObject m = modifiers.get(id);
            ma.add(obj("id", id, "name", t(m, "name", lang), "quantity", 1, "price", num(m, "price", 0),
                    "attributes", obj("modifier-id", id, "name", cdnText(m.get("name")), "code", str(m, "code"),
                            "image-uri", str(m, "image-uri"), "price", num(m, "price", 0), "quantity", 1,
                            "display-order", (int) num(m, "display-order", 0), "enabled", (int) num(m, "enabled", 1),
                            "minimum", 0, "maximum", (int) num(m, "maximum", 1), "custom-field-map", new JsonObject())));
        }
        for (String id : usedIngredients) {
            JsonObject g = ingredients.get(id);
            ia.add(obj("id", id, "type", "ingredient", "attributes", obj("ingredient-id", Integer.parseInt(id), "code", str(g, "code"),
                    "name", cdnText(g.get("name")), "image-uri", str(g, "image-uri"), "price", num(g, "price", 0), "quantity", 1,
                    "display-order", (int) num(g, "display-order", 0), "enabled", (int) num(g, "enabled", 1))));
        }
        for (String id : usedAllergens) {
            JsonObject al = allergens.get(id);
            aa.add(obj("id", id, "type", "allergen", "attributes", obj("name", cdnText(al.get("name")), "icon", cdnText(al.get("icon")),
                    "display-order", (int) num(al, "display-order", 0), "enabled", (int) num(al, "enabled", 1),
                    "created-at", "", "updated-at", "")));
        }
        return obj("data", data, "included", obj("allergens", aa, "ingredients", ia, "modifierGroups", ga, "modifiers", ma),
                "meta", obj("menu-id", menuId, "generated-at", SoloApiServer.now()));
    }

    // ---------------------------------------------------------------- coupons and promotions

    JsonObject promotionJson(JsonObject p, String lang) {
        JsonObject item = items.get(str(p, "item-id"));
        JsonObject a = obj("name", t(p, "name", lang), "description", t(p, "description", lang), "type", str(p, "type"),
                "item-id", item == null ? null : str(item, "id"), "item-code", item == null ? null : str(item, "code"),
                "item-name", item == null ? null : t(item, "name", lang), "item-quantity", (int) num(p, "item-quantity", 0),
                "item-price", num(p, "item-price", 0), "discount-type", str(p, "discount-type"),
                "discount-value", num(p, "discount-value", 0), "discount-max", num(p, "discount-max", -1),
                "redemption-limit-global", (int) num(p, "redemption-limit-global", 0),
                "redemption-limit-customer", (int) num(p, "redemption-limit-customer", 0),
                "cart-rules", obj("order_type", String.join(",", ids(p, "order-types")),
                        "total", num(p, "minimum-total", 0) > 0 ? "gte:" + (int) num(p, "minimum-total", 0) : null),
                "created-at", "", "updated-at", "");
        return resource("promotion", str(p, "id"), a);
    }

    JsonObject coupon(String code) {
        for (JsonElement e : seed.getAsJsonArray("coupons"))
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        return null;
    }

    boolean couponExpired(JsonObject c) {
        ZonedDateTime until = parseUtc(str(c, "valid-until")), from = parseUtc(str(c, "valid-from"));
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        return (until != null && now.isAfter(until)) || (from != null && now.isBefore(from));
    }

    JsonObject couponJson(JsonObject c, JsonObject customer, String lang) {
        int uses = s.ordersApi.couponUses(str(c, "code"), null);
        boolean mine = str(c, "customer-id").isEmpty() || (customer != null && str(customer, "id").equals(str(c, "customer-id")));
        JsonObject p = promotions.get(str(c, "promotion-id"));
        boolean valid = !couponExpired(c) && mine && (num(c, "use-max", 0) <= 0 || uses < num(c, "use-max", 0));
        JsonObject a = obj("created-at", "", "updated-at", "", "code", str(c, "code"), "description", t(c, "description", lang),
                "valid-from", str(c, "valid-from"), "valid-until", str(c, "valid-until"),
                "customer-id", str(c, "customer-id").isEmpty() ? null : str(c, "customer-id"), "customer-name", null, "order-id", null,
                "use-count", uses, "use-max", (int) num(c, "use-max", 0), "is-expired", couponExpired(c), "is-valid", valid,
                "value", (int) num(p, "discount-value", 0), "is-percentage", "percentage".equals(str(p, "discount-type")));
        JsonObject res = resource("coupon", str(c, "id"), a);
        res.add("relationships", obj("promotion", obj("data", ref("promotion", str(c, "promotion-id")))));
        return res;
    }

    JsonObject campaignJson(JsonObject c, String lang, boolean eligible) {
        return resource("digital-coupon", str(c, "id"), obj("created-at", "", "updated-at", "", "name", t(c, "name", lang),
                "description", t(c, "description", lang), "start-at", str(c, "start-at"), "ends-at", str(c, "ends-at"),
                "image-uri", str(c, "image-uri"), "promotion-id", str(c, "promotion-id"), "is-eligible", eligible,
                "location", str(c, "location")));
    }

    JsonObject campaign(String id) {
        for (JsonElement e : seed.getAsJsonArray("campaigns")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    JsonObject campaignsDoc(JsonObject orderData, Req r) {
        JsonArray data = new JsonArray();
        Map<String, JsonObject> included = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("campaigns")) {
            JsonObject c = e.getAsJsonObject();
            ZonedDateTime start = parseUtc(str(c, "start-at")), end = parseUtc(str(c, "ends-at")), now = ZonedDateTime.now(ZoneOffset.UTC);
            if ((start != null && now.isBefore(start)) || (end != null && now.isAfter(end))) continue;
            boolean eligible = orderData != null && s.ordersApi.campaignProblem(c, orderData, r) == null;
            data.add(campaignJson(c, r.lang, eligible));
            JsonObject p = promotions.get(str(c, "promotion-id"));
            included.put(str(p, "id"), promotionJson(p, r.lang));
        }
        JsonArray inc = new JsonArray();
        included.values().forEach(inc::add);
        return obj("data", data, "included", inc);
    }

    // ---------------------------------------------------------------- routes

    void register() {
        s.route("GET", "applications", r -> {
            JsonObject app = seed.getAsJsonObject("application");
            JsonObject a = (JsonObject) loc(app, r.lang);
            a.remove("id");
            JsonObject res = resource("application", str(app, "id"), a);
            res.add("relationships", obj("concept", obj("data", ref("concept", str(concept(), "id")))));
            JsonObject d = doc(res);
            if (String.valueOf(r.q("include")).contains("concept")) {
                JsonArray inc = new JsonArray();
                for (JsonObject c : concepts) inc.add(conceptJson(c, r.lang));
                d.add("included", inc);
            }
            return d;
        });
        s.route("GET", "concepts/{id}", r -> {
            JsonObject concept = concept(r.p("id"));
            if (concept == null) throw new ApiError(404, "concept_not_found");
            return doc(conceptJson(concept, r.lang));
        });
        s.route("GET", "concepts/{id}/settings", r -> {
            if (!isConcept(r.p("id"))) throw new ApiError(404, "concept_not_found");
            JsonArray data = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("conceptSettings")) {
                JsonObject x = e.getAsJsonObject();
                data.add(resource("concept-setting", str(x, "id"), obj("key", str(x, "key"), "value", loc(x.get("value"), r.lang))));
            }
            return doc(data);
        });
        s.route("GET", "translations", r -> {
            JsonArray list = new JsonArray();
            JsonObject tr = seed.getAsJsonObject("translations");
            for (String k : tr.keySet())
                list.add(obj("key", k, "en_US", str(tr.getAsJsonObject(k), "en"), "ar_SA", str(tr.getAsJsonObject(k), "ar")));
            return list;
        });

        // menus
        s.route("GET", "menus", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("menus")) {
                JsonObject m = e.getAsJsonObject();
                data.add(resource("menu", str(m, "id"), obj("name", t(m, "name", r.lang), "description", t(m, "description", r.lang),
                        "display-order", (int) num(m, "display-order", 0), "is-default", bool(m, "is-default"))));
            }
            return doc(data);
        });
        s.route("GET", "menus/{menu}/catalog", r -> catalog(r.p("menu"), r.lang));
        s.route("GET", "apps/{env}/{file}", r -> {
            String file = r.p("file");
            int at = file.lastIndexOf("-menu-");
            if (at < 0 || !file.endsWith(".json")) throw new ApiError(404, "not_found");
            // a static file: the same for every request, its one-language texts in the concept's primary language (ar-sa)
            return catalog(file.substring(at + 6, file.length() - 5), "ar");
        });
        s.route("GET", "menus/{menu}/categories", r -> {
            JsonArray data = new JsonArray();
            Map<String, JsonObject> inc = new LinkedHashMap<>();
            for (JsonElement c : arr(menu(r.p("menu")), "categories")) {
                JsonObject cat = categories.get(c.getAsString());
                data.add(categoryJson(cat, r.lang, r.p("menu")));
                for (String id : ids(cat, "excluded-locations")) inc.put(id, storeJson(stores.get(id), r.lang, null));
            }
            JsonObject d = doc(data);
            if (String.valueOf(r.q("include")).contains("locations")) d.add("included", toArray(inc));
            return d;
        });
        s.route("GET", "menus/{menu}/categories/{category}", r -> {
            JsonObject cat = categoryIn(r);
            JsonObject d = doc(categoryJson(cat, r.lang, r.p("menu")));
            if (String.valueOf(r.q("include")).contains("locations")) {
                Map<String, JsonObject> inc = new LinkedHashMap<>();
                for (String id : ids(cat, "excluded-locations")) inc.put(id, storeJson(stores.get(id), r.lang, null));
                d.add("included", toArray(inc));
            }
            return d;
        });
        s.route("GET", "menus/{menu}/categories/{category}/items", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : ids(categoryIn(r), "items")) list.add(items.get(id));
            JsonObject d = itemsDoc(list, r, r.p("menu"));
            JsonObject paged = page(jsonList(d.getAsJsonArray("data")), r, 50, "menus/" + r.p("menu") + "/categories/" + r.p("category") + "/items");
            if (d.has("included")) paged.add("included", d.get("included"));
            return paged;
        });
        s.route("GET", "menus/{menu}/categories/{category}/items/{item}", r -> {
            JsonObject i = itemIn(r);
            JsonObject d = doc(itemJson(i, r.lang, r.p("menu")));
            if (r.q("include") != null) d.add("included", itemIncludes(List.of(i), r.q("include"), r.lang));
            return d;
        });
        s.route("GET", "menus/{menu}/categories/{category}/items/{item}/modifier-groups", r -> {
            JsonObject i = itemIn(r);
            JsonArray data = new JsonArray();
            Map<String, JsonObject> inc = new LinkedHashMap<>();
            for (String g : ids(i, "modifier-groups")) {
                data.add(groupJson(groups.get(g), i, r.lang));
                for (String m : groupModifiers(i, groups.get(g))) inc.put(m, modifierJson(modifiers.get(m), groups.get(g), r.lang));
            }
            return obj("data", data, "included", toArray(inc));
        });
        s.route("GET", "menus/{menu}/categories/{category}/items/{item}/item-ingredients", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String g : ids(itemIn(r), "ingredients")) list.add(ingredientJson(ingredients.get(g), r.lang));
            return page(list, r, 50, "menus/" + r.p("menu") + "/categories/" + r.p("category") + "/items/" + r.p("item") + "/item-ingredients");
        });
        s.route("GET", "menus/{menu}/categories/{category}/items/{item}/bundled-items", r -> {
            itemIn(r);
            return doc(new JsonArray());
        });
        s.route("GET", "menus/{menu}/items", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : menuItems(r.p("menu"))) if (matches(i, r)) list.add(i);
            return itemsDoc(list, r, r.p("menu"));
        });
        s.route("GET", "items", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : items.values()) if (matches(i, r)) list.add(i);
            return itemsDoc(list, r, menuOf(list.isEmpty() ? "" : categoryOf(str(list.get(0), "id"))));
        });
        s.route("GET", "modifier-groups/{group}/modifiers", r -> {
            JsonObject g = groups.get(r.p("group"));
            if (g == null) throw new ApiError(404, "not_found");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement m : arr(g, "modifiers")) list.add(modifierJson(modifiers.get(m.getAsString()), g, r.lang));
            return page(list, r, 50, "modifier-groups/" + r.p("group") + "/modifiers");
        });
        s.route("GET", "modifier-groups/{group}/modifiers/{modifier}", r -> {
            JsonObject g = groups.get(r.p("group"));
            if (g == null || !ids(g, "modifiers").contains(r.p("modifier"))) throw new ApiError(404, "not_found");
            return doc(modifierJson(modifiers.get(r.p("modifier")), g, r.lang));
        });
        s.route("GET", "ingredients/{id}", r -> {
            JsonObject g = ingredients.get(r.p("id"));
            if (g == null) throw new ApiError(404, "not_found");
            return doc(ingredientJson(g, r.lang));
        });

        // stores
        s.route("GET", "locations", r -> {
            List<JsonObject> list = new ArrayList<>();
            String lat = r.q("filter[delivery-area.lat]"), lng = r.q("filter[delivery-area.long]");
            if (lat != null || lng != null) {
                double la, lo;
                try { la = Double.parseDouble(lat); lo = Double.parseDouble(lng); }
                catch (RuntimeException e) { throw new ApiError(422, "address_position_required").field("filter[delivery-area.lat]"); }
                for (JsonObject st : deliveringStores(la, lo)) list.add(storeJson(st, r.lang, null));
                return doc(toJsonArray(list));
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject st : stores.values()) if ("active".equals(str(st, "status"))) all.add(st);
            if (r.q("_lat") != null && r.q("_long") != null) {
                double la = Double.parseDouble(r.q("_lat")), lo = Double.parseDouble(r.q("_long"));
                all.sort(Comparator.comparingDouble(st -> distanceKm(la, lo, num(st, "lat", 0), num(st, "long", 0))));
            }
            for (JsonObject st : all) list.add(storeJson(st, r.lang, null));
            JsonObject d = page(list, r, 10, "locations");
            if (String.valueOf(r.q("include")).contains("facilities")) {
                Map<String, JsonObject> inc = new LinkedHashMap<>();
                for (JsonElement e : d.getAsJsonArray("data"))
                    for (String f : ids(stores.get(str(e.getAsJsonObject(), "id")), "facilities")) inc.put(f, facilityJson(facilities.get(f), r.lang));
                d.add("included", toArray(inc));
            }
            return d;
        });
        s.route("GET", "locations/{id}", r -> {
            JsonObject st = stores.get(r.p("id"));
            if (st == null) throw new ApiError(404, "store_not_found");
            ZonedDateTime at = parseUtc(r.q("_time-utc"));
            if (r.q("_time-utc") != null && at == null) throw new ApiError(422, "time_invalid").field("_time-utc");
            return doc(storeJson(st, r.lang, at));
        });
        s.route("GET", "locations/{id}/inactive-items", r -> {
            if (stores.get(r.p("id")) == null) throw new ApiError(404, "store_not_found");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : items.values())
                if (ids(i, "excluded-locations").contains(r.p("id")) && (r.q("filter[id]") == null || r.q("filter[id]").equals(str(i, "id"))))
                    list.add(itemJson(i, r.lang, menuOf(categoryOf(str(i, "id")))));
            return doc(toJsonArray(list));
        });

        // CMS
        s.route("GET", "cms/sliders", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("sliders")) {
                JsonObject sl = e.getAsJsonObject();
                data.add(resource("slider", str(sl, "id"), obj("name", t(sl, "name", r.lang), "slide-count", arr(sl, "slides").size())));
            }
            return doc(data);
        });
        s.route("GET", "cms/sliders/{id}/slides", r -> {
            for (JsonElement e : seed.getAsJsonArray("sliders")) {
                JsonObject sl = e.getAsJsonObject();
                if (!str(sl, "id").equals(r.p("id"))) continue;
                List<JsonObject> slides = new ArrayList<>();
                for (JsonElement x : arr(sl, "slides")) slides.add(x.getAsJsonObject());
                slides.sort(Comparator.comparingDouble(x -> num(x, "display-order", 0)));
                JsonArray data = new JsonArray();
                for (JsonObject x : slides) {
                    JsonObject a = (JsonObject) loc(x, r.lang);
                    a.remove("id");
                    data.add(resource("slide", str(x, "id"), a));
                }
                return doc(data);
            }
            throw new ApiError(404, "slider_not_found");
        });
        s.route("GET", "cms/pages/{id}", r -> {
            for (JsonElement e : seed.getAsJsonArray("pages")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "id").equals(r.p("id")) || str(p, "code").equals(r.p("id"))) {
                    JsonObject a = (JsonObject) loc(p, r.lang);
                    a.remove("id");
                    return doc(resource("page", str(p, "id"), a));
                }
            }
            throw new ApiError(404, "page_not_found");
        });

        // coupons and digital coupons
        s.route("GET", "coupons", r -> {
            JsonObject c = coupon(String.valueOf(r.q("coupon-code")));
            if (c == null) throw new ApiError(404, "coupon_invalid");
            JsonObject d = doc(jsonArrayOf(couponJson(c, r.customer, r.lang)));
            if (String.valueOf(r.q("include")).contains("promotion"))
                d.add("included", jsonArrayOf(promotionJson(promotions.get(str(c, "promotion-id")), r.lang)));
            return d;
        });
        s.route("GET", "coupons/{code}", r -> {
            JsonObject c = coupon(r.p("code"));
            if (c == null) throw new ApiError(404, "coupon_invalid");
            JsonObject d = doc(couponJson(c, r.customer, r.lang));
            d.add("included", jsonArrayOf(promotionJson(promotions.get(str(c, "promotion-id")), r.lang)));
            return d;
        });
        s.route("GET", "customers/{id}/coupons", r -> {
            r.self(r.p("id"));
            JsonArray data = new JsonArray();
            Map<String, JsonObject> inc = new LinkedHashMap<>();
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!r.p("id").equals(str(c, "customer-id"))) continue;
                data.add(couponJson(c, r.customer, r.lang));
                inc.put(str(c, "promotion-id"), promotionJson(promotions.get(str(c, "promotion-id")), r.lang));
            }
            JsonObject d = doc(data);
            if (String.valueOf(r.q("include")).contains("promotion")) d.add("included", toArray(inc));
            return d;
        });
        s.route("POST", "digital-coupons", r -> {
            r.auth();
            return campaignsDoc(r.body, r);
        });
        s.route("GET", "guest-digital-coupons", r -> campaignsDoc(null, r));

        // cars, loyalty, feedback topics
        s.route("GET", "cars/makers", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject m : makers.values())
                data.add(resource("car-maker", str(m, "id"), obj("created-at", "", "updated-at", "", "name", t(m, "name", r.lang), "image-uri", str(m, "image-uri"))));
            return doc(data);
        });
        s.route("GET", "cars/colors", r -> doc(loc(seed.getAsJsonArray("carColors"), r.lang)));
        s.route("GET", "loyalty-tiers", r -> doc(resource("loyalty-tiers", "1", obj("created-at", "", "updated-at", "",
                "tiers", loc(seed.getAsJsonObject("loyalty").get("tiers"), r.lang)))));
        s.route("GET", "topics", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("feedbackTopics")) data.add(topicJson(e.getAsJsonObject(), r.lang));
            return doc(data);
        });
    }

    JsonObject topicJson(JsonObject topic, String lang) {
        return resource("topic", str(topic, "id"), obj("code", str(topic, "code"), "name", t(topic, "name", lang), "rating", 0,
                "created-at", "", "updated-at", ""));
    }

    JsonObject conceptJson(JsonObject concept, String lang) {
        JsonObject a = (JsonObject) loc(concept, lang);
        a.remove("id");
        a.addProperty("current-datetime", localNow());
        return resource("concept", str(concept, "id"), a);
    }

    private JsonObject categoryIn(Req r) {
        menu(r.p("menu"));
        JsonObject c = categories.get(r.p("category"));
        if (c == null || !ids(menu(r.p("menu")), "categories").contains(r.p("category"))) throw new ApiError(404, "category_not_found");
        return c;
    }

    private JsonObject itemIn(Req r) {
        JsonObject c = categoryIn(r);
        if (!ids(c, "items").contains(r.p("item"))) throw new ApiError(404, "item_not_found");
        return items.get(r.p("item"));
    }

    /** Item list filters: filter[id] (comma list), filter[code], filter[name] (contains, either language), filter[upsell]. */
    private boolean matches(JsonObject i, Req r) {
        String id = r.q("filter[id]"), code = r.q("filter[code]"), name = r.q("filter[name]"), upsell = r.q("filter[upsell]");
        if (id != null && !Arrays.asList(id.split(",")).contains(str(i, "id"))) return false;
        if (code != null && !code.equalsIgnoreCase(str(i, "code"))) return false;
        if (name != null) {
            String n = name.trim().toLowerCase();
            if (!t(i, "name", "en").toLowerCase().contains(n) && !t(i, "name", "ar").contains(n)) return false;
            if (num(i, "enabled", 1) != 1) return false;
        }
        if ("1".equals(upsell) && (!bool(i, "is-upsell") || num(i, "enabled", 1) != 1)) return false;
        return true;
    }

    static JsonArray toArray(Map<String, JsonObject> map) {
        JsonArray a = new JsonArray();
        map.values().forEach(a::add);
        return a;
    }

    static JsonArray toJsonArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static JsonArray jsonArrayOf(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    static List<JsonObject> jsonList(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }
}
