/*
 * Splash ad view. Unless a custom view is supplied, it adds a skip button to the container's
 * top-right corner once rendered and runs a four-second countdown. Later ticks run on
 * BackgroundExecutor's thread, and each one posts to skipView, so the label and the
 * SplashAdCallback run on the view's UI thread. At zero the callback hears onAdShown; tapping skip
 * cancels the countdown and reports onAdSkip.
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dalralor.mobius.ad.R;
import cn.net.dalralor.mobius.ad.SplashAdCallback;

public class SplashAdView extends AdViewBase {

    public SplashAdCallback listener;
    public TextView skipView;
    public CountDownTimer countDownTimer;

    public SplashAdView(Context context, ViewGroup container, SplashAdCallback listener, View customView) {
        super(context, container, listener);
        this.listener = listener;
        // A custom view leaves skipView and countDownTimer null, and onRendered then returns
        // before adding anything.
        if (customView == null) {
            this.skipView = new TextView(context);
            // 4000 ms in 1000 ms steps: ticks show 4, 3, 2 and 1 seconds, and the fifth tick, at
            // zero, finishes about four seconds after start.
            this.countDownTimer = new CountDownTimer(4000, 1000);
        }
    }

    @Override
    public void onRendered() {
        try {
            if (container == null) {
                return;
            }
            if (this.getContext() == null) {
                return;
            }
            if (skipView == null) {
                return;
            }
            // Initial label; the first tick, run by start below, posts the counting text right
            // after.
            skipView.setText("跳过");
            skipView.setTextColor(Color.parseColor("#FFFFFF"));
            skipView.setGravity(Gravity.CENTER);
            skipView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.splash_skip_bg));
            skipView.setOnClickListener((v) -> onSkipClicked(v));
            RelativeLayout.LayoutParams skipLps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            skipLps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            skipLps.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // 16 dp from the top and right edges, converted for the screen density.
            skipLps.topMargin = DensityUtils.dpToPx(this.getContext(), 16);
            skipLps.rightMargin = DensityUtils.dpToPx(this.getContext(), 16);
            container.addView(skipView, skipLps);
            // start runs its first tick synchronously on this thread; the following ticks are
            // scheduled on the background thread.
            countDownTimer.start();
        } catch (Throwable e) {
            Logger.error("NxAd", "NxSplashAdView add CustomView failed", e);
        }
    }

    /**
     * Cancelling first means any tick that runs afterwards finds the state changed and does
     * nothing.
     */
    private void onSkipClicked(View view) {
        countDownTimer.cancel();
        notifySkipped();
    }

    public final void notifySkipped() {
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    public final void postCountdownFinished() {
        skipView.post(() -> onCountdownFinished());
    }

    public final void postSkipTextUpdate(int millisUntilFinished) {
        skipView.post(() -> updateSkipText(millisUntilFinished));
    }

    /**
     * Integer division: 3000 shows 3. onCountdown fires for each positive value from 4000 down to
     * 1000; the zero tick calls onAdShown instead.
     */
    private void updateSkipText(int millisUntilFinished) {
        skipView.setText(String.format("跳过 %d秒", millisUntilFinished / 1000));
        if (millisUntilFinished > 0 && listener != null) {
            listener.onCountdown(millisUntilFinished);
        }
    }

    private void onCountdownFinished() {
        if (this.listener != null) {
            this.listener.onAdShown();
        }
    }

    /**
     * Inner class, so it reaches its view through SplashAdView.this. State moves from IDLE to
     * RUNNING on start, or to CANCELED on cancel, and never back, so a timer runs at most once.
     */
    public class CountDownTimer {
        final static int COUNTDOWN_IDLE = 0;
        final static int COUNTDOWN_RUNNING = 1;
        final static int COUNTDOWN_CANCELED = 2;

        public int remainingMillis;
        public int intervalMillis;
        public int state;

        public CountDownTimer(int millis, int millisInterval) {
            this.remainingMillis = millis;
            this.intervalMillis = millisInterval;
            this.state = COUNTDOWN_IDLE;
        }

        public synchronized void cancel() {
            this.state = COUNTDOWN_CANCELED;
        }

        /**
         * Shares a lock with start and cancel, so a cancel cannot land between a tick's check,
         * update and rescheduling. Each running tick with time left posts the label, subtracts one
         * interval and schedules the next tick one interval later.
         */
        public synchronized void tick() {
            if (state == COUNTDOWN_RUNNING) {
                // Exact equality: the start value must be a whole multiple of the interval, as
                // 4000 is of 1000, or remainingMillis steps past zero and this branch is never
                // reached.
                if (this.remainingMillis == 0) {
                    finishCountdown(SplashAdView.this);
                } else {
                    updateCountdown(SplashAdView.this, remainingMillis);
                    remainingMillis -= intervalMillis;
                    BackgroundExecutor.getInstance().postDelayed(this::tick, intervalMillis);
                }
            }
        }

        public synchronized void start() {
            if (state == COUNTDOWN_IDLE) {
                state = COUNTDOWN_RUNNING;
                tick();
            }
        }
    }

    /**
     * Static relays that pass timer events to the given view's UI-thread posts.
     */
    public static void finishCountdown(SplashAdView view) {
        view.postCountdownFinished();
    }

    public static void updateCountdown(SplashAdView view, int millisUntilFinished) {
        view.postSkipTextUpdate(millisUntilFinished);
    }
}
