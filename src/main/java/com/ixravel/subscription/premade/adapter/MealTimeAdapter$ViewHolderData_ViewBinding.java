/*
 * Connects one meal row's layout to the fields of a MealTimeAdapter.ViewHolderData. The holder's
 * constructor runs ButterKnife.bind, which creates this class, and this constructor fills every
 * annotated field before the adapter binds any data. After that, MealTimeAdapter reads and changes
 * those fields directly. The ids looked up here match the @BindView annotations on the holder, so
 * both must change together with the item_meal_plan layout.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;

public class MealTimeAdapter$ViewHolderData_ViewBinding implements Unbinder {

	/**
	 * Each field is found by its id inside the row view. findRequiredView throws
	 * IllegalStateException, naming the field, when the id is not in the layout, and castView
	 * throws when the view found is not of the stated class. A wrong layout therefore fails when
	 * the holder is built, not later during binding.
	 */
	public MealTimeAdapter$ViewHolderData_ViewBinding(MealTimeAdapter.ViewHolderData viewHolderData, View view) {
		viewHolderData.mealTime = (AppCompatTextView) Utils.castView(
			Utils.findRequiredView(view, R.id.meal_time, "field 'mealTime'"),
			R.id.meal_time, "field 'mealTime'", AppCompatTextView.class);
		viewHolderData.priceMealTime = (AppCompatTextView) Utils.castView(
			Utils.findRequiredView(view, R.id.price_meal_time, "field 'priceMealTime'"),
			R.id.price_meal_time, "field 'priceMealTime'", AppCompatTextView.class);
		viewHolderData.topLayout = (ConstraintLayout) Utils.castView(
			Utils.findRequiredView(view, R.id.top_layout, "field 'topLayout'"),
			R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
		viewHolderData.pickupLabel = (AppCompatTextView) Utils.castView(
			Utils.findRequiredView(view, R.id.pickup_label, "field 'pickupLabel'"),
			R.id.pickup_label, "field 'pickupLabel'", AppCompatTextView.class);
		viewHolderData.deliveryLabel = (AppCompatTextView) Utils.castView(
			Utils.findRequiredView(view, R.id.delivery_label, "field 'deliveryLabel'"),
			R.id.delivery_label, "field 'deliveryLabel'", AppCompatTextView.class);
		viewHolderData.typeTime = (MaterialCardView) Utils.castView(
			Utils.findRequiredView(view, R.id.type_time, "field 'typeTime'"),
			R.id.type_time, "field 'typeTime'", MaterialCardView.class);
		viewHolderData.typeTimeLabel = (AppCompatTextView) Utils.castView(
			Utils.findRequiredView(view, R.id.type_time_label, "field 'typeTimeLabel'"),
			R.id.type_time_label, "field 'typeTimeLabel'", AppCompatTextView.class);
		viewHolderData.typeTimeLabelImage = (ImageView) Utils.castView(
			Utils.findRequiredView(view, R.id.type_time_label_image, "field 'typeTimeLabelImage'"),
			R.id.type_time_label_image, "field 'typeTimeLabelImage'", ImageView.class);
		viewHolderData.typeAddress = (MaterialCardView) Utils.castView(
			Utils.findRequiredView(view, R.id.type_address, "field 'typeAddress'"),
			R.id.type_address, "field 'typeAddress'", MaterialCardView.class);
		viewHolderData.typeAddressLabel = (AppCompatTextView) Utils.castView(
			Utils.findRequiredView(view, R.id.type_address_label, "field 'typeAddressLabel'"),
			R.id.type_address_label, "field 'typeAddressLabel'", AppCompatTextView.class);
		viewHolderData.typeAddressLabelImage = (ImageView) Utils.castView(
			Utils.findRequiredView(view, R.id.type_address_label_image, "field 'typeAddressLabelImage'"),
			R.id.type_address_label_image, "field 'typeAddressLabelImage'", ImageView.class);
		viewHolderData.togetherPrice = (AppCompatTextView) Utils.castView(
			Utils.findRequiredView(view, R.id.together_price, "field 'togetherPrice'"),
			R.id.together_price, "field 'togetherPrice'", AppCompatTextView.class);
		// The two selection indicators are stored as plain View, so any widget type with these ids
		// binds and no cast is made.
		viewHolderData.pickupLabelSelection = Utils.findRequiredView(view,
			R.id.pickup_label_selection, "field 'pickupLabelSelection'");
		viewHolderData.deliveryLabelSelection = Utils.findRequiredView(view,
			R.id.delivery_label_selection, "field 'deliveryLabelSelection'");
	}

	@CallSuper
	@Override
	public void unbind() {

	}
}
