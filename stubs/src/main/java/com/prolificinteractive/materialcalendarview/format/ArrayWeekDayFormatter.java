// Stand-in for material-calendarview 2.x's ArrayWeekDayFormatter (the served 1.4.3 has no threetenbp API): week day labels from an array of seven, Sunday first.
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

public class ArrayWeekDayFormatter implements WeekDayFormatter {

    private final CharSequence[] weekDayLabels;

    public ArrayWeekDayFormatter(CharSequence[] weekDayLabels) {
        if (weekDayLabels == null || weekDayLabels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        this.weekDayLabels = weekDayLabels;
    }

    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        // DayOfWeek runs Monday (1) to Sunday (7); the array starts with Sunday
        return weekDayLabels[dayOfWeek.getValue() % 7];
    }
}
