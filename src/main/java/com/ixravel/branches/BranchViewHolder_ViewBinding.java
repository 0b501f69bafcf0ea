/*
 * Binds BranchViewHolder's @BindView fields: the constructor looks up each id under the source
 * view and assigns that view to the matching field. ButterKnife.bind(this, view) in
 * BranchViewHolder finds this class by the holder's class name plus _ViewBinding and calls this
 * constructor with the holder and its row view.
 */
package com.ixravel.branches;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class BranchViewHolder_ViewBinding implements Unbinder {
    public BranchViewHolder_ViewBinding(BranchViewHolder target, View source) {
        // findRequiredView throws an IllegalStateException naming the quoted field when an id is
        // absent from the layout, and castView throws one when the view is not of the given class.
        // A layout change therefore fails here, at binding time, rather than showing up later as a
        // null field.
        target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ConstraintLayout.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.distance = Utils.castView(Utils.findRequiredView(source, R.id.distance, "field 'distance'"), R.id.distance, "field 'distance'", TextView.class);
        target.telephone = Utils.castView(Utils.findRequiredView(source, R.id.telephone, "field 'telephone'"), R.id.telephone, "field 'telephone'", TextView.class);
        target.hours = Utils.castView(Utils.findRequiredView(source, R.id.hours, "field 'hours'"), R.id.hours, "field 'hours'", TextView.class);
        target.openClosed = Utils.castView(Utils.findRequiredView(source, R.id.open_closed, "field 'openClosed'"), R.id.open_closed, "field 'openClosed'", TextView.class);
        target.showFacility = Utils.castView(Utils.findRequiredView(source, R.id.show_facility, "field 'showFacility'"), R.id.show_facility, "field 'showFacility'", TextView.class);
        target.distanceContainer = Utils.castView(Utils.findRequiredView(source, R.id.distance_container, "field 'distanceContainer'"), R.id.distance_container, "field 'distanceContainer'", LinearLayout.class);
        target.openClosedIcon = Utils.castView(Utils.findRequiredView(source, R.id.open_closed_icon, "field 'openClosedIcon'"), R.id.open_closed_icon, "field 'openClosedIcon'", ImageView.class);
        target.distanceIcon = Utils.castView(Utils.findRequiredView(source, R.id.distance_icon, "field 'distanceIcon'"), R.id.distance_icon, "field 'distanceIcon'", ImageView.class);
        target.hoursIcon = Utils.castView(Utils.findRequiredView(source, R.id.hours_icon, "field 'hoursIcon'"), R.id.hours_icon, "field 'hoursIcon'", ImageView.class);
        target.facilities = Utils.castView(Utils.findRequiredView(source, R.id.facilities, "field 'facilities'"), R.id.facilities, "field 'facilities'", LinearLayout.class);
        // border is declared as a plain View, so it is assigned without a cast.
        target.border = Utils.findRequiredView(source, R.id.border, "field 'border'");
    }

    /**
     * Nothing is released here, and the holder's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
