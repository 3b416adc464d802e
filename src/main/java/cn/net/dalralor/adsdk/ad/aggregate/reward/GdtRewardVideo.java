/*
 * Adapts RewardVideoAD: the constructor creates it with this object as its callback, and load()
 * asks it to fetch an ad. Its callbacks are mapped onto owner for load success or failure and onto
 * listener for playback events. Reward, expose and cache callbacks are ignored.
 */
package cn.net.dalralor.adsdk.ad.aggregate.reward;

import android.app.Activity;
import android.os.SystemClock;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

public class GdtRewardVideo extends BaseRewardVideo implements RewardVideoADListener {

    public RewardVideoAD rewardVideoAd;

    public GdtRewardVideo(Activity activity, String codeId, int orientation, boolean verifyEnabled, RewardVideoListener listener, AdLoadListener owner) {
        super(activity, codeId, orientation, verifyEnabled, listener, owner);
        rewardVideoAd = new RewardVideoAD(activity, codeId, this, verifyEnabled);
    }

    @Override
    public void load() {
        rewardVideoAd.loadAD();
    }

    @Override
    public void show() {
        // Shows only while more than one second remains before the expire timestamp: with an
        // expiry of 50000 and a clock of 49500, 49500 < 49000 fails and ERROR_AD_EXPIRED is sent
        // instead.
        if (SystemClock.elapsedRealtime() < rewardVideoAd.getExpireTimestamp() - 1000) {
            rewardVideoAd.showAD();
        } else {
            listener.onAdError(AdError.ERROR_AD_EXPIRED);
        }
    }

    @Override
    public void onADLoad() {
        owner.onAdLoaded();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
        listener.onAdShow();
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward() {
    }

    @Override
    public void onADClick() {
        listener.onAdClicked();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoComplete();
    }

    @Override
    public void onADClose() {
        listener.onAdClose();
    }

    @Override
    public void onError(com.qq.e.comm.util.AdError adError) {
        if (rewardVideoAd == null) {
            NxLog.logError("NxAdSDK", "gdt rewardvideo init error " + adError.getErrorCode() + " " + adError.getErrorMsg());
            owner.onAdFailed(AdError.ERROR_INIT_ERR);
        } else if (rewardVideoAd.getExpireTimestamp() == 0) {
            NxLog.logError("NxAdSDK", "gdt rewardvideo load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
            owner.onAdFailed(AdError.ERROR_LOAD_ERR);
        } else {
            NxLog.logError("NxAdSDK", "gdt rewardvideo video error " + adError.getErrorCode() + " " + adError.getErrorMsg());
            listener.onAdError(AdError.ERROR_VIDEO_ERR);
        }
    }
}
