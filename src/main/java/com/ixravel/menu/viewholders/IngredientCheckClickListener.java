/*
 * Reports a click on an ingredient's check to the holder's callback, passing the check's state as
 * read at click time. Nothing is reported when no callback is set or the ingredient's minimum is
 * exactly 1.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Ingredient;

public class IngredientCheckClickListener implements View.OnClickListener {

    public final IngredientViewHolder viewHolder;
    public final Ingredient ingredient;

    public IngredientCheckClickListener(IngredientViewHolder viewHolder, Ingredient ingredient) {

        this.viewHolder = viewHolder;
        this.ingredient = ingredient;
    }

    @Override
    public void onClick(View v) {

        // Example: a minimum of 1 skips the callback, while a minimum of 0 or 2 reports the
        // change.
        if (viewHolder.onCheckedChanged != null && ingredient.getAttributes().getMinimum() != 1) {

            viewHolder.onCheckedChanged.onCheckedChanged(viewHolder.check.isChecked(), ingredient);
        }
    }
}
