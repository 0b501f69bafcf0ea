/*
 * Binds the nine views of a menu item row, from container to favorite button, to
 * MenuItemViewHolder's public fields, finding each by id inside the row and casting it to the
 * field's type.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.karazalbun.android.R;

public class MenuItemViewHolder_ViewBinding implements Unbinder {

    /**
     * Fields fill in order; a missing id or mismatched type throws here naming the quoted field,
     * so the row layout must hold every listed id.
     */
    public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View view) {
        // Here container is a ConstraintLayout, while the image row casts its container to
        // RelativeLayout, so each binding needs its own layout.
        target.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.shimmer = Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.shimmer, "field 'shimmer'"), com.karazalbun.android.R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
        target.price = Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.price, "field 'price'"), com.karazalbun.android.R.id.price, "field 'price'", TextView.class);
        target.currency = Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.currency, "field 'currency'"), com.karazalbun.android.R.id.currency, "field 'currency'", TextView.class);
        target.name = Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.name, "field 'name'"), com.karazalbun.android.R.id.name, "field 'name'", TextView.class);
        target.calories = Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.calories, "field 'calories'"), com.karazalbun.android.R.id.calories, "field 'calories'", TextView.class);
        target.add = Utils.castView(Utils.findRequiredView(view, R.id.add, "field 'add'"), R.id.add, "field 'add'", TextView.class);
        target.favorite = Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.favorite, "field 'favorite'"), com.karazalbun.android.R.id.favorite, "field 'favorite'", ImageButton.class);
    }
    public void unbind() {}
}
