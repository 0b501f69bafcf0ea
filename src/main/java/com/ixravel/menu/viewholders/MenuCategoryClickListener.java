/*
 * Passes a tapped category and its holder's adapter position to the presenter. The position is
 * read at click time, so it follows moves made since the bind and may be RecyclerView.NO_POSITION.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

public class MenuCategoryClickListener implements View.OnClickListener {

    public final MenuCategoryViewHolder viewHolder;
    public final MenuCategory menuCategory;

    public MenuCategoryClickListener(MenuCategoryViewHolder viewHolder, MenuCategory menuCategory) {

        this.viewHolder = viewHolder;
        this.menuCategory = menuCategory;
    }

    @Override
    public void onClick(View v) {

        viewHolder.menuPresenter.selectMenuCategory(viewHolder.getAdapterPosition(), menuCategory);
    }
}
