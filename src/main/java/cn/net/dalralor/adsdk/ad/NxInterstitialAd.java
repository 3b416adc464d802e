/*
 * Public interstitial type built on DrawAdController; unlike the sibling types, it passes the
 * activity wrapped in a WeakReference.
 */
package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.draw.DrawAdController;

import java.lang.ref.WeakReference;

public class NxInterstitialAd extends DrawAdController {
    public NxInterstitialAd(Activity activity, String posId, NxFeedAdListener listener, float widthDp, float heightDp) {
        super(new WeakReference<>(activity), posId, listener, widthDp, heightDp);
    }
}
