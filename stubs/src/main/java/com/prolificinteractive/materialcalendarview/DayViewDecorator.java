// Stand-in for material-calendarview 2.x's DayViewDecorator (the served 1.4.3 has no LocalDate API): decides which days it decorates and how.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
