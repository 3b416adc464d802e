package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;

/**
 * finish() after starting MainActivity keeps the splash out of the back stack.
 */
class SplashNavigateRunnable implements Runnable {
    final ActivitySplash splash;

    SplashNavigateRunnable(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // The ad's end and the 4.5 s timer both post this: only the first one leaves the splash.
        if (splash.isFinishing()) {
            return;
        }
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
