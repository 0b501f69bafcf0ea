/*
 * Pairs one menu category with its menu items, read by Gson from "menu-category" and "menu-items".
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes of a {@link MenuCategoryItem}: the category and its items.
 */
public class MenuCategoryItemAttributes {

    @SerializedName("menu-category") private MenuCategory menuCategory = new MenuCategory();
    /**
     * Starts as an empty list, so a reply without items can still be iterated. setMenuItems stores
     * the list it is given, not a copy.
     */
    @SerializedName("menu-items") private List<MenuItem> menuItems = new ArrayList<>();

    public MenuCategoryItemAttributes() {
    }

    public MenuCategory getMenuCategory() {
        return menuCategory;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuCategory(MenuCategory menuCategory) {
        this.menuCategory = menuCategory;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }
}
