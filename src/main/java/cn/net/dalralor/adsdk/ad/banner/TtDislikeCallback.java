/*
 * Dislike handling for a CSJ banner: when the user picks a reason, the owner's listener is told
 * the ad closed, then the ad is destroyed and the banner container emptied. Cancel and refuse do
 * nothing.
 */
package cn.net.dalralor.adsdk.ad.banner;

import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final TtBannerAd owner;
    public final TTNativeExpressAd ad;

    public TtDislikeCallback(TtBannerAd owner, TTNativeExpressAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onSelected(int index, String enforce) {
        // The chosen reason is only logged and is not passed to the listener.
        NxLog.logInfo("NxAdSDK", "tt banner closed, reason = " + enforce);
        owner.listener.onAdClose();

        ad.destroy();
        owner.container.removeAllViews();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
