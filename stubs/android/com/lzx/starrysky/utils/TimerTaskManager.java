// Stand-in for StarrySky's progress timer (music player library, not served here): runs the given task on
// the main thread every second while started.
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {

    private static final long PROGRESS_UPDATE_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable updateProgressTask;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (updateProgressTask != null) {
                updateProgressTask.run();
            }
            handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        updateProgressTask = task;
    }

    public void startToUpdateProgress() {
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    public void stopToUpdateProgress() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        updateProgressTask = null;
    }
}
