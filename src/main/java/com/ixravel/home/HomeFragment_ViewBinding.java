/*
 * Copies the eleven views that HomeFragment's layout provides into its fields: the slider, the
 * four tile containers and the six tile labels. ButterKnife looks up each view by its id and casts
 * it to its field's type, so HomePresenter can use them afterwards.
 */
package com.ixravel.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

import ss.com.bannerslider.Slider;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Assigns fields in declaration order. A missing id makes findRequiredView throw, naming the
   * field, and leaves the later fields unset. A view of the wrong type makes castView throw.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.slider = Utils.castView(Utils.findRequiredView(source, R.id.slider, "field 'slider'"), R.id.slider, "field 'slider'", Slider.class);

    target.startMyOrderContainer = Utils.castView(Utils.findRequiredView(source, R.id.start_my_order_container, "field 'startMyOrderContainer'"), R.id.start_my_order_container, "field 'startMyOrderContainer'", RelativeLayout.class);

    target.ourBranchesContainer = Utils.castView(Utils.findRequiredView(source, R.id.our_branches_container, "field 'ourBranchesContainer'"), R.id.our_branches_container, "field 'ourBranchesContainer'", RelativeLayout.class);

    target.orderHistoryContainer = Utils.castView(Utils.findRequiredView(source, R.id.order_history_container, "field 'orderHistoryContainer'"), R.id.order_history_container, "field 'orderHistoryContainer'", RelativeLayout.class);

    target.leaveYourFeedbackContainer = Utils.castView(Utils.findRequiredView(source, R.id.leave_your_feedback_container, "field 'leaveYourFeedbackContainer'"), R.id.leave_your_feedback_container, "field 'leaveYourFeedbackContainer'", RelativeLayout.class);

    target.startMy = Utils.castView(Utils.findRequiredView(source, R.id.start_my, "field 'startMy'"), R.id.start_my, "field 'startMy'", TextView.class);

    target.order = Utils.castView(Utils.findRequiredView(source, R.id.order, "field 'order'"), R.id.order, "field 'order'", TextView.class);

    target.ourBranches = Utils.castView(Utils.findRequiredView(source, R.id.our_branches, "field 'ourBranches'"), R.id.our_branches, "field 'ourBranches'", TextView.class);

    target.orderHistory = Utils.castView(Utils.findRequiredView(source, R.id.order_history, "field 'orderHistory'"), R.id.order_history, "field 'orderHistory'", TextView.class);

    target.leaveYour = Utils.castView(Utils.findRequiredView(source, R.id.leave_your, "field 'leaveYour'"), R.id.leave_your, "field 'leaveYour'", TextView.class);

    target.feedback = Utils.castView(Utils.findRequiredView(source, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'", TextView.class);
  }

  /**
   * Does nothing, so the fragment's fields still hold the old views after unbind.
   */
  @Override
  public void unbind() {
  }
}
