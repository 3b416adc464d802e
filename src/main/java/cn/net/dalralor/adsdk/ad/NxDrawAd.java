/*
 * Public draw ad type that hands its activity, position id, listener and size straight to
 * AggrFeedLoader.
 */
package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.feed.express.aggr.AggrFeedLoader;

public class NxDrawAd extends AggrFeedLoader {
    public NxDrawAd(Activity activity, String posId, NxNativeAdListener listener, float widthDp, float heightDp) {
        super(activity, posId, listener, widthDp, heightDp);
    }
}
