/*
 * Shows one card per meal plan entry. Each card has a pickup/delivery tab pair and two action
 * cards, one for time and one for address or branch. onBindViewHolder reads a StubPreMadeModel's
 * flags and fills the texts, icons and colors from them. Its click handlers then change state on
 * the PreMadeStep1Activity: which tab is open, which position is being edited, which bottom panel
 * is visible. They also ask the activity's presenter for times or addresses, or open the branch
 * picker for a result. A tab tap flips the entry's isPickup in the activity's list and calls
 * notifyDataSetChanged on activity.adapter, so the card is drawn again with the other mode.
 */
package com.ixravel.subscription.premade.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.subscription.premade.models.StubPreMadeModel;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.views.DynamicTheme;

import java.util.List;

public class MealTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The backing list; getItemCount and onBindViewHolder index into it, so it must not be null.
     */
    public List<StubPreMadeModel> menus;
    public Context context;
    /**
     * Every click handler casts this to PreMadeStep1Activity, so passing any other
     * MealTimeItemListener makes a tap throw ClassCastException.
     */
    public MealTimeItemListener listener;

    public MealTimeAdapter(Context context, List<StubPreMadeModel> menus, MealTimeItemListener listener) {
        this.menus = menus;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView adds it
        // itself.
        return new ViewHolderData(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so the cast always matches holders from onCreateViewHolder.
        ViewHolderData h = (ViewHolderData) holder;
        StubPreMadeModel m = menus.get(position);

        // In together mode the per-meal header is hidden, and only one shared price line shows,
        // and only for delivery. Each branch sets both visibilities because a recycled row can
        // still hold the other mode's state.
        if(m.isTogether) {
            h.topLayout.setVisibility(View.GONE);
            //if pickup
            if(m.isPickup) h.togetherPrice.setVisibility(View.GONE);
                //delivery
            else {
                h.togetherPrice.setVisibility(View.VISIBLE);
                // For example, if the formatter returns 15 for togetherMealPrice, the line reads
                // "+15 sr/delivery".
                h.togetherPrice.setText("+"+AppUtil.getFormattedAmountAbsolute(m.togetherMealPrice)+" sr/delivery");
            }

        } else {
            h.mealTime.setText(m.mealTitle);

            // Pickup has no per-meal fee, so the price line is hidden. Delivery shows the fee in
            // the same "+amount sr/delivery" form.
            if(m.isPickup) h.priceMealTime.setVisibility(View.GONE);
            else {
                h.priceMealTime.setVisibility(View.VISIBLE);
                h.priceMealTime.setText("+"+AppUtil.getFormattedAmountAbsolute(m.mealPrice)+" sr/delivery");
            }


            h.topLayout.setVisibility(View.VISIBLE);
            h.togetherPrice.setVisibility(View.GONE);
        }


        // Labels use cached translations, with the English text as the fallback key default.
        h.pickupLabel.setText(CacheUtil.getInstance().getTranslations("store_pickup","STORE PICKUP"));
        h.deliveryLabel.setText(CacheUtil.getInstance().getTranslations("delivery","DELIVERY"));

        // Color.parseColor throws IllegalArgumentException if this theme string is not a valid
        // color.
        String color = DynamicTheme.getStringColor(context);


        //select labels
        if(m.isPickup) {
            // The active tab gets the theme color and its underline; the other gets silver and no
            // underline. Both are set each time so recycled rows do not keep old tab styling.
            h.pickupLabelSelection.setVisibility(View.VISIBLE);
            h.pickupLabel.setTextColor(Color.parseColor(color));

            h.deliveryLabelSelection.setVisibility(View.GONE);
            h.deliveryLabel.setTextColor(context.getResources().getColor(R.color.silver));

            // The two flags for time and address are read on their own. A card can show "SET TO
            // ..." for the time while the address card still asks to be set.
            if(m.pickupTimeDone) {
                h.typeTimeLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
                h.typeTimeLabel.setText(CacheUtil.getInstance().getTranslations("set_to","SET TO")+" "+m.pickupTime);
            } else {
                h.typeTimeLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
                h.typeTimeLabel.setText(CacheUtil.getInstance().getTranslations("set_pickup_time","SET PICKUP TIME"));
            }

            if(m.pickupAddressDone) {
                h.typeAddressLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
                h.typeAddressLabel.setText(CacheUtil.getInstance().getTranslations("set_to","SET TO")+" \""+m.pickupAddress+"\"");
            } else {
                h.typeAddressLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
                h.typeAddressLabel.setText(CacheUtil.getInstance().getTranslations("set_pickup_branch","SET PICKUP BRANCH"));
            }
        } else {
            h.deliveryLabelSelection.setVisibility(View.VISIBLE);
            h.deliveryLabel.setTextColor(Color.parseColor(color));

            h.pickupLabelSelection.setVisibility(View.GONE);
            h.pickupLabel.setTextColor(context.getResources().getColor(R.color.silver));

            if(m.deliveryTimeDone) {
                h.typeTimeLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
                h.typeTimeLabel.setText(CacheUtil.getInstance().getTranslations("set_to","SET TO")+" "+m.deliveryTime);
            } else {
                h.typeTimeLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
                h.typeTimeLabel.setText(CacheUtil.getInstance().getTranslations("set_delivery_time","SET DELIVERY TIME"));
            }

            if(m.deliveryAddressDone) {
                h.typeAddressLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
                h.typeAddressLabel.setText(CacheUtil.getInstance().getTranslations("set_to","SET TO")+" \""+m.deliveryAddress+"\"");
            } else {
                h.typeAddressLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
                h.typeAddressLabel.setText(CacheUtil.getInstance().getTranslations("set_delivery_address","SET DELIVERY ADDRESS"));
            }
        }


        //data actions
        h.typeTime.setOnClickListener(v -> {
            PreMadeStep1Activity activity = (PreMadeStep1Activity) listener;
            // The mode is read from the activity's sList at the position captured at bind time,
            // not from the model m. If the list is changed without a rebind, this may point to a
            // different or missing entry.
            boolean isPickup = activity.isPickupTab = activity.sList.get(position).isPickup;
            activity.isTimeSelected = true;
            activity.currentPosition = position;
            if(isPickup) {
                // The position edited is stored so the activity knows which entry a chosen pickup
                // time belongs to.
                activity.currentSelectedPickupTime = position;
                if(!m.isTogether) {
                    activity.slidingTitle.setText(CacheUtil.getInstance().getTranslations("set_pickup_time","SET PICKUP TIME").toUpperCase()+" "
                            +CacheUtil.getInstance().getTranslations("for","FOR").toUpperCase()+" "
                            +m.mealTitle.toUpperCase());
                } else {
                    activity.slidingTitle.setText(CacheUtil.getInstance().getTranslations("set_pickup_time","SET PICKUP TIME"));
                }
                // Only one of the three panel contents is visible at a time: delivery times,
                // addresses or pickup time.
                activity.deliveryTimeList.setVisibility(View.GONE);
                activity.deliveryAddressLayout.setVisibility(View.GONE);
                activity.pickupTimeLayout.setVisibility(View.VISIBLE);
                // The panel opens 300 ms later, after the visibility changes have taken effect.
                new Handler().postDelayed(() -> activity.expandPanel(), 300L);
            } else {
                activity.deliveryTimeList.setVisibility(View.VISIBLE);
                activity.deliveryAddressLayout.setVisibility(View.GONE);
                activity.pickupTimeLayout.setVisibility(View.GONE);
                if(m.isTogether) {
                    activity.slidingTitle.setText(CacheUtil.getInstance().getTranslations("set_a_delivery_time","SET A DELIVERY TIME").toUpperCase());
                } else {
                    activity.slidingTitle.setText(CacheUtil.getInstance().getTranslations("set_a_delivery_time","SET A DELIVERY TIME").toUpperCase()+" "
                            +CacheUtil.getInstance().getTranslations("for","FOR").toUpperCase()+" "
                            +m.mealTitle.toUpperCase());
                }
                activity.currentSelectedMeal = m;
                // -1 clears any earlier highlight, since DeliveryTimeClickListener stores the
                // tapped row index here. The panel is not expanded on this path; the time list is
                // loaded from the presenter.
                activity.deliverTimeAdapter.selectedTime = -1;
                activity.preMadePresenter.getDeliveryTime();
            }
        });

        // isTimeSelected is set to false here, in contrast to the time card, so the activity can
        // tell an address edit from a time edit.
        h.typeAddress.setOnClickListener(v -> {
            PreMadeStep1Activity activity = (PreMadeStep1Activity) listener;
            boolean isPickup = activity.isPickupTab = activity.sList.get(position).isPickup;
            activity.isTimeSelected = false;
            activity.currentPosition = position;
            // Delivery chooses from the user's addresses inside the sliding panel, while pickup
            // opens a separate branch picker screen.
            if(!isPickup) {
                activity.deliveryTimeList.setVisibility(View.GONE);
                activity.deliveryAddressLayout.setVisibility(View.VISIBLE);
                activity.pickupTimeLayout.setVisibility(View.GONE);
                activity.slidingTitle.setText(CacheUtil.getInstance().getTranslations("select_delivery_address","SELECT DELIVERY ADDRESS").toUpperCase());
                activity.preMadePresenter.getAddresses();
                new Handler().postDelayed(() -> activity.expandPanel(), 300L);
            } else {
                // The position is stored before leaving so the branch returned can be matched to
                // this entry. Request code 103 lets the activity's onActivityResult tell this
                // result apart, and selectedId passes the current branch so the picker can
                // preselect it.
                activity.currentSelectedPickup = position;
                Intent intent = new Intent(activity, PickupBranchActivity.class);
                intent.putExtra("selectedId", m.pickupSelectedId);
                activity.startActivityForResult(intent, 103);
                activity.overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });


        // A tab tap changes only the model's isPickup. The full refresh then redraws every card,
        // and this card switches to the other mode's labels and actions.
        h.pickupLabel.setOnClickListener(v -> {
            PreMadeStep1Activity activity = (PreMadeStep1Activity) listener;
            activity.sList.get(position).isPickup = true;
            activity.adapter.notifyDataSetChanged();
        });
        h.deliveryLabel.setOnClickListener(v -> {
            PreMadeStep1Activity activity = (PreMadeStep1Activity) listener;
            activity.sList.get(position).isPickup = false;
            activity.adapter.notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        // One card per list entry; an empty list shows nothing.
        return menus.size();
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. Its fields are
     * filled by ButterKnife in the constructor.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.meal_time)
        public AppCompatTextView mealTime;
        @BindView(R.id.price_meal_time)
        public AppCompatTextView priceMealTime;
        @BindView(R.id.top_layout)
        public ConstraintLayout topLayout;

        @BindView(R.id.pickup_label)
        public AppCompatTextView pickupLabel;
        @BindView(R.id.delivery_label)
        public AppCompatTextView deliveryLabel;
        @BindView(R.id.type_time)
        public MaterialCardView typeTime;
        @BindView(R.id.type_time_label)
        public AppCompatTextView typeTimeLabel;
        @BindView(R.id.type_time_label_image)
        public ImageView typeTimeLabelImage;
        @BindView(R.id.type_address)
        public MaterialCardView typeAddress;
        @BindView(R.id.type_address_label)
        public AppCompatTextView typeAddressLabel;
        @BindView(R.id.type_address_label_image)
        public ImageView typeAddressLabelImage;

        @BindView(R.id.together_price)
        public AppCompatTextView togetherPrice;

        @BindView(R.id.pickup_label_selection)
        public View pickupLabelSelection;
        @BindView(R.id.delivery_label_selection)
        public View deliveryLabelSelection;


        /**
         * bind must run here, before the adapter uses any field, or every view field is still null
         * at bind time.
         */
        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Has no methods; it only marks who receives item events. The handlers actually need the
     * PreMadeStep1Activity that implements it.
     */
    public interface MealTimeItemListener {

    }
}
