package com.lorvoto.txhui.activity;

import android.widget.Button;

import com.lorvoto.txhui.R;
import com.quanenix.lib.commom.CountdownTimer;

/**
 * Shows the wait before another SMS code may be asked for on the screen's send-code button: the
 * seconds left, the button not clickable; at the end its own text again, clickable.
 */
public class CountdownCallback implements CountdownTimer.Callback {
    private final Button button;
    private final CharSequence label;

    public CountdownCallback(Button button) {
        this.button = button;
        this.label = button.getText();
    }

    CountdownCallback(ReplacePhoneActivity activity) {
        this(activity.sendCodeButton);
    }

    CountdownCallback(RegisterActivity activity) {
        this(activity.sendCodeButton);
    }

    @Override
    public void onTick(int secondsLeft) {
        button.setClickable(false);
        button.setText(button.getContext().getString(R.string.code_countdown, secondsLeft));
    }

    @Override
    public void onFinish() {
        button.setText(label);
        button.setClickable(true);
    }
}
