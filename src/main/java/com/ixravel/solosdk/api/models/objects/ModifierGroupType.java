package com.ixravel.solosdk.api.models.objects;

/**
 * Whether a modifier group holds the sizes of an item or its other options; the value is what the
 * menu database stores in ModifierGroupDb.type.
 */
public enum ModifierGroupType {

    OPTIONS(0),
    SIZES(1);

    private final int value;

    ModifierGroupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
