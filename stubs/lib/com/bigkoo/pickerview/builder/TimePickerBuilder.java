// Stand-in for Android-PickerView's TimePickerBuilder: keeps the listener, the range, the title,
// the colours and the dialog mode and builds the TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar startDate;
    private Calendar endDate;
    private String titleText = "";
    private Integer submitColor;
    private Integer cancelColor;
    private Integer titleColor;
    private boolean isDialog;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Either end may be null for no limit on that side. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /**
     * The built picker always shows year, month and day columns only, because this builder has no
     * setType for choosing the shown fields as the library's builder does.
     */
    public TimePickerView build() {
        return new TimePickerView(context, listener, startDate, endDate, titleText, submitColor, cancelColor, titleColor, isDialog);
    }
}
