/*
 * Callbacks for native draw ads: load and error for each item, plus the full loaded list.
 */
package cn.net.dalralor.adsdk.ad;

import java.util.List;

public interface NxNativeAdListener extends NxAdListener {
    void onFeedAdLoaded(NxNativeDrawAd item);

    void onFeedAdError(NxNativeDrawAd item, AdError error);

    void onFeedAdsLoaded(List<NxNativeDrawAd> items);
}
