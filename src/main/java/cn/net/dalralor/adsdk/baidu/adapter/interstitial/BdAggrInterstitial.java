/*
 * Interstitial adapter whose load fails at once; show and destroy do nothing because nothing was
 * ever created.
 */
package cn.net.dalralor.adsdk.baidu.adapter.interstitial;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.ad.interstitial.InterstitialAdAdapter;
import cn.net.dalralor.adsdk.ad.interstitial.InterstitialAdSourceListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;

/**
 * Baidu interstitial. The Baidu SDK is not part of this build, so a load reports
 * ERROR_SOURCE_UNSUPPORT and the loader moves on to the next source.
 */
public class BdAggrInterstitial extends InterstitialAdAdapter {

    /**
     * Arguments, the sizes included, go to InterstitialAdAdapter unchanged.
     */
    public BdAggrInterstitial(Activity activity, String placementId, AdLoadListener controller,
                              InterstitialAdSourceListener listener, float width, float height) {
        super(activity, placementId, controller, listener, width, height);
    }

    @Override
    public void load() {
        NxLog.logError("NxAdSDK", "baidu interstitial is not supported in this build");
        // The failure reaches controller before load() returns; the InterstitialAdSourceListener
        // gets no call from this class.
        controller.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
    }

    @Override
    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }

    /**
     * Nothing was loaded or created, so there is nothing to release.
     */
    @Override
    public void destroy() {
    }
}
