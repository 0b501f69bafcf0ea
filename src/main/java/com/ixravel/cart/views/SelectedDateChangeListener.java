/*
 * Keeps the cart fragment's selectedDate in step with the picker. On each change it rereads the
 * picker's date instead of using the date argument, and stores it for the schedule confirmation to
 * use.
 */
package com.ixravel.cart.views;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public final class SelectedDateChangeListener implements SingleDateAndTimePicker.OnDateChangedListener {
    public final CartFragment fragment;

    public SelectedDateChangeListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateChanged(String str, Date date) {
        CartFragment fragment = this.fragment;
        fragment.selectedDate = fragment.datePicker.getDate();
    }
}
