/*
 * Event callbacks for ad errors, clicks and impressions, shared by the banner listeners.
 */
package cn.net.dalralor.adsdk.ad.callback;

import cn.net.dalralor.adsdk.ad.AdError;

public interface AdInteractionListener {
    void onAdError(AdError error);
    void onAdClicked();
    void onAdShow();
}
