// Stand-in for material-calendarview 2.x's OnDateSelectedListener (the served 1.4.3 has no LocalDate API): told when the user picks a day.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {

    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
