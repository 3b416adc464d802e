/*
 * Adapts the mobius FeedAdLoader to the feed ad contract. load builds a one-off loader from posId,
 * the express size and adCount. Results arrive at onFetched or onError and become FeedAds with an
 * AdItem payload, or a failure reported to adListener. bindView passes the AdItem back to
 * FeedAdLoader.showAd with this as the interaction listener, so exposure, click and error events
 * reach callback.
 */
package cn.net.dalralor.adsdk.ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFeedAd.AdType;
import cn.net.dalralor.mobius.ad.AdItem;
import cn.net.dalralor.mobius.ad.FeedAdFetchCallback;
import cn.net.dalralor.mobius.ad.FeedAdInteractionListener;
import cn.net.dalralor.mobius.ad.FeedAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MobiusFeedAd extends FeedAdBase implements FeedAdFetchCallback, FeedAdInteractionListener {

    public MobiusFeedAd(Activity activity, String posId, FeedLoadCallback adListener,
                        FeedAdCallback adInteractionListener, float expressWidth, float expressHeight) {
        super(activity, posId, adListener, adInteractionListener, expressWidth, expressHeight);
    }

    @Override
    public void onAdExposed() {
        callback.onAdShow();
    }

    @Override
    public void load() {
        // Without a live, non-finishing activity, ERROR_NOACTIVITY is reported and no loader is
        // built.
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            adListener.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }
        // The int casts truncate the express size; for example, a width of 359.7 becomes 359.
        new FeedAdLoader.FeedAdLoaderBuilder()
                .setSlotId(posId)
                .setWidth((int) expressWidth)
                .setHeight((int) expressHeight)
                .setCount(adCount)
                .setCallback(this)
                .build()
                .load(activity);
    }

    @Override
    public void show() {

    }

    @Override
    public void onFetched(List<AdItem> list) {
        // A null or empty list is reported as ERROR_NOAD.
        if (list == null || list.size() == 0) {
            adListener.onAdFailed(AdError.ERROR_NOAD);
        } else {
            List<FeedAd> feedAds = new ArrayList<>();
            for (AdItem ad : list) {
                FeedAdInfo adInfo = new FeedAdInfo<>(ad.getTitle(), ad.getDesc(), ad.getSource(), ad.getImageUrls());
                // The type is chosen by image count: three or more gives IMAGE_THREE_SMALL, one or
                // two gives IMAGE_SINGLE_LARGE (so two URLs give single large), and zero leaves
                // the type unset.
                if (ad.getImageUrls().size() >= 3) {
                    adInfo.setAdType(AdType.IMAGE_THREE_SMALL);
                } else if (ad.getImageUrls().size() >= 1) {
                    adInfo.setAdType(AdType.IMAGE_SINGLE_LARGE);
                }
                adInfo.setPayload(ad);
                feedAds.add(new FeedAd(adInfo));
            }
            adListener.onAdLoaded(feedAds);
        }
    }

    /**
     * Every fetch error maps to ERROR_NOAD, whatever code and message are passed in.
     */
    @Override
    public void onError(int code, String message) {
        adListener.onAdFailed(AdError.ERROR_NOAD);
    }

    @Override
    public void onAdError(int code, String message) {
        callback.onAdError(AdError.ERROR_RENDER_ERR);
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }

    @Override
    public void bindView(FeedAd feedAd, final ViewGroup container,
                         View itemView, final ViewGroup mediaView, List<View> clickViews) {
        // When the activity is gone, this reports a render error on callback before returning.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            callback.onAdError(AdError.ERROR_RENDER_ERR);
            return;
        }
        // itemView is appended without clearing container first.
        container.addView(itemView);

        AdItem adItem = (AdItem) feedAd.getAdInfo().getPayload();

        FeedAdLoader.showAd(activityRef.get(), container, adItem, this);
    }
}
