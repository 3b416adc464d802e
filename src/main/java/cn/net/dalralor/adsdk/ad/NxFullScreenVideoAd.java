/*
 * Public full-screen video type built on AggrRewardVideo, which receives activity, code id,
 * orientation, verify flag and listener unchanged.
 */
package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.aggregate.reward.AggrRewardVideo;

public class NxFullScreenVideoAd extends AggrRewardVideo {

    public NxFullScreenVideoAd(Activity activity, String codeId, int orientation, boolean verifyEnabled, NxFullScreenVideoListener listener) {
        super(activity, codeId, orientation, verifyEnabled, listener);
    }
}
