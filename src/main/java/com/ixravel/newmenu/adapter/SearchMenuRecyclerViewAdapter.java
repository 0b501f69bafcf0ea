/*
 * Shows menu search results. The row count comes from the presenter, but the items come from the
 * list given at construction, so the two sources must stay the same size or binding will index
 * past the list.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

public class SearchMenuRecyclerViewAdapter extends RecyclerView.Adapter {
  public final MenuContract.Presenter menuPresenter;
  public Context mContext;
  public LinkedList<MenuItem> searchedMenuItems;

  @Override
  public int getItemCount() {
    // Reads the size from the presenter, not from searchedMenuItems.
    return menuPresenter.getSearchItemsSize();
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Binds nothing while the list is empty. Search rows pass a null category, because they are
    // not tied to one category.
    if (searchedMenuItems.size() != 0) {
      ((SearchMenuViewHolder)holder).setMenuItem(null,searchedMenuItems.get(position));
    }
  }

  /**
   * Keeps the caller's list reference, so later changes to that list show up on the next bind.
   */
  public SearchMenuRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter, LinkedList<MenuItem> searchedMenuItems) {
    mContext = context;
    this.menuPresenter = menuPresenter;
    this.searchedMenuItems = searchedMenuItems;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    //inflate your layout and pass it to view holder
    return new SearchMenuViewHolder(this.mContext, menuPresenter, LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_menu_item_new, parent,false));
  }
}
