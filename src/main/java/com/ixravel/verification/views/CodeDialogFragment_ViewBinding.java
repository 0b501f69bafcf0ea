/*
 * Attaches each view of a code dialog's layout to the matching public field of a
 * CodeDialogFragment. For every id, findRequiredView looks the view up under source and castView
 * checks that it is the stated widget type. The quoted field text is used only in the exception
 * raised when a lookup or cast fails. Because every lookup is required, the constructor either
 * fills all the fields or throws before the fragment can use them.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class CodeDialogFragment_ViewBinding implements Unbinder {
  /**
   * source must be the root of the inflated dialog layout, since ids are resolved below it;
   * binding before inflation, or against another view, throws on the first id it cannot find.
   */
  public CodeDialogFragment_ViewBinding(CodeDialogFragment target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
    // The fully qualified com.karazalbun.android.R names the same class as the imported R, so both
    // spellings give the same ids.
    target.card = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.card, "field 'card'"), com.karazalbun.android.R.id.card, "field 'card'", CardView.class);
    // Looked up only so that a missing view fails the binding; not stored on the fragment
    CardView codeContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.code_container, "field 'codeContainer'"), com.karazalbun.android.R.id.code_container, "field 'codeContainer'", CardView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.close, "field 'close'"), com.karazalbun.android.R.id.close, "field 'close'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.codeError = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.code_error, "field 'codeError'"), com.karazalbun.android.R.id.code_error, "field 'codeError'", TextView.class);
    target.countMessage = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.count_message, "field 'countMessage'"), com.karazalbun.android.R.id.count_message, "field 'countMessage'", TextView.class);
    target.count = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.count, "field 'count'"), com.karazalbun.android.R.id.count, "field 'count'", TextView.class);
    target.resendMessage = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.resend_message, "field 'resendMessage'"), com.karazalbun.android.R.id.resend_message, "field 'resendMessage'", TextView.class);
    target.resend = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.resend, "field 'resend'"), com.karazalbun.android.R.id.resend, "field 'resend'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.phone_number, "field 'phoneNumber'"), com.karazalbun.android.R.id.phone_number, "field 'phoneNumber'", TextView.class);
    // code is bound as an EditText, so a layout that puts a plain TextView under this id fails the
    // cast here rather than later.
    target.code = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.code, "field 'code'"), com.karazalbun.android.R.id.code, "field 'code'", EditText.class);
    target.back = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.back, "field 'back'"), com.karazalbun.android.R.id.back, "field 'back'", Button.class);
    target.sendConfirm = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.send_confirm, "field 'sendConfirm'"), com.karazalbun.android.R.id.send_confirm, "field 'sendConfirm'", Button.class);
    // countContainer and resendContainer must be LinearLayouts; the TextViews inside them (count,
    // countMessage, resend and resendMessage) are bound separately above.
    target.countContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.count_container, "field 'countContainer'"), com.karazalbun.android.R.id.count_container, "field 'countContainer'", LinearLayout.class);
    target.resendContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.resend_container, "field 'resendContainer'"), com.karazalbun.android.R.id.resend_container, "field 'resendContainer'", LinearLayout.class);
    target.label = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.label, "field 'label'"), com.karazalbun.android.R.id.label, "field 'label'", TextView.class);
  }

  /**
   * unbind releases nothing, so the fragment's fields keep their views after it is called.
   */
  @Override
  public void unbind() {
  }
}
