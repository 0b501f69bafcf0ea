/*
 * Holds the views of one upsell row, found by ButterKnife in the inflated item view, with the
 * presenter and context passed in by the adapter. The adapter hands this holder to the presenter's
 * onBindUpsellViewAtPosition for each position, and the quantity listener reaches the presenter
 * through it. The holder implements the upsell View contract, but its only work is setting fonts
 * when it is built.
 */
package com.ixravel.upsell;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.HashMap;
import java.util.LinkedList;

public class UpsellViewHolder extends RecyclerView.ViewHolder implements UpsellContract.View {

    @BindView(R.id.container)
    public MaterialCardView container;

    @BindView(R.id.plus)
    public FrameLayout plus;

    @BindView(R.id.minus)
    public FrameLayout minus;

    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.name)
    public TextView name;

    /**
     * The field is named price but binds the total_price view.
     */
    @BindView(R.id.total_price)
    public TextView price;

    @BindView(R.id.quantity_layout)
    public FrameLayout quantityLayout;

    @BindView(R.id.quantity)
    public TextView quantity;

    /**
     * This is the same presenter the adapter holds; the quantity listener calls it through this
     * field for this row's adapter position.
     */
    public UpsellContract.Presenter upsellPresenter;
    public Context context;

    public UpsellViewHolder(Context context, UpsellContract.Presenter upsellPresenter, View itemView) {
        super(itemView);

        // Binding must come before setupFonts, because setupFonts dereferences quantity, name and
        // price, which are null until bound.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.upsellPresenter = upsellPresenter;

        setupFonts();
    }


    @Override
    public void setPresenter(UpsellContract.Presenter presenter) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {
        // All three text views share one semibold typeface from the FontHandler singleton, so
        // FontHandler.instance must be set before any row is created.
        quantity.setTypeface(FontHandler.instance.semiboldFont);
        name.setTypeface(FontHandler.instance.semiboldFont);
        price.setTypeface(FontHandler.instance.semiboldFont);
    }

    @Override
    public void showUpsells(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void setUpsellTotalPrice(double orderTotal) {

    }

    @Override
    public void continueCheckout() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> newState, String type, double total) {

    }

    @Override
    public void upsellPromotionSucess(boolean sucess) {

    }
}
