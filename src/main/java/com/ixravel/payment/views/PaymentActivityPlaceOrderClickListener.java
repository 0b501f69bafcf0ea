/*
 * Handles the place-order button. With no payment method chosen it shows a translated toast.
 * Otherwise it shows a loading dialog and passes the presenter either the current time, for an
 * immediate order, or the chosen day and time, for a scheduled one.
 */
package com.ixravel.payment.views;

import android.view.View;
import android.widget.Toast;

import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.util.CacheUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class PaymentActivityPlaceOrderClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentActivityPlaceOrderClickListener(PaymentActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        PaymentActivity activity = this.activity;

        if (CacheUtil.getInstance().getOrderPayment() == PaymentType.NONE) {
            Toast.makeText(activity, CacheUtil.getInstance().getTranslations("select_payment_method"), Toast.LENGTH_SHORT).show();
        } else {
            activity.showLoadingDialog();
            if (!activity.isScheduled) {
                // The current time is formatted in GMT at minute precision, so 2:05 pm UTC gives a
                // time part of 14:05 whatever the device zone.
                SimpleDateFormat currentGMT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                currentGMT.setTimeZone(TimeZone.getTimeZone("GMT+0"));

                Date currentDate = new Date();
                String currentDateString = currentGMT.format(currentDate);
                activity.paymentPresenter.getStoreOpen(false, currentDateString);
            } else {
                try {

                    Calendar orderDate = Calendar.getInstance();
                    // The day and time strings are joined with a space and parsed as 12-hour time
                    // in the device zone, so the time string must look like 3:30 PM.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);

                    Date goodDate = format.parse(activity.goodDaySelected + " " + activity.goodSelectedDateString);
                    Calendar gtc = Calendar.getInstance();
                    gtc.setTime(goodDate);
                    activity.paymentPresenter.scheduleOrder(orderDate, gtc, false);
                } catch (ParseException e) {
                    e.printStackTrace();
                    activity.showMessage(CacheUtil.getInstance().getTranslations("scheduled_order_minimum"));
                    activity.dismissDialogs();

                }
            }
        }
    }
}
