/*
 * Forwards a dislike choice on one express ad to the owning adapter's listener as a close of that
 * ad, so the loader can drop it. Cancel and refuse do nothing.
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class CsjDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final CsjFeedAdapter owner;
    public final TTNativeExpressAd ad;

    public CsjDislikeCallback(CsjFeedAdapter owner, TTNativeExpressAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onSelected(int index, String value) {
        NxLog.logInfo("NxAdSDK", "tt express feed close, reason = " + value);
        owner.listener.onAdClosed(ad);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
