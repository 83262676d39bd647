// Stand-in for Android-PickerView's picker dialog: a bar with cancel, title and confirm above the
// picker columns; confirm hands the choice to the listener. Shown at the bottom of the screen, or
// centred when built as a dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout columns;
    private final Dialog dialog;

    BasePickerView(Context context, String title, Integer submitColor, Integer cancelColor, Integer titleColor, boolean isDialog) {
        this.context = context;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The bar reads the platform's Cancel and OK strings, not the library's own cancel and
        // confirm texts.
        TextView cancelView = barText(context, context.getString(android.R.string.cancel), cancelColor, padding);
        TextView titleView = barText(context, title, titleColor, padding);
        titleView.setGravity(Gravity.CENTER);
        TextView submitView = barText(context, context.getString(android.R.string.ok), submitColor, padding);
        // The bar's buttons answer to the ids of a dialog's buttons.
        cancelView.setId(android.R.id.button2);
        submitView.setId(android.R.id.button1);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitView);

        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(isDialog ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
    }

    /**
     * Only this no-argument show exists; there is no show(View) as in the library, so listeners
     * are always handed a null view.
     */
    public void show() {
        dialog.show();
    }

    /** Reports the current choice to the listener. */
    abstract void onSubmit();

    NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static TextView barText(Context context, String text, Integer color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(padding, padding, padding, padding);
        if (color != null) {
            view.setTextColor(color);
        }
        return view;
    }
}
