/*
 * Requests draw-feed express ads from the bytedance open ad SDK and wraps each returned ad in a
 * DrawExpressAd. The constructor creates one TTAdNative from the activity present at that moment,
 * and every load reuses it. load checks the activity, builds an AdSlot from posId, adCount and the
 * express size, and passes this object as listener, so results arrive in onError or
 * onNativeExpressAdLoad. Both report to the DrawLoadCallback.
 */
package cn.net.dalralor.adsdk.ad.draw;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxNativeAdView;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CsjDrawAd extends DrawAd implements TTAdNative.NativeExpressAdListener {

    public TTAdNative adNative;

    public CsjDrawAd(WeakReference<Activity> activityRef, String posId, DrawLoadCallback listener,
              int adCount, DrawAdListener adListener, float expressWidth, float expressHeight) {
        super(activityRef, posId, listener, adCount, adListener, expressWidth, expressHeight);
        adNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
    }

    @Override
    public void show() {

    }

    @Override
    public void load() {
        // A missing or finishing activity fails at once with ERROR_NOACTIVITY and no SDK request
        // is made.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            listener.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)   //广告位id
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)  // 传入广告尺寸
                .build();
        adNative.loadExpressDrawFeedAd(adSlot, this);
    }

    @Override
    public void load2() {

    }

    @Override
    public void onError(int code, String message) {
        // Every SDK error code maps to ERROR_LOAD_ERR; the code and message survive only in this
        // log line.
        NxLog.logError("NxAdSDK", "tt native draw load error " + code + " " + message);
        listener.onAdFailed(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list is reported as no fill (ERROR_NOAD), not as a success with zero
        // ads.
        if (list == null || list.size() == 0) {
            listener.onAdFailed(AdError.ERROR_NOAD);
            return;
        }
        List<NxNativeAdView> adViews = new ArrayList<>();
        for (TTNativeExpressAd ad : list) {
            // Every wrapped ad gets the same adListener, so clicks and shows from any of them
            // reach one listener.
            DrawExpressAd adObj = new DrawExpressAd(this.adListener);
            adObj.setNativeAd(ad);
            adViews.add(adObj);
        }
        listener.onLoadSuccess(adViews);
    }

}
