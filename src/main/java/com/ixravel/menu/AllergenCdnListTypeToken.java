/*
 * Gson type token holding the full generic type LinkedList<AllergenCdn>, so parsed lists keep
 * typed elements.
 */
package com.ixravel.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;

import java.util.LinkedList;

public class AllergenCdnListTypeToken extends TypeToken<LinkedList<AllergenCdn>> {
    public AllergenCdnListTypeToken(MenuPresenter menuPresenter) {
    }
}
