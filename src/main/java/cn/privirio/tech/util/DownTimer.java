/*
 * Wraps a platform CountDownTimer and forwards each tick and the finish to a listener. start()
 * builds a fresh timer from the current total and interval, so those setters only take effect on
 * the next start(). The listener is read at every callback, so changing it applies at once.
 */
package cn.privirio.tech.util;

import android.os.CountDownTimer;

/**
 * 倒计时：先设置总时长、间隔和监听，再 start()
 */
public class DownTimer {

    private long totalTime;
    private long intervalTime;
    private TimeListener listener;
    private CountDownTimer timer;

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimerLiener(TimeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Stops any running timer first, so repeated start() calls never leave two countdowns
        // reporting to the same listener.
        cancel();
        timer = new CountDownTimer(totalTime, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A null listener only silences callbacks; the countdown itself still runs.
                if (listener != null) {
                    listener.onInterval(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface TimeListener {
        /**
         * @param l 剩余毫秒数
         */
        void onInterval(long l);

        void onFinish();
    }
}
