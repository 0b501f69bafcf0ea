/*
 * Handles the response for one category's items during a menu refresh. It parses the items,
 * removes those excluded at the cached order store, and stores the rest on the refresh category at
 * this listener's position. The presenter's refreshMenuCategoryItems counter is shared by all such
 * listeners. When the counter reaches the number of refresh categories, empty categories are
 * dropped and an id-to-(category, item ids) map is cached. The presenter's menuCategories are then
 * replaced and shown, and isRefreshing is cleared.
 */
package com.ixravel.menu;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItemsListener implements ApiRequestListener {
    public final MenuPresenter menuPresenter;
    public final int position;

    public CategoryItemsListener(MenuPresenter menuPresenter, int i) {
        this.menuPresenter = menuPresenter;
        this.position = i;
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            JSONArray jSONArray = new JSONObject(obj.toString()).getJSONArray("data");
            LinkedList linkedList = (LinkedList) new Gson().fromJson(jSONArray.toString(), new TypeToken<LinkedList<MenuItem>>() {
            }.getType());
            // Drop items excluded at the selected store
            if (CacheUtil.getInstance().getOrderStore() != null) {
                LinkedList linkedList2 = new LinkedList();
                Iterator it = linkedList.iterator();
                while (it.hasNext()) {
                    MenuItem menuItem = (MenuItem) it.next();
                    // Each item's excluded-locations list must not be null. An item listing the
                    // store's id is left out.
                    if (!menuItem.getExcludedLocations().contains(CacheUtil.getInstance().getOrderStore().getId())) {
                        linkedList2.add(menuItem);
                    }
                }
                linkedList = linkedList2;
            }
            // A position beyond the current refresh list is ignored and is not counted.
            if (this.position < this.menuPresenter.refreshMenuCategories.size()) {
                this.menuPresenter.refreshMenuCategories.get(this.position).setMenuItems(linkedList);
                // Only successful, in-range answers raise the count. A failed or malformed
                // response never does, so the menu is published only when every category has
                // answered successfully.
                this.menuPresenter.refreshMenuCategoryItems = this.menuPresenter.refreshMenuCategoryItems + 1;
                // Once every category has its items, publish the non-empty ones
                if (this.menuPresenter.refreshMenuCategoryItems == this.menuPresenter.refreshMenuCategories.size()) {
                    LinkedList linkedList3 = new LinkedList();
                    Iterator it2 = this.menuPresenter.refreshMenuCategories.iterator();
                    while (it2.hasNext()) {
                        MenuCategory menuCategory = (MenuCategory) it2.next();
                        if (menuCategory.getMenuItems().size() > 0) {
                            linkedList3.add(menuCategory);
                        }
                    }
                    this.menuPresenter.refreshMenuCategories = linkedList3;
                    // Maps each category id to a pair of the category and the set of its item ids.
                    HashMap hashMap = new HashMap();
                    Iterator it3 = this.menuPresenter.refreshMenuCategories.iterator();
                    while (it3.hasNext()) {
                        MenuCategory menuCategory2 = (MenuCategory) it3.next();
                        Set<String> hashSet = new HashSet();
                        Iterator it4 = menuCategory2.getMenuItems().iterator();
                        while (it4.hasNext()) {
                            hashSet.add(((MenuItem) it4.next()).getId());
                        }
                        hashMap.put(menuCategory2.getId(), new Pair(menuCategory2, hashSet));
                    }
                    CacheUtil.getInstance().setMenuCategories(hashMap);
                    // Clears and refills the existing list instead of assigning a new one, so
                    // anything already holding this list sees the new categories.
                    this.menuPresenter.menuCategories.clear();
                    this.menuPresenter.menuCategories.addAll(this.menuPresenter.refreshMenuCategories);
                    this.menuPresenter.menuView.showMenuCategories(true, this.menuPresenter.menuCategories);
                    this.menuPresenter.isRefreshing = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object obj) {
        AppUtil.printRetrofitError(obj);
        // Only the refreshing flag is cleared; the counter and the displayed categories stay as
        // they were.
        this.menuPresenter.isRefreshing = false;
    }
}
