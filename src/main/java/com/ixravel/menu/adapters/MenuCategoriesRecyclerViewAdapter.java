/*
 * Shows the menu categories, with the presenter supplying the count and filling each row. The
 * selected flag passed to each bind is computed from this adapter's selected field, so after
 * changing selected the caller has to notify the adapter for the rows to redraw.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;

public class MenuCategoriesRecyclerViewAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final MenuContract.Presenter menuPresenter;
    /** Position of the selected category, -1 while none is (search results shown). */
    public int selected = 0;

    public MenuCategoriesRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter) {
        mContext = context;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public int getItemCount() {
        return menuPresenter.getMenuCategoriesCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuCategoryViewHolder holder = (MenuCategoryViewHolder) viewHolder;
        // Example: with selected at 2, only the row at position 2 is bound as selected, and moving
        // it to 3 changes nothing on screen until rows 2 and 3 are rebound.
        menuPresenter.onBindMenuCategoryViewAtPosition(position, holder, position == selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_category, parent, false);
        return new MenuCategoryViewHolder(mContext, menuPresenter, view);
    }
}
