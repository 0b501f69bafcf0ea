/*
 * Binds the container, shimmer and image views of a menu item image row to a
 * MenuItemImageViewHolder's fields, finding each by id inside the row view and casting it to the
 * field's type.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.karazalbun.android.R;

public class MenuItemImageViewHolder_ViewBinding implements Unbinder {

    /**
     * A missing id or a view of another type makes ButterKnife throw here, and the message names
     * the quoted field.
     */
    public MenuItemImageViewHolder_ViewBinding(MenuItemImageViewHolder target, View view) {
        target.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", RelativeLayout.class);
        target.shimmer = Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.shimmer, "field 'shimmer'"), com.karazalbun.android.R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    }
    public void unbind() {}
}
