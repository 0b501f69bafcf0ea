/*
 * Pairs the upsell screen with its presenter. The view shows items, totals and checkout steps,
 * while the presenter holds the item list, quantities and selection that rows read by position.
 */
package com.ixravel.upsell;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

public interface UpsellContract {

    interface View extends BaseView<Presenter> {

        void showUpsells(LinkedList<MenuItem> upsells);

        void setUpsellTotalPrice(double price);

        void continueCheckout();

        void upsellPromotionSucess(boolean success);
    }

    interface Presenter extends BasePresenter {
        void onBindUpsellViewAtPosition(int position, UpsellViewHolder holder);

        void getUpsells();

        int getUpsellsCount();

        void changeQuantity(int position, boolean increaseQuantity);

        void changeToZero(int position);

        void continueCheckout();

        /**
         * Its result sets whether the view's main button skips straight to payment.
         */
        boolean checkIfHasNoUpsellSelected();
    }
}
