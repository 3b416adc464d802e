/*
 * Reports a load outcome: success, or failure with an AdError.
 */
package cn.net.dalralor.adsdk.ad.callback;

import cn.net.dalralor.adsdk.ad.AdError;

public interface AdLoadListener {
    void onAdLoaded();
    void onAdFailed(AdError error);
}
