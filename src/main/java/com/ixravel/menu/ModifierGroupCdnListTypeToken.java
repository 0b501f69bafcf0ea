/*
 * Gson type token for a LinkedList of ModifierGroupCdn, so Gson keeps the element type when
 * parsing JSON lists.
 */
package com.ixravel.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;

import java.util.LinkedList;

public class ModifierGroupCdnListTypeToken extends TypeToken<LinkedList<ModifierGroupCdn>> {
    public ModifierGroupCdnListTypeToken(MenuPresenter menuPresenter) {
    }
}
