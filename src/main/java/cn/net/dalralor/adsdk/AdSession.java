/*
 * Tracks one ad at a time: requestAd resets all three timestamps, and showAd and clickAd each log
 * the gap to the step before; nothing checks that calls come in that order.
 */
package cn.net.dalralor.adsdk;

import android.app.Activity;

import cn.net.dalralor.adsdk.library.utils.NxLog;

/**
 * One ad's session on screen: when it was requested, shown and clicked, and from which activity.
 * Each step is logged with the time since the one before.
 */
public class AdSession {
    public String placeId;
    public String activityName;
    public long requestTime;
    public long showTime;
    public long clickTime;

    public void requestAd(Activity activity, String placeId) {
        this.placeId = placeId;
        this.activityName = activity == null ? null : activity.getClass().getSimpleName();
        requestTime = System.currentTimeMillis();
        // Clears the times of a previous ad so this ad's click is measured against this ad's show.
        showTime = 0;
        clickTime = 0;
        NxLog.logDebug("NxAdSDK", "ad requested " + placeId + " in " + activityName);
    }

    public void showAd(Activity activity) {
        showTime = System.currentTimeMillis();
        // Example: requested at 1000 ms and shown at 1450 ms logs "450 ms after request"; without
        // requestAd first, requestTime is 0 and the gap is the whole wall-clock time.
        NxLog.logDebug("NxAdSDK", "ad shown " + placeId + " " + (showTime - requestTime) + " ms after request");
    }

    /**
     * A click.
     */
    public void clickAd(Activity activity) {
        clickTime = System.currentTimeMillis();
        // A click with no showAd before it measures from 0 and logs the full wall-clock time.
        NxLog.logDebug("NxAdSDK", "ad clicked " + placeId + " " + (clickTime - showTime) + " ms after show");
    }
}
