/*
 * Public express ad type built entirely on InterstitialAdController, which receives activity,
 * place id, listener and size unchanged.
 */
package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.interstitial.InterstitialAdController;

public class NxExpressAd extends InterstitialAdController {
    public NxExpressAd(Activity context, String placeId, NxExpressAdListener listener, float widthDp, float heightDp) {
        super(context, placeId, listener, widthDp, heightDp);
    }
}
