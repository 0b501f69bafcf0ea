/*
 * Confirms a scheduled order time. It hides the sliding panel, builds a date from the fragment's
 * selected day string plus the hour text of the picked date, and passes the current time and that
 * target to the presenter with true. A parse failure shows the scheduled-order message instead.
 */
package com.ixravel.cart.views;

import android.view.View;

import com.mukesh.AppUtil;
import com.ixravel.util.CacheUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class ScheduleOrderClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ScheduleOrderClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CartFragment fragment = this.fragment;
        // The panel is hidden before parsing, so it closes even when parsing fails.
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        try {
            /* now */
            Calendar now = Calendar.getInstance();

            Calendar calendar = Calendar.getInstance();
            // The input must be a yyyy-MM-dd day, a space, then a time such as 9:30 PM. The
            // English locale keeps AM/PM parsing independent of the device language.
            Date dateFromStr = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH)
                    .parse(fragment.daySelected + " " + AppUtil.dateToHourOnly(fragment.selectedDate));
            Objects.requireNonNull(dateFromStr);
            calendar.setTime(dateFromStr);

            fragment.cartPresenter.scheduleOrder(now, calendar, true);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable day or hour ends here, and the presenter is never called.
            fragment.showMessage(CacheUtil.getInstance().getTranslations("scheduled_order_minimum"));
        }
    }
}
