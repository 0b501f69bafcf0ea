/*
 * Shows an ingredient's image view only when Glide delivers the image and hides it when loading
 * fails, so a missing image takes no space in the row.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class IngredientImageLoadListener implements RequestListener {

    public final IngredientViewHolder viewHolder;

    public IngredientImageLoadListener(IngredientViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

        viewHolder.image.setVisibility(View.GONE);

        // Returning false lets Glide go on with its normal handling, such as applying an error
        // drawable to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

        viewHolder.image.setVisibility(View.VISIBLE);

        // Returning false lets Glide set the loaded resource on the target as usual.
        return false;
    }
}
