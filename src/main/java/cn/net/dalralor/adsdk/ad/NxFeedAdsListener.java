/*
 * Callbacks that receive loaded NxFeedAd items and close events.
 */
package cn.net.dalralor.adsdk.ad;

import java.util.List;

public interface NxFeedAdsListener extends NxAdListener {
    void onFeedAdsLoaded(List<NxFeedAd> nativeAds);

    void onAdClose();
}
