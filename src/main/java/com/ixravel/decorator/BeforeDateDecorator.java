/*
 * Calendar decorator that paints a background on every day outside the window from today to
 * tomorrow, with both ends fixed when the decorator is built.
 */
package com.ixravel.decorator;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

public class BeforeDateDecorator implements DayViewDecorator {
    
    public CalendarDay date;

    public CalendarDay max;

    public final Drawable highlightDrawable;

    public BeforeDateDecorator(Drawable drawable) {
        
        highlightDrawable = drawable;
        date = CalendarDay.today();
        
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        
        // Calendar months start at zero, hence the +1. Adding one DATE first rolls the month and
        // year as needed; for example, December 31 gives January 1 of the next year.
        max = new CalendarDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) +1, cal.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return date != null && (day.isBefore(date) || day.isAfter(max));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(highlightDrawable);
    }
}
