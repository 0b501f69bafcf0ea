/*
 * Ends a category row's shimmer placeholder once Glide finishes either way. On success the image
 * is shown, and on failure both the shimmer and the image are hidden.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MenuCategoryImageLoadListener implements RequestListener {

    public final MenuCategoryViewHolder viewHolder;

    public MenuCategoryImageLoadListener(MenuCategoryViewHolder viewHolder) {

        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

        viewHolder.shimmer.setVisibility(View.GONE);
        viewHolder.image.setVisibility(View.GONE);

        // Returning false still lets Glide apply its own error handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

        viewHolder.shimmer.setVisibility(View.GONE);
        viewHolder.image.setVisibility(View.VISIBLE);

        // Returning false lets Glide set the loaded image on the target as usual.
        return false;
    }
}
