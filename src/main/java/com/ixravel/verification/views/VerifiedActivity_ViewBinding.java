/*
 * Binds the message TextView and explore Button of VerifiedActivity by id under source. A missing
 * id or a view of another type throws with the field named, and unbind leaves both fields set.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
  public VerifiedActivity_ViewBinding(VerifiedActivity target, View source) {
    target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
    target.explore = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.explore, "field 'explore'"), com.karazalbun.android.R.id.explore, "field 'explore'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
