/*
 * Shows extra menu items before payment and decides whether the main button skips straight to
 * payment or first adds the chosen items. On each resume it clears the cached upsell flag, shows a
 * loading dialog and asks the presenter for items. The presenter answers through showUpsells,
 * setUpsellTotalPrice and continueCheckout. The toSkip flag, refreshed from the presenter, sets
 * both the button's label and what a tap does. Schedule extras from the starting intent are passed
 * on unchanged to PaymentActivity.
 */
package com.ixravel.upsell;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;
import java.util.LinkedList;

public class UpsellActivity extends BaseActivity implements UpsellContract.View {

    /**
     * Each bound field must stay non-private so the binding class can assign it. Each id must
     * exist in activity_upsell_new, or binding throws.
     */
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.upsell_list)
    public RecyclerView recyclerView;
    @BindView(R.id.upsell_title)
    public AppCompatTextView upsellTitle;
    @BindView(R.id.upsell_sub_title)
    public AppCompatTextView upsellSubTitle;
    @BindView(R.id.place_order)
    public MaterialButton placeOrder;
    @BindView(R.id.total_label)
    public TextView totalLabel;
    @BindView(R.id.total_price)
    public TextView total;
    @BindView(R.id.total_vat_label)
    public TextView vat;


    public UpsellContract.Presenter upsellPresenter;
    /**
     * Starts true, so a tap before any upsells arrive goes straight to payment. showUpsells
     * overwrites it from the presenter, and continueCheckout forces it back to true.
     */
    public boolean toSkip = true;

    public boolean isScheduled;
    /**
     * Set only when isScheduled is true, otherwise left null. They are forwarded under the same
     * extra keys.
     */
    public String goodSelectedDateString, goodDaySelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upsell_new);
        // Binding must come before any use of the view fields, here and in later callbacks.
        ButterKnife.bind(this, getWindow().getDecorView());

        // PRESENTER
        upsellPresenter = new UpsellPresenter(this);

        // Defaults to false when the extra is absent, and the two date extras are then not read.
        isScheduled = getIntent().getBooleanExtra("isScheduled", false);

        if (isScheduled) {
            goodSelectedDateString = getIntent().getStringExtra("goodSelectedDate");
            goodDaySelected = getIntent().getStringExtra("goodDaySelected");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, before the presenter starts loading, so returning to this
        // screen always begins with the flag reset.
        CacheUtil.getInstance().setUpsell(false);
        upsellPresenter.start();
        // The dialog stays up until showUpsells, the callbacks below or the skip path dismiss it.
        showLoadingDialog();
        upsellPresenter.getUpsells();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

        cart.setVisibility(View.GONE);

        back.setVisibility(View.VISIBLE);

        // back press
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The label is shown only when the VAT type equals "inclusive" in any letter case. Any
        // other value hides it.
        if (CacheUtil.getInstance().getConcept().getVatType().equalsIgnoreCase("inclusive")) {
            vat.setVisibility(View.VISIBLE);
        } else {
            vat.setVisibility(View.GONE);
        }


        // Place order press
        placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skip path opens payment directly. Otherwise the selection goes to the
                // presenter, and continueCheckout below re-enters this handler with toSkip forced
                // true.
                if (toSkip) {
                    dismissDialogs();
                    Intent intent = new Intent(UpsellActivity.this, PaymentActivity.class);
                    if (isScheduled) {
                        intent.putExtra("isScheduled", true);
                        intent.putExtra("goodSelectedDate", goodSelectedDateString);
                        intent.putExtra("goodDaySelected", goodDaySelected);
                    }
                    startActivity(intent);
                    // Finishing removes this screen, so going back from payment does not return
                    // here.
                    finish();
                } else {
                    showLoadingDialog();
                    upsellPresenter.continueCheckout();
                }

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setupTranslations() {
        back.setText(CacheUtil.getInstance().getTranslations("back", "Back"));
        totalLabel.setText(CacheUtil.getInstance().getTranslations("total_label", "Total:"));
        vat.setText(CacheUtil.getInstance().getTranslations("total_inclusive_vat", "(Total is inclusive of VAT)"));
        placeOrder.setText(CacheUtil.getInstance().getTranslations("skip_this", "SKIP THIS").toUpperCase());
        title.setText(CacheUtil.getInstance().getTranslations("recommended", "RECOMMENDED").toUpperCase());
        upsellTitle.setText(CacheUtil.getInstance().getTranslations("would_you_like_to_add_these", "Would you like to add these?").toUpperCase());
        upsellSubTitle.setText(CacheUtil.getInstance().getTranslations("tap_on_a_mennu_item_if_you_want_to_add_it_to_your_cart", "Tap on a menu item if you want to add it to your cart").toUpperCase());
    }

    @Override
    public void setPresenter(UpsellContract.Presenter presenter) {
        this.upsellPresenter = presenter;
    }

    @Override
    public void showUpsells(LinkedList<MenuItem> upsells) {
        // True means nothing is chosen. That keeps the SKIP label and makes a tap open payment.
        // False switches the label to ADD AND CONTINUE.
        toSkip = upsellPresenter.checkIfHasNoUpsellSelected();
        if (toSkip) {
            placeOrder.setText(CacheUtil.getInstance().getTranslations("skip_this", "SKIP THIS").toUpperCase());
        } else {
            placeOrder.setText(CacheUtil.getInstance().getTranslations("add_and_continue", "ADD AND CONTINUE").toUpperCase());
        }
        dismissDialogs();
        // With an empty list the button is clicked in code, which runs the same handler as a user
        // tap. With toSkip true, the user then moves on to payment without seeing a list.
        if (upsells.size() > 0) {
            UpsellRecyclerViewAdapter adapter = new UpsellRecyclerViewAdapter(this, upsellPresenter);
            recyclerView.setAdapter(adapter);
        } else {
            placeOrder.performClick();
        }
    }

    @Override
    public void setUpsellTotalPrice(double price) {
        total.setText(AppUtil.getFormattedPrice(price));
    }

    @Override
    public void continueCheckout() {
        // Must be set before performClick. Otherwise the handler would call the presenter's
        // continueCheckout again instead of opening payment.
        toSkip = true;
        placeOrder.performClick();
    }

    /**
     * The success value is only logged; checkout continues whether it is true or false.
     */
    @Override
    public void upsellPromotionSucess(boolean success) {
        dismissDialogs();
        Log.e("AAAAASuccess:", "AAA" + success);
        continueCheckout();
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> eventAttributesMap, String metricsName, double metricsValue) {
        // Passes all four arguments unchanged to the base activity's logging helper.
        logEventAttributesMetric(eventName, eventAttributesMap, metricsName, metricsValue);
    }
}
