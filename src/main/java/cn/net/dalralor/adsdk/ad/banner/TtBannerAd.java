/*
 * Banner backed by the CSJ express banner through TTAdNative. load builds an AdSlot for one ad,
 * sized from width and height, and hands the result to TtBannerLoadCallback, which stores the ad
 * on this object and reports to the load callback. show then attaches the interaction and dislike
 * handlers and renders. The rendered view replaces the container's contents in onRenderSuccess,
 * while show, click and render failures go to the listener.
 */
package cn.net.dalralor.adsdk.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.DensityUtil;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtBannerAd extends BannerAdBase implements TTNativeExpressAd.ExpressAdInteractionListener {
    public TTAdNative ttAdNative;
    public TTNativeExpressAd bannerExpressAd;

    public TtBannerAd(Activity activity, String codeId, ViewGroup container,
                      BannerAdListener listener, AdLoadListener callback,
                      int refreshInterval, float width, float height) {
        super(activity, codeId, container, listener, callback, refreshInterval, width, height);

        // The native loader is created once per banner, from the activity given at construction.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            callback.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }

        // Width and height are converted from px to dp, except that a height within 0.00001 of
        // zero is sent as 0 without conversion.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(activityRef.get(), width),
                        Math.abs(height) < 0.00001 ? 0.0F : DensityUtil.px2dp(activityRef.get(), height))
                .build();
        // Each load uses a new callback bound to this banner, which writes the loaded ad into
        // bannerExpressAd.
        ttAdNative.loadBannerExpressAd(adSlot, new TtBannerLoadCallback(this));
    }

    @Override
    public void show() {
        // Does nothing before an ad has loaded; the handlers are set before render so that the
        // render result and clicks arrive at this object.
        if (bannerExpressAd != null) {
            bannerExpressAd.setExpressInteractionListener(this);
            attachDislike(bannerExpressAd);

            bannerExpressAd.render();
        }

    }

    private void attachDislike(TTNativeExpressAd bannerExpressAd) {
        Activity activity = activityRef.get();
        // Skipped when the activity is gone, since the dislike callback is registered against an
        // activity.
        if (activity == null) {
            return;
        }
        bannerExpressAd.setDislikeCallback(activity, new TtDislikeCallback(this, bannerExpressAd));
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        listener.onAdShow();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        NxLog.logError("NxAdSDK", "tt banner render error " + code + " " + message);
        // A render failure goes to the listener, not to the load callback, because by now loading
        // has already succeeded.
        listener.onAdError(AdError.ERROR_RENDER_ERR);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The rendered view replaces whatever the container held.
        container.removeAllViews();
        container.addView(view);
    }
}
