/*
 * Binds the single RecyclerView of MenuItemsFragment from its inflated layout, failing if the view
 * is missing or is not a RecyclerView.
 */
package com.ixravel.newmenu.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class MenuItemsFragment_ViewBinding implements Unbinder {

  public MenuItemsFragment_ViewBinding(MenuItemsFragment target, View source) {
    target.listItems = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_list, "field 'listItems'"), R.id.menu_items_list, "field 'listItems'", RecyclerView.class);
  }

  /**
   * Nothing is released, so listItems keeps its reference.
   */
  @Override
  @CallSuper
  public void unbind() {

  }
}
