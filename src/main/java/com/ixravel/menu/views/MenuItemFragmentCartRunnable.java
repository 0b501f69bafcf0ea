/*
 * Runnable that sets the activity's cart badge from the cached cart quantity, then goes back
 * unless the item fragment was opened from favorites.
 */
package com.ixravel.menu.views;

import com.ixravel.main.MainActivity;
import com.ixravel.util.CacheUtil;

public final class MenuItemFragmentCartRunnable implements Runnable {
  public final MenuItemFragment fragment;
  public final MainActivity activity;

  @Override
  public final void run() {
    activity.setCartQuantity(CacheUtil.getInstance().getCartQuantity());
    if (!fragment.fromFavorite) {
      activity.onBackPressed();
    }
  }

  public MenuItemFragmentCartRunnable(MenuItemFragment fragment, MainActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }
}
