/*
 * Splash adapter that makes no network request: load logs an error and fails at once through the
 * AdLoadListener kept by BaseSplash, so the failure arrives before load returns, and show has
 * nothing to act on.
 */
package cn.net.dalralor.adsdk.ks.adapter.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.splash.BaseSplash;
import cn.net.dalralor.adsdk.ad.impls.aggregate.splash.SplashAdCallback;
import cn.net.dalralor.adsdk.library.utils.NxLog;

/**
 * Kuaishou splash. The Kuaishou SDK is not part of this build, so a load reports
 * ERROR_SOURCE_UNSUPPORT and the loader moves on to the next source.
 */
public class KsAggrSplash extends BaseSplash {

    public KsAggrSplash(Activity activity, ViewGroup container, String codeId, AdLoadListener loader,
                        SplashAdCallback listener, int timeout, View skipView) {
        // All arguments go to BaseSplash unchanged; this class keeps none of them and reads none
        // of activity, container, timeout or skipView itself.
        super(activity, container, codeId, loader, listener, timeout, skipView);
    }

    @Override
    public void load() {
        NxLog.logError("NxAdSDK", "kuaishou splash is not supported in this build");
        // The failure is reported on the caller's thread, inside load, so the loader may go on to
        // its next source before load returns.
        loader.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
    }

    @Override
    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }
}
