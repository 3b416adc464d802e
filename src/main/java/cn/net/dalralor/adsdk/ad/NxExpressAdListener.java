/*
 * Callbacks for express ads: load, render success, close and error.
 */
package cn.net.dalralor.adsdk.ad;

public interface NxExpressAdListener extends NxAdListener {
    void onError(AdError code);

    void onAdClosed();

    void onAdLoaded();

    void onRenderSuccess();
}
