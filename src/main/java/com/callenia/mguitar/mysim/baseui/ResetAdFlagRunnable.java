package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.BrowserApp;

/**
 * Clears BrowserApp.isInForeground, which SplashAdListener.onAdLoaded sets to true.
 */
class ResetAdFlagRunnable implements Runnable {
    final SplashAdListener owner;

    ResetAdFlagRunnable(SplashAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BrowserApp.isInForeground = false;
    }
}
