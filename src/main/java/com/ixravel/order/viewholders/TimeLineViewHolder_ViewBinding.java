/*
 * Looks up the timeline, the time and the description views by id and stores them in the holder's
 * fields. Each lookup is required and type-checked, so a missing or wrong view throws.
 */
package com.ixravel.order.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.karazalbun.android.R;

/**
 * Binds the xml elements to the TimeLineViewHolder class.
 */
public class TimeLineViewHolder_ViewBinding implements Unbinder {

    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
        // The timeline is bound before the holder's constructor calls initLine on it.
        target.timelineView = Utils.castView(Utils.findRequiredView(source, R.id.timeline, "field 'timelineView'"), R.id.timeline, "field 'timelineView'", TimelineView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    }

    /**
     * Nothing is released, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
