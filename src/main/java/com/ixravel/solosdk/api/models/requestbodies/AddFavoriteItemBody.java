/*
 * Builds the JSON body for saving a menu item as a favorite. get first writes the item's id, name
 * and price. It then adds each selected modifier from the sizes, drinks and fries lists and from
 * every modifier group, followed by the selected ingredients, and each of these goes through a
 * private helper. The object is assembled with org.json, then reparsed into a Gson JsonObject for
 * the caller.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFavoriteItemBody {

    /**
     * Returns null for a null item, and also when building or reparsing fails, after printing the
     * stack trace.
     */
    public static JsonObject get(MenuItem menuItem) {
        if (menuItem == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("item-id", menuItem.getId());
            json.put("name", menuItem.getAttributes().getName());
            json.put("price", menuItem.getAttributes().getPrice());

            // modifiers
            JSONArray modifiers = new JSONArray();
            // Modifiers from all four sources go into one flat array in this order: sizes, drinks,
            // fries, then groups; unselected ones are skipped.
            for (ModifierItem modifier : menuItem.getSizes().getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    modifiers.put(getModifierItem(modifier));
                }
            }
            for (ModifierItem modifier : menuItem.getDrinks().getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    modifiers.put(getModifierItem(modifier));
                }
            }
            for (ModifierItem modifier : menuItem.getFries().getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    modifiers.put(getModifierItem(modifier));
                }
            }
            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                for (ModifierItem modifier : modifierGroup.getModifierItems()) {
                    if (modifier.getAttributes().isSelected()) {
                        modifiers.put(getModifierItem(modifier));
                    }
                }
            }
            json.put("modifiers", modifiers);

            // ingredients
            JSONArray ingredients = new JSONArray();
            for (Ingredient ingredient : menuItem.getIngredients()) {
                if (ingredient.getAttributes().isSelected()) {
                    ingredients.put(getIngredient(ingredient));
                }
            }
            // The ingredients key is left out entirely when none is selected, whereas modifiers is
            // always written, even as an empty array.
            if (ingredients.length() > 0) {
                json.put("ingredients", ingredients);
            }

            // Converts the org.json text into a Gson tree, since the method returns a Gson
            // JsonObject.
            JsonParser parser = new JsonParser();
            return (JsonObject) parser.parse(json.toString());
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes id, name, price and quantity; if a put fails, the stack trace is printed and the
     * object is returned with whatever keys were already added.
     */
    private static JSONObject getModifierItem(ModifierItem modifierItem) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", modifierItem.getId());
            json.put("name", modifierItem.getAttributes().getName());
            json.put("price", modifierItem.getAttributes().getPrice());
            json.put("quantity", modifierItem.getAttributes().getQuantity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Only the id and quantity are sent for an ingredient, with the same partial result on
     * failure.
     */
    private static JSONObject getIngredient(Ingredient ingredient) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", ingredient.getId());
            json.put("quantity", ingredient.getAttributes().getQuantity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
