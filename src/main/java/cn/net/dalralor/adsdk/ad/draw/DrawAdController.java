/*
 * Drives one draw ad request at a time. loadAd sets loading and starts the AdLoader, which calls
 * onSourceChosen with a RequestConfig and its AdLoadListener. onSourceChosen builds an adapter for
 * that source and starts it on the UI thread. The adapter reports load outcomes to this object as
 * DrawLoadCallback and interaction events as DrawAdListener. Those reports go on to the app's
 * NxFeedAdListener and to the saved loader listener. The AdListener callbacks onLoadSucceeded and
 * onError clear loading, and tracking calls use posId, sourceName and the loader's config id.
 */
package cn.net.dalralor.adsdk.ad.draw;

import android.app.Activity;

import cn.net.dalralor.adsdk.AdEventTracker;
import cn.net.dalralor.adsdk.AdListener;
import cn.net.dalralor.adsdk.AdLoadError;
import cn.net.dalralor.adsdk.AdLoader;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFeedAdListener;
import cn.net.dalralor.adsdk.ad.NxNativeAdView;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;
import cn.net.dalralor.adsdk.models.AdSourceType;
import cn.net.dalralor.adsdk.models.RequestConfig;

import java.lang.ref.WeakReference;
import java.util.List;

public class DrawAdController implements AdListener, DrawLoadCallback, DrawAdListener {

    public WeakReference<Activity> activityRef;
    public AdLoader adLoader;
    public DrawAd adapter;
    public NxFeedAdListener adListener;
    public AdLoadListener callback;
    public String posId;
    /**
     * Set by loadAd before the loader runs and read in onSourceChosen when the adapter is built.
     */
    public int adCount;
    public boolean loading;
    /**
     * Set only once an adapter has been created, so tracking before that uses the previous source
     * name or null.
     */
    public String sourceName;

    public float expressWidth;
    public float expressHeight;

    public DrawAdController(WeakReference<Activity> activity, String posId, NxFeedAdListener listener, float expressWidth, float expressHeight) {
        this.activityRef = activity;
        this.posId = posId;
        this.adListener = listener;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
        adLoader = new AdLoader(posId, this);
    }

    private void startLoad() {
        // adapter is assigned in onSourceChosen before this method is posted, so it is not null
        // here.
        adapter.load();
    }

    @Override
    public void onLoadSuccess(List<NxNativeAdView> nativeAdViews) {
        // The views reach the app before the loader is told, and they are delivered even when
        // callback is null.
        this.adListener.onFeedLoaded(nativeAdViews);
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(AdError adError) {
        if (callback != null) {
            callback.onAdFailed(adError);
        }
    }

    @Override
    public void onAdClicked() {
        AdEventTracker.trackClick(posId, sourceName, adLoader.getConfigId());
        adListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        adListener.onAdClose();
    }

    @Override
    public void onAdShow() {
        AdEventTracker.trackShow(posId, sourceName, adLoader.getConfigId());
        adListener.onAdShow();

    }

    @Override
    public void onShowFailed(AdError error) {
        adListener.onError(error);
    }

    @Override
    public void onLoadSucceeded() {
        AdEventTracker.trackLoaded(posId, sourceName, adLoader.getConfigId());
        loading = false;
    }

    /**
     * 加载广告
     *
     * @param count 获取广告个数
     */
    public synchronized void loadAd(int count) {
        // A call made while a request is still running is dropped with a warning. Only onLoadSucceeded and
        // onError clear the flag, so a request that never ends blocks all later loads.
        if (loading) {
            NxLog.logWarn("上一次信息流请求未结束");
            return;
        }
        loading = true;
        adCount = count;
        adLoader.load();
    }

    @Override
    public void onAdError(AdError error) {
        adListener.onAdError(error);
    }

    @Override
    public void onError(AdLoadError error) {
        // Every loader-level error reaches the app as ERROR_NOAD; the AdLoadError detail is not
        // passed on.
        adListener.onAdError(AdError.ERROR_NOAD);
        loading = false;
    }

    @Override
    public void onSourceChosen(RequestConfig config, AdLoadListener listener) {
        // Saved before any check so later adapter outcomes reach this loader's listener; each new
        // source choice replaces it.
        this.callback = listener;
        if (this.activityRef.get() == null || activityRef.get().isFinishing()) {
            listener.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }
        AdSourceType sourceType = AdSourceType.getType(config.getSource());
        if (sourceType == null) {
            listener.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        // The controller is passed twice, as load callback and as interaction listener, with the
        // adCount stored by the latest loadAd.
        adapter = DrawAd.create(sourceType, activityRef.get(), config.getPlaceId(), this, adCount, this, expressWidth, expressHeight);
        if (adapter == null) {
            listener.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        sourceName = config.getSource();
        AdEventTracker.trackLoad(posId, sourceName, adLoader.getConfigId());
        // The adapter's SDK request is started on the UI thread, not on whichever thread the
        // loader used to call this method.
        activityRef.get().runOnUiThread(this::startLoad);
    }

    @Override
    public void onAdLoaded() {
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
}
