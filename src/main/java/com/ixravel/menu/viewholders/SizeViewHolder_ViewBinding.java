/*
 * Sets the container, check and name fields of a SizeViewHolder from its row view, throwing if an
 * id is missing or the view has another class. ButterKnife.bind reaches it by class name from the
 * holder's constructor.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class SizeViewHolder_ViewBinding implements Unbinder {

    public SizeViewHolder_ViewBinding(SizeViewHolder sizeViewHolder, View view) {
        sizeViewHolder.container = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        sizeViewHolder.check = (CheckBox) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.check, "field 'check'"), com.karazalbun.android.R.id.check, "field 'check'", CheckBox.class);
        sizeViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.name, "field 'name'"), com.karazalbun.android.R.id.name, "field 'name'", TextView.class);
    }

    /**
     * Empty, so the holder's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
