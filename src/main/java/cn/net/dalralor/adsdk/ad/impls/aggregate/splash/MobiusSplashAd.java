/*
 * Adapts the Mobius SplashAd to the common splash contract. The constructor measures the default
 * display and builds the vendor ad at full-screen size, bound to the container and skip view, with
 * this object as its callback. load and show both stop when the held activity is gone or
 * finishing, and report ERROR_NOACTIVITY to the loader or to the listener. After that, vendor
 * callbacks are routed by phase: load results go to the loader and display events go to the
 * listener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;
import cn.net.dalralor.mobius.ad.SplashAd;

public class MobiusSplashAd extends BaseSplash implements cn.net.dalralor.mobius.ad.SplashAdCallback {
    public SplashAd mobiusAd;

    public MobiusSplashAd(Activity activity, ViewGroup container, String codeId, AdLoadListener loader,
                          cn.net.dalralor.adsdk.ad.impls.aggregate.splash.SplashAdCallback adCallback, int timeout, final View skipView) {
        super(activity, container, codeId, loader, adCallback, timeout, skipView);

        Point point = new Point();
        WindowManager manager = activity.getWindowManager();
        // getSize fills point with the display size in pixels, which becomes the requested ad
        // width and height.
        manager.getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = point.y;
        this.mobiusAd = new SplashAd.SplashAdBuilder()
                .setContext(activity)
                .setWidth(width)
                .setHeight(height)
                .setContainer(container)
                .setSlotId(codeId)
                .setTimeout(timeout)
                .setCallback(this)
                .setSkipView(skipView)
                .build();

    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loader.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }

        mobiusAd.load(activityRef.get());
    }

    @Override
    public void show() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            listener.onAdError(AdError.ERROR_NOACTIVITY);
            return;
        }

        mobiusAd.renderFirstAd();
    }

    @Override
    public void onAdExposed() {
        listener.onAdShow();
    }

    @Override
    public void onCountdown(long leftTime) {

    }

    @Override
    public void onAdLoaded() {
        loader.onAdLoaded();
    }

    /**
     * Load failures of any vendor type become ERROR_LOAD_ERR. Failures after loading arrive in
     * onAdError instead and become ERROR_RENDER_ERR through the display listener.
     */
    @Override
    public void onError(int errType, String errMsg) {
        NxLog.logError("NxAdSDK", "mobius splash load error " + errType + " " + errMsg);
        loader.onAdFailed(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onAdError(int errType, String errMsg) {
        listener.onAdError(AdError.ERROR_RENDER_ERR);
    }

    @Override
    public void onAdShown() {
        listener.onAdClosed();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdSkip() {
        listener.onAdClosed();
    }

    @Override
    public void onTimeout() {
        // A vendor timeout counts as a load failure, so it goes to the loader and not to the
        // display listener.
        loader.onAdFailed(AdError.ERROR_TIMEOUT);
    }
}
