/*
 * Draw video adapter whose load fails at once; show and load2 do nothing.
 */
package cn.net.dalralor.adsdk.ks.adapter.draw;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.draw.DrawAd;
import cn.net.dalralor.adsdk.ad.draw.DrawAdListener;
import cn.net.dalralor.adsdk.ad.draw.DrawLoadCallback;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import java.lang.ref.WeakReference;

/**
 * Kuaishou draw video. The Kuaishou SDK is not part of this build, so a load reports
 * ERROR_SOURCE_UNSUPPORT and the loader moves on to the next source.
 */
public class KsAggrDrawVod extends DrawAd {

    /**
     * The activity arrives wrapped in a WeakReference, and it, adCount and the express sizes go to
     * DrawAd unchanged.
     */
    public KsAggrDrawVod(WeakReference<Activity> activityRef, String posId, DrawLoadCallback listener,
                         int adCount, DrawAdListener adListener, float expressWidth, float expressHeight) {
        super(activityRef, posId, listener, adCount, adListener, expressWidth, expressHeight);
    }

    @Override
    public void load() {
        NxLog.logError("NxAdSDK", "kuaishou draw video is not supported in this build");
        // listener receives the failure before load() returns; the DrawAdListener is never called
        // by this class.
        listener.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
    }

    @Override
    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }

    /**
     * load2 reports nothing to either callback; only load() reports this source's failure.
     */
    @Override
    public void load2() {
    }
}
