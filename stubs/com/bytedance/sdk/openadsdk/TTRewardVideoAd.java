// Stand-in for the CSJ SDK (com.bytedance.sdk.openadsdk): a reward video. Shown, it lays a placeholder over the
// activity; there is no video to play, so it is at once complete and the reward verified. Its tap is the click,
// its close mark the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;
    private View cover;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        cover = StandIn.cover(activity, StandIn.placeholder(activity,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                v -> {
                    if (listener != null) listener.onAdVideoBarClick();
                },
                v -> {
                    StandIn.remove(cover);
                    if (listener != null) listener.onAdClose();
                }));
        // onVideoError and onSkippedVideo are never called in this stub; the SDK calls them when
        // playback fails or the user skips.
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
                // the slot names no reward, so none is named
                listener.onRewardVerify(true, 0, "");
            }
        });
    }
}
