/*
 * Tracks the splash activity's pause and resume for AggrSplash. It matches by reference, so
 * callbacks for the app's other activities are ignored, and it unregisters itself when that
 * activity is destroyed.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class SplashLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final AggrSplash owner;


    public SplashLifecycleListener(AggrSplash splash) {
        owner = splash;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Clearing paused before onAdClosed lets the close deferred from a click go through
        // instead of being deferred again.
        if (owner.getActivityRef().get() == activity) {
            owner.setPaused(false);
            if (owner.isClicked()) {
                owner.onAdClosed();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (owner.getActivityRef().get() == activity) {
            owner.setPaused(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (owner.getActivityRef().get() == activity) {
            // Without this the application would keep this listener, and through it the
            // AggrSplash, after the activity is gone.
            activity.getApplication().unregisterActivityLifecycleCallbacks(owner.getLifecycleCallbacks());
        }
    }
}
