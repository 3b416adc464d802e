/*
 * Public splash type built on AggrSplash, which receives activity, container, place id and
 * listener unchanged.
 */
package cn.net.dalralor.adsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.impls.aggregate.splash.AggrSplash;

public class NxSplashAd extends AggrSplash {
    public NxSplashAd(Activity activity, ViewGroup container, String placeId, NxSplashListener listener) {
        super(activity, container, placeId, listener);
    }
}
