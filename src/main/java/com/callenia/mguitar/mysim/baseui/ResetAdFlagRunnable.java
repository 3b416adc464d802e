/*
 * SplashAdListener.onAdError posts this through runOnUiThread, so adsAvailable is cleared on the
 * UI thread.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.BrowserApp;

/**
 * Clears BrowserApp.adsAvailable, which SplashAdListener.onAdLoaded sets to true.
 */
class ResetAdFlagRunnable implements Runnable {
    final SplashAdListener owner;

    ResetAdFlagRunnable(SplashAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BrowserApp.adsAvailable = false;
    }
}
