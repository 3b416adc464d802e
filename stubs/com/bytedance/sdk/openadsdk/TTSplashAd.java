// Stand-in for the CSJ SDK (com.bytedance.sdk.openadsdk): a splash ad. Its view is a full-size placeholder that the
// caller puts on screen; on screen is the show, its tap the click. Unless the caller runs its own countdown
// (setNotAllowSdkCountdown), the close mark skips and the ad's time is over after SHOW_MILLIS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    /** How long the ad's own countdown shows it. */
    static final long SHOW_MILLIS = 5000;
    /** The interaction type the callbacks carry: the stand-in's ads lead nowhere. */
    private static final int TYPE_NONE = 0;

    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean sdkCountdown = true;
    private boolean ended;

    TTSplashAd(Context context) {
        view = StandIn.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                v -> {
                    if (listener != null) listener.onAdClicked(getSplashView(), TYPE_NONE);
                },
                v -> end(true));
        StandIn.whenShown(view, () -> {
            if (listener != null) listener.onAdShow(view, TYPE_NONE);
            if (sdkCountdown) StandIn.postDelayed(() -> end(false), SHOW_MILLIS);
        });
    }

    public View getSplashView() {
        return view;
    }

    /** The caller counts down and skips with its own view: no skip mark, no time over. */
    public void setNotAllowSdkCountdown() {
        sdkCountdown = false;
        view.getChildAt(1).setVisibility(View.GONE);
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private void end(boolean skipped) {
        if (ended) return;
        ended = true;
        if (listener == null) return;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }
}
