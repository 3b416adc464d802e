// Stand-in for the GDT SDK (com.qq.e): an interstitial, or a full-screen video. A load answers on the main thread;
// shown, it lays a placeholder over the activity: its tap is the click, its close mark (or close()) the close. There
// is no video to play, so a full-screen one is at once complete.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.StandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int maxVideoDuration;
    private int videoPlayPolicy;
    private View cover;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Stored but ignored in this stub, like the duration and play policy below; the SDK applies
     * them to the ad's video.
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }

    public void setVideoPlayPolicy(int policy) {
        this.videoPlayPolicy = policy;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Loads never fail in this stub, so the listener never hears onNoAD, unlike the SDK when no ad
     * is served.
     */
    public void loadAD() {
        StandIn.post(listener::onADReceive);
    }

    public void loadFullScreenAD() {
        StandIn.post(() -> {
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show() {
        open(activity);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity);
        StandIn.post(() -> {
            if (mediaListener != null) mediaListener.onVideoComplete();
        });
    }

    private void open(Activity activity) {
        cover = StandIn.cover(activity, StandIn.placeholder(activity, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, v -> listener.onADClicked(), v -> close()));
        StandIn.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void close() {
        if (cover == null) return;
        StandIn.remove(cover);
        cover = null;
        listener.onADClosed();
    }

    public void destroy() {
        StandIn.remove(cover);
        cover = null;
    }
}
