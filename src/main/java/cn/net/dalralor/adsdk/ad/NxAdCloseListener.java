/*
 * Callback contract adding close and load notifications to the base ad listener.
 */
package cn.net.dalralor.adsdk.ad;

public interface NxAdCloseListener extends NxAdListener{
    void onAdClose();
    void onAdLoaded();
}
