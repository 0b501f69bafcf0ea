/*
 * Holds one menu item as read from JSON by Gson, plus client-side state such as a calculated
 * price, promo flags and resolved child collections. Two sets of fields meet here: the flat
 * top-level ones (code, price, translated name and description) and the nested MenuItemAttributes,
 * which toCdn copies upward onto the flat ones. The id-set getters walk the Relationships object
 * and add each child id into a set field that persists between calls. The ingredient and
 * modifier-group list getters sort their stored list by display order before returning it, and
 * every reference field starts non-null from the constructor.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Serializable, so every field must also serialize with Java object streams; the JsonObject inside
 * MenuItemAttributes is handled by that class's own writeObject and readObject.
 */
public class MenuItem implements Serializable {

    @SerializedName("id") private String id;
    @SerializedName("code") private String code;
    @SerializedName("display-order") private int displayOrder;
    @SerializedName("name") private Translated name;
    @SerializedName("description") private Translated description;
    @SerializedName("image-uri") private String image;
    @SerializedName("price") private double price;
    @SerializedName("calorie-count") private int calorieCount;
    @SerializedName("calories") private String calories;
    /**
     * Starts at 0 here while MenuItemAttributes starts its enabled at 1, so running toCdn on an
     * item whose attributes were never filled turns 0 into 1.
     */
    @SerializedName("enabled") private int enabled;
    @SerializedName("is-customizable") private boolean isCustomizable;
    @SerializedName("must-be-customized") private boolean mustBeCustomized;
    @SerializedName("attributes") private MenuItemAttributes attributes;
    @SerializedName("relationships") private Relationships relationships;
    @SerializedName("links") private HashMap<String, String> links;
    @SerializedName("modifiers") private List<ModifierItem> modifiers;

    @Expose @SerializedName("type") private String type;

    // local state, not mapped to JSON
    private boolean isBreakfast;
    private boolean isPromo;
    private int menuCategoryIndex;
    private double calculatedPrice;
    private boolean isFreeItem;
    private double eligibilityMinCartVal;

    /**
     * Filled by the matching get...Ids methods from relationships and never cleared, so each set
     * holds the union of every id those getters have seen.
     */
    private Set<String> modifierGroupsIds;
    private Set<String> modifierItemsIds;
    private Set<String> ingredientsIds;
    private Set<String> allergenIds;
    private Set<String> locationIds;

    /**
     * Start as empty groups and change only through their setters; nothing in this class derives
     * them from modifierGroups.
     */
    private ModifierGroup sizes;
    private ModifierGroup drinks;
    private ModifierGroup fries;
    private ModifierGroup burgerModifiers;

    /**
     * Read from the "item-ingredients" key and sorted by display order each time getIngredients is
     * called.
     */
    @SerializedName("item-ingredients") private LinkedList<Ingredient> ingredients;
    private LinkedList<ModifierGroup> modifierGroups;
    private LinkedList<ModifierItem> modifierItems;
    @SerializedName("item-allergens") private LinkedList<Allergen> allergens;
    private HashMap<String, Store> disabledStores;

    @SerializedName("is-promotion") private boolean isPromotion;

    /**
     * Despite the name, this holds full Ingredient objects read from the "ingredients" key,
     * separate from the sorted list read from "item-ingredients".
     */
    @SerializedName("ingredients") private ArrayList<Ingredient> ingredientIds;

    /**
     * Holds full ModifierGroup objects from "modifier-groups", not plain id strings.
     */
    @SerializedName("modifier-groups") private ArrayList<ModifierGroup> modifierGroupIds;

    @SerializedName("allergens") private ArrayList<String> allergensIds;

    /**
     * Kept as a list for JSON and handed out as a set copy by getExcludedLocations.
     */
    @SerializedName("excluded-locations") private ArrayList<String> excludedLocations;

