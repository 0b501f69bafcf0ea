/*
 * Lists the menu items of one category, the one whose index is given at construction. Both the
 * item count and the binding look the category up through the presenter on each call, so they
 * reflect the presenter's current data.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.newmenu.viewholder.NewMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public class NewMenuRecyclerViewAdapter extends RecyclerView.Adapter {
  public final MenuContract.Presenter menuPresenter;
  public Context mContext;
  @Override
  public int getItemCount() {
    // Counts the items of the category at this adapter's index, not at a list position; with index
    // 2, it counts the items of the third category.
    return menuPresenter.getMenuCategoryByPosition(position).getMenuItems().size();
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // this.position picks the category, and the parameter position picks the item within it. A
    // null category leaves the holder unbound.
    MenuCategory menuCategory = menuPresenter.getMenuCategoryByPosition(this.position);
    if (menuCategory != null) {
      ((NewMenuViewHolder)holder).setMenuItem(menuCategory, (MenuItem) menuCategory.getMenuItems().get(position));
    }
  }

  /**
   * Category index. The field initializer runs before the constructor body, so the constructor's
   * pos replaces this 0.
   */
  public int position = 0;

  public NewMenuRecyclerViewAdapter(Context context, int pos, MenuCategory mc, MenuContract.Presenter menuPresenter) {
    mContext = context;
    position = pos;
    this.menuPresenter = menuPresenter;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    //inflate your layout and pass it to view holder
    return new NewMenuViewHolder(this.mContext, menuPresenter, LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_menu_item_new, parent,false));
  }
}
