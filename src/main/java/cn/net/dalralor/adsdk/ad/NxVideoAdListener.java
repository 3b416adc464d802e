/*
 * Video callbacks for load, skip, completion and close.
 */
package cn.net.dalralor.adsdk.ad;

public interface NxVideoAdListener extends NxAdListener {
    void onAdLoaded();

    void onSkippedVideo();

    void onVideoComplete();

    void onAdClose();
}
