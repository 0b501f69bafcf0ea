package com.ixravel.favorites;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.util.CacheUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//listener for the favorite menu item request
public class FavoriteItemDetailsListener implements ApiRequestListener {

    /**
     * Handles the menu item request for a favourite. It rebuilds the item with the favourite's
     * modifiers and ingredients. Then it either adds the item straight to the cart or opens the
     * item screen when a visible group is below its minimum.
     */
    public final FavoritesPresenter presenter;
    /**
     * Both maps are keyed by id. favoriteModifiers values are cast to ModifierItem and their
     * quantity copied, while favoriteIngredients is only checked for its keys.
     */
    public final HashMap favoriteModifiers;
    public final HashMap favoriteIngredients;

    public FavoriteItemDetailsListener(FavoritesPresenter favoritesPresenter, HashMap favoriteIngredients, HashMap favoriteModifiers) {

        this.presenter = favoritesPresenter;
        this.favoriteIngredients = favoriteIngredients;
        this.favoriteModifiers = favoriteModifiers;
    }

    @Override
    public void onError(Object response) {

        AppUtil.printRetrofitError(response);

        // A failed request, empty data and a parse failure all end here with the item-unavailable
        // message.
        presenter.favoritesView.showMessage(CacheUtil.getInstance().getTranslations("item_no_longer_available"));
    }

    //whether the favorite already selects an item of the group
    private static boolean hasSelection(ModifierGroup group) {

        // Lets the presets below keep a selection that came from the favourite instead of
        // selecting the first item.
        for (ModifierItem item : group.getModifierItems()) if (item.getAttributes().isSelected()) return true;

        return false;
    }

