/*
 * Handles the ad SDK's callbacks for one ad slot in a GtpListAdapter, holding the frame the ad is
 * drawn into and the adapter position it was bound at. A loaded batch puts the first ad's view
 * into the frame and, when repeat is set, schedules a HideViewTask on it. Every other load result
 * reports the position to the adapter's listener, if one is set, then hides the frame and calls
 * removeAdItems.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxNativeDrawAd;

import java.util.List;

/**
 * Failures report the bind-time position; every failure path also hides the container and removes
 * all AD rows from the adapter, not only this one.
 */
class GtpListAdListener implements cn.net.dalralor.adsdk.ad.NxNativeAdListener {
       /**
        * When true, every successful batch schedules a delayed HideViewTask on the container.
        */
       final boolean repeat;
       final FrameLayout container;
       final GtpListAdapter adapter;
       /**
        * Captured when this listener is created and never updated afterwards.
        */
       final int position;

       GtpListAdListener(GtpListAdapter gtpListAdapter, FrameLayout frameLayout, boolean repeat, int position) {
              adapter = gtpListAdapter;
              container = frameLayout;
              this.repeat = repeat;
              this.position = position;
       }

       @Override
       public void onFeedAdLoaded(NxNativeDrawAd drawAd) {
              if (adapter.listener != null) {
                     adapter.listener.onAdFailed(position);
              }
              // Unlike the two error callbacks, this path also empties the container before hiding
              // it.
              container.removeAllViews();
              container.setVisibility(View.GONE);
              adapter.removeAdItems();
       }

       @Override
       public void onAdError(AdError adError) {
              if (adapter.listener != null) {
                     adapter.listener.onAdFailed(position);
              }
              // Only the cleanup is guarded here; any exception it throws is discarded.
              try {
                     container.setVisibility(View.GONE);
                     adapter.removeAdItems();
              } catch (Exception e) {
              }
       }

       @Override
       public void onFeedAdsLoaded(List<NxNativeDrawAd> list) {
              // An empty list leaves the container as it was; only the first entry is shown and
              // the rest are ignored.
              if (list.size() > 0) {
                     container.removeAllViews();
                     // The ad's view is added to the container before render is called on the same
                     // ad object.
                     container.addView((list.get(0)).getView());
                     (list.get(0)).render();
              }
              // Hide the ad container again after a while
              if (repeat) {
                     // With repeat set, the container is hidden 10000 ms (10 s) later, even when
                     // nothing was added.
                     try {
                            final long delay = 10000;
                            container.postDelayed(new HideViewTask(this), delay);
                     } catch (Exception e) {
                     }
              }
       }

       @Override
       public void onFeedAdError(NxNativeDrawAd drawAd, AdError adError) {
              // Here the container keeps its child views and is only hidden.
              if (adapter.listener != null) {
                     adapter.listener.onAdFailed(position);
              }
              container.setVisibility(View.GONE);
              adapter.removeAdItems();
       }

       /**
        * Clicks and impressions are ignored.
        */
       @Override
       public void onAdClicked() {
       }

       @Override
       public void onAdShow() {
       }
}
