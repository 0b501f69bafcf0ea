/*
 * Finds the views of the forgot-password dialog layout inside a root view and assigns them to
 * ForgotPasswordDialogFragment's fields, so its listeners, animations and texts can use them. Each
 * lookup throws if the id is absent or the view has another class, so the layout must hold every
 * one of these views with these types.
 */
package com.ixravel.auth.views;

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

public class ForgotPasswordDialogFragment_ViewBinding implements Unbinder {
  public ForgotPasswordDialogFragment_ViewBinding(ForgotPasswordDialogFragment target, View source) {
    // container and card must both exist, because the fragment attaches the outside-tap listener
    // to the first and runs both animations on the second.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    // content is looked up and type-checked but stored nowhere. The layout still needs a
    // ConstraintLayout with this id even though the fragment has no field for it.
    Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
    // The fully qualified com.karazalbun.android.R is the same class as the imported R, so both
    // forms refer to the same ids.
    target.phoneNumberSuccessContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_success_container, "field 'phoneNumberSuccessContainer'"), com.karazalbun.android.R.id.phone_number_success_container, "field 'phoneNumberSuccessContainer'", ConstraintLayout.class);
    target.card = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.card, "field 'card'"), com.karazalbun.android.R.id.card, "field 'card'", CardView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.close, "field 'close'"), com.karazalbun.android.R.id.close, "field 'close'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.subtitle, "field 'subtitle'"), com.karazalbun.android.R.id.subtitle, "field 'subtitle'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_error, "field 'phoneNumberError'"), com.karazalbun.android.R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
    target.phoneNumberSuccess = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number_success, "field 'phoneNumberSuccess'"), com.karazalbun.android.R.id.phone_number_success, "field 'phoneNumberSuccess'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number, "field 'phoneNumber'"), com.karazalbun.android.R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.submit = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.submit, "field 'submit'"), com.karazalbun.android.R.id.submit, "field 'submit'", Button.class);
  }

  /**
   * unbind does nothing, so every assigned field keeps its view.
   */
  @Override
  public void unbind() {
  }
}
