/*
 * Shows a modifier item's image view only after Glide loads the drawable and hides it when loading
 * fails, matching the ingredient image listener.
 */
package com.ixravel.menu.viewholders;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ModifierItemImageLoadListener implements RequestListener<Drawable> {
    public final ModifierItemViewHolder holder;

    public ModifierItemImageLoadListener(ModifierItemViewHolder modifierItemViewHolder) {
        this.holder = modifierItemViewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.image.setVisibility(8);
        // Returning false leaves the target's error handling to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.image.setVisibility(0);
        // Returning false lets Glide set the drawable on the target.
        return false;
    }
}
