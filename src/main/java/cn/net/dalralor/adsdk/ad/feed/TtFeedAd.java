/*
 * Adapts the bytedance open ad SDK's native feed ads to the feed ad contract. load sends an AdSlot
 * request through ttAdNative. The results come back to onFeedAdLoad or onError and become FeedAds
 * with a TTFeedAd payload, or a failure reported to adListener. bindView registers the payload's
 * views with this as the interaction listener, and click and show events are then forwarded to
 * callback.
 */
package cn.net.dalralor.adsdk.ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFeedAd.AdType;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

public class TtFeedAd extends FeedAdBase implements TTAdNative.FeedAdListener, TTNativeAd.AdInteractionListener {
    /**
     * Obtained from the SDK's global ad manager for the given activity in the constructor.
     */
    public TTAdNative ttAdNative;

    public TtFeedAd(Activity activity, String posId, FeedLoadCallback adListener,
                    FeedAdCallback adInteractionListener, float expressWidth, float expressHeight) {
        super(activity, posId, adListener, adInteractionListener, expressWidth, expressHeight);
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    /**
     * The failure is logged with the network's code and message, then reported as ERROR_LOAD_ERR.
     */
    @Override
    public void onError(int code, String message) {
        NxLog.logError("NxAdSDK", "tt native feed load error "
                + code + " " + message);
        adListener.onAdFailed(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // A null or empty list is reported as ERROR_NOAD, and onAdLoaded is not called.
        if (list == null || list.size() == 0) {
            adListener.onAdFailed(AdError.ERROR_NOAD);
        } else {
            List<FeedAd> feedAds = new ArrayList<>();
            for (TTFeedAd ad : list) {
                String title = ad.getTitle();
                String description = ad.getDescription();
                String source = ad.getSource();
                List<String> imageUrls = new ArrayList<>();
                // A null image list leaves imageUrls empty instead of failing.
                if (ad.getImageList() != null) {
                    for (TTImage image : ad.getImageList()) {
                        imageUrls.add(image.getImageUrl());
                    }
                }
                FeedAdInfo adInfo = new FeedAdInfo<>(title, description, source, imageUrls);
                // Small, large, group and video image modes map to single small, single large,
                // three small and video; any other mode leaves the type unset.
                switch (ad.getImageMode()) {
                    case TTAdConstant.IMAGE_MODE_SMALL_IMG:
                        adInfo.setAdType(AdType.IMAGE_SINGLE_SMALL);
                        break;
                    case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                        adInfo.setAdType(AdType.IMAGE_SINGLE_LARGE);
                        break;
                    case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                        adInfo.setAdType(AdType.IMAGE_THREE_SMALL);
                        break;
                    case TTAdConstant.IMAGE_MODE_VIDEO:
                        adInfo.setAdType(AdType.VIDEO);
                        break;
                }
                adInfo.setPayload(ad);
                feedAds.add(new FeedAd(adInfo));
            }
            adListener.onAdLoaded(feedAds);
        }
    }

    @Override
    public void load() {
        Activity activity = activityRef.get();
        // Without a live, non-finishing activity, ERROR_NOACTIVITY is reported and nothing is
        // requested.
        if (activity == null || activity.isFinishing()) {
            adListener.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }
        // The slot enables deep links, requests 640x320 images and asks for adCount ads.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(adCount)
                .build();
        ttAdNative.loadFeedAd(adSlot, this);
    }

    @Override
    public void show() {

    }

    /**
     * Unlike the other adapters, this does not check the activity before binding.
     */
    @Override
    public void bindView(FeedAd feedAd, ViewGroup container,
                         View itemView, ViewGroup mediaView, List<View> clickViews) {
        // Clearing first leaves itemView as the only child, so binding again replaces the previous
        // ad.
        container.removeAllViews();
        container.addView(itemView);
        TTFeedAd adData = (TTFeedAd) feedAd.getAdInfo().getPayload();
        // The same clickViews list serves as both click and creative views, and both resulting
        // callbacks are reported as onAdClicked.
        adData.registerViewForInteraction(container, clickViews, clickViews, this);
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        callback.onAdClicked();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        callback.onAdClicked();
    }

    /**
     * Exposure from the network is forwarded as onAdShow.
     */
    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        callback.onAdShow();
    }
}
