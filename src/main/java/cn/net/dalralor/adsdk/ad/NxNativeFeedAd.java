/*
 * Public native feed type built on FeedAdController, which receives activity, position id,
 * listener and size unchanged.
 */
package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.feed.FeedAdController;

public class NxNativeFeedAd extends FeedAdController {
    public NxNativeFeedAd(Activity activity, String posId, NxFeedAdsListener listener, float widthDp, float heightDp) {
        super(activity, posId, listener, widthDp, heightDp);
    }
}
