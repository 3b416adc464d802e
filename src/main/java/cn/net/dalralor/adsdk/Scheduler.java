/*
 * Process-wide holder of one main-looper Handler, so every scheduled task runs on the main thread.
 */
package cn.net.dalralor.adsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs delayed tasks on the main thread.
 */
public class Scheduler {
    public static Scheduler instance;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Scheduler getInstance() {
        if (instance == null) {
            instance = new Scheduler();
        }
        return instance;
    }

    /**
     * The delay counts uptime, so deep sleep is not counted; a delay of 0 or less runs the task as
     * soon as the main thread reaches it.
     */
    public void schedule(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
