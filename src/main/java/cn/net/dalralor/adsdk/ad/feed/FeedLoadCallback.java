/*
 * Load callback that receives every feed ad built from one successful request.
 */
package cn.net.dalralor.adsdk.ad.feed;

import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;

import java.util.List;

public interface FeedLoadCallback extends AdLoadListener {
    void onAdLoaded(List<FeedAd> feedAdList);
}
