/*
 * Callbacks for full-screen video load, close, skip and completion.
 */
package cn.net.dalralor.adsdk.ad;

public interface NxFullScreenVideoListener extends NxAdListener {
    void onAdLoaded();

    void onAdClose();

    void onSkippedVideo();

    void onVideoComplete();
}
