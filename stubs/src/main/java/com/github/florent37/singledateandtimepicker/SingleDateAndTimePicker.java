// Stand-in for com.github.florent37:singledateandtimepicker's SingleDateAndTimePicker (not served): a row of wheels (day, month, year when shown; hour, minute, AM/PM) that keeps the chosen date between the min and max dates and reports each change to its listeners.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the chosen date in one Calendar with seconds and milliseconds zeroed, and shows it on
 * Android NumberPicker wheels that are re-added and re-ranged whenever the locale, the AM/PM mode
 * or the set of shown wheels changes. Turning a wheel reads the wheels back into the calendar
 * (year and month only when their wheels are shown, with the day cut to the month's length),
 * clamps it between the min and max dates, and rewrites every wheel under the updating flag so
 * those writes are ignored. It then passes a locale-formatted string and the date to a copy of the
 * listener list. Setting the default, min or max date clamps and refreshes the wheels but calls no
 * listener.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final Calendar calendar = Calendar.getInstance();
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private Locale locale = Locale.getDefault();
    private Date minDate;
    private Date maxDate;
    private boolean amPm;
    private boolean displayDays = true;
    private boolean displayMonths;
    private boolean displayYears;
    private Integer textColor;
    private Integer selectedTextColor;
    private Integer selectorColor;
    private float textSize = -1;
    private Typeface typeface;
    private boolean updating;

    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker amPmPicker;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        dayPicker = wheel();
        monthPicker = wheel();
        yearPicker = wheel();
        hourPicker = wheel();
        minutePicker = wheel();
        amPmPicker = wheel();
        rebuild();
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onWheelChanged());
        return picker;
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void setDefaultDate(Date date) {
        if (date == null) return;
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        clamp();
        refreshValues();
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        clamp();
        refreshValues();
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        clamp();
        refreshValues();
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void setCustomLocale(Locale locale) {
        this.locale = locale;
        rebuild();
    }

    public void setIsAmPm(boolean amPm) {
        this.amPm = amPm;
        rebuild();
    }

    public void setDisplayDays(boolean displayDays) {
        this.displayDays = displayDays;
        rebuild();
    }

    public void setDisplayMonths(boolean displayMonths) {
        this.displayMonths = displayMonths;
        rebuild();
    }

    public void setDisplayYears(boolean displayYears) {
        this.displayYears = displayYears;
        rebuild();
    }

    /** Colour of the band behind the selected row (a colour resource id, as the callers pass it). */
    public void setSelectorColor(int colorRes) {
        this.selectorColor = colorRes;
        applyStyle();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        applyStyle();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        applyStyle();
    }

    /** Text size in pixels. */
    public void setTextSize(int size) {
        this.textSize = size;
        applyStyle();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        applyStyle();
    }

    private void rebuild() {
        removeAllViews();
        if (displayDays) addView(dayPicker);
        if (displayMonths) addView(monthPicker);
        if (displayYears) addView(yearPicker);
        addView(hourPicker);
        addView(minutePicker);
        if (amPm) addView(amPmPicker);

        String[] months = new DateFormatSymbols(locale).getShortMonths();
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        String[] monthNames = new String[12];
        System.arraycopy(months, 0, monthNames, 0, 12);
        monthPicker.setDisplayedValues(monthNames);

        hourPicker.setDisplayedValues(null);
        hourPicker.setMinValue(amPm ? 1 : 0);
        hourPicker.setMaxValue(amPm ? 12 : 23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(value -> String.format(locale, "%02d", value));
        amPmPicker.setDisplayedValues(null);
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        amPmPicker.setDisplayedValues(new DateFormatSymbols(locale).getAmPmStrings());
        refreshValues();
        applyStyle();
    }

    private void refreshValues() {
        updating = true;
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        int year = calendar.get(Calendar.YEAR);
        yearPicker.setMinValue(year - 100);
        yearPicker.setMaxValue(year + 100);
        yearPicker.setValue(year);
        if (amPm) {
            int hour = calendar.get(Calendar.HOUR);
            hourPicker.setValue(hour == 0 ? 12 : hour);
            amPmPicker.setValue(calendar.get(Calendar.AM_PM));
        } else {
            hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        }
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
        updating = false;
    }

    private void onWheelChanged() {
        if (updating) return;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (displayYears) calendar.set(Calendar.YEAR, yearPicker.getValue());
        if (displayMonths) calendar.set(Calendar.MONTH, monthPicker.getValue());
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (amPm) {
            calendar.set(Calendar.HOUR, hourPicker.getValue() % 12);
            calendar.set(Calendar.AM_PM, amPmPicker.getValue());
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        }
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        clamp();
        refreshValues();
        Date date = calendar.getTime();
        String displayed = new SimpleDateFormat(amPm ? "EEE d MMM h:mm a" : "EEE d MMM HH:mm", locale).format(date);
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, date);
        }
    }

    private void clamp() {
        if (minDate != null && calendar.getTime().before(minDate)) calendar.setTime(minDate);
        if (maxDate != null && calendar.getTime().after(maxDate)) calendar.setTime(maxDate);
    }

    private void applyStyle() {
        for (NumberPicker picker : new NumberPicker[]{dayPicker, monthPicker, yearPicker, hourPicker, minutePicker, amPmPicker}) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (textColor != null) picker.setTextColor(textColor);
                if (textSize > 0) picker.setTextSize(textSize);
            }
            // The wheel's own text field is the selected row: selected colour, typeface and selector band go there
            for (int i = 0; i < picker.getChildCount(); i++) {
                if (picker.getChildAt(i) instanceof TextView) {
                    TextView selected = (TextView) picker.getChildAt(i);
                    if (selectedTextColor != null) selected.setTextColor(selectedTextColor);
                    if (textSize > 0) selected.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    if (typeface != null) selected.setTypeface(typeface);
                    if (selectorColor != null) selected.setBackground(new ColorDrawable(getResources().getColor(selectorColor, null)));
                }
            }
        }
    }
}
