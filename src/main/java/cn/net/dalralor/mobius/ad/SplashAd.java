/*
 * Loads a splash ad under a time limit and lets the caller show it once loaded. load moves the
 * state to loading, schedules a SplashTimeoutTask on the Timer and starts the fetch;
 * SplashAdListener stores the items and reports on the main thread. A synchronized state machine
 * decides whether the fetch result or the timeout wins: whichever first moves the state to 2 or 3
 * fixes it, and the other is ignored. renderFirstAd draws the first stored item, so it is meant to
 * be called only after onAdLoaded.
 */
package cn.net.dalralor.mobius.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.mobius.AdLoadListener;
import cn.net.dalralor.mobius.AdLoader;
import cn.net.dalralor.mobius.AdSlot;
import cn.net.dalralor.mobius.AdSlotFactory;
import cn.net.dalralor.mobius.MainThreadExecutor;
import cn.net.dalralor.mobius.SplashAdView;

import java.util.List;
import java.util.Timer;

/**
 * 开屏广告
 *
 */
public class SplashAd extends AdLoader {

    public static class SplashAdBuilder {
        private SplashAdCallback callback;
        private Context context;
        private ViewGroup container;
        private String slotId;
        private int timeout;
        private int width;
        private int height;
        private View skipView;

        public SplashAdBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SplashAdBuilder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public SplashAdBuilder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public SplashAdBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public SplashAdBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public SplashAdBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public SplashAdBuilder setCallback(SplashAdCallback callback) {
            this.callback = callback;
            return this;
        }

        public SplashAdBuilder setSkipView(View skipView) {
            this.skipView = skipView;
            return this;
        }

        public SplashAd build() {
            SplashAd ad = new SplashAd(context, container, callback, timeout, skipView);
            ad.setSlotId(slotId);
            ad.setWidth(width);
            ad.setHeight(height);
            return ad;
        }
    }

    // 状态: 0 初始, 1 加载中, 2 已返回结果, 3 已超时
    private int state = 0;
    private SplashAdCallback callback;
    private SplashAdView renderer;
    private List<AdItem> ads;
    private int timeoutMs;
    /**
     * Built during field initialization, which runs before the constructor body, so it is ready
     * for setLoadListener there.
     */
    private AdLoadListener listener = new SplashAdListener(this);
    /**
     * A java.util.Timer runs its tasks on its own background thread; the timeout task cancels it
     * after it fires.
     */
    private Timer timer;

    /**
     * 构造函数
     * @param context 上下文, 必填
     * @param adContainer 广告容器, 必填
     * @param callback 回调, 必填, 接收事件: 展示、点击、跳过按钮点击、错误、加载完成、超时、倒计时
     * @param timeoutMs 超时时间, 毫秒
     * @param skipView 跳过按钮
     */
    public SplashAd(Context context, ViewGroup adContainer, SplashAdCallback callback, int timeoutMs, View skipView) {
        this.callback = callback;
        this.timeoutMs = timeoutMs;
        timer = new Timer();
        setLoadListener(listener);

        renderer = new SplashAdView(context, adContainer, callback, skipView);
    }

    public static SplashAdCallback getCallback(SplashAd ad) {
        return ad.callback;
    }

    public static Timer getTimer(SplashAd ad) {
        return ad.timer;
    }

    /**
     * Static bridge to the private synchronized setState, used by the listener and the timeout
     * task.
     */
    public static int updateState(SplashAd ad, int newState) {
        return ad.setState(newState);
    }

    /**
     * 已返回结果或已超时后不再变更状态, 返回当前状态; 否则变更并返回 0
     */
    private synchronized int setState(int newState) {
        // Once a result or a timeout is recorded, the state is final. For example, a fetch that
        // arrives after the timeout calls with 2, sees 3 and gets 3 back, which the listener uses
        // to drop the result.
        if (state == 3 || state == 2) {
            return state;
        }

        switch (newState) {
            case 3:
                // Only the timeout change notifies here, by posting onTimeout to the main thread;
                // a change to 2 leaves the notifying to the listener.
                MainThreadExecutor.getInstance().runOnMain(() -> notifyTimeout());
                break;
        }
        state = newState;
        // 0 means the change was accepted, not that the new state is 0.
        return 0;
    }

    private void notifyTimeout() {
        callback.onTimeout();
    }

    private void startTimer() {
        // Fires once after timeoutMs milliseconds; Timer.schedule rejects a negative delay, so
        // timeoutMs must not be negative.
        timer.schedule(new SplashTimeoutTask(this), timeoutMs);
    }

    /**
     * 展示
     */
    public void renderFirstAd() {
        // Reads the list that SplashAdListener stored through setAds after a successful fetch;
        // before that the field is null.
        renderer.render(ads.get(0));
    }

    public static List<AdItem> setAds(SplashAd ad, List<AdItem> ads) {
        ad.ads = ads;
        return ad.ads;
    }

    @Override
    public void load(Context context) {
        // A second call while a request is still pending returns at once.
        if (state == 1) {
            return;
        }
        state = 1;

        // The timer starts before the fetch, so the limit covers the whole request.
        startTimer();
        super.load(context);
    }

    @Override
    public AdSlot buildRequest() {
        return AdSlotFactory.createAdSlot(slotId, width, height, 3);
    }
}
