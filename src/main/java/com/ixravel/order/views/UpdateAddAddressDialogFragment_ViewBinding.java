/*
 * Binds each view field of UpdateAddAddressDialogFragment by finding the view with the matching id
 * under the given root and casting it to the field's type. ButterKnife.bind in the fragment's
 * onCreateView reaches this constructor, so every field is set before onViewCreated runs. A
 * missing id or a view of the wrong type raises an exception naming the field.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

/**
 * Implements Unbinder so ButterKnife.bind can return it to the caller.
 */
public class UpdateAddAddressDialogFragment_ViewBinding implements Unbinder {
  public UpdateAddAddressDialogFragment_ViewBinding(UpdateAddAddressDialogFragment target,
      View source) {
    // Each line finds the view by id under source and casts it; the quoted string names the field
    // in the exception raised if the view is missing or of another type.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    // content goes only into a local that is never read, but a layout lacking it still fails
    // binding here.
    ConstraintLayout viewSource = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
    // R and com.karazalbun.android.R are the same imported class, so the short and full forms name
    // the same ids.
    target.card = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.card, "field 'card'"), com.karazalbun.android.R.id.card, "field 'card'", CardView.class);
    target.phoneNumberContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_container, "field 'phoneNumberContainer'"), com.karazalbun.android.R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.close, "field 'close'"), com.karazalbun.android.R.id.close, "field 'close'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_label, "field 'phoneNumberLabel'"), com.karazalbun.android.R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    target.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), com.karazalbun.android.R.id.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_error, "field 'phoneNumberError'"), com.karazalbun.android.R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
    target.noteLabel = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.note_label, "field 'noteLabel'"), com.karazalbun.android.R.id.note_label, "field 'noteLabel'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number, "field 'phoneNumber'"), com.karazalbun.android.R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.note = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.note, "field 'note'"), com.karazalbun.android.R.id.note, "field 'note'", EditText.class);
    target.save = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.save, "field 'save'"), com.karazalbun.android.R.id.save, "field 'save'", Button.class);
    target.skip = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.skip, "field 'skip'"), com.karazalbun.android.R.id.skip, "field 'skip'", Button.class);
    target.confirm = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.confirm, "field 'confirm'"), com.karazalbun.android.R.id.confirm, "field 'confirm'", Button.class);
  }

  /**
   * Empty, so unbinding leaves every field pointing at its view.
   */
  public void unbind() {
  }
}
