/*
 * Describes a modifier group as read from JSON, with its localized attributes, its relationships
 * and two derived collections, and converts it to ModifierGroup for one locale. convert calls
 * getModifierItemsIds and getModifierItems, and both act on this object's own state. The first
 * adds the ids found under relationships to its held set, and the second sorts its held list in
 * place before handing it over.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class ModifierGroupCdn implements Serializable {
    @SerializedName("id")
    private String id = "";

    @SerializedName("code")
    private String code = "";

    /**
     * Defaults to OPTIONS when the JSON omits the type.
     */
    @SerializedName("modifier-group-type")
    private ModifierGroupType type = ModifierGroupType.OPTIONS;

    @SerializedName("attributes")
    private ModifierGroupAttributesCdn attributes = new ModifierGroupAttributesCdn();

    @SerializedName("relationships")
    private Relationships relationships = new Relationships();

    private Set<String> modifierItemsIds = new HashSet<>();

    private LinkedList<ModifierItem> modifierItems = new LinkedList<>();

    public ModifierGroupCdn() {

    }

    /**
     * Only the attributes are localized, through ModifierGroupAttributesCdn.convert; the other
     * values are passed to the ModifierGroup setters as the getters here return them, including
     * the side effects of the two derived getters.
     */
    public static ModifierGroup convert(ModifierGroupCdn modifierGroupCdn, String selectedLocale) {
        ModifierGroup modifierGroup = new ModifierGroup();
        modifierGroup.setId(modifierGroupCdn.getId());
        modifierGroup.setCode(modifierGroupCdn.getCode());
        modifierGroup.setType(modifierGroupCdn.getType());
        modifierGroup.setAttributes(ModifierGroupAttributesCdn.convert(modifierGroupCdn.getAttributes(), selectedLocale));
        modifierGroup.setRelationships(modifierGroupCdn.getRelationships());
        modifierGroup.setModifierItemsIds(modifierGroupCdn.getModifierItemsIds());
        modifierGroup.setModifierItems(modifierGroupCdn.getModifierItems());
        return modifierGroup;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ModifierGroupType getType() {
        return type;
    }

    public void setType(ModifierGroupType type) {
        this.type = type;
    }

    public ModifierGroupAttributesCdn getAttributes() {
        return attributes;
    }

    public void setAttributes(ModifierGroupAttributesCdn attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    /**
     * Walks relationships.getModifiers().getModifierItems() and adds each item id to the held set,
     * then returns that same set. Ids already present are kept, so repeated calls do not duplicate
     * them but also never drop ids from an earlier relationships value. A null relationships,
     * modifiers or item list throws NullPointerException.
     */
    public Set<String> getModifierItemsIds() {
        Modifiers modifiers = relationships.getModifiers();
        for (ModifierItem modifierItem : modifiers.getModifierItems()) {
            modifierItemsIds.add(modifierItem.getId());
        }
        setModifierItemsIds(modifierItemsIds);
        return modifierItemsIds;
    }

    public void setModifierItemsIds(Set<String> modifierItemsIds) {
        this.modifierItemsIds = modifierItemsIds;
    }

    /**
     * Sorts the held list in place by ascending attributes display order and returns it, so every
     * call reorders the stored list. Collections.sort is stable, so items with equal display order
     * keep their relative order; display orders 3, 1, 2 come back as 1, 2, 3.
     */
    public LinkedList<ModifierItem> getModifierItems() {
        Collections.sort(modifierItems, new Comparator<ModifierItem>() {
            @Override
            public int compare(ModifierItem o1, ModifierItem o2) {
                return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
            }
        });
        return modifierItems;
    }

    public void setModifierItems(LinkedList<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

}
