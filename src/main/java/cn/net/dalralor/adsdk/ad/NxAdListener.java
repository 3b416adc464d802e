/*
 * Three callbacks that every public ad listener shares, whatever the ad format.
 */
package cn.net.dalralor.adsdk.ad;

/**
 * Callbacks shared by every public ad listener.
 */
public interface NxAdListener {
    void onAdError(AdError error);

    void onAdClicked();

    void onAdShow();
}
