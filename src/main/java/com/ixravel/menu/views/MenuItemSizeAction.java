package com.ixravel.menu.views;

import com.ixravel.menu.viewholders.SizeViewHolder;

/**
 * The sizes list's action of {@link MenuItemFragment}:
 * SizeRowClickListener and SizeCheckClickListener reach the fragment through {@code fragment} to select the size.
 */
public class MenuItemSizeAction implements SizeViewHolder.OnAction {
    /**
     * Public so the size click listeners can reach the presenter and sizes adapter through it.
     */
    public final MenuItemFragment fragment;

    public MenuItemSizeAction(MenuItemFragment fragment) {
        this.fragment = fragment;
    }
}
