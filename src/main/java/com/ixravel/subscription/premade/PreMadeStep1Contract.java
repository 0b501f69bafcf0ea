/*
 * Declares the view and presenter halves of the first pre-made subscription step. The presenter
 * fetches or builds the meal list, the customer addresses and the delivery time slots, and hands
 * each one to the matching show method on the view.
 */
package com.ixravel.subscription.premade;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.premade.models.DeliveryTime;
import com.ixravel.subscription.premade.models.StubPreMadeModel;

import java.util.List;

public interface PreMadeStep1Contract {

    interface View extends BaseView<PreMadeStep1Contract.Presenter> {

        void showList(List<StubPreMadeModel> list);

        void showAddresses(List<Address> addresses);

        void showDeliveryTime(List<DeliveryTime> list);

    }

    interface Presenter extends BasePresenter {

        /**
         * In PreMadeStep1Presenter, true yields a single combined-price item and false yields
         * separate per-meal items.
         */
        void getList(boolean together);

        void getAddresses();

        void getDeliveryTime();
    }
}
