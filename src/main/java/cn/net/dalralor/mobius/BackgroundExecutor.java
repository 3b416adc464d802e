/*
 * Runs posted work on one HandlerThread named NxAdThread, which is started when the first instance
 * is built and kept running. Tasks execute one at a time, in time order, off the main thread; the
 * SplashAdView countdown schedules its ticks here.
 */
package cn.net.dalralor.mobius;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundExecutor {
    public Handler handler;

    public BackgroundExecutor() {
        HandlerThread handlerThread = new HandlerThread("NxAdThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static BackgroundExecutor instance;

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }
}
