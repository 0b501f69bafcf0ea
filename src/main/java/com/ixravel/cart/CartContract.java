/*
 * Pairs the cart screen's view and presenter through BaseView and BasePresenter. The presenter
 * loads the store, the items, the address and coupons, computes prices and checks the order before
 * proceeding. The view shows the results, errors and dialogs. Row-level actions such as quantity,
 * edit and delete reach the presenter by adapter position from the item view holder's listeners.
 */
package com.ixravel.cart;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public interface CartContract {

    interface View extends BaseView<Presenter> {

        void showStore(Store store);

        void showMenuItems(List<MenuItem> menuItems);

        void updateMenuItems(List<MenuItem> menuItems);

        void dismissProgressDialog();

        void deleteCartItem(int position);

        void showSignIn();

        void showAddress(String address);

        void showPayment();

        void showMessage(String message);

        void showValidateOrderError(List<String> errors);

        void showUpsell();

        void showCoupon(String couponCode, String couponDesc);

        void removeCoupon();

        void showError(String message);

        void setSchedule(boolean isAsap, String scheduledTime);

        /**
         * Gets whether the tax is shown to customers, along with its label and amount.
         */
        void setTax(boolean displayCartTaxToCustomers, String taxLable, double tax);

        /**
         * Gets the subtotal, tax and total, plus a flag telling whether a discount applies and how
         * large it is.
         */
        void setTotalPrice(double subTotal, double tax, double total, boolean applyDiscount, double discount);

        void editCartItem(int position);

        /**
         * canEdit decides whether the row at this position can be edited.
         */
        void refreshMenuItems(int position, boolean canEdit);

        void setOriginalPrice(double totalProductPrice);

        void deleteUnavailableItems(int count);

        /**
         * openDialog controls whether the coupon list opens as a dialog; the int gives the index
         * of the selected campaign in the list.
         */
        void showDigitalCoupons(boolean openDialog, List<Campaign> digitalCoupons, int digitalCouponsSelected);

        void showDigitalCoupon(Campaign digitalCoupons);

        void showCouponDetails(String desc, boolean isApplyEnabled);

        void showOrderType();

    }

    interface Presenter extends BasePresenter {
        void getStore();

        void getMenuItems();

        /**
         * The flag chooses whether a confirmation comes before the delete; the row's delete button
         * passes false.
         */
        void deleteCartItem(boolean startWithConfirmation, int position);

        void getAddress();

        void getCoupon(String couponCode);

        /**
         * StoreIsOpenListener is used on this path: it checks that the store is open before
         * validateOrder is called with the same schedule time.
         */
        void proceed(String scheduleTime);

        /**
         * The two dates bound the times the user can pick, and showAsap controls whether an
         * as-soon-as-possible choice is offered.
         */
        void scheduleOrder(Calendar startDate, Calendar endDate, boolean showAsap);

        LinkedList<MenuItem> getUnavailableMenuItems();

        String getUnavailableMenuItemsMessage();

        void deleteUnavailableItems();

        void showCoupon();

        void removeCoupon();

        /**
         * isRefreshNeeded is passed as true after a promotion item is added to the cart.
         */
        void getTotalPrice(boolean isRefreshNeeded);

        void getConcept();

        double getMenuItemTotalPrice(MenuItem menuItem);

        int getMenuItemsCount();

        void onBindMenuItemViewAtPosition(int position, CartMenuItemViewHolder itemViewHolder);

        /**
         * isPlus chooses between adding one and removing one at the given position.
         */
        void changeQuantity(int position, boolean isPlus);

        void editCartItem(int position);

        void getDigitalCoupons(boolean refresh);

        int getDigitalCouponsSelected();

        List<Campaign> getDigitalCouponsList();

        void validateDigitalCoupon(Campaign campaign);

        void getDigitalCoupon(String campaignId, boolean show);

    }
}
