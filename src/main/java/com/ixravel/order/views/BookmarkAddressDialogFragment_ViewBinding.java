/*
 * Fills the view fields of BookmarkAddressDialogFragment from an inflated layout by looking up
 * each id and casting it to the field's type. ButterKnife's Utils.findRequiredView fails when an
 * id is missing, and Utils.castView fails when the view has another type. Binding happens entirely
 * in the constructor, which ButterKnife.bind runs from onCreateView.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class BookmarkAddressDialogFragment_ViewBinding implements Unbinder {

  /**
   * Must run before any setup method touches the fields, because every field is set only here.
   */
  public BookmarkAddressDialogFragment_ViewBinding(BookmarkAddressDialogFragment orderPayDialogFragment, View view) {
    orderPayDialogFragment.container = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    // The content view must also exist and be a ConstraintLayout, but no field receives it.
    ConstraintLayout content = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
    // com.karazalbun.android.R is the same class as the imported R, so both spellings give the
    // same ids.
    orderPayDialogFragment.card = (CardView) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.card, "field 'card'"), com.karazalbun.android.R.id.card, "field 'card'", CardView.class);
    orderPayDialogFragment.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    orderPayDialogFragment.subtitle = (TextView) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.subtitle, "field 'subtitle'"), com.karazalbun.android.R.id.subtitle, "field 'subtitle'", TextView.class);
    orderPayDialogFragment.label = (EditText) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.label, "field 'label'"), com.karazalbun.android.R.id.label, "field 'label'", EditText.class);
    orderPayDialogFragment.cancel = (Button) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.cancel, "field 'cancel'"), com.karazalbun.android.R.id.cancel, "field 'cancel'", Button.class);
    orderPayDialogFragment.save = (Button) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.save, "field 'save'"), com.karazalbun.android.R.id.save, "field 'save'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
