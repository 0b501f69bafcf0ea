/*
 * Click handler for placing an order. It shows a loading dialog, then asks the payment presenter
 * either whether the store is open now or whether a scheduled time is acceptable. Unscheduled
 * orders send the current time as UTC text. Scheduled orders parse the activity's scheduledDate
 * and pass both the current time and that time as Calendars.
 */
package com.ixravel.summary;

import android.view.View;

import com.ixravel.util.CacheUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class OrderSummaryPlaceOrderClickListener implements View.OnClickListener {
    public final OrderSummaryActivity activity;

    public OrderSummaryPlaceOrderClickListener(OrderSummaryActivity orderSummaryActivity) {
        this.activity = orderSummaryActivity;
    }

    @Override
    public final void onClick(View view) {
        OrderSummaryActivity orderSummaryActivity = this.activity;
        orderSummaryActivity.showLoadingDialog();
        // Unscheduled path: the presenter gets the current moment as text and decides whether the
        // store is open.
        if (!orderSummaryActivity.isScheduled) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            // GMT+0 makes the text UTC whatever the device zone; for example, 14:30 on a device
            // set to UTC+3 is sent as 11:30.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            orderSummaryActivity.paymentPresenter.getStoreOpen(false, dateFormat.format(new Date()));
            return;
        }
        try {
            Calendar now = Calendar.getInstance();
            Calendar then = Calendar.getInstance();
            // The pattern expects 12-hour text with an AM/PM marker read in English, so a time
            // part of 7:05 PM becomes 19:05 in the device zone.
            then.setTime(new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(orderSummaryActivity.scheduledDate));
            orderSummaryActivity.paymentPresenter.scheduleOrder(now, then, false);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the translated scheduled_order_minimum message is shown, and
            // dismissDialogs runs because the presenter is never called on this path.
            orderSummaryActivity.showMessage(CacheUtil.getInstance().getTranslations("scheduled_order_minimum"));
            orderSummaryActivity.dismissDialogs();
        }
    }
}
