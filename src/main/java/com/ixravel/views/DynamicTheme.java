package com.ixravel.views;

import android.content.Context;

/**
 * The concept's main colour as the dynamic theme keeps it (BaseActivity stores it under "DynamicTheme" / "color", RRGGBB).
 */
public class DynamicTheme {

    /** The colour as "#RRGGBB", e.g. for an HTML font colour. */
    public static String getStringColor(Context context) {
        String color = context.getSharedPreferences("DynamicTheme", Context.MODE_PRIVATE).getString("color", "F26224");
        return "#" + color.replace("#", "");
    }
}
