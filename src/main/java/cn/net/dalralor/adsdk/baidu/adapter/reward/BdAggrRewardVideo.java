/*
 * Reward video adapter whose load fails at once; show has nothing to play, so no reward is ever
 * granted.
 */
package cn.net.dalralor.adsdk.baidu.adapter.reward;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.aggregate.reward.BaseRewardVideo;
import cn.net.dalralor.adsdk.ad.aggregate.reward.RewardVideoListener;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;

/**
 * Baidu reward video. The Baidu SDK is not part of this build, so a load reports
 * ERROR_SOURCE_UNSUPPORT and the loader moves on to the next source.
 */
public class BdAggrRewardVideo extends BaseRewardVideo {

    /**
     * verifyEnabled and orientation are only passed to BaseRewardVideo.
     */
    public BdAggrRewardVideo(Activity activity, String codeId, int orientation, boolean verifyEnabled,
                             RewardVideoListener listener, AdLoadListener owner) {
        super(activity, codeId, orientation, verifyEnabled, listener, owner);
    }

    @Override
    public void load() {
        NxLog.logError("NxAdSDK", "baidu reward video is not supported in this build");
        // owner receives the failure synchronously inside load(); the RewardVideoListener is never
        // called by this class.
        owner.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
    }

    @Override
    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }
}
