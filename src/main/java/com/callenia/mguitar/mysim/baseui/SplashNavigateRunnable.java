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
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
