package com.ixvomex.lzshbusiness.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs task on a timer thread at once on start() and then every period ms until stop().
 */
public class TimerHelper {

    private final long period;
    private final TimerTask task;
    private Timer timer;

    public TimerHelper(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, 0, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