    /**
     * Gson creates instances through this no-arg constructor, so keys missing from the JSON keep
     * these defaults; a key present with JSON null still overwrites the field with null, which
     * getExcludedLocations guards against.
     */
    public MenuItem(){
        description = new Translated();
        name = new Translated();
        id = "";
        calories = "";
        calorieCount = 0;
        code = "";
        displayOrder = 0;
        price = 0;
        image = "";
        enabled = 0;
        isCustomizable = false;
        mustBeCustomized = false;
        attributes = new MenuItemAttributes();
        relationships = new Relationships();
        links = new HashMap<>();
        type = "";
        modifiers = new ArrayList<>();

        isBreakfast = false;
        isPromo = false;
        menuCategoryIndex = 0;
        calculatedPrice = 0;
        isFreeItem = false;
        eligibilityMinCartVal = 0;
        modifierGroupsIds = new HashSet<>();
        modifierItemsIds = new HashSet<>();
        ingredientsIds = new HashSet<>();
        allergenIds = new HashSet<>();
        locationIds = new HashSet<>();
        sizes = new ModifierGroup();
        drinks = new ModifierGroup();
        fries = new ModifierGroup();
        burgerModifiers = new ModifierGroup();
        ingredients = new LinkedList<>();
        modifierGroups = new LinkedList<>();
        modifierItems = new LinkedList<>();
        allergens = new LinkedList<>();
        disabledStores = new HashMap<>();
        isPromotion = false;
        ingredientIds = new ArrayList<>();
        modifierGroupIds = new ArrayList<>();
        allergensIds = new ArrayList<>();
        excludedLocations = new ArrayList<>();
    }

    public Set<String> getAllergenIds() {
        // Adds rather than replaces: if relationships first lists allergens A and B and later only
        // C, this returns {A, B, C}.
        for(Allergen allergen : relationships.getAllergens().getAllergens()){
            allergenIds.add(allergen.getId());
        }
        setAllergenIds(allergenIds);
        return allergenIds;
    }

    public LinkedList<Allergen> getAllergens() {
        return allergens;
    }

    public ArrayList<String> getAllergensIds() {
        return allergensIds;
    }

    public MenuItemAttributes getAttributes() {
        return attributes;
    }

    public ModifierGroup getBurgerModifiers() {
        return burgerModifiers;
    }

