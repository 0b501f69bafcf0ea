/*
 * Hides a cart row's image when Glide fails to load it and shows it again when a load succeeds, so
 * rows without an image take no space.
 */
package com.ixravel.cart;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CartItemImageLoadListener implements RequestListener<Drawable> {
    public final CartMenuItemViewHolder holder;

    public CartItemImageLoadListener(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }

    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.image.setVisibility(View.GONE);
        // Returning false leaves Glide to carry on with its normal handling of the target; the
        // listener only changes visibility.
        return false;
    }

    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
