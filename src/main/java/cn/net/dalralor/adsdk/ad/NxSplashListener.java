/*
 * Splash callbacks for load, close, skip and countdown ticks in milliseconds.
 */
package cn.net.dalralor.adsdk.ad;

public interface NxSplashListener extends NxAdListener {
    void onAdLoaded();

    void onAdClosed();

    void onAdSkip();

    void onAdTick(int millisUntilFinished);
}
