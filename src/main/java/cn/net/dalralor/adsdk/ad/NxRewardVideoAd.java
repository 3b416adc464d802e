/*
 * Public reward video type built on FullScreenAdController, which receives activity, place id,
 * orientation, sound flag and listener unchanged.
 */
package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.fullscreen.FullScreenAdController;

public class NxRewardVideoAd extends FullScreenAdController {
    public NxRewardVideoAd(Activity activity, String placeId, int orientation, boolean soundOn, NxVideoAdListener listener) {
        super(activity, placeId, orientation, soundOn, listener);
    }
}
