/*
 * Sets each view field of a ModifierItemViewHolder from a row view, looking up each id with
 * findRequiredView and checking its class with castView. ButterKnife.bind in the holder's
 * constructor finds this class by its name (the holder's name plus _ViewBinding) and calls this
 * two-argument constructor. All nine fields are set in one pass. Because a missing view throws
 * instead of returning null, none of them is left null after construction.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class ModifierItemViewHolder_ViewBinding implements Unbinder {

    public ModifierItemViewHolder_ViewBinding(ModifierItemViewHolder modifierItemViewHolder, View view) {
        // A label such as "field 'container'" only names the field in the exception thrown when
        // the id is absent from the view or the found view is not of the stated class. A layout
        // change that drops or retypes a view therefore fails here, at bind time, rather than
        // later when the field is used.
        modifierItemViewHolder.container = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        modifierItemViewHolder.check = (CheckBox) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.check, "field 'check'"), com.karazalbun.android.R.id.check, "field 'check'", CheckBox.class);
        modifierItemViewHolder.image = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        modifierItemViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.name, "field 'name'"), com.karazalbun.android.R.id.name, "field 'name'", TextView.class);
        modifierItemViewHolder.price = (TextView) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.price, "field 'price'"), com.karazalbun.android.R.id.price, "field 'price'", TextView.class);
        modifierItemViewHolder.quantity = (TextView) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.quantity, "field 'quantity'"), com.karazalbun.android.R.id.quantity, "field 'quantity'", TextView.class);
        modifierItemViewHolder.quantityContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.quantity_container, "field 'quantityContainer'"), com.karazalbun.android.R.id.quantity_container, "field 'quantityContainer'", LinearLayout.class);
        modifierItemViewHolder.minus = (ImageButton) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.minus, "field 'minus'"), com.karazalbun.android.R.id.minus, "field 'minus'", ImageButton.class);
        modifierItemViewHolder.plus = (ImageButton) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.plus, "field 'plus'"), com.karazalbun.android.R.id.plus, "field 'plus'", ImageButton.class);
    }

    /**
     * Empty, so the holder keeps its view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
