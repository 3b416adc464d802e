/*
 * Handles native ad SDK callbacks for one ad slot in GtpAdapter. When a list of ads loads, the
 * first ad's view goes into the slot's FrameLayout. The error callbacks and the single-ad load
 * callback hide the slot and remove every AD row from the adapter. Each of those three paths first
 * reports the slot position through adapter.listener when a listener is set.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.AdError;

import java.util.List;

class FrameAdListener implements cn.net.dalralor.adsdk.ad.NxNativeAdListener {
    final GtpAdapter adapter;
    final FrameLayout container;
    /**
     * GtpAdapter.onBindViewHolder passes false, so no delayed hide is scheduled for the slots it
     * loads.
     */
    final boolean refreshEnabled;
    final int position;

    FrameAdListener(GtpAdapter adapter, FrameLayout container, boolean refreshEnabled, int position) {
        this.adapter = adapter;
        this.container = container;
        this.refreshEnabled = refreshEnabled;
        this.position = position;
    }

    @Override
    public void onFeedAdsLoaded(List<cn.net.dalralor.adsdk.ad.NxNativeDrawAd> ads) {
        // Only the first ad is shown; an empty list leaves the container as it was.
        if (ads.size() > 0) {
            container.removeAllViews();
            container.addView(ads.get(0).getView());
            ads.get(0).render();
        }
        if (refreshEnabled) {
            // Hide the ad container again after ten seconds
            try {
                container.postDelayed(new HideAdViewTask(this), 10000);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFeedAdError(cn.net.dalralor.adsdk.ad.NxNativeDrawAd ad, AdError error) {
        if (adapter.listener != null) {
            adapter.listener.onAdPositionDone(position);
        }
        container.setVisibility(View.GONE);
        // removeAdItems drops every AD row, not only this position's, and then refreshes the whole
        // list.
        adapter.removeAdItems();
    }

    @Override
    public void onAdClicked() {
        // No operation for ad click
    }

    @Override
    public void onAdShow() {
        // No operation for ad show
    }

    @Override
    public void onFeedAdLoaded(cn.net.dalralor.adsdk.ad.NxNativeDrawAd ad) {
        if (adapter.listener != null) {
            adapter.listener.onAdPositionDone(position);
        }
        container.removeAllViews();
        container.setVisibility(View.GONE);
        adapter.removeAdItems();
    }

    @Override
    public void onAdError(AdError error) {
        if (adapter.listener != null) {
            adapter.listener.onAdPositionDone(position);
        }
        // Any failure while hiding the slot or removing rows is swallowed here.
        try {
            container.setVisibility(View.GONE);
            adapter.removeAdItems();
        } catch (Exception e) {
        }
    }
}
