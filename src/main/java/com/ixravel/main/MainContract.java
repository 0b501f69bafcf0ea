/*
 * Contract for the main screen. Its presenter switches language, loads cart quantity and orders,
 * sends order ratings as feedback, and ends its Ably subscription.
 */
package com.ixravel.main;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

public interface MainContract {

    interface View extends BaseView<Object>
    {
    }

    interface Presenter extends BasePresenter {
        void changeLanguage();

        void getCartQuantity();

        void getOrders();

        void sendOrderFeedback(List<Rating> ratings);

        void unsubscribeAbly();
    }
}
