/*
 * Receives the TTAdNative load result for one TtRewardVideo and passes it to that adapter's owner,
 * logging failures.
 */
package cn.net.dalralor.adsdk.ad.aggregate.reward;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TtRewardVideoListener implements TTAdNative.RewardVideoAdListener {
    public final TtRewardVideo video;

    public TtRewardVideoListener(TtRewardVideo video) {
        this.video = video;
    }

    @Override
    public void onError(int code, String message) {
        NxLog.logError("NxAdSDK", "tt rewardvideo load error " + code + " " + message);
        // Every load error code maps to ERROR_NOAD; the code and message reach only the log.
        video.owner.onAdFailed(AdError.ERROR_NOAD);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Stored before owner is told, so a show() triggered by onAdLoaded finds the ad.
        video.rewardVideoAd = ad;
        video.owner.onAdLoaded();
    }

    @Override
    public void onRewardVideoCached() {
    }
}
