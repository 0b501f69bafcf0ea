/*
 * Binds the cash-amount dialog's views: the constructor looks up the close button, title, amount
 * field and both buttons in source and assigns them to the fragment's fields. It throws
 * IllegalStateException if an id is missing or has another view class, and unbind keeps nothing,
 * so the fields stay set.
 */
package com.ixravel.payment.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;

public class PaymentDialogFragment_ViewBinding implements Unbinder {
  public PaymentDialogFragment_ViewBinding(PaymentDialogFragment target, View source) {
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.exact = Utils.findRequiredViewAsType(source, R.id.exact, "field 'exact'", MaterialButton.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    // No references are kept, so there is nothing to release.
  }
}
