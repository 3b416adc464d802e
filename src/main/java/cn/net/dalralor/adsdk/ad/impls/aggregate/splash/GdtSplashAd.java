/*
 * Adapts the GDT SplashAD to the common splash contract. The constructor builds the vendor ad with
 * this object as its listener, load only fetches, and show draws into the container. Vendor
 * callbacks come back here and are split by phase: load outcomes go to the inherited loader, while
 * display, click, countdown and close events go to the inherited listener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAd extends BaseSplash implements SplashADListener {
    public SplashAD splashAd;

    public GdtSplashAd(Activity activity, final ViewGroup container, String codeId,
                       final AdLoadListener loader, final SplashAdCallback adCallback, int timeout, final View skipView) {
        super(activity, container, codeId, loader, adCallback, timeout, skipView);

        this.splashAd = new SplashAD(activity, skipView, codeId, this, timeout);
    }

    @Override
    public void onADExposure() {}

    @Override
    public void load() {
        splashAd.fetchAdOnly();
    }

    @Override
    public void onADDismissed() {
        listener.onAdClosed();
    }

    @Override
    public void onADPresent() {
        listener.onAdShow();
    }

    @Override
    public void onADClicked() {
        listener.onAdClicked();
    }

    @Override
    public void show() {
        splashAd.showAd(container);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // The cast binds before the division, so the milliseconds become an int first and the
        // quotient truncates: 4500 ms reports 4 seconds, and 999 ms reports 0.
        listener.onCountdown((int)millisUntilFinished / 1000);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        loader.onAdLoaded();
    }

    @Override
    public void onNoAD(AdError adError) {
        NxLog.logError("NxAdSDK", "gdt splash load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        // The vendor code and message reach only the log; callers always see ERROR_NOAD, written
        // fully qualified because AdError in this file names the vendor class.
        loader.onAdFailed(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
    }
}
