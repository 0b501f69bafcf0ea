/*
 * Calendar decorator that gives every day the same selection drawable, loaded once from the app's
 * resources at construction.
 */
package com.ixravel.decorator;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.karazalbun.android.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class MySelectorDecorator implements DayViewDecorator {
    
    public final Drawable drawable;
    
    public MySelectorDecorator(Activity context) {
        drawable = context.getResources().getDrawable(R.drawable.background_available_dates);
    }
    
    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Returning true applies the drawable to all days, so selecting any date shows it.
        return true;
    }
    
    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
