package com.ixvomex.lzshbusiness.widght;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

public class AmountEditText extends AppCompatEditText implements TextWatcher {
    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AmountEditText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Key input accepts digits and the dot; the dot and decimal checks below act on text from
        // any source.
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        setFilters(new InputFilter[]{decimalFilter});
        addTextChangedListener(this);
    }


    private InputFilter decimalFilter = new InputFilter() {

        // Caps the part after the dot at two digits; edits before the dot pass. For dest "12.34",
        // a one-character insert after the dot gives i = 2 + 1 - 2 = 1 and is cut to nothing.
        // For "12.3", i = 0 and the insert passes.
        // Returning null keeps the input as is, so empty sources such as deletions always pass.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            String s = dest.toString();
            int dot = s.indexOf('.');
            if (dot >= 0 && dstart > dot) {
                int i = s.length() - dot - 1 - (dend - dstart) + (end - start) - 2;
                if (i > 0)
                    return source.subSequence(start, Math.max(start, end - i));
            }
            return null;
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * A lone dot is cleared. Text with a second dot is cut back to everything up to and including
     * the first, so "1.2." becomes "1.". setText re-enters this method, which stops once one dot
     * is left.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (s.length() == 1 && s.toString().equals(".")) {
            setText("");
            return;
        }
        if (countChar(s.toString(), '.') > 1) {
            CharSequence subSequence = s.subSequence(0, s.toString().indexOf('.') + 1);
            setText(subSequence);
            // Puts the cursor back at the end after setText moved it.
            setSelection(getText().toString().length());
        }
    }

    public int countChar(String str, char c) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                count = count + 1;
            }
        }
        return count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            listener.onTextChanged(getText().toString());
        }
    }

    public TextChangedListener listener;

    public void setListener(TextChangedListener onTextChanged) {
        listener = onTextChanged;
    }

    public interface TextChangedListener {
        void onTextChanged(String text);
    }
}