    public double getCalculatedPrice() {
        return calculatedPrice;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public String getCalories() {
        return calories;
    }

    public String getCode() {
        return code;
    }

    public String getDescription(String locale) {
        // Matching is exact apart from case: "EN-US" gives English, but "en", "en-gb" or any other
        // tag falls through to Arabic, and a null locale throws NullPointerException.
        if(locale.equalsIgnoreCase("en-us")){
            return description.getEnglish();
        }else if(locale.equalsIgnoreCase("fr")){
            return description.getFrench();
        }else{
            return description.getArabic();
        }
    }

    public HashMap<String, Store> getDisabledStores() {
        return disabledStores;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public ModifierGroup getDrinks() {
        return drinks;
    }

    public double getEligibilityMinCartVal() {
        return eligibilityMinCartVal;
    }

    public int getEnabled() {
        return enabled;
    }

    public Set<String> getExcludedLocations() {
        // Returns a fresh copy, so duplicates in the list collapse to one entry and changes to the
        // returned set never reach the stored list; a JSON null yields an empty set.
        if(excludedLocations != null){
            return new HashSet<>(excludedLocations);
        }else{
            return new HashSet<String>();
        }
    }

    public ModifierGroup getFries() {
        return fries;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Ingredient> getIngredientIds() {
        return ingredientIds;
    }

    public LinkedList<Ingredient> getIngredients() {
        // Sorts the stored list in place on every call, so a list passed to setIngredients is
        // reordered too; Collections.sort is stable, so display orders 3, 1, 3 come back as 1, 3,
        // 3 with the two 3s in their original order.
        Collections.sort(ingredients, new Comparator<Ingredient>() {
            @Override
            public int compare(Ingredient in1, Ingredient in2) {
                return in1.getAttributes().getDisplayOrder() - in2.getAttributes().getDisplayOrder();
            }
        });
        return ingredients;
    }

    public Set<String> getIngredientsIds() {
        // Same accumulation as getAllergenIds, here over the ingredient relationships.
        for(Ingredient ingredient : relationships.getIngredients().getIngredients()){
            ingredientsIds.add(ingredient.getId());
        }
        setIngredientsIds(ingredientsIds);
        return ingredientsIds;
    }

    public boolean getIsPromotion() {
        return isPromotion;
    }

    public HashMap<String, String> getLinks() {
        return links;
    }

    public Set<String> getLocationIds() {
        // Same accumulation, collecting store ids from the location relationships.
        for(Store store : relationships.getLocations().getStores()){
            locationIds.add(store.getId());
        }
        setLocationIds(locationIds);
        return locationIds;
    }

    public int getMenuCategoryIndex() {
        return menuCategoryIndex;
    }

    public ArrayList<ModifierGroup> getModifierGroupIds() {
        return modifierGroupIds;
    }

    public LinkedList<ModifierGroup> getModifierGroups() {
        // Same in-place stable sort as getIngredients, keyed on each group's attribute display
        // order.
        Collections.sort(modifierGroups, new Comparator<ModifierGroup>() {
            @Override
            public int compare(ModifierGroup m1, ModifierGroup m2) {
                int m1Order = m1.getAttributes().getDisplayOrder();
                int m2Order = m2.getAttributes().getDisplayOrder();
                return m1Order - m2Order;
            }
        });
        return modifierGroups;
    }

    public Set<String> getModifierGroupsIds() {
        // Same accumulation, collecting modifier-group ids from relationships.
        for(ModifierGroup modifierGroup : relationships.getModifierGroups().getModifierGroups()){
            modifierGroupsIds.add(modifierGroup.getId());
        }
        setModifierGroupsIds(modifierGroupsIds);
        return modifierGroupsIds;
    }

    public LinkedList<ModifierItem> getModifierItems() {
        return modifierItems;
    }


    public Set<String> getModifierItemsIds() {
        // Same accumulation, collecting modifier ids from relationships.
        for(ModifierItem modifier : relationships.getModifiers().getModifierItems()){
            modifierItemsIds.add(modifier.getId());
        }
        setModifierItemsIds(modifierItemsIds);
        return modifierItemsIds;
    }

    public List<ModifierItem> getModifiers() {
        return modifiers;
    }

    /**
     * Same locale rules as getDescription, applied to the translated name.
     */
    public String getName(String locale) {
        if(locale.equalsIgnoreCase("en-us")){
            return name.getEnglish();
        }else if(locale.equalsIgnoreCase("fr")){
            return name.getFrench();
        }else{
            return name.getArabic();
        }
    }

    public double getPrice() {
        return price;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public ModifierGroup getSizes() {
        return sizes;
    }

    public String getType() {
        return type;
    }

    public boolean isBreakfast() {
        return isBreakfast;
    }

    public boolean isCustomizable() {
        return isCustomizable;
    }

    public boolean isFreeItem() {
        return isFreeItem;
    }

    public boolean isMustBeCustomized() {
        return mustBeCustomized;
    }

    /**
     * isPromo is local state, separate from the JSON-backed isPromotion; nothing in this class
     * keeps the two in step.
     */
    public boolean isPromo() {
        return isPromo;
    }

    public void setAllergenIds(Set<String> allergenIds) {
        this.allergenIds = allergenIds;
    }

    public void setAllergens(LinkedList<Allergen> allergens) {
        this.allergens = allergens;
    }

    public void setAllergensIds(ArrayList<String> allergensIds) {
        this.allergensIds = allergensIds;
    }

    public void setAttributes(MenuItemAttributes attributes) {
        this.attributes = attributes;
    }

    public void setBreakfast(boolean breakfast) {
        isBreakfast = breakfast;
    }

    public void setBurgerModifiers(ModifierGroup burgerModifiers) {
        this.burgerModifiers = burgerModifiers;
    }

    public void setCalculatedPrice(double calculatedPrice) {
        this.calculatedPrice = calculatedPrice;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomizable(boolean customizable) {
        isCustomizable = customizable;
    }

    public void setDescription(Translated description) {
        this.description = description;
    }

    public void setDisabledStores(HashMap<String, Store> disabledStores) {
        this.disabledStores = disabledStores;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setDrinks(ModifierGroup drinks) {
        this.drinks = drinks;
    }

    public void setEligibilityMinCartVal(double eligibilityMinCartVal) {
        this.eligibilityMinCartVal = eligibilityMinCartVal;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setExcludedLocations(ArrayList<String> excludedLocations) {
        this.excludedLocations = excludedLocations;
    }

    public void setFreeItem(boolean freeItem) {
        isFreeItem = freeItem;
    }

    public void setFries(ModifierGroup fries) {
        this.fries = fries;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIngredientIds(ArrayList<Ingredient> ingredientIds) {
        this.ingredientIds = ingredientIds;
    }

    public void setIngredients(LinkedList<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public void setIngredientsIds(Set<String> ingredientsIds) {
        this.ingredientsIds = ingredientsIds;
    }

    public void setIsPromotion(boolean promotion) {
        isPromotion = promotion;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }

    public void setLocationIds(Set<String> locationIds) {
        this.locationIds = locationIds;
    }

    public void setMenuCategoryIndex(int menuCategoryIndex) {
        this.menuCategoryIndex = menuCategoryIndex;
    }

    public void setModifierGroupIds(ArrayList<ModifierGroup> modifierGroupIds) {
        this.modifierGroupIds = modifierGroupIds;
    }

    public void setModifierGroups(LinkedList<ModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public void setModifierGroupsIds(Set<String> modifierGroupsIds) {
        this.modifierGroupsIds = modifierGroupsIds;
    }

    public void setModifierItems(LinkedList<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

    public void setModifierItemsIds(Set<String> modifierItemsIds) {
        this.modifierItemsIds = modifierItemsIds;
    }

    public void setModifiers(List<ModifierItem> modifiers) {
        this.modifiers = modifiers;
    }

    public void setMustBeCustomized(boolean mustBeCustomized) {
        this.mustBeCustomized = mustBeCustomized;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPromo(boolean promo) {
        isPromo = promo;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public void setSizes(ModifierGroup sizes) {
        this.sizes = sizes;
    }

    public void setType(String type) {
        this.type = type;
    }

    //copies the attributes onto the top-level fields, using the same name and description for every language
    public void toCdn(){
        // Overwrites the top-level values unconditionally, so it must run after attributes hold
        // their final data; anything set earlier through these setters is replaced.
        setCode(attributes.getCode());
        setDisplayOrder(attributes.getDisplayOrder());
        // One string fills all three languages, so after this, attributes name "Wrap" makes
        // getName("fr") and getName("xx") both return "Wrap".
        Translated nameT = new Translated();
        nameT.setArabic(attributes.getName());
        nameT.setEnglish(attributes.getName());
        nameT.setFrench(attributes.getName());
        setName(nameT);

        Translated description = new Translated();
        description.setArabic(attributes.getDescription());
        description.setEnglish(attributes.getDescription());
        description.setFrench(attributes.getDescription());
        setDescription(description);

        setImage(attributes.getImage());
        setPrice(attributes.getPrice());
        setCalorieCount(attributes.getCalorieCount());
        setCalories(attributes.getCalories());
        // Copies the attributes' enabled value, which defaults to 1.
        setEnabled(attributes.getEnabled());
        setCustomizable(attributes.isCustomizable());
        setMustBeCustomized(attributes.isMustBeCustomized());
    }
}
