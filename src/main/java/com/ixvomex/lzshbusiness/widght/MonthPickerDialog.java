/*
 * Alert dialog around an inflated DatePicker, used to pick a month. The picker starts at the given
 * date, cannot go past the current time, and has its day column hidden. Pressing the positive
 * button hands the picker's year, month and day to the DateSetListener. The picker's date is
 * written into the saved-state bundle and read back into the picker on restore.
 */
package com.ixvomex.lzshbusiness.widght;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.ixvomex.lzshbusiness.R;

import java.lang.reflect.Field;

public class MonthPickerDialog extends AlertDialog implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    /**
     * These keys pair onSaveInstanceState with onRestoreInstanceState and must match in both.
     */
    private static final String KEY_START_YEAR = "start_year";
    private static final String KEY_START_MONTH = "start_month";
    private static final String KEY_START_DAY = "start_day";

    private final DatePicker datePicker;
    private final DateSetListener listener;

    public MonthPickerDialog(Context context, DateSetListener listener, int defaultYear, int defaultMonth, int defaultDay) {
        // Theme id 0 lets AlertDialog resolve its default dialog theme.
        this(context, 0, listener, defaultYear, defaultMonth, defaultDay);
    }

    public MonthPickerDialog(Context context, int themeResId, DateSetListener listener, int defaultYear, int defaultMonth, int defaultDay) {
        super(context, themeResId);
        this.listener = listener;

        // The context from the super constructor carries the dialog theme, so the inflated layout
        // is styled with it.
        final Context dialogContext = getContext();

        setTitle("选择月份查询");
        setButton(DialogInterface.BUTTON_POSITIVE, "确 定", this);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取 消", this);
        setIcon(0);

        final LayoutInflater inflater = (LayoutInflater) dialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_date_picker, null);
        setView(view);

        // The layout must contain a DatePicker with this id; otherwise the init call below fails
        // on a null view.
        datePicker = (DatePicker) view.findViewById(R.id.datePickerStart);
        // The dialog registers itself as the change listener. The month is zero-based, as
        // DatePicker expects.
        datePicker.init(defaultYear, defaultMonth, defaultDay, this);
        datePicker.setMaxDate(System.currentTimeMillis());
        // Blocking descendant focus stops the spinners' inner text fields from taking focus, so
        // values can only be changed by scrolling.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        hideDayField(datePicker);

    }

    /**
     * On API 21 and later, the day column is found through the framework id "day". Earlier
     * versions read a private field by reflection instead. Any exception is printed and swallowed,
     * which leaves the day column visible.
     */
    private void hideDayField(DatePicker datePicker) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // getIdentifier returns 0 when no such id exists, which is why the lookup is
                // skipped in that case.
                int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (dayId != 0) {
                    View dayPickerView = datePicker.findViewById(dayId);
                    if (dayPickerView != null) {
                        dayPickerView.setVisibility(View.GONE);
                    }
                }
            } else {
                Field[] datePickerFields = datePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerFields) {
                    // The private field name differs between platform versions, so either name is
                    // accepted.
                    if ("mDaySpinner".equals(datePickerField.getName()) || ("mDayPicker".equals(datePickerField.getName()))) {
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(datePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // A failed lookup or cast only logs the error; the dialog still works with the day
            // column shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reports a date. The negative button does nothing beyond the
        // dialog's own dismissal.
        if (which == BUTTON_POSITIVE)
            notifyListener();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (view.getId() == R.id.datePickerStart)
            datePicker.init(year, monthOfYear, dayOfMonth, this);
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * updateDate moves the picker, which in turn calls back into onDateChanged.
     */
    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        datePicker.updateDate(year, monthOfYear, dayOfMonth);
    }

    /**
     * With a null listener, pressing the positive button only closes the dialog.
     */
    private void notifyListener() {
        if (listener != null) {
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public Bundle onSaveInstanceState() {
        // The three date fields are added to the bundle the superclass already filled with the
        // dialog's own state.
        final Bundle state = super.onSaveInstanceState();
        state.putInt(KEY_START_YEAR, datePicker.getYear());
        state.putInt(KEY_START_MONTH, datePicker.getMonth());
        state.putInt(KEY_START_DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 for a missing key, so a bundle without these entries restores year 0,
        // January, day 0.
        final int startYear = savedInstanceState.getInt(KEY_START_YEAR);
        final int startMonth = savedInstanceState.getInt(KEY_START_MONTH);
        final int startDay = savedInstanceState.getInt(KEY_START_DAY);
        datePicker.init(startYear, startMonth, startDay, this);
    }

    public interface DateSetListener {
        void onDateSet(DatePicker view, int year, int month, int day);
    }
}
