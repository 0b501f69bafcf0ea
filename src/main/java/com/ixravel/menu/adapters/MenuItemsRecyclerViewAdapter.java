/*
 * Lists menu items either for one category or, when the category is null, for the search results.
 * The presenter supplies both the count and each row's contents for whichever category is held.
 * The field is public and not final, so a caller can switch the list to another category or to
 * search, then must notify the adapter for it to redraw.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

public class MenuItemsRecyclerViewAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final MenuContract.Presenter menuPresenter;
    /** The category whose items are shown; null shows the searched items. */
    public MenuCategory menuCategory;

    public MenuItemsRecyclerViewAdapter(Context context, MenuCategory menuCategory, MenuContract.Presenter menuPresenter) {
        mContext = context;
        this.menuCategory = menuCategory;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public int getItemCount() {
        // Passes the held category through unchanged, null included, so count and bind always ask
        // about the same list.
        return menuPresenter.getMenuItemsCount(menuCategory);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;
        menuPresenter.onBindMenuItemViewAtPosition(menuCategory, position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_item, parent, false);
        return new MenuItemViewHolder(mContext, menuPresenter, view);
    }
}
