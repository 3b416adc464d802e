// Stand-in for the GDT SDK (com.qq.e): a banner, itself the view the caller places. loadAD fills it with a placeholder
// on the main thread; on screen is the exposure, its tap the click, its close mark the close.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    /** Seconds between creatives; the stand-in has one, so there is nothing to rotate. */
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void loadAD() {
        // A load never fails in this stub, so onNoAD is never called; the SDK reports a failed
        // request through it.
        StandIn.post(() -> {
            removeAllViews();
            addView(StandIn.placeholder(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, v -> listener.onADClicked(), v -> listener.onADClosed()));
            listener.onADReceive();
            StandIn.whenShown(this, listener::onADExposure);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
