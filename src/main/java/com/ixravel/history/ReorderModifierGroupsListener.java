/*
 * Handles the modifier-group response for one menu item of an order being reordered. It sorts the
 * groups into the item's sizes group or its option groups and attaches the included modifier
 * items. It then gives default selections and restores the selections and quantities of the
 * matching item in the old order. Next it sets the visibility of groups that depend on another
 * group, and finally requests the item's ingredients with an IngredientsListener. State is shared
 * with OrdersPresenter: menuItemsCount indexes the presenter's menuItems list at the item now
 * being restored. On failure this listener moves that index forward itself.
 */
package com.ixravel.history;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.MenuApiCall;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.util.CacheUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReorderModifierGroupsListener implements ApiRequestListener {

    private final OrdersPresenter ordersPresenter;
    private final MenuItem menuItem;
    /**
     * Used only for the ingredients request sent at the end of onSuccess.
     */
    private final String menuCategoryId;

    public ReorderModifierGroupsListener(OrdersPresenter ordersPresenter, MenuItem menuItem, String menuCategoryId) {
        this.ordersPresenter = ordersPresenter;
        this.menuItem = menuItem;
        this.menuCategoryId = menuCategoryId;
    }


    /**
     * Skips the current item. The shared index moves forward; while items remain, reorder()
     * handles the next one. Otherwise the index goes back to 0, so a later reorder starts from the
     * first item, and the cart is shown. For example, with 3 items and index 2 the index becomes
     * 3, equal to the size, so the cart opens.
     */
    @Override
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
        ordersPresenter.menuItemsCount++;
        if (ordersPresenter.menuItemsCount < ordersPresenter.menuItems.size()) {
            ordersPresenter.reorder();
        } else {
            ordersPresenter.menuItemsCount = 0;
            ordersPresenter.ordersView.showCart();
        }
    }

    @Override
    public void onSuccess(Object success) {
        try {
            JSONObject response = new JSONObject(success.toString());
            LinkedList<ModifierGroup> modifierGroupLinkedList = new Gson()
                    .fromJson(response.getJSONArray("data").toString(),
                            new TypeToken<LinkedList<ModifierGroup>>(){}.getType());
            for (ModifierGroup modifierGroup : modifierGroupLinkedList) {
                // Code, type and label are trimmed and lowercased, so " Sizes " matches; null
                // values become empty strings and never match.
                String groupCode = modifierGroup.getAttributes().getCode() != null ? modifierGroup.getAttributes().getCode().trim().toLowerCase() : "";
                String type = modifierGroup.getAttributes().getType() != null ? modifierGroup.getAttributes().getType().trim().toLowerCase() : "";
                String label = modifierGroup.getAttributes().getLabel() != null ? modifierGroup.getAttributes().getLabel().trim().toLowerCase() : "";
                // menuItem.getSizes() must not be null here. Only while the sizes slot still has
                // type OPTIONS can a group named sizes take it. After the first such group is set
                // to SIZES, any later sizes group falls into the option groups.
                if (menuItem.getSizes().getType() == ModifierGroupType.OPTIONS && (groupCode.equals("sizes") || type.equals("sizes") || label.equals("sizes"))) {
                    modifierGroup.setType(ModifierGroupType.SIZES);
                    menuItem.setSizes(modifierGroup);
                } else {
                    modifierGroup.setType(ModifierGroupType.OPTIONS);
                    menuItem.getModifierGroups().add(modifierGroup);
                }
            }
            // Without an "included" array no items are attached and no defaults are chosen. Every
            // group then stays empty and is dropped in the filter below.
            if (response.has("included")) {
                LinkedList<ModifierItem> modifierItemsLinkedList = new Gson()
                        .fromJson(response.getJSONArray("included").toString(),
                                new TypeToken<LinkedList<ModifierItem>>(){}.getType());
                // Each item goes to the sizes group if that group lists its id. Otherwise it goes
                // to the first option group that lists it, and the break stops it from landing in
                // two groups. Items listed nowhere are dropped.
                for (ModifierItem modifierItem : modifierItemsLinkedList) {
                    if (menuItem.getSizes().getModifierItemsIds().contains(modifierItem.getId())) {
                        menuItem.getSizes().getModifierItems().add(modifierItem);
                    } else {
                        for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                            if (modifierGroup.getModifierItemsIds().contains(modifierItem.getId()))
                            {
                                modifierGroup.getModifierItems().add(modifierItem);
                                break;
                            }
                        }
                    }
                }

                // The first size is the default choice; restoring below may replace it.
                if (menuItem.getSizes().getModifierItems().size() > 0)
                    menuItem.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);

                for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                    if (modifierGroup.getModifierItems().size() > 0) {
                        // Preselects the first minimum items of each option group, capped by the
                        // item count. A minimum of 2 with one item selects just that item; a
                        // minimum of 0 selects none.
                        for (int i = 0 ; i < modifierGroup.getAttributes().getMinimum(); i++) {
                            if (i < modifierGroup.getModifierItems().size())
                                modifierGroup.getModifierItems().get(i).getAttributes().setSelected(true);
                        }
                    }
                }
            }

            // Groups left with no items are removed, and the rest are ordered by ascending display
            // order. A group with order 1 comes before one with order 4.
            LinkedList<ModifierGroup> groupLinkedList = new LinkedList<>();
            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                if (modifierGroup.getModifierItems().size() > 0)
                    groupLinkedList.add(modifierGroup);
            }

            Collections.sort(groupLinkedList, new Comparator<ModifierGroup>() {
                @Override
                public int compare(ModifierGroup modifierGroup, ModifierGroup t1) {
                    return modifierGroup.getAttributes().getDisplayOrder() - t1.getAttributes().getDisplayOrder();
                }
            });

            menuItem.setModifierGroups(groupLinkedList);
            // Restore the selections and quantities of the previously ordered item
            LinkedList<ModifierItem> selectedModifiers = ordersPresenter.menuItems.get(ordersPresenter.menuItemsCount).getModifierItems();
            // Ids come from the old items' attributes and are matched against the new items'
            // getId(). The set lookup is exact, while the quantity lookup below ignores case.
            HashSet<String> selectedModifiersIDs = new HashSet<>();
            for (ModifierItem modifierItem : selectedModifiers) {
                selectedModifiersIDs.add(modifierItem.getAttributes().getId());
            }
            // Clears the default size only if the old order chose some size. For example, default
            // small and old choice large: small is cleared, then large is selected with its old
            // quantity.
            clearSelectionIfRestored(menuItem.getSizes(), selectedModifiersIDs);
            for (ModifierItem modifierItem : menuItem.getSizes().getModifierItems()) {
                if (selectedModifiersIDs.contains(modifierItem.getId())) {
                    modifierItem.getAttributes().setSelected(true);
                    // The quantity is copied from the first old item with the same id.
                    for (ModifierItem item : selectedModifiers) {
                        if (item.getAttributes().getId().equalsIgnoreCase(modifierItem.getId())) {
                            modifierItem.getAttributes().setQuantity(item.getAttributes().getQuantity());
                            break;
                        }
                    }
                }
            }

            // Each option group is reset and restored on its own. A group the old order never
            // touched keeps its minimum defaults.
            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                clearSelectionIfRestored(modifierGroup, selectedModifiersIDs);
                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                    if (selectedModifiersIDs.contains(modifierItem.getId())) {
                        modifierItem.getAttributes().setSelected(true);
                        for (ModifierItem item : selectedModifiers) {
                            if (item.getAttributes().getId().equalsIgnoreCase(modifierItem.getId())) {
                                modifierItem.getAttributes().setQuantity(item.getAttributes().getQuantity());
                                break;
                            }
                        }
                    }
                }
            }



                // A group depending on another group is shown only when that group has a selection
                for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                    // Runs after restoring, so visibility reflects the restored selections. Only
                    // the first rule of a group's config is read.
                    VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                    if (visibilityConfig != null) {
                        List<VisibilityConfigRule> rules = visibilityConfig.getRules();
                        if (rules != null && rules.size() > 0) {
                            VisibilityConfigRule rule = rules.get(0);
                            if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                for (ModifierGroup modifierGroup1 : menuItem.getModifierGroups()) {
                                    // The target must be a different group. The break after the
                                    // first group with the target id stops the search, even when
                                    // targetIs is not "selected".
                                    if (!modifierGroup.getId().equals(modifierGroup1.getId())) {
                                        if (rule.getTargetId().equals(modifierGroup1.getId())) {
                                            if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                int selectedModifiersCount = 0;
                                                for (ModifierItem item : modifierGroup1.getModifierItems()) {
                                                    if (item.getAttributes().isSelected())
                                                        selectedModifiersCount += 1;
                                                }

                                                // An empty initial value shows the dependent group
                                                // and "hidden" hides it. For example, a target with
                                                // 2 selected items gives "", and one with 0 gives
                                                // "hidden".
                                                if (selectedModifiersCount > 0) {
                                                    modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                                                } else {
                                                    modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                                }
                                            }

                                            break;
                                        }
                                    }
                                }
                        }
                    }
                }
            }

            // The request uses the menu id cached in CacheUtil and the category id given to this
            // listener.
            MenuApiCall menuApiCall = MenuApiCall.getInstance();
            String menuId = CacheUtil.getInstance().getMenuId();
            IngredientsListener ingredientsListener = new IngredientsListener(ordersPresenter, menuItem);
            menuApiCall.call(menuApiCall.handler.getIngredients(ApiHeaders.instance.getHeaders(), menuId, menuCategoryId, menuItem.getId(), "1"), ingredientsListener);

        } catch (JSONException je) {
            je.printStackTrace();
            // A malformed response is treated like a failed request, so the item is skipped.
            onError(je);
        }
    }

    /**
     * Deselects every item in the group, but only if the old order picked at least one item of
     * this group. It returns after the first match, so the group is cleared once.
     */
    private static void clearSelectionIfRestored(ModifierGroup group, HashSet<String> ids) {
        for (ModifierItem item : group.getModifierItems()) {
            if (ids.contains(item.getId())) {
                for (ModifierItem other : group.getModifierItems())
                    other.getAttributes().setSelected(false);
                return;
            }
        }
    }
}
