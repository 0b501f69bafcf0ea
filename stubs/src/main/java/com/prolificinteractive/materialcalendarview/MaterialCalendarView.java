// Stand-in for material-calendarview 2.x's MaterialCalendarView (the served 1.4.3 lacks the LocalDate API and needs the old support libraries): a month grid with a header and arrows, week day labels, decorators, minimum/maximum dates and day selection reported to its listener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library's view, which pages months in a ViewPager that can be swiped, this grid
 * changes month only through its arrows or a tapped or set date. Its weeks always start on Sunday,
 * not on the locale's first day. Its arrows show no image until setLeftArrow and setRightArrow are
 * called, where the library has default arrows.
 */
public class MaterialCalendarView extends LinearLayout {

    /** Show days of other months and days out of the minimum/maximum range (the latter disabled). */
    public static final int SHOW_ALL = 7;
    /**
     * The library also has bit 4, which shows decorated days as disabled, inside SHOW_ALL. This
     * stub reads only bits 1 and 2, and its default is 0 where the library's default is bit 4.
     */
    private static final int SHOW_OTHER_MONTHS = 1;
    private static final int SHOW_OUT_OF_RANGE = 2;

    private final ImageView leftArrow;
    private final ImageView rightArrow;
    private final TextView title;
    private final TextView[] weekDayLabels = new TextView[7];
    private final TextView[] dayCells = new TextView[42];
    private final CalendarDay[] cellDays = new CalendarDay[42];

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final DayViewFacade facade = new DayViewFacade();
    private OnDateSelectedListener listener;
    private WeekDayFormatter weekDayFormatter;
    private int showOtherDates;
    private int dateTextAppearance;
    private LocalDate currentMonth = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selectedDate;
    private State state = new State(new StateBuilder());

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        leftArrow = new ImageView(context);
        rightArrow = new ImageView(context);
        leftArrow.setContentDescription("Previous month");
        rightArrow.setContentDescription("Next month");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(leftArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(rightArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        leftArrow.setOnClickListener(v -> showMonth(currentMonth.minusMonths(1)));
        rightArrow.setOnClickListener(v -> showMonth(currentMonth.plusMonths(1)));

        LinearLayout weekRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            weekDayLabels[i] = new TextView(context);
            weekDayLabels[i].setGravity(Gravity.CENTER);
            weekRow.addView(weekDayLabels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int index = row * 7 + col;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(v -> onDayClicked(index));
                dayCells[index] = cell;
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        render();
    }

    /** Selects the day and shows its month; the listener is not told (only user picks are reported). */
    public void setSelectedDate(LocalDate date) {
        selectedDate = CalendarDay.from(date);
        if (date != null) currentMonth = date.withDayOfMonth(1);
        render();
    }

    public State state() {
        return state;
    }

    public void setLeftArrow(int drawableRes) {
        leftArrow.setImageResource(drawableRes);
    }

    public void setRightArrow(int drawableRes) {
        rightArrow.setImageResource(drawableRes);
    }

    public void setDateTextAppearance(int styleRes) {
        dateTextAppearance = styleRes;
        render();
    }

    public void setHeaderTextAppearance(int styleRes) {
        title.setTextAppearance(styleRes);
    }

    public void setWeekDayTextAppearance(int styleRes) {
        for (TextView label : weekDayLabels) label.setTextAppearance(styleRes);
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        this.weekDayFormatter = formatter;
        render();
    }

    public void addDecorators(DayViewDecorator... newDecorators) {
        Collections.addAll(decorators, newDecorators);
        render();
    }

    /** Asks every decorator again, e.g. after a decorator's own state changed. */
    public void invalidateDecorators() {
        render();
    }

    private boolean inRange(CalendarDay day) {
        return (state.minimumDate == null || !day.isBefore(state.minimumDate))
                && (state.maximumDate == null || !day.isAfter(state.maximumDate));
    }

    private void showMonth(LocalDate month) {
        LocalDate first = month.withDayOfMonth(1);
        LocalDate last = first.plusMonths(1).minusDays(1);
        // The library disables an arrow that cannot move further; here the arrow stays enabled and
        // a tap on it does nothing.
        if (state.minimumDate != null && last.isBefore(state.minimumDate.getDate())) return;
        if (state.maximumDate != null && first.isAfter(state.maximumDate.getDate())) return;
        currentMonth = first;
        render();
    }

    private void onDayClicked(int index) {
        CalendarDay day = cellDays[index];
        if (day == null || !inRange(day)) return;
        selectedDate = day;
        currentMonth = day.getDate().withDayOfMonth(1);
        render();
        if (listener != null) listener.onDateSelected(this, day, true);
    }

    private void render() {
        if (title == null || dayCells[41] == null) return;
        title.setText(currentMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        for (int i = 0; i < 7; i++) {
            DayOfWeek dayOfWeek = DayOfWeek.SUNDAY.plus(i);
            weekDayLabels[i].setText(weekDayFormatter != null ? weekDayFormatter.format(dayOfWeek)
                    : dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        }
        // Weeks start on Sunday: the grid begins on the Sunday on or before the first of the month
        LocalDate start = currentMonth.minusDays(currentMonth.getDayOfWeek().getValue() % 7);
        for (int i = 0; i < 42; i++) {
            LocalDate date = start.plusDays(i);
            CalendarDay day = CalendarDay.from(date);
            TextView cell = dayCells[i];
            boolean inMonth = date.getMonthValue() == currentMonth.getMonthValue();
            boolean enabled = inRange(day);
            boolean shown = (inMonth || (showOtherDates & SHOW_OTHER_MONTHS) != 0)
                    && (enabled || (showOtherDates & SHOW_OUT_OF_RANGE) != 0);
            cellDays[i] = shown ? day : null;
            if (dateTextAppearance != 0) cell.setTextAppearance(dateTextAppearance);
            if (!shown) {
                cell.setText("");
                cell.setBackground(null);
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            facade.reset();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) decorator.decorate(facade);
            }
            SpannableString label = new SpannableString(String.valueOf(date.getDayOfMonth()));
            for (Object span : facade.spans) {
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(label);
            boolean selected = day.equals(selectedDate);
            Drawable background = selected && facade.selectionDrawable != null ? facade.selectionDrawable : facade.backgroundDrawable;
            cell.setBackground(background);
            cell.setSelected(selected);
            cell.setEnabled(enabled);
            cell.setAlpha(enabled && inMonth ? 1f : 0.4f);
        }
    }

    /** The calendar's settings; change them through edit() and commit(). */
    public class State {
        /**
         * The library's State also carries the calendar mode, the first day of week and other
         * settings; only the two date limits are kept here.
         */
        final CalendarDay minimumDate;
        final CalendarDay maximumDate;

        State(StateBuilder builder) {
            this.minimumDate = builder.minimumDate;
            this.maximumDate = builder.maximumDate;
        }

        public StateBuilder edit() {
            StateBuilder builder = new StateBuilder();
            builder.minimumDate = minimumDate;
            builder.maximumDate = maximumDate;
            return builder;
        }
    }

    public class StateBuilder {
        CalendarDay minimumDate;
        CalendarDay maximumDate;

        public StateBuilder setMinimumDate(CalendarDay date) {
            this.minimumDate = date;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay date) {
            this.maximumDate = date;
            return this;
        }

        /** Applies these settings to the calendar. */
        public void commit() {
            state = new State(this);
            if (minimumDate != null && currentMonth.plusMonths(1).minusDays(1).isBefore(minimumDate.getDate())) {
                currentMonth = minimumDate.getDate().withDayOfMonth(1);
            }
            render();
        }
    }
}
