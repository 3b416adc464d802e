/*
 * Aggregates a splash ad across several sources. load() starts a SplashCheckTask that polls
 * SplashManager and starts AdLoader once the SDK is ready, while AdSession records the request.
 * onSourceChosen builds a BaseSplash delegate for the chosen source and loads it on the UI thread.
 * The delegate reports back through SplashAdCallback, and this class forwards to NxSplashListener
 * with tracking and session calls. When a skip view is set it runs its own countdown for sources
 * other than GDT. paused, clicked and closed, updated together with SplashLifecycleListener,
 * decide when a click turns into a close.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.AdEventTracker;
import cn.net.dalralor.adsdk.AdListener;
import cn.net.dalralor.adsdk.AdLoadError;
import cn.net.dalralor.adsdk.AdLoader;
import cn.net.dalralor.adsdk.AdSession;
import cn.net.dalralor.adsdk.Scheduler;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxSplashListener;
import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.models.AdSourceType;
import cn.net.dalralor.adsdk.models.RequestConfig;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class AggrSplash implements AdListener, AdDisplayable, SplashAdCallback {

    /**
     * Drives the custom skip view: state 0 is not started, 1 running, 2 finished, and only state 1
     * ticks. With 4000 ms and a 1000 ms interval the listener sees 4, 3, 2, 1, and the splash
     * closes on the fifth tick, about four seconds after start.
     */
    public class SplashCountdown {
        public final int interval;
        public int remaining;
        public int state;

        public SplashCountdown(int millisInFuture, int countDownInterval) {
            remaining = millisInFuture;
            interval = countDownInterval;
            state = 0;
        }

        /**
         * Only the first call starts ticking, so repeated show() calls do not start parallel
         * countdowns.
         */
        public synchronized void start() {
            if (state == 0) {
                state = 1;
                tick();
            }
        }

        public synchronized void finish() {
            state = 2;
            onAdClosed();
        }

        /**
         * Each tick reports the whole seconds left, then reschedules itself through Scheduler
         * after interval ms while a second or more remains.
         */
        public synchronized void tick() {
            if (state != 1) {
                return;
            }

            if (remaining < 1000) {
                onAdClosed();
            } else {
                listener.onAdTick(remaining / 1000);
                remaining -= interval;
                Scheduler.getInstance().schedule(this::tick, interval);
            }
        }
    }

    public AdLoader adLoader;
    public SplashManager manager = new SplashManager();
    public NxSplashListener listener;

    public BaseSplash delegate;

    public ViewGroup container;
    public View skipView = null;
    public String codeId;
    public String sourceName;
    /**
     * Countdown length in ms: 4000 unless setSkipViewWithTimeout gives a value from 3000 to 5000.
     */
    public int timeout = 4000;
    /**
     * Set by SplashLifecycleListener while the activity is paused; a close that arrives meanwhile
     * is deferred.
     */
    public boolean paused = false;
    public boolean clicked = false;
    public boolean closed = false;

    public SplashCountdown countdown;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public WeakReference<Activity> activityRef;
    public AdSession session;

    public AggrSplash(Activity activity, ViewGroup container, String codeId, NxSplashListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.container = container;
        this.codeId = codeId;
        this.listener = listener;
        this.session = new AdSession();

        this.lifecycleCallbacks = new SplashLifecycleListener(this);

        activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        adLoader = new AdLoader(this.codeId, this);
    }

    private void startSplash() {
        this.delegate.load();
    }

    @Override
    public void load() {
        // Polls every 100 ms starting now; the task itself cancels the timer.
        Timer timer = new Timer();
        long startTime = System.currentTimeMillis();

        timer.scheduleAtFixedRate(new SplashCheckTask(this, startTime, timer), 0, 100);
        this.session.requestAd(this.activityRef.get(), codeId);
    }

    @Override
    public void onSourceChosen(RequestConfig config, AdLoadListener loader) {
        // Set before any check so the check task stops polling whether or not a delegate gets
        // built.
        manager.setStatus(SplashManager.ProcessStatus.SUCCESS);

        if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            loader.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }

        AdSourceType type = AdSourceType.getType(config.getSource());

        if (type == null) {
            loader.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // GDT with a custom skip view uses the countdown time as its timeout
        int timeout = type == AdSourceType.GDT && this.skipView != null ? this.timeout : config.getTimeout();

        this.delegate = BaseSplash.create(type, this.activityRef.get(), this.container,
                config.getPlaceId(), loader, this, timeout, this.skipView);

        if (this.delegate == null) {
            loader.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        sourceName = config.getSource();

        AdEventTracker.trackLoad(codeId, sourceName, adLoader.getConfigId());
        this.activityRef.get().runOnUiThread(this::startSplash);

        // GDT gets no countdown here because it received the countdown time as its own timeout
        // above.
        if (this.skipView != null && type != AdSourceType.GDT) {
            this.countdown = new SplashCountdown(this.timeout, 1000);
            this.skipView.setOnClickListener(this::onSkipClicked);
        }
    }

    @Override
    public void onAdError(AdError error) {
        this.listener.onAdError(error);
    }

    @Override
    public void onError(AdLoadError error) {
        // Also ends the polling in SplashCheckTask after a failed load.
        manager.setStatus(SplashManager.ProcessStatus.SUCCESS);
        listener.onAdError(AdError.ERROR_NOAD);
    }

    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }

    public void setSkipViewWithTimeout(View skipView, int timeout) {
        this.skipView = skipView;

        // Values outside 3000 to 5000 ms are ignored: 6000 leaves the current timeout, 4000 by
        // default, though the skip view is still set.
        if (timeout >= 3000 && timeout <= 5000) {
            this.timeout = timeout;
        }
    }

    /**
     * Wired only where the countdown is created, so countdown is non-null here.
     */
    private void onSkipClicked(View view) {
        listener.onAdSkip();
        countdown.finish();
    }

    @Override
    public void onLoadSucceeded() {
        AdEventTracker.trackLoaded(codeId, sourceName, adLoader.getConfigId());
        this.listener.onAdLoaded();
    }

    @Override
    public void onAdClicked() {
        session.clickAd(this.activityRef.get());

        // Mark as clicked; the splash is closed when the activity resumes
        AdEventTracker.trackClick(codeId, sourceName, adLoader.getConfigId());

        this.clicked = true;

        // The delayed close runs one second later unless the splash already closed; if the click
        // has paused the activity by then, onAdClosed only keeps clicked set and the real close
        // comes on resume.
        if (!closed) {
            if (this.container != null) {
                // container may be null
                this.container.postDelayed(this::onAdClosed, 1000);
            }
        }

        this.listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        // While paused the close is deferred by setting clicked, which makes
        // SplashLifecycleListener call this again on resume.
        if (paused) {
            this.clicked = true;
        } else {
            closed = true;
            if (countdown != null) {
                // Stops further countdown ticks without calling finish(), which would close a
                // second time.
                countdown.state = 2;
            }
            this.listener.onAdClosed();
        }
    }

    @Override
    public void onAdShow() {
        session.showAd(this.activityRef.get());

        AdEventTracker.trackShow(codeId, sourceName, adLoader.getConfigId());
        this.listener.onAdShow();
    }

    public void show() {
        if (delegate != null) {
            delegate.show();
        }

        // The countdown starts only when show() is called, not when the ad loads.
        if (countdown != null) {
            countdown.start();
        }
    }

    @Override
    public void onCountdown(int remaining) {
        this.listener.onAdTick(remaining);
    }


    public boolean isClicked() {
        return clicked;
    }

    public boolean setPaused(boolean paused) {
        return this.paused = paused;
    }

    public SplashManager getManager() {
        return manager;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public WeakReference getActivityRef() {
        return activityRef;
    }

    public NxSplashListener getListener() {
        return listener;
    }
}
