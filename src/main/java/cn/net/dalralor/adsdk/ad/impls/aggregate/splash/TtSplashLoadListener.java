/*
 * Receives the native splash load result for one TtSplashAdapter and reports it to that adapter's
 * loader, mapping errors to ERROR_LOAD_ERR and timeouts to ERROR_TIMEOUT.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TtSplashLoadListener implements TTAdNative.SplashAdListener {
    public final TtSplashAdapter owner;

    public TtSplashLoadListener(TtSplashAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onError(int errType, String errMsg) {
        NxLog.logError("NxAdSDK", "tt splash load error " + errType + " " + errMsg);
        owner.loader.onAdFailed(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onTimeout() {
        owner.loader.onAdFailed(AdError.ERROR_TIMEOUT);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAdItem) {
        // The ad is stored before onAdLoaded is called, so a show started from that callback finds
        // it.
        owner.ttSplashAd = ttSplashAdItem;
        owner.loader.onAdLoaded();
    }
}
