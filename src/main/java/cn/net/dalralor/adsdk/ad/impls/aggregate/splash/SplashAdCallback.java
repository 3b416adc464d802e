/*
 * Adds splash close and countdown-in-seconds events to the shared ad interaction callbacks.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import cn.net.dalralor.adsdk.ad.callback.AdInteractionListener;

public interface SplashAdCallback extends AdInteractionListener {

    void onAdClosed();

    void onCountdown(int leftSeconds);
}
