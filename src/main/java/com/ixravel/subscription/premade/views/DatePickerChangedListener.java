/*
 * Keeps the activity's selectedDate in step with its date picker: on each date change it reads the
 * picker's current date into the activity, rather than using the passed date.
 */
package com.ixravel.subscription.premade.views;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public final class DatePickerChangedListener implements SingleDateAndTimePicker.OnDateChangedListener {

    public final PreMadeStep1Activity activity;

    public DatePickerChangedListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateChanged(String displayed, Date date) {
        activity.selectedDate = activity.datePicker.getDate();
    }
}
