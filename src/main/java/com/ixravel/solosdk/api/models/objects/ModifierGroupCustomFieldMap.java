package com.ixravel.solosdk.api.models.objects;

import java.util.HashMap;

/**
 * The "custom-field-map" of a modifier group: each custom field's name with its value.
 */
public class ModifierGroupCustomFieldMap extends HashMap<String, Object> {
}
