/*
 * Gson type token for a LinkedList of MenuCategoryItem, so Gson keeps the element type when
 * parsing JSON lists.
 */
package com.ixravel.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;

import java.util.LinkedList;

public class MenuCategoryItemListTypeToken extends TypeToken<LinkedList<MenuCategoryItem>> {
    public MenuCategoryItemListTypeToken(MenuPresenter menuPresenter) {
    }
}
