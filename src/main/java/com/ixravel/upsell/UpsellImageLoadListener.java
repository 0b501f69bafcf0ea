/*
 * Glide callback that ties the holder's image view to the load result: the view is hidden when
 * loading fails and shown once a drawable is ready.
 */
package com.ixravel.upsell;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class UpsellImageLoadListener implements RequestListener<Drawable> {

    private final UpsellViewHolder holder;

    public UpsellImageLoadListener(UpsellViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so a failed image takes no room in the row; returning false
        // keeps Glide's own failure handling.
        holder.image.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Needed because a recycled holder may still be hidden from an earlier failure; false lets
        // Glide put the drawable on the target.
        holder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
