/*
 * Shows a full-screen, untitled splash layout, binds its views, runs app-wide initialization,
 * starts loading a splash ad into the ad container and schedules navigation onward after a fixed
 * delay. The ad load and the delayed navigation do not depend on each other: the
 * SplashNavigateRunnable is posted 4500 ms after onCreate whatever the ad does, while ad events go
 * to a SplashAdListener built around this activity.
 */
package com.callenia.mguitar.mysim.baseui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.R;
import com.callenia.mguitar.utils.AppInitializer;

public class ActivitySplash extends AppCompatActivity {
    @BindView(R.id.act_splash_ad)
    LinearLayout act_splash_ad;

    @BindView(R.id.act_splash_default)
    LinearLayout act_splash_default;

    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    public static final String FLAG_EXTRA = "FLAG";
    cn.net.dalralor.adsdk.ad.NxSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        // The window flags and the no-title feature are set before setContentView, because Android
        // throws if a window feature is requested after content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_splash);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; loadAd reads adContainer, so it runs after this.
        ButterKnife.bind(this);

        AppInitializer.init(this);

        // start ad
        loadAd();
        startAfterDelay(4500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final void startAfterDelay(int delayMillis) {
        try {
            // A Handler created here uses the main looper, so the runnable runs on the UI thread
            // after delayMillis; if posting throws, the exception is swallowed and no navigation
            // is scheduled.
            new Handler().postDelayed(new SplashNavigateRunnable(this), delayMillis);
        } catch (Exception e) {

        }
    }

    private void loadAd() {
        // adContainer must already be bound when this runs; the listener gets this activity so ad
        // callbacks can act on it.
        this.splashAd = new cn.net.dalralor.adsdk.ad.NxSplashAd(this, adContainer, "YOUR_SPLASH_AD_ID", new SplashAdListener(this));
        splashAd.load();
    }
}
