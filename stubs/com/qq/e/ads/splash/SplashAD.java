// Stand-in for the GDT SDK (com.qq.e): a splash ad. It fetches nothing: fetchAdOnly answers on the main thread.
// showAd puts a full-size placeholder into the container and counts the given time down in seconds, then dismisses;
// its tap is the click, the caller's skip view (else the placeholder's close mark) skips, which dismisses at once.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

public class SplashAD {
    /** How long a loaded ad may be shown. */
    static final long VALID_MILLIS = 30 * 60 * 1000;
    /** How long the ad shows when no time is given. */
    static final int SHOW_MILLIS = 5000;

    private final Activity activity;
    private final View skipView;
    private final String posId;
    private final SplashADListener listener;
    private final int showMillis;
    private boolean dismissed;

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int timeoutMillis) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
        this.showMillis = timeoutMillis > 0 ? timeoutMillis : SHOW_MILLIS;
    }

    public void fetchAdOnly() {
        StandIn.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS));
    }

    public void showAd(ViewGroup container) {
        FrameLayout ad = StandIn.placeholder(activity, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, v -> listener.onADClicked(), v -> dismiss());
        if (skipView != null) {
            ad.getChildAt(1).setVisibility(View.GONE);
            skipView.setOnClickListener(v -> dismiss());
        }
        container.addView(ad);
        StandIn.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            tick(showMillis);
        });
    }

    private void tick(long millisLeft) {
        if (dismissed) return;
        if (millisLeft <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(millisLeft);
        StandIn.postDelayed(() -> tick(millisLeft - 1000), 1000);
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        listener.onADDismissed();
    }
}
