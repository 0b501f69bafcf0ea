/*
 * Wires the dialog's four view fields. The constructor finds each view in the inflated layout by
 * id, casts it to the type its field expects, and assigns it to the target fragment.
 * ButterKnife.bind in the fragment locates this class by its name and runs the constructor.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import com.karazalbun.android.R;

public class CartDialogFragment_ViewBinding implements Unbinder {
    public CartDialogFragment_ViewBinding(CartDialogFragment target, View source) {
        // findRequiredView throws if the id is absent from the layout. castView throws if the view
        // has another type. The quoted field name appears in either error message.
        target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        target.menuItemsContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.menu_items_container, "field 'menuItemsContainer'"), com.karazalbun.android.R.id.menu_items_container, "field 'menuItemsContainer'", LinearLayout.class);
        target.no = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.no, "field 'no'"), com.karazalbun.android.R.id.no, "field 'no'", MaterialButton.class);
        target.yes = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.yes, "field 'yes'"), com.karazalbun.android.R.id.yes, "field 'yes'", MaterialButton.class);
    }

    @Override
    public void unbind() {
    }
}
