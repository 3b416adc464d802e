/*
 * Delivers work to the Android main thread. runOnMain runs the task at once when the caller is
 * already on the main looper's thread, otherwise it posts the task to a Handler bound to that
 * looper. The single instance is built when InstanceHolder is first initialized, once and without
 * explicit locking.
 */
package cn.net.dalralor.mobius;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class MainThreadExecutor {
    @NonNull
    public Handler mainHandler;

    public MainThreadExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    public static MainThreadExecutor getInstance() {
        return MainThreadExecutor.InstanceHolder.getInstance();
    }

    public void runOnMain(@NonNull Runnable runnable) {
        // Inline execution means the task has finished before runOnMain returns; from other
        // threads it only runs later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static class InstanceHolder {
        public static MainThreadExecutor instance = new MainThreadExecutor();

        public static MainThreadExecutor getInstance() {
            return MainThreadExecutor.InstanceHolder.instance;
        }
    }

}
