/*
 * Playback callbacks a rewarded video adapter reports beyond the shared interaction events.
 */
package cn.net.dalralor.adsdk.ad.aggregate.reward;

import cn.net.dalralor.adsdk.ad.callback.AdInteractionListener;

public interface RewardVideoListener extends AdInteractionListener {
    void onAdClose();

    void onSkippedVideo();

    void onVideoComplete();
}
