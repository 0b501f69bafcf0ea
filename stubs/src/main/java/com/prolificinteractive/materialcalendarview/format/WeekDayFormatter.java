// Stand-in for material-calendarview 2.x's WeekDayFormatter (the served 1.4.3 has no threetenbp API): the label of a week day in the calendar's header row.
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

public interface WeekDayFormatter {

    CharSequence format(DayOfWeek dayOfWeek);
}
