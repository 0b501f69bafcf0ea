/*
 * Click handler that shows the host activity's loading dialog, then asks the fragment's order
 * presenter to continue with the store selected in the stores adapter, passing null as second
 * argument.
 */
package com.ixravel.order.views;

import android.view.View;

import com.ixravel.base.BaseActivity;

public final class OrderTypeFragmentClickListener implements View.OnClickListener {
   
   public OrderTypeFragmentClickListener(final OrderTypeFragment fragment) {
      this.fragment = fragment;
   }
   
   @java.lang.Override
   public final void onClick(final android.view.View v) {
      ((BaseActivity) this.fragment.getActivity()).showLoadingDialog();
      this.fragment.orderPresenter.continueStore(this.fragment.storesRecyclerViewAdapter.selected, null);
   }
   
   public final OrderTypeFragment fragment;
}
