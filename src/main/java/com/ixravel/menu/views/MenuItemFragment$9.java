package com.ixravel.menu.views;

import com.ixravel.menu.viewholders.SizeViewHolder;

/**
 * The sizes list's action of {@link MenuItemFragment} (its ninth anonymous class in the decompiled code):
 * SizeViewHolderClosure and SizeViewHolderClosure2 reach the fragment through {@code this$0} to select the size.
 */
public class MenuItemFragment$9 implements SizeViewHolder.OnAction {
    public final MenuItemFragment this$0;

    public MenuItemFragment$9(MenuItemFragment this$0) {
        this.this$0 = this$0;
    }
}
