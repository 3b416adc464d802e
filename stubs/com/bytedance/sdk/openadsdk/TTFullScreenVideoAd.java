// Stand-in for the CSJ SDK (com.bytedance.sdk.openadsdk): a full-screen video. Shown, it lays a placeholder over the
// activity; there is no video to play, so it is at once complete. Its tap is the click, its close mark the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;
    private View cover;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        cover = StandIn.cover(activity, StandIn.placeholder(activity,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                v -> {
                    if (listener != null) listener.onAdVideoBarClick();
                },
                v -> {
                    StandIn.remove(cover);
                    if (listener != null) listener.onAdClose();
                }));
        // onSkippedVideo is never called in this stub; the SDK calls it when the user skips the
        // video.
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
            }
        });
    }
}