    @Override
    public void onSuccess(Object response) {

        try {

            //get json object
            JSONObject responseResult = new JSONObject(response.toString());

            //get data array
            JSONArray resultData = responseResult.getJSONArray("data");

            //make sure that there are something over there
            if (resultData.length() > 0) {

                //json parser
                Gson gson = new Gson();

                //parse menu item
                MenuItem menuItem = gson.fromJson(resultData.getJSONObject(0).toString(), MenuItem.class);
                menuItem.toCdn();

                // Only the first element of data is used. A disabled item, or an item disabled for
                // the current order type, stops here before the cart is touched. Delivery checks
                // the delivery flag, pickup and dine-in check the pickup flag, and other order
                // types check neither.
                String itemID = menuItem.getId();
                // The category id is used only when the item screen has to be opened.
                String categoryID = presenter.getMenuCategory(itemID);

                //check if disabled
                if ( menuItem.getAttributes().getEnabled() == 0 ) {

                    //item no longer enabled on server side
                    presenter.favoritesView.showError(CacheUtil.getInstance().getTranslations("item_no_longer_available"));

                    return;

                }

                //check if this is enabled for the current order type
                if ( CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && menuItem.getAttributes().getDisableForDelivery() == 1 ) {

                    //item not available for delivery
                    presenter.favoritesView.showError(CacheUtil.getInstance().getTranslations("item_not_available_for_delivery", "(x) is not available for Delivery.").replace("(x)", menuItem.getAttributes().getName()));

                    return;

                }

                //check if this is enabled for the current order type
                if ((CacheUtil.getInstance().getOrderType() == OrderType.PICKUP || CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN) && menuItem.getAttributes().getDisableForPickup() == 1) {

                    //item not available for pickup
                    presenter.favoritesView.showError(CacheUtil.getInstance().getTranslations("item_not_available_for_pickup", "(x) is not available for Pickup.").replace("(x)", menuItem.getAttributes().getName()));

                    return;

                }

                //loop through included objects
                if (responseResult.has("included") && !responseResult.isNull("included")) {

                    //json array reference
                    JSONArray includedArray = responseResult.getJSONArray("included");

                    //parse the included locations listed by the item as stores
                    for (int j = 0; j < includedArray.length(); j++) {

                        JSONObject locationObject = includedArray.getJSONObject(j);
                        // Only locations the item lists by id are stored in disabledStores, keyed
                        // by store id.
                        if (!"location".equalsIgnoreCase(locationObject.optString("type")) || !menuItem.getLocationIds().contains(locationObject.optString("id"))) continue;

                        Store depend = Store.parseStore(locationObject);

                        menuItem.getDisabledStores().put(depend.getId(), depend);

                    }

                }

                //loop through included objects to get ingredients and modifier groups
                if (responseResult.has("included") && !responseResult.isNull("included")) {

                    //json array reference
                    JSONArray includedArray = responseResult.getJSONArray("included");

                    //iterate ingredients and modifier groups first
                    for (int j = 0; j < includedArray.length(); j++) {

                        //json object reference
                        JSONObject includedObject = includedArray.getJSONObject(j);

                        //make sure it includes an id and type
                        if (includedObject.has("id") && !includedObject.isNull("id") && includedObject.has("type") && !includedObject.isNull("type")) {

                            //then get both object id and object type
                            String objectID = includedObject.getString("id");
                            // This first pass builds groups, ingredients and allergens so the
                            // second pass can attach modifiers to them whatever order included
                            // uses. Entries without an id or type are skipped.
                            String objectType = includedObject.getString("type");

                            //check for current type
                            if (objectType.equalsIgnoreCase("modifier-group")) {

                                // Only groups the item references are kept.
                                if (menuItem.getModifierGroupsIds().contains(objectID)) {

                                    //json parser
                                    gson = new Gson();

                                    //get modifier group
                                    ModifierGroup modifierGroup = gson.fromJson(includedObject.toString(), new TypeToken<ModifierGroup>() {
                                    }.getType());

                                    // Disabled groups are dropped, so their modifiers find no
                                    // group in the second pass and are dropped too.
                                    if ( modifierGroup.getAttributes().getEnabled() == 1 ) {

                                        //normalize code, type and label to detect the sizes group
                                        String code = (modifierGroup.getAttributes().getCode() != null ? modifierGroup.getAttributes().getCode().trim().toLowerCase() : "");
                                        // code, type and label are compared trimmed and
                                        // lowercased, so a label of " Sizes " marks the sizes
                                        // group. When several groups match, the last one becomes
                                        // the sizes group.
                                        String type = (modifierGroup.getAttributes().getType() != null ? modifierGroup.getAttributes().getType().trim().toLowerCase() : "");
                                        String label = (modifierGroup.getAttributes().getLabel() != null ? modifierGroup.getAttributes().getLabel().trim().toLowerCase() : "");

                                        //check if we need to add it to the sizes
                                        if (code.equals("sizes") || type.equals("sizes") || label.equals("sizes")) {

                                            //set group type
                                            modifierGroup.setType(ModifierGroupType.SIZES);

                                            //keep it as the sizes group
                                            menuItem.setSizes(modifierGroup);

                                        } else {

                                            //set group type
                                            modifierGroup.setType(ModifierGroupType.OPTIONS);

                                            //it is a modifier group object
                                            menuItem.getModifierGroups().add(modifierGroup);

                                        }

                                    }

                                }

                            } else if (objectType.equalsIgnoreCase("ingredient")) {

                                if (menuItem.getIngredientsIds().contains(objectID)) {

                                    //json parser
                                    gson = new Gson();

                                    //get ingredient
                                    Ingredient ingredient = gson.fromJson(includedObject.toString(), new TypeToken<Ingredient>() {
                                    }.getType());

                                    //check if this is a favorite
                                    if (favoriteIngredients.containsKey(ingredient.getId())) {

                                        //deselect favorite ingredients
                                        ingredient.getAttributes().setSelected(false);

                                    }

                                    // A favourite ingredient is stored deselected. A disabled
                                    // ingredient is then dropped whether or not it was a
                                    // favourite.
                                    if ( ingredient.getAttributes().getEnabled() == 1 ) {

                                        //add this ingredient
                                        menuItem.getIngredients().add(ingredient);

                                    }

                                }

                            } else if (objectType.equalsIgnoreCase("allergen")) {

                                if (menuItem.getAllergenIds().contains(objectID)) {

                                    //json parser
                                    gson = new Gson();

                                    //get allergen
                                    Allergen allergen = gson.fromJson(includedObject.toString(), new TypeToken<Allergen>() {
                                    }.getType());

                                    if ( allergen.getAttributes().getEnabled() == 1 ) {

                                        //add this allergen
                                        menuItem.getAllergens().add(allergen);

                                    }

                                }

                            } else if (objectType.equalsIgnoreCase("location")) {

                                if (menuItem.getLocationIds().contains(objectID)) {

                                    //parse the location as a store
                                    Store depend = Store.parseStore(includedArray.getJSONObject(j));

                                    menuItem.getDisabledStores().put(depend.getId(), depend);

                                }

                            }

                        }

                    }

                    //second pass attaches modifier items to the sizes or modifier groups
                    for (int j = 0; j < includedArray.length(); j++) {

                        //json object reference
                        JSONObject includedObject = includedArray.getJSONObject(j);

                        //make sure it includes an id and type
                        if (includedObject.has("id") && !includedObject.isNull("id") && includedObject.has("type") && !includedObject.isNull("type")) {

                            //then get both object id and object type
                            String objectID = includedObject.getString("id");
                            String objectType = includedObject.getString("type");

                            //check for current type
                            if (objectType.equalsIgnoreCase("modifier")) {

                                //json parser
                                gson = new Gson();

                                //get modifier item
                                ModifierItem modifierItem = gson.fromJson(includedObject.toString(), new TypeToken<ModifierItem>() {
                                }.getType());

                                //check if this is a favorite
                                if (favoriteModifiers.containsKey(modifierItem.getId())) {

                                    //select favorite modifiers
                                    modifierItem.getAttributes().setSelected(true);

                                    //set the quantity from the favorites list
                                    ModifierItem favoriteItem = (ModifierItem) favoriteModifiers.get(modifierItem.getId());
                                    modifierItem.getAttributes().setQuantity(favoriteItem.getAttributes().getQuantity());

                                }

                                // Favourite selection and quantity are copied before this check,
                                // and disabled modifiers are dropped either way. A modifier
                                // outside the sizes group is added to every options group that
                                // lists its id, as the same object in each. A modifier listed by
                                // no group is dropped.
                                if ( modifierItem.getAttributes().getEnabled() == 1 ) {

                                    //check if we need to add this to the sizes or modifier group
                                    if (menuItem.getSizes().getModifierItemsIds().contains(objectID)) {

                                        //if it is for sizes
                                        menuItem.getSizes().getModifierItems().add(modifierItem);

                                    } else {

                                        //it is for grouped items
                                        for (ModifierGroup childs : menuItem.getModifierGroups()) {

                                            if (childs.getModifierItemsIds().contains(objectID)) {

                                                childs.getModifierItems().add(modifierItem);

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                    //keep only the modifier groups that have modifier items
                    LinkedList<ModifierGroup> groups = new LinkedList<>();
                    // Groups left without enabled modifiers are removed before sorting and
                    // presets.
                    for (ModifierGroup groupsToShow : menuItem.getModifierGroups()) {

                        //store it to the groups list only if it has items
                        if (groupsToShow.getModifierItems().size() > 0) {

                            groups.add(groupsToShow);

                        }

                    }

                    //sort all the modifier groups by display order
                    Collections.sort(groups, new Comparator() {

                        @Override
                        public int compare(Object o, Object t1) {

                            // Ascending display order, so 3 comes before 5. Collections.sort is
                            // stable, so equal orders keep their included order.
                            return ((ModifierGroup) o).getAttributes().getDisplayOrder() - ((ModifierGroup) t1).getAttributes().getDisplayOrder();

                        }

                    });

                    //keep it in item
                    menuItem.setModifierGroups(groups);

                    //check for initial values to preset the you pick options (sizes), unless a favorite size is selected
                    if (menuItem.getSizes().getModifierItems().size() > 0 && !hasSelection(menuItem.getSizes())) {

                        // Selects the first size only when the favourite selected none.
                        menuItem.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);

                    }

                    //check for initial values to preset the required modifier groups
                    for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {

                        //check if there is at least one modifier item required and no favorite one is selected
                        if (modifierGroup.getAttributes().getMinimum() == 1 && modifierGroup.getModifierItems().size() > 0 && !hasSelection(modifierGroup)) {

                            // Only groups with a minimum of exactly 1 get a preset first item.
                            // Larger minimums are left to the check below.
                            modifierGroup.getModifierItems().get(0).getAttributes().setSelected(true);

                        }

                    }

                    //set visibility of group sizes if it is dependent of other modifier group's selection
                    VisibilityConfig visibilityConfig = menuItem.getSizes().getAttributes().getVisibilityConfig();
                    // Runs after the presets because it counts selections. From the sizes group's
                    // first rule only, the sizes group gets the initial value "" (visible) when
                    // the target group has any selected item, and "hidden" otherwise.
                    if (visibilityConfig != null) {

                        List<VisibilityConfigRule> visibilityRules = visibilityConfig.getRules();
                        if (visibilityRules != null && visibilityRules.size() > 0) {

                            //only the first rule is used
                            VisibilityConfigRule visibilityRule1 = visibilityRules.get(0);
                            if (visibilityRule1.getTargetType() != null && visibilityRule1.getTargetType().equalsIgnoreCase("modifier-group")) {

                                //look for the first target group other than the sizes group
                                for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {

                                    //if not from itself
                                    if (!menuItem.getSizes().getAttributes().getId().equals(modifierGroup.getAttributes().getId()) && visibilityRule1.getTargetId().equals(modifierGroup.getAttributes().getId())) {

                                        //check if it needs to be in selected state
                                        if (visibilityRule1.getTargetIs() != null && visibilityRule1.getTargetIs().equalsIgnoreCase("selected")) {

                                            //count selected modifier items
                                            int selectedCount = 0;
                                            for (ModifierItem items : modifierGroup.getModifierItems()) {

                                                if (items.getAttributes().isSelected()) {

                                                    selectedCount++;

                                                }

                                            }

                                            if (selectedCount > 0) {

                                                //set it visible
                                                menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");

                                            } else {

                                                menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");

                                            }

                                        }

                                        // Stops at the first matching group, whether or not
                                        // targetIs is "selected".
                                        break;

                                    }

                                }//loop for modifier groups

                            }

                        }

                    }

                    // Each options group applies its first rule the same way. A rule targeting the
                    // sizes group is checked against the size selections, then a rule targeting
                    // another options group against that group's selections.
                    for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {

                        VisibilityConfig modIgCfg = modifierGroup.getAttributes().getVisibilityConfig();
                        if (modIgCfg != null) {

                            List<VisibilityConfigRule> visibilityRules = modIgCfg.getRules();
                            if (visibilityRules != null && visibilityRules.size() > 0) {

                                //only the first rule is used
                                VisibilityConfigRule visibilityRule1 = visibilityRules.get(0);
                                if (visibilityRule1.getTargetType() != null && visibilityRule1.getTargetType().equalsIgnoreCase("modifier-group")) {

                                    //if not from itself and the target is the sizes group
                                    if (!modifierGroup.getAttributes().getId().equals(menuItem.getSizes().getAttributes().getId()) && visibilityRule1.getTargetId().equals(menuItem.getSizes().getAttributes().getId()) && visibilityRule1.getTargetIs() != null && visibilityRule1.getTargetIs().equalsIgnoreCase("selected")) {

                                        //count selected modifier items
                                        int selectedCount = 0;
                                        for (ModifierItem items : menuItem.getSizes().getModifierItems()) {

                                            if (items.getAttributes().isSelected()) {

                                                selectedCount++;

                                            }

                                        }

                                        if (selectedCount > 0) {

                                            //set it visible
                                            modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");

                                        } else {

                                            modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");

                                        }

                                    }

                                    //look for the first target group among the other modifier groups
                                    for (ModifierGroup groups2 : menuItem.getModifierGroups()) {

                                        //if not from itself
                                        if (!modifierGroup.getAttributes().getId().equals(groups2.getAttributes().getId()) && visibilityRule1.getTargetId().equals(groups2.getAttributes().getId())) {

                                            //check if it needs to be in selected state
                                            if (visibilityRule1.getTargetIs() != null && visibilityRule1.getTargetIs().equalsIgnoreCase("selected")) {

                                                //count selected modifier items
                                                int selectedCount = 0;
                                                for (ModifierItem items : groups2.getModifierItems()) {

                                                    if (items.getAttributes().isSelected()) {

                                                        selectedCount++;

                                                    }

                                                }

                                                if (selectedCount > 0) {

                                                    //set it visible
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

                //check for stock location
                Store stockStore = CacheUtil.getInstance().getOrderStore();
                // If the item lists the order's store among its locations, only the location
                // message is shown and nothing is added to the cart.
                if (stockStore != null && menuItem.getDisabledStores().containsKey(stockStore.getId())) {

                    //item not available for location
                    presenter.favoritesView.showMessage(CacheUtil.getInstance().getTranslations("location_available").replace("(x)", stockStore.getAttributes().getName()));

                } else {

                    //check if it needs customization
                    if (!menuItem.getAttributes().isMustBeCustomized()) {

                        //boolean to check if we can have it in bag without any more customization required
                        boolean customization = false;

                        //get total quantity from modifier groups
                        LinkedList<ModifierGroup> validatedModifierGroups = new LinkedList<>();

                        //loop through our modifier groups to get the ones we are validating
                        for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {

                            //check for groups visibility
                            VisibilityConfig visibilityConfig1 = modifierGroup.getAttributes().getVisibilityConfig();

                            // Groups whose initial value is "hidden" are exempt from the minimum
                            // check. A config present here is expected to have a non-null initial
                            // value.
                            if (visibilityConfig1 != null) {

                                //check for initial value
                                if (!visibilityConfig1.getInitialValue().equalsIgnoreCase("hidden")) {

                                    //validate this
                                    validatedModifierGroups.add(modifierGroup);

                                }

                            } else {

                                //validate this
                                validatedModifierGroups.add(modifierGroup);

                            }

                        }

                        for (ModifierGroup modifierGroup : validatedModifierGroups) {

                            //loop through modifier items for selected quantity
                            int quantity = 0;
                            for (ModifierItem itemModifierObject : modifierGroup.getModifierItems()) {

                                //check if this one is selected
                                if (itemModifierObject.getAttributes().isSelected()) {

                                    quantity += itemModifierObject.getAttributes().getQuantity();

                                }

                            }

                            //check for minimum quantity
                            if (quantity < modifierGroup.getAttributes().getMinimum()) {

                                //minimum not met, customization needed
                                customization = true;

                                // One visible group below its minimum is enough to open the item
                                // screen. For example, a minimum of 2 with one selected item of
                                // quantity 1 gives 1 < 2.
                                break;

                            }

                        }

                        //check if we need to chow the customize item page
                        if (customization) {

                            presenter.favoritesView.showMenuItem(categoryID, itemID);

                        } else {

                            //event data for add to cart
                            HashMap<String, String> eventData = new HashMap<>();
                            // Event value example: price 5, one selected size at 1, and one
                            // options item at 0.5 with quantity 2. With no drinks, fries, item
                            // modifiers or deselected ingredients and an item quantity of 2, the
                            // value is (5 + 1 + 0.5 * 2) * 2 = 14. Only options-group prices are
                            // multiplied by the modifier's quantity.
                            eventData.put("Item Name", menuItem.getAttributes().getName());
                            eventData.put("Item Quantity", String.valueOf(menuItem.getAttributes().getQuantity()));

                            //event value
                            double eventValue = menuItem.getAttributes().getPrice();

                            //loop through modifier items
                            for (ModifierItem modifierItem : menuItem.getSizes().getModifierItems()) {

                                if (modifierItem.getAttributes().isSelected()) {

                                    //event item data
                                    eventData.put("Modifier Name", modifierItem.getAttributes().getName());
                                    eventData.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));

                                    //event value
                                    eventValue += modifierItem.getAttributes().getPrice();

                                }

                            }

                            //loop through modifier items
                            for (ModifierItem modifierItem : menuItem.getDrinks().getModifierItems()) {

                                if (modifierItem.getAttributes().isSelected()) {

                                    //event item data
                                    eventData.put("Modifier Name", modifierItem.getAttributes().getName());
                                    eventData.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));

                                    //event value
                                    eventValue += modifierItem.getAttributes().getPrice();

                                }

                            }

                            //loop through modifier items
                            for (ModifierItem modifierItem : menuItem.getFries().getModifierItems()) {

                                if (modifierItem.getAttributes().isSelected()) {

                                    //event item data
                                    eventData.put("Modifier Name", modifierItem.getAttributes().getName());
                                    eventData.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));

                                    //event value
                                    eventValue += modifierItem.getAttributes().getPrice();

                                }

                            }

                            //loop through the visible modifier groups to get all the selected items
                            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {

                                //check for groups visibility
                                VisibilityConfig visibilityConfig1 = modifierGroup.getAttributes().getVisibilityConfig();

                                if (visibilityConfig1 != null && visibilityConfig1.getInitialValue().equalsIgnoreCase("hidden")) {

                                    //skip hidden groups
                                    continue;

                                }

                                //loop through modifier items only if they are visible on the list
                                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {

                                    if (modifierItem.getAttributes().isSelected()) {

                                        //event item data
                                        eventData.put("Modifier Name", modifierItem.getAttributes().getName());
                                        eventData.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));

                                        //event value
                                        eventValue += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();

                                    }

                                }

                            }

                            //event itemmodifiers data
                            for (ModifierItem modifierItem : menuItem.getModifierItems()) {

                                //event item data
                                eventData.put("Modifier Name", modifierItem.getAttributes().getName());
                                eventData.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));

                                //event value
                                eventValue += modifierItem.getAttributes().getPrice();

                            }

                            for (Ingredient modifierIngredient : menuItem.getIngredients()) {

                                //log the ingredients that are not selected
                                if (!modifierIngredient.getAttributes().isSelected()) {

                                    //event item data
                                    eventData.put("Ingredient Name", modifierIngredient.getAttributes().getName());
                                    eventData.put("Ingredient Quantity", String.valueOf(modifierIngredient.getAttributes().getQuantity()));

                                    //event value
                                    eventValue += modifierIngredient.getAttributes().getPrice();

                                }

                            }

                            //event value
                            eventValue = eventValue * menuItem.getAttributes().getQuantity();

                            //log event
                            presenter.favoritesView.logEvent("AddToCartFromFavorites", eventData, "Price", eventValue);

                            //lets add this item to cart directly from this favorites
                            menuItem.getAttributes().setReorder(true);

                            //check if we need to do the initial call to refresh the cart items
                            int cartQuantity = CacheUtil.getInstance().getCartQuantity();

                            //tell cache to update
                            CacheUtil.getInstance().addToCart(menuItem);

                            //new cart item
                            if (cartQuantity == 0) {

                                // cartQuantity was read before addToCart, so the expiry starts
                                // only when this item is the first in the cart.
                                presenter.favoritesView.setCartExpiry();

                            }

                            //success
                            presenter.favoritesView.addToCartFavorite(menuItem, presenter.imageView);

                            //send cart quantity
                            presenter.getCartQuantity();

                        }

                    } else {

                        presenter.favoritesView.showMenuItem(categoryID, itemID);

                    }

                }

            } else {

                //no item in here
                onError("");

            }

        } catch (JSONException e) {

            //print trace
            e.printStackTrace();

            // A parse failure, like empty data above, shows the item-unavailable message.
            onError(e);

        }

    }

}
