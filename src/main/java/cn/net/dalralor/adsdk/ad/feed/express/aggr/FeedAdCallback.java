/*
 * Per-ad events in which adView is the SDK object wrapped by a FeedAdItem, so receivers can find
 * the item by identity.
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdInteractionListener;

public interface FeedAdCallback extends AdInteractionListener {
    // 关闭不喜欢
    void onAdClosed(Object adView);
    // 某条广告渲染失败
    void onAdRenderFailed(Object adView, AdError error);
}
