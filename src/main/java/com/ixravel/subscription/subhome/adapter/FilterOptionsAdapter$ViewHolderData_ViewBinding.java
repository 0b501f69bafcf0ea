/*
 * Fills a filter row holder's three view fields from the inflated row, looking each one up by id
 * and casting it to the field's type.
 */
package com.ixravel.subscription.subhome.adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class FilterOptionsAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public FilterOptionsAdapter$ViewHolderData_ViewBinding(FilterOptionsAdapter.ViewHolderData data, View view) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // row, and castView fails the same way when the view has another type, so a mismatch
        // between layout and holder shows up here as the row is bound.
        data.checkBox = Utils.castView(Utils.findRequiredView(view, R.id.item_check, "field 'checkBox'"), R.id.item_check, "field 'checkBox'", ImageButton.class);
        data.filterName = Utils.castView(Utils.findRequiredView(view, R.id.filter_name, "field 'filterName'"), R.id.filter_name, "field 'filterName'", AppCompatTextView.class);
        data.containerItem = Utils.castView(Utils.findRequiredView(view, R.id.item_container, "field 'containerItem'"), R.id.item_container, "field 'containerItem'", ConstraintLayout.class);
    }

    /**
     * Leaves the three fields pointing at their views.
     */
    @Override
    public void unbind() {
    }
}
