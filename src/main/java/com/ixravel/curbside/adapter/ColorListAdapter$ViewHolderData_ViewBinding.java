/*
 * Attaches a color row's tappable FloatingActionButton and its CircleImageView swatch to the
 * fields of ColorListAdapter.ViewHolderData. The binding fails and names the field when either id
 * is missing from the row. unbind releases nothing.
 */
package com.ixravel.curbside.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColorListAdapter$ViewHolderData_ViewBinding implements Unbinder {
  @UiThread
  public ColorListAdapter$ViewHolderData_ViewBinding(ColorListAdapter.ViewHolderData target,
      View source) {
    target.itemColor = Utils.castView(Utils.findRequiredView(source, R.id.item_color_constraint, "field 'itemColor'"), R.id.item_color_constraint, "field 'itemColor'", FloatingActionButton.class);
    target.colorImage = Utils.castView(Utils.findRequiredView(source, R.id.color_image, "field 'colorImage'"), R.id.color_image, "field 'colorImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
