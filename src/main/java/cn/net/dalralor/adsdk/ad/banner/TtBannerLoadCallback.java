/*
 * Load result handler for a TtBannerAd. Errors and empty results fail the owner's load callback.
 * Otherwise the first ad is stored on the owner and given the refresh interval as its slide
 * interval, and success is reported.
 */
package cn.net.dalralor.adsdk.ad.banner;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TtBannerLoadCallback implements TTAdNative.NativeExpressAdListener {
    public final TtBannerAd owner;

    public TtBannerLoadCallback(TtBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        NxLog.logError("NxAdSDK", "tt banner load error " + code + " " + message);
        owner.callback.onAdFailed(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list counts as no fill (ERROR_NOAD), which is kept apart from a network
        // error (ERROR_LOAD_ERR).
        if (ads == null || ads.size() == 0) {
            owner.callback.onAdFailed(AdError.ERROR_NOAD);
            return;
        }

        // Only the first ad is used, matching the request for one ad; it is stored before
        // onAdLoaded so that a show that follows finds it.
        owner.bannerExpressAd = ads.get(0);
        // The refresh interval is passed through unscaled, unlike the GDT banner, which divides it
        // by 1000 and clamps it.
        owner.bannerExpressAd.setSlideIntervalTime(owner.refreshInterval);
        owner.callback.onAdLoaded();
    }
}
