/*
 * Draws one subscription row and routes its taps to the presenter's view. setSubItem writes fixed
 * texts and a fixed price into the bound views whatever the item value is, and it sets two click
 * handlers. A tap on the whole row sends the item back to menuPresenter.contractView.setSubItem,
 * and a tap on the calorie label asks that view to open nutrition facts. The other two contract
 * methods do nothing here.
 */
package com.ixravel.subscription.subhome.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.subscription.subhome.SubHomeContract;
import com.ixravel.subscription.subhome.SubHomePresenter;
import com.ixravel.views.DynamicTheme;

import java.util.LinkedList;

public class SubHomeViewHolder extends RecyclerView.ViewHolder implements SubHomeContract.View {

    public Context context;
    public SubHomePresenter menuPresenter;
    @BindView(R.id.item_avg_cal)
    public AppCompatTextView averageCal;
    @BindView(R.id.item_days)
    public AppCompatTextView days;
    @BindView(R.id.item_name)
    public AppCompatTextView itemName;
    @BindView(R.id.item_price)
    public AppCompatTextView itemPrice;
    @BindView(R.id.item_description)
    public AppCompatTextView itemDescription;
    @BindView(R.id.item_order_type)
    public AppCompatTextView itemOrderType;

    @BindView(R.id.container)
    public ConstraintLayout container;

    public SubHomeViewHolder(Context context, SubHomePresenter menuPresenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
    }


    @Override
    public void showSubs(LinkedList<Integer> items) {

    }

    @Override
    public void setSubItem(Integer item) {
        averageCal.setText("3200 avg cal/meal");
        days.setText("20 days");

        // The theme colour string is spliced into a font tag, so after Html.fromHtml parses the
        // markup only the bracketed meal count takes that colour.
        String color = DynamicTheme.getStringColor(context);
        itemName.setText(Html.fromHtml("Keto Breakfast and Lunch Plan Lite <font color="+color+">(40 meals)</font>"));

        itemDescription.setText("2x meals per day  \u2022  4x weeks  \u2022  for 1x person");

        double price = 6000.000;
        itemPrice.setText(AppUtil.getNewFormattedPrice(price,true));

        // The handlers are set again on every bind and replace the earlier ones, so a recycled row
        // forwards the item it was last bound with.
        container.setOnClickListener(v -> menuPresenter.contractView.setSubItem(item));
        averageCal.setOnClickListener(v -> menuPresenter.contractView.openNutritionFacts());

        itemOrderType.setText("Delivery and VAT are included");
    }

    @Override
    public void openNutritionFacts() {

    }
}
