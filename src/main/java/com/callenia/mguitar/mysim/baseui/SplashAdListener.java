/*
 * Reacts to splash-ad events for ActivitySplash. A loaded ad sets BrowserApp.adsAvailable, swaps
 * the default view for the ad container and shows the ad. Closing or skipping the ad both ask the
 * splash to continue.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxSplashListener;

import com.callenia.mguitar.BrowserApp;

class SplashAdListener implements NxSplashListener {
    final ActivitySplash splash;

    SplashAdListener(ActivitySplash splash) {
        this.splash = splash;
    }

    /**
     * Failure clears adsAvailable on the UI thread; any exception from posting is ignored.
     */
    @Override
    public void onAdError(AdError adError) {
        try {
            splash.runOnUiThread(new ResetAdFlagRunnable(SplashAdListener.this));
        } catch (Exception e) {

        }
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        // Closing and skipping take the same path, each passing 50 to startAfterDelay; click, show
        // and tick events are ignored.
        splash.startAfterDelay(50);
    }

    @Override
    public void onAdLoaded() {
        // The flag is set before the views change; onAdError clears it again through
        // ResetAdFlagRunnable.
        BrowserApp.adsAvailable = true;

        splash.act_splash_ad.setVisibility(View.VISIBLE);
        splash.act_splash_default.setVisibility(View.GONE);
        splash.splashAd.show();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdSkip() {
        splash.startAfterDelay(50);
    }

    @Override
    public void onAdTick(int i) {

    }
}
