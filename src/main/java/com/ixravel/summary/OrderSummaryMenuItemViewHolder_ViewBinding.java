/*
 * Finds the text views of a menu item row by id in the given root view and stores the name, price,
 * modifier and ingredient views on an OrderSummaryMenuItemViewHolder. Each lookup fails with an
 * exception naming the field if the id is missing or the view is not a TextView.
 */
package com.ixravel.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class OrderSummaryMenuItemViewHolder_ViewBinding implements Unbinder {
    public OrderSummaryMenuItemViewHolder_ViewBinding(OrderSummaryMenuItemViewHolder target, View source) {

        // The lookups run in order, so a failure stops construction and later fields stay unset.
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);

        // This lookup still requires R.id.quantity to exist as a TextView in the row layout, or
        // construction fails here.
        TextView view = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);

        target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);

        target.modifierItems = Utils.castView(Utils.findRequiredView(source, R.id.modifier_items, "field 'modifierItems'"), R.id.modifier_items, "field 'modifierItems'", TextView.class);

        target.ingredients = Utils.castView(Utils.findRequiredView(source, R.id.ingredients, "field 'ingredients'"), R.id.ingredients, "field 'ingredients'", TextView.class);

    }

    public void unbind() {
    }
}
