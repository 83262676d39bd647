// Stand-in for Android-PickerView's OptionsPickerView: one column listing the items given to
// setPicker by their toString(); confirm reports the chosen index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker column;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, Integer submitColor, Integer cancelColor) {
        super(context, "", submitColor, cancelColor, null, false);
        this.listener = listener;
        column = addColumn();
    }

    /**
     * Only one column is built, so no linked second or third lists can be given as in the library,
     * and options2 and options3 are always reported as 0.
     */
    public void setPicker(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(Math.max(0, texts.length - 1));
        column.setDisplayedValues(texts.length == 0 ? null : texts);
        column.setValue(0);
    }

    @Override
    void onSubmit() {
        if (listener != null && column.getDisplayedValues() != null) {
            listener.onOptionsSelect(column.getValue(), 0, 0, null);
        }
    }
}
