/*
 * Loads express feed ads through TTAdNative for CSJ sources. load() builds an AdSlot from the
 * stored code id, count and size. The SDK answers through onError or onNativeExpressAdLoad, and
 * each returned ad is wrapped in a FeedAdItem and bound to interaction and dislike listeners
 * before the batch goes to callback. Load outcomes use callback, while show, click, close and
 * render events use listener.
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.DensityUtil;
import cn.net.dalralor.adsdk.library.utils.NxLog;
import cn.net.dalralor.adsdk.models.AdSourceType;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class CsjFeedAdapter extends AggrFeedAdapter implements TTAdNative.NativeExpressAdListener {
    public TTAdNative adNative;

    public CsjFeedAdapter(Activity activity,
                          String posId, FeedListCallback callback,
                          FeedAdCallback listener,
                          float width, float height) {
        super(activity, posId, callback, listener, width, height);

        adNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            callback.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }
        // Width and height are in dp and converted to px; a height within 0.00001 of zero is sent
        // as 0f, so height 0 gives (dpToPx(width), 0f).
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(
                        DensityUtil.dpToPx(activityRef.get(), width),
                        Math.abs(height) < 0.00001 ? 0f : DensityUtil.dpToPx(activityRef.get(), height)
                )
                .setImageAcceptedSize(640, 320)
                .build();

        adNative.loadNativeExpressAd(slot, this);
    }

    private void bindAd(TTNativeExpressAd ttAd) {
        ttAd.setExpressInteractionListener(new CsjInteractionListener(this, ttAd));
        bindDislike(ttAd);
    }

    private void bindDislike(TTNativeExpressAd ttAd) {
        if (activityRef.get() == null) {
            return;
        }
        // With no live Activity the dislike callback is not set, so that ad can never produce a
        // close event.
        ttAd.setDislikeCallback(activityRef.get(), new CsjDislikeCallback(this, ttAd));
    }

    @Override
    public void onError(int code, String message) {
        NxLog.logError("NxAdSDK", "tt express feed load error " + code + " " + message);
        callback.onAdFailed(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list is reported as no ad, not as a success.
        if (list == null || list.size() == 0) {
            callback.onAdFailed(AdError.ERROR_NOAD);
            return;
        }

        List<FeedAdItem> ads = new ArrayList<>();
        for (TTNativeExpressAd ttAd : list) {
            FeedAdItem ad = new FeedAdItem<>(AdSourceType.CSJ, ttAd, ttAd.getExpressAdView());
            bindAd(ttAd);
            ads.add(ad);
        }
        callback.onAdsLoaded(ads);
    }
}
