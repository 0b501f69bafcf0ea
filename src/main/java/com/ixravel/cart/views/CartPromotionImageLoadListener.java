/*
 * Glide listener for the cart screen's promotion image: it hides the image when loading fails and
 * shows it once the picture is ready. Both callbacks return false, so Glide still does its usual
 * handling of the target.
 */
package com.ixravel.cart.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CartPromotionImageLoadListener implements RequestListener {
  public final CartFragment cartFragment;

  public CartPromotionImageLoadListener(CartFragment cartFragment) {
    this.cartFragment = cartFragment;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
    // GONE also frees the layout space the image would take.
    this.cartFragment.imagePromotion.setVisibility(View.GONE);
    return false;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable)resource;
    this.cartFragment.imagePromotion.setVisibility(View.VISIBLE);
    return false;
  }
}
