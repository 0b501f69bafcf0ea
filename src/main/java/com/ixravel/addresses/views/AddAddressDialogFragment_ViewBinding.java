/*
 * Fills the five widget fields of AddAddressDialogFragment from the inflated view by resource id,
 * using ButterKnife's Utils helpers. Each lookup requires the id to be present and the view to
 * match the given class, and the quoted field name goes into the error message when it fails.
 */
package com.ixravel.addresses.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.karazalbun.android.R;

public class AddAddressDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fields are written directly on the target, so they must not be private.
   */
  public AddAddressDialogFragment_ViewBinding(AddAddressDialogFragment target, View source) {
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
    target.note = Utils.castView(Utils.findRequiredView(source, R.id.note, "field 'note'"), R.id.note, "field 'note'", TextInputEditText.class);
    target.labelContainer = Utils.castView(Utils.findRequiredView(source, R.id.label_container, "field 'labelContainer'"), R.id.label_container, "field 'labelContainer'", MaterialCardView.class);
    target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
    target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", TextView.class);
  }

  /**
   * unbind has an empty body, so the fragment's fields keep their view references after it is
   * called.
   */
  @Override
  public void unbind() {
  }
}
