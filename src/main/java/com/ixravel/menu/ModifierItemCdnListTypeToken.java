/*
 * Gson type token for a LinkedList of ModifierItemCdn, so Gson keeps the element type when parsing
 * JSON lists.
 */
package com.ixravel.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;

import java.util.LinkedList;

public class ModifierItemCdnListTypeToken extends TypeToken<LinkedList<ModifierItemCdn>> {
    public ModifierItemCdnListTypeToken(MenuPresenter menuPresenter) {
    }
}
