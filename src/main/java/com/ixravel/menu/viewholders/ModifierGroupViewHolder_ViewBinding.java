/*
 * Binds the name, minimum and maximum, select and nested list views of a modifier group row to
 * ModifierGroupViewHolder's fields, finding each by id and casting it to the field's type.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class ModifierGroupViewHolder_ViewBinding implements Unbinder {

    public ModifierGroupViewHolder_ViewBinding(ModifierGroupViewHolder target, View view) {
        target.name = Utils.castView(Utils.findRequiredView(view, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.minimumMaximum = Utils.castView(Utils.findRequiredView(view, R.id.minimum_maximum, "field 'minimumMaximum'"), R.id.minimum_maximum, "field 'minimumMaximum'", TextView.class);
        target.select = Utils.castView(Utils.findRequiredView(view, R.id.select, "field 'select'"), R.id.select, "field 'select'", TextView.class);
        // recycler_view must be a RecyclerView; a missing view or one of another type throws here,
        // naming the quoted field.
        target.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
    public void unbind() {}
}
