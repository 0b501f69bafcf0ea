/*
 * Fills a ConceptViewHolder's logo, name and selected fields from the row view by id, throwing
 * with the field name if an id is missing or its view has another class.
 */
package com.ixravel.concepts.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class ConceptViewHolder_ViewBinding implements Unbinder {
  public ConceptViewHolder_ViewBinding(ConceptViewHolder target, View source) {
    target.logo = Utils.castView(Utils.findRequiredView(source, R.id.logo, "field 'logo'"), R.id.logo, "field 'logo'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.selected = Utils.castView(Utils.findRequiredView(source, R.id.selected, "field 'selected'"), R.id.selected, "field 'selected'", ImageView.class);
  }

  /**
   * No reference is kept, so unbind has nothing to do.
   */
  @Override
  public void unbind() {
  }
}
