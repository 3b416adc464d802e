/*
 * Adapts TTAdSdk rewarded video: load() builds an AdSlot and requests an ad through TTAdNative.
 * TtRewardVideoListener stores the loaded TTRewardVideoAd in rewardVideoAd and tells owner. show()
 * then plays it with this object as its interaction listener. Playback callbacks go to listener;
 * reward verification is ignored.
 */
package cn.net.dalralor.adsdk.ad.aggregate.reward;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TtRewardVideo extends BaseRewardVideo implements TTRewardVideoAd.RewardAdInteractionListener {
    public TTAdNative ttAdNative;
    /**
     * Null until TtRewardVideoListener receives a loaded ad.
     */
    public TTRewardVideoAd rewardVideoAd;


    public TtRewardVideo(Activity activity, String codeId, int orientation, boolean verifyEnabled, RewardVideoListener listener, AdLoadListener owner) {
        super(activity, codeId, orientation, verifyEnabled, listener, owner);

        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void load() {
        // The activity may have finished between onSourceChosen and this UI-thread run.
        if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            owner.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }

        // codeId here is the place id from the chosen config, passed in through the factory.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build();

        ttAdNative.loadRewardVideoAd(adSlot, new TtRewardVideoListener(this));
    }

    @Override
    public void show() {
        // Returns silently, with no error callback, when the activity is gone or no ad has loaded
        // yet.
        if (this.activityRef.get() == null || this.rewardVideoAd == null) {
            return;
        }

        // Set just before showing so the ad's playback callbacks arrive at this adapter.
        rewardVideoAd.setRewardAdInteractionListener(this);
        rewardVideoAd.showRewardVideoAd(this.activityRef.get());
    }

    @Override
    public void onAdVideoBarClick() {
        listener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        listener.onAdClose();
    }

    @Override
    public void onSkippedVideo() {
        listener.onSkippedVideo();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoComplete();
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    }

    @Override
    public void onVideoError() {
        // Playback errors go to listener, not owner, since loading already succeeded.
        listener.onAdError(AdError.ERROR_VIDEO_ERR);
    }
}
