/*
 * Gson type token for a LinkedList of IngredientCdn, keeping the element type so parsed entries
 * are typed.
 */
package com.ixravel.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;

import java.util.LinkedList;

public class IngredientCdnListTypeToken extends TypeToken<LinkedList<IngredientCdn>> {
    public IngredientCdnListTypeToken(MenuPresenter menuPresenter) {
    }
}
