/*
 * Receives native ad SDK callbacks for a fragment's banner and drives its adContainer. A
 * successful feed load swaps in the first ad's view and renders it, while errors and single-ad
 * loads hide the container. When autoRefresh is set, each feed load schedules a HideViewRunnable
 * on the container ten seconds later.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;

import java.util.List;

class BannerAdListener implements cn.net.dalralor.adsdk.ad.NxNativeAdListener {

    /**
     * Every callback dereferences this fragment's adContainer.
     */
    final BaseFragment fragment;
    final boolean autoRefresh;

    BannerAdListener(BaseFragment fragment, boolean autoRefresh) {
        this.fragment = fragment;
        this.autoRefresh = autoRefresh;
    }

        @Override
        public void onFeedAdsLoaded(List<cn.net.dalralor.adsdk.ad.NxNativeDrawAd> ads) {
            // An empty list leaves the container's content and visibility as they were. Only the
            // first ad is shown; any further ads are ignored.
            if (ads.size() > 0) {
                fragment.adContainer.removeAllViews();
                fragment.adContainer.addView(ads.get(0).getView());
                ads.get(0).render();
            }
            if (autoRefresh) {
                try {
                    // Any exception from posting is swallowed, so a failed schedule just means no
                    // follow-up runs.
                    fragment.adContainer.postDelayed(new HideViewRunnable(BannerAdListener.this), 10000);
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onFeedAdError(cn.net.dalralor.adsdk.ad.NxNativeDrawAd ad, AdError error) {
            fragment.adContainer.setVisibility(View.GONE);
        }

        @Override
        public void onFeedAdLoaded(cn.net.dalralor.adsdk.ad.NxNativeDrawAd ad) {
            // A single loaded ad is not shown: the container is emptied and hidden.
            fragment.adContainer.removeAllViews();
            fragment.adContainer.setVisibility(View.GONE);
        }

        @Override
        public void onAdError(AdError error) {
            // A fragment already detached has no activity, and its container is gone with it.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new SafeHideViewRunnable(BannerAdListener.this));
            }
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdShow() {

        }
    }
