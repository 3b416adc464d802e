/*
 * A test listener that records in volatile fields every callback the ad SDK makes, so that a test
 * polling with Host.until sees writes made on any thread. One instance serves the splash, close,
 * banner, express, video and full-screen listeners at once. The two feed listeners, whose
 * loaded-list methods would clash, live in Draw and Feed. Callbacks whose results no test checks
 * have empty bodies.
 */
package cn.net.dalralor.adsdk;

import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxAdCloseListener;
import cn.net.dalralor.adsdk.ad.NxExpressAdListener;
import cn.net.dalralor.adsdk.ad.NxFeedAd;
import cn.net.dalralor.adsdk.ad.NxFeedAdListener;
import cn.net.dalralor.adsdk.ad.NxFeedAdsListener;
import cn.net.dalralor.adsdk.ad.NxFullScreenVideoListener;
import cn.net.dalralor.adsdk.ad.NxNativeAdListener;
import cn.net.dalralor.adsdk.ad.NxNativeAdView;
import cn.net.dalralor.adsdk.ad.NxNativeDrawAd;
import cn.net.dalralor.adsdk.ad.NxSplashListener;
import cn.net.dalralor.adsdk.ad.NxVideoAdListener;

import java.util.List;

/**
 * What an ad told its caller: one recorder for every public listener of the ad SDK (the two feed
 * listeners, whose item lists clash, in the subclasses below).
 */
class AdCalls implements NxSplashListener, NxAdCloseListener, NxFeedAdListener, NxExpressAdListener,
        NxVideoAdListener, NxFullScreenVideoListener {
    volatile boolean loaded;
    volatile boolean shown;
    volatile boolean clicked;
    volatile boolean closed;
    volatile AdError error;
    /**
     * Holds the list from the last loaded callback; tests cast its elements to the ad type they
     * loaded.
     */
    volatile List<?> items;

    @Override
    public void onAdError(AdError error) {
        // onAdError and onError both write this one field, so a test sees only that some listener
        // reported an error.
        this.error = error;
    }

    @Override
    public void onError(AdError error) {
        this.error = error;
    }

    @Override
    public void onAdClicked() {
        clicked = true;
    }

    @Override
    public void onAdShow() {
        shown = true;
    }

    @Override
    public void onAdLoaded() {
        loaded = true;
    }

    @Override
    public void onFeedLoaded(List<NxNativeAdView> ads) {
        items = ads;
        loaded = true;
    }

    @Override
    public void onAdClosed() {
        // onAdClosed and onAdClose both set closed, one for each listener interface that uses that
        // name.
        closed = true;
    }

    @Override
    public void onAdClose() {
        closed = true;
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdTick(int millisUntilFinished) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
    }

    /** NxDrawAd's listener. */
    static class Draw extends AdCalls implements NxNativeAdListener {
        @Override
        public void onFeedAdsLoaded(List<NxNativeDrawAd> ads) {
            items = ads;
            loaded = true;
        }

        @Override
        public void onFeedAdLoaded(NxNativeDrawAd ad) {
            // The draw listener reports a close through this callback, so it sets closed and not
            // loaded; NxAdsTest.expressFeedLoadsAndClosesAfterClearAds depends on this.
            closed = true;
        }

        @Override
        public void onFeedAdError(NxNativeDrawAd ad, AdError error) {
            this.error = error;
        }
    }

    /** NxNativeFeedAd's listener. */
    static class Feed extends AdCalls implements NxFeedAdsListener {
        @Override
        public void onFeedAdsLoaded(List<NxFeedAd> ads) {
            items = ads;
            loaded = true;
        }
    }
}
