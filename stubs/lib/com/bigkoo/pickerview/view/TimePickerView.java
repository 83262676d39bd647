// Stand-in for Android-PickerView's TimePickerView: year, month and day columns kept inside the
// range date, starting at today (or the nearest day in the range); confirm reports that day.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker yearColumn;
    private final NumberPicker monthColumn;
    private final NumberPicker dayColumn;

    /**
     * Only year, month and day columns exist; the library can also show hour, minute and second,
     * but this picker has no way to add them.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar startDate, Calendar endDate,
                          String title, Integer submitColor, Integer cancelColor, Integer titleColor, boolean isDialog) {
        super(context, title, submitColor, cancelColor, titleColor, isDialog);
        this.listener = listener;
        start = startDate != null ? startDate : day(1900, 1, 1);
        end = endDate != null ? endDate : day(2100, 12, 31);
        yearColumn = addColumn();
        monthColumn = addColumn();
        dayColumn = addColumn();

        Calendar initial = Calendar.getInstance();
        if (initial.before(start)) {
            initial = start;
        } else if (initial.after(end)) {
            initial = end;
        }
        yearColumn.setMinValue(start.get(Calendar.YEAR));
        yearColumn.setMaxValue(end.get(Calendar.YEAR));
        yearColumn.setValue(initial.get(Calendar.YEAR));
        updateRanges();
        monthColumn.setValue(initial.get(Calendar.MONTH) + 1);
        updateRanges();
        dayColumn.setValue(initial.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearColumn.setOnValueChangedListener(changeListener);
        monthColumn.setOnValueChangedListener(changeListener);
    }

    /** Limits the month and day columns to the range and to the length of the chosen month. */
    private void updateRanges() {
        int year = yearColumn.getValue();
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        monthColumn.setMinValue(startYear ? start.get(Calendar.MONTH) + 1 : 1);
        monthColumn.setMaxValue(endYear ? end.get(Calendar.MONTH) + 1 : 12);
        int month = monthColumn.getValue();
        int days = day(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        dayColumn.setMinValue(startYear && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        dayColumn.setMaxValue(endYear && month == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH) : days);
    }

    @Override
    void onSubmit() {
        if (listener != null) {
            // The reported Date is at midnight of the chosen day, because the day helper clears
            // every field before setting the date.
            listener.onTimeSelect(day(yearColumn.getValue(), monthColumn.getValue(), dayColumn.getValue()).getTime(), null);
        }
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, dayOfMonth);
        return calendar;
    }
}
