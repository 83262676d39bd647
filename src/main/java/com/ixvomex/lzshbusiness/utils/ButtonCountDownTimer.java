package com.ixvomex.lzshbusiness.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Verification-code button countdown: while it runs the button is disabled and shows the
 * seconds left; onFinish() (also called directly after cancel()) gives back its text and enables it.
 */
public class ButtonCountDownTimer extends CountDownTimer {

    private Button button;
    private CharSequence text;

    public ButtonCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setButton(Button button) {
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
