/*
 * Decorator matched against a single day that is captured at construction, so the highlight stays
 * on that date even if the calendar is still shown after midnight.
 */
package com.ixravel.decorator;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Highlights today with a background and white text
 */
public class OneDayDecorator implements DayViewDecorator {
    
    public CalendarDay date;
    public Drawable drawable;
    
    public OneDayDecorator(Drawable drawable) {
        date = CalendarDay.today();
        this.drawable = drawable;
    }
    
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matching uses CalendarDay equality, so only that one date is decorated; a null date
        // disables it entirely.
        return date != null && day.equals(date);
    }
    
    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }
    
}
