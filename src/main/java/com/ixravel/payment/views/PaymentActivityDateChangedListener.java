/*
 * Keeps the payment screen's selected date in step with its date picker.
 */
package com.ixravel.payment.views;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public final class PaymentActivityDateChangedListener
        implements SingleDateAndTimePicker.OnDateChangedListener {
    public final PaymentActivity activity;

    public PaymentActivityDateChangedListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateChanged(String displayed, Date date) {
        // Both callback arguments are ignored; the date is read back from the picker itself.
        activity.selectedDate = activity.datePicker.getDate();
    }
}
