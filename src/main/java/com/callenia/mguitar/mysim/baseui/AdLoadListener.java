/*
 * Fills the activity's adContainer from native feed ad callbacks and hides it on errors. When a
 * list loads, the first ad's view replaces the container's contents before render is called, and
 * with autoRefresh set the container is hidden 10 seconds later by a posted runnable. The general
 * error callback hides it through runOnUiThread, while the per-ad callbacks act on the container
 * directly.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;

import java.util.List;

/**
 * Banner callbacks for BaseActivity. adContainer must be set before the ad loads.
 */
class AdLoadListener implements cn.net.dalralor.adsdk.ad.NxNativeAdListener {
    final BaseActivity activity;
    final boolean autoRefresh;

    AdLoadListener(BaseActivity activity, boolean autoRefresh) {
        this.activity = activity;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void onFeedAdsLoaded(List<cn.net.dalralor.adsdk.ad.NxNativeDrawAd> list) {
        // Only the first ad of the list is shown; an empty list leaves the container untouched,
        // but with autoRefresh on the delayed hide is still scheduled.
        if (list.size() > 0) {
            activity.adContainer.removeAllViews();
            View ad = list.get(0).getView();
            activity.adContainer.addView(ad);
            list.get(0).render();
        }

        if (autoRefresh) {
            try {
                activity.adContainer.postDelayed(new HideAdFrameDelayedRunnable(this), 10000);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onAdError(AdError adError) {
        activity.runOnUiThread(new HideAdFrameOnErrorRunnable(this));
    }

    @Override
    public void onFeedAdError(cn.net.dalralor.adsdk.ad.NxNativeDrawAd bannerAd, AdError type) {
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onFeedAdLoaded(cn.net.dalralor.adsdk.ad.NxNativeDrawAd nativeBannerAd) {
        activity.adContainer.removeAllViews();
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {

    }
}
