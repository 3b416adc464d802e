/*
 * Interaction callback for feed ads that adds a close notification to AdInteractionListener.
 */
package cn.net.dalralor.adsdk.ad.feed;

import cn.net.dalralor.adsdk.ad.callback.AdInteractionListener;

public interface FeedAdCallback extends AdInteractionListener {
    void onAdClose();
}
