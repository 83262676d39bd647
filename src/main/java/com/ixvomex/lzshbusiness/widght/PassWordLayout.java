/*
 * A focusable row of six equal-width bordered boxes that acts as its own text editor. A tap
 * focuses it and asks for the soft keyboard. Keyboard digits and delete reach onKeyDown, which
 * edits a StringBuilder, and showPassword then puts a dot in each filled box. The listener is
 * called only after that redraw, so it always sees the boxes already updated.
 */
package com.ixvomex.lzshbusiness.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 六位密码输入框: six boxes filled from the number keyboard, each typed digit shown as a dot.
 * The listener hears every change, the sixth digit and the deletion of the last one.
 */
public class PassWordLayout extends LinearLayout {
    /**
     * The number of boxes built in the constructor and the maximum password length.
     */
    private static final int PASSWORD_LENGTH = 6;

    /**
     * Only digits are appended, at most six, so its length equals the number of filled boxes.
     */
    private final StringBuilder password = new StringBuilder();
    private final List<TextView> boxes = new ArrayList<>();
    /**
     * May be null, and then every callback is skipped.
     */
    private PasswordChangeListener pwdChangeListener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 45 dp in pixels, for example 135 px at density 3.0, used as the minimum box height.
        int boxHeight = (int) (45 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setMinHeight(boxHeight);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.GRAY);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row into six equal parts.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            boxes.add(box);
        }
    }

    public void setPwdChangeListener(PasswordChangeListener pwdChangeListener) {
        this.pwdChangeListener = pwdChangeListener;
    }

    /**
     * 清空已输入的密码
     */
    public void clearPassword() {
        // Resets without calling the listener, so onPasswordCleared is not heard here.
        password.setLength(0);
        showPassword();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The keyboard is requested on release only, and returning true for every action keeps the
        // down event so the up arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        return true;
    }

    /**
     * Declaring the view a text editor lets the input method accept it as a target for
     * showSoftInput and onCreateInputConnection.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // Not a full editor: text the keyboard commits arrives here as key events.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key codes for 0 to 9 are consecutive, so keyCode - KEYCODE_0 gives the digit:
        // KEYCODE_7 appends '7'.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // A seventh digit changes nothing and fires no callback, but the key is still
            // consumed.
            if (password.length() < PASSWORD_LENGTH) {
                password.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                showPassword();
                if (pwdChangeListener != null) {
                    pwdChangeListener.onPasswordChanged(password.toString());
                    // onPasswordComplete follows onPasswordChanged with the same six-digit string,
                    // and deleting then retyping the sixth digit fires it again.
                    if (password.length() == PASSWORD_LENGTH) {
                        pwdChangeListener.onPasswordComplete(password.toString());
                    }
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete on an empty password does nothing and notifies no one.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                showPassword();
                if (pwdChangeListener != null) {
                    pwdChangeListener.onPasswordChanged(password.toString());
                    // Deleting the only digit sends onPasswordChanged with "" and then
                    // onPasswordCleared.
                    if (password.length() == 0) {
                        pwdChangeListener.onPasswordCleared();
                    }
                }
            }
            return true;
        }
        // Other keys, such as back, keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void showPassword() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Only a dot is shown, never the digit: for "123" the first three boxes show ● and the
            // last three stay empty.
            boxes.get(i).setText(i < password.length() ? "●" : "");
        }
    }

    /**
     * 密码输入监听
     */
    public interface PasswordChangeListener {
        /**
         * 输入内容变化(每输入或删除一位)
         */
        void onPasswordChanged(String password);

        /**
         * 六位输入完成
         */
        void onPasswordComplete(String password);

        /**
         * 已全部删除
         */
        void onPasswordCleared();
    }
}
