/*
 * Adapts the openadsdk splash ad to the common splash contract in two steps. load builds an AdSlot
 * and hands a TtSplashLoadListener to the native loader; that listener stores the loaded ad in
 * ttSplashAd and signals the loader. show then needs that stored ad: it puts the ad's view into
 * the container and attaches a TtSplashInteractionListener for display events.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TtSplashAdapter extends BaseSplash {
    public TTAdNative ttAdNative;
    public TTSplashAd ttSplashAd;

    public TtSplashAdapter(Activity activity, final ViewGroup container, String codeId,
                           final AdLoadListener loader, final SplashAdCallback adCallback, int timeout, final View skipView) {
        super(activity, container, codeId, loader, adCallback, timeout, skipView);

        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void show() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            listener.onAdError(AdError.ERROR_NOACTIVITY);
            return;
        }

        // ttSplashAd is set only by TtSplashLoadListener, so a show called before a successful
        // load ends here.
        if (null == ttSplashAd) {
            listener.onAdError(AdError.ERROR_NOAD);
            return;
        }

        View view = ttSplashAd.getSplashView();
        if (this.container != null) {
            // Clearing first keeps the splash view as the container's only child.
            container.removeAllViews();
            //把图片视频或两者的view添加到布局中
            container.addView(view);
            if (skipView != null) {
                //禁止默认的开屏点击跳过按钮
                ttSplashAd.setNotAllowSdkCountdown();
            }
        }

        ttSplashAd.setSplashInteractionListener(new TtSplashInteractionListener(this));
    }


    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loader.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(container.getWidth() == 0 ? 1080 : container.getWidth(), container.getHeight() == 0 ? 1920 : container.getHeight())
                .build();

        ttAdNative.loadSplashAd(adSlot, new TtSplashLoadListener(this), timeout);
    }
}
