/*
 * Fills the eleven view fields of a NutritionFactsDialogFragment from its inflated layout when
 * ButterKnife.bind is called in onCreateView.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

/**
 * Holds no state of its own; all of its work happens in the constructor.
 */
public class NutritionFactsDialogFragment_ViewBinding implements Unbinder {
    /**
     * Finds each view by id under source and casts it to the field's declared type.
     * findRequiredView throws, naming the field in its message, if an id is absent, and castView
     * throws if the view has another class, so the layout must hold all eleven ids with matching
     * types; the first failure stops the later fields from being assigned.
     */
    @SuppressWarnings("UnusedParameters")
    public NutritionFactsDialogFragment_ViewBinding(NutritionFactsDialogFragment target, View source) {
        // card is the view both the opening and closing animations run on.
        target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.carbsValue = Utils.castView(Utils.findRequiredView(source, R.id.carbs_value, "field 'carbsValue'"), R.id.carbs_value, "field 'carbsValue'", AppCompatTextView.class);
        target.carbsLabel = Utils.castView(Utils.findRequiredView(source, R.id.carbs_label, "field 'carbsLabel'"), R.id.carbs_label, "field 'carbsLabel'", AppCompatTextView.class);
        target.fatsValue = Utils.castView(Utils.findRequiredView(source, R.id.fats_value, "field 'fatsValue'"), R.id.fats_value, "field 'fatsValue'", AppCompatTextView.class);
        target.fatsLabel = Utils.castView(Utils.findRequiredView(source, R.id.fats_label, "field 'fatsLabel'"), R.id.fats_label, "field 'fatsLabel'", AppCompatTextView.class);
        target.proteinValue = Utils.castView(Utils.findRequiredView(source, R.id.protein_value, "field 'proteinValue'"), R.id.protein_value, "field 'proteinValue'", AppCompatTextView.class);
        target.proteinLabel = Utils.castView(Utils.findRequiredView(source, R.id.protein_label, "field 'proteinLabel'"), R.id.protein_label, "field 'proteinLabel'", AppCompatTextView.class);
        target.caloriesValue = Utils.castView(Utils.findRequiredView(source, R.id.calories_value, "field 'caloriesValue'"), R.id.calories_value, "field 'caloriesValue'", AppCompatTextView.class);
        target.caloriesLabel = Utils.castView(Utils.findRequiredView(source, R.id.calories_label, "field 'caloriesLabel'"), R.id.calories_label, "field 'caloriesLabel'", AppCompatTextView.class);
        target.titleNutrition = Utils.castView(Utils.findRequiredView(source, R.id.title_nutrition, "field 'titleNutrition'"), R.id.title_nutrition, "field 'titleNutrition'", AppCompatTextView.class);
    }

    /**
     * Nothing is cleared here, so the fragment keeps its view references after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
