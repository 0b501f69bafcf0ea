/*
 * Fills OrderTrackActivity's view fields from a root view, matching the activity's @BindView
 * annotations. Each view is looked up by id as a required view and cast to the field's declared
 * type. Unbinding does nothing, so the activity keeps its view references.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class OrderTrackActivity_ViewBinding implements Unbinder {
  public OrderTrackActivity_ViewBinding(OrderTrackActivity activity, View view) {
    // Each lookup passes a description naming the field, which the error uses if the view is
    // absent or of the wrong type. The order of the assignments carries no dependency.
    activity.slidingPanel = Utils.castView(Utils.findRequiredView(view, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
    activity.back = Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
    activity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    activity.idLabel = Utils.castView(Utils.findRequiredView(view, R.id.id_label, "field 'idLabel'"), R.id.id_label, "field 'idLabel'", TextView.class);
    activity.code = Utils.castView(Utils.findRequiredView(view, R.id.code, "field 'code'"), R.id.code, "field 'code'", TextView.class);
    activity.trackingStatus = Utils.castView(Utils.findRequiredView(view, R.id.tracking_status, "field 'trackingStatus'"), R.id.tracking_status, "field 'trackingStatus'", TextView.class);
    activity.cancel = Utils.castView(Utils.findRequiredView(view, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", MaterialButton.class);
    activity.orderStatusesRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.order_statuses_recycler_view, "field 'orderStatusesRecyclerView'"), R.id.order_statuses_recycler_view, "field 'orderStatusesRecyclerView'", RecyclerView.class);
  }

  /**
   * Leaves every field set; nothing is cleared or released.
   */
  @Override
  public void unbind() {
  }
}
