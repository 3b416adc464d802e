package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;

import java.util.List;

class BannerAdListener implements cn.net.dalralor.adsdk.ad.e {

    final BaseFragment fragment;
    final boolean autoRefresh;

    BannerAdListener(BaseFragment fragment, boolean autoRefresh) {
        this.fragment = fragment;
        this.autoRefresh = autoRefresh;
    }

        @Override
        public void a(List<cn.net.dalralor.adsdk.ad.p> ads) {
            if (ads.size() > 0) {
                fragment.adContainer.removeAllViews();
                fragment.adContainer.addView(ads.get(0).c());
                ads.get(0).e();
            }
            if (autoRefresh) {
                try {
                    fragment.adContainer.postDelayed(new HideViewRunnable(BannerAdListener.this), 10000);
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void a(cn.net.dalralor.adsdk.ad.p ad, AdError error) {
            fragment.adContainer.setVisibility(View.GONE);
        }

        @Override
        public void a(cn.net.dalralor.adsdk.ad.p ad) {
            fragment.adContainer.removeAllViews();
            fragment.adContainer.setVisibility(View.GONE);
        }

        @Override
        public void a(AdError error) {
            fragment.getActivity().runOnUiThread(new SafeHideViewRunnable(BannerAdListener.this));
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdShow() {

        }
    }
