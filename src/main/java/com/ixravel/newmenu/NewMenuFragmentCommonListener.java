/*
 * Callback asking its implementer to open a mini cart for one menu item.
 */
package com.ixravel.newmenu;

import com.ixravel.solosdk.api.models.objects.MenuItem;

public interface NewMenuFragmentCommonListener {
    void openMiniCart(MenuItem menuItem, String image, int margin);
}
