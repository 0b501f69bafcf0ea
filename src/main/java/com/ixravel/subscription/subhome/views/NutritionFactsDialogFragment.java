/*
 * Shows a full-screen dialog holding a card of four nutrition figures, carbs, fats, protein and
 * calories, passed in as strings through the fragment arguments. onCreate copies the arguments
 * into fields, onViewCreated writes them into the value views and sets translated labels, and the
 * card opens by growing from its centre while fading in over 300 ms. A back press is routed to
 * onDismiss, which shrinks and fades the card before the dialog is dismissed.
 */
package com.ixravel.subscription.subhome.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.util.CacheUtil;

public class NutritionFactsDialogFragment extends BaseDialogFragment {
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.carbs_value)
    public AppCompatTextView carbsValue;
    @BindView(R.id.carbs_label)
    public AppCompatTextView carbsLabel;
    @BindView(R.id.fats_value)
    public AppCompatTextView fatsValue;
    @BindView(R.id.fats_label)
    public AppCompatTextView fatsLabel;
    @BindView(R.id.protein_value)
    public AppCompatTextView proteinValue;
    @BindView(R.id.protein_label)
    public AppCompatTextView proteinLabel;
    @BindView(R.id.calories_value)
    public AppCompatTextView caloriesValue;
    @BindView(R.id.calories_label)
    public AppCompatTextView caloriesLabel;
    @BindView(R.id.title_nutrition)
    public AppCompatTextView titleNutrition;

    /**
     * Each stays null when its key is missing from the arguments, and setText then shows an empty
     * value.
     */
    public String carbs, fats, protein, calories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Keys are checked one by one, so a bundle may carry any subset of the four values; with
        // no arguments at all every field stays null.
        if (bundle != null) {
            if (bundle.containsKey("carbs")) {
                carbs = bundle.getString("carbs");
            }
            if (bundle.containsKey("fats")) {
                fats = bundle.getString("fats");
            }
            if (bundle.containsKey("calories")) {
                calories = bundle.getString("calories");
            }
            if (bundle.containsKey("protein")) {
                protein = bundle.getString("protein");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back press becomes a call to the fragment's onDismiss so the closing animation runs
        // rather than the dialog closing at once.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All @BindView fields are set by this bind and are null before it.
        View view = inflater.inflate(R.layout.fragment_dialog_nutrition_facts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shrinks the card to zero and fades it out together over 300 ms around its centre, with fill
     * after holding the end state. The listener sits on the alpha part of the set, and its end
     * callback calls the base onDismiss before dismissing the dialog.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                NutritionFactsDialogFragment.super.onDismiss(dialog);
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        card.startAnimation(animationSet);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window fill the screen with a transparent background, and adds the system-bar
        // flag that setStatusBarColor needs to take effect.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue value = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(value.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Values are shown exactly as passed, with no formatting or units added here.
        carbsValue.setText(carbs);
        proteinValue.setText(protein);
        fatsValue.setText(fats);
        caloriesValue.setText(calories);

        container.setOnClickListener(view1 -> dismiss());

        AnimationSet animationSet = new AnimationSet(true);
        // Card scales from 0 to 1 about its centre and fades in, both over 300 ms; nothing is
        // chained after it.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        card.startAnimation(animationSet);

        // Each label is looked up in CacheUtil by key, with its English text passed alongside.
        titleNutrition.setText(CacheUtil.getInstance().getTranslations("average_daily_nutrition_facts", "Average daily nutrition facts"));
        carbsLabel.setText(CacheUtil.getInstance().getTranslations("total_carbs", "Total Carbs"));
        fatsLabel.setText(CacheUtil.getInstance().getTranslations("total_fats", "Total Fats"));
        proteinLabel.setText(CacheUtil.getInstance().getTranslations("total_protein", "Total Protein"));
        caloriesLabel.setText(CacheUtil.getInstance().getTranslations("total_calories", "Total Calories"));
    }
}
