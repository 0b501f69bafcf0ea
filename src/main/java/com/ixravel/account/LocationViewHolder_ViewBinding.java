/*
 * Fills the four annotated fields of a location row from its item view by looking up each id and
 * casting the view to the field's type. The quoted field name labels the error ButterKnife raises
 * if a view is missing or has another type.
 */
package com.ixravel.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class LocationViewHolder_ViewBinding implements Unbinder {
    public LocationViewHolder_ViewBinding(LocationViewHolder target, View source) {
        target.type = Utils.castView(Utils.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'", TextView.class);
        target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
        target.zip = Utils.castView(Utils.findRequiredView(source, R.id.zip, "field 'zip'"), R.id.zip, "field 'zip'", TextView.class);
        target.delete = Utils.castView(Utils.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
