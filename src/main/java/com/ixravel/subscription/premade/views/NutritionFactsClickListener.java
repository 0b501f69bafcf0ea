/*
 * Opens a nutrition facts dialog on click and passes it fixed carbs, fats, calories and protein
 * values through its arguments bundle.
 */
package com.ixravel.subscription.premade.views;

import android.os.Bundle;
import android.view.View;

import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment;

public final class NutritionFactsClickListener implements View.OnClickListener {

    public final PreMadeStep1Activity activity;

    public NutritionFactsClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Each value is a plain display string, with its unit included in the text.
        Bundle bundle = new Bundle();
        bundle.putString("carbs", "62g");
        bundle.putString("fats", "42g");
        bundle.putString("calories", "8310");
        bundle.putString("protein", "25g");
        NutritionFactsDialogFragment fragment = new NutritionFactsDialogFragment();
        fragment.setArguments(bundle);
        // The dialog is shown through the activity's support fragment manager and tagged with its
        // class's simple name.
        fragment.show(activity.getSupportFragmentManager(), NutritionFactsDialogFragment.class.getSimpleName());
    }
}
