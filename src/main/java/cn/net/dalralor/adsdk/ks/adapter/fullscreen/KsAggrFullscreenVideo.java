/*
 * Full-screen video adapter whose load fails at once; show has nothing to play.
 */
package cn.net.dalralor.adsdk.ks.adapter.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.ad.fullscreen.FullScreenAdAdapter;
import cn.net.dalralor.adsdk.ad.fullscreen.FullScreenAdSourceListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;

/**
 * Kuaishou full-screen video. The Kuaishou SDK is not part of this build, so a load reports
 * ERROR_SOURCE_UNSUPPORT and the loader moves on to the next source.
 */
public class KsAggrFullscreenVideo extends FullScreenAdAdapter {

    /**
     * orientation and soundOn are only passed to FullScreenAdAdapter; nothing here uses them.
     */
    public KsAggrFullscreenVideo(Activity activity, String placementId, int orientation, boolean soundOn,
                                 FullScreenAdSourceListener listener, AdLoadListener controller) {
        super(activity, placementId, orientation, soundOn, listener, controller);
    }

    @Override
    public void load() {
        NxLog.logError("NxAdSDK", "kuaishou full-screen video is not supported in this build");
        // Only controller is told, synchronously inside load(); the FullScreenAdSourceListener
        // never hears from this source.
        controller.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
    }

    @Override
    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }
}
