package com.lorlatra.app.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Locks a button for a number of seconds after it is used (e.g. "get the SMS code again"): the
 * button is disabled and shows the seconds left, then it is enabled again with its idle text.
 */
public class CountDownButtonHelper {

    private final Button button;
    private final String idleText;
    private final CountDownTimer timer;

    /**
     * @param seconds     how long the button stays locked
     * @param stepSeconds how often the seconds left are redrawn
     */
    public CountDownButtonHelper(Button button, String idleText, int seconds, int stepSeconds) {
        this.button = button;
        this.idleText = idleText;
        // A little over the full time, so the first tick still shows the full count.
        timer = new CountDownTimer(seconds * 1000L + 50, stepSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownButtonHelper.this.button.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                CountDownButtonHelper.this.button.setEnabled(true);
                CountDownButtonHelper.this.button.setText(CountDownButtonHelper.this.idleText);
            }
        };
    }

    /** Locks the button and starts counting down (again from the full time when already running). */
    public void start() {
        button.setEnabled(false);
        timer.cancel();
        timer.start();
    }
}
