/*
 * Looks up each view the address row needs by id in the row layout, casts it and stores it in the
 * holder's public fields. A missing id or a view of the wrong type makes the lookup throw, with
 * the field name in the message. unbind clears nothing, so the holder keeps its view references.
 */
package com.ixravel.order.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;

/**
 * Binds the xml elements to the AddressViewHolder class.
 */
public class AddressViewHolder_ViewBinding implements Unbinder {

    /**
     * The lookups run in order, so the first one that fails ends the constructor before the later
     * fields are set.
     */
    public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
        // the card view must exist in the layout, but it is not kept
        Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
        target.line = Utils.castView(Utils.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'", TextView.class);
        target.bookmark = Utils.castView(Utils.findRequiredView(source, R.id.bookmark, "field 'bookmark'"), R.id.bookmark, "field 'bookmark'", FloatingActionButton.class);
    }

    /**
     * Fields are left as they are, because the holder's views live and die with the row itself.
     */
    @Override
    public void unbind() {
    }
}
