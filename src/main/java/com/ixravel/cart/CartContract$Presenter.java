package com.ixravel.cart;

import com.ixravel.base.BasePresenter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public interface CartContract$Presenter extends BasePresenter {
    void getStore();

    void getMenuItems();

    void deleteCartItem(boolean startWithConfirmation, int position);

    void getAddress();

    void getCoupon(String couponCode);

    void proceed(String scheduleTime);

    void scheduleOrder(Calendar startDate, Calendar endDate, boolean showAsap);

    LinkedList<MenuItem> getUnavailableMenuItems();

    String getUnavailableMenuItemsMessage();

    void deleteUnavailableItems();

    void showCoupon();

    void removeCoupon();

    void getTotalPrice(boolean isRefreshNeeded);

    void getConcept();

    double getMenuItemTotalPrice(MenuItem menuItem);

    int getMenuItemsCount();

    void onBindMenuItemViewAtPosition(int position, CartMenuItemViewHolder itemViewHolder);

    void changeQuantity(int position, boolean isPlus);

    void editCartItem(int position);

    void getDigitalCoupons(boolean refresh);

    int getDigitalCouponsSelected();

    List<Campaign> getDigitalCouponsList();

    void validateDigitalCoupon(Campaign campaign);

    void getDigitalCoupon(String campaignId, boolean show);

}
