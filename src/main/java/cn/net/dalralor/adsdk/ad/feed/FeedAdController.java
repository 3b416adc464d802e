/*
 * Runs a feed ad request in steps. loadAd sets loading, starts the AdLoader and records the
 * request in AdSession. The loader then calls onSourceChosen, which builds an adapter for the
 * chosen source, passes adCount and starts it on the UI thread. The adapter returns ads through
 * onAdLoaded(List) and failures through onAdFailed, and both go on to the loader listener kept in
 * callback. bindView delegates to the current adapter, which each new source choice replaces.
 */
package cn.net.dalralor.adsdk.ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.AdEventTracker;
import cn.net.dalralor.adsdk.AdListener;
import cn.net.dalralor.adsdk.AdLoadError;
import cn.net.dalralor.adsdk.AdLoader;
import cn.net.dalralor.adsdk.AdSession;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFeedAd;
import cn.net.dalralor.adsdk.ad.NxFeedAdsListener;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;
import cn.net.dalralor.adsdk.models.AdSourceType;
import cn.net.dalralor.adsdk.models.RequestConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Links one AdLoader request to one feed adapter. Loaded ads are held in feedAds and handed to the
 * caller only in onLoadSucceeded. Show and click are reported to AdSession and AdEventTracker.
 */
public class FeedAdController implements AdListener, FeedLoadCallback, FeedAdCallback {

    public WeakReference<Activity> activityRef;
    public AdLoader adLoader;
    public AdSession session;
    public FeedAdBase adapter;
    public NxFeedAdsListener listener;
    public AdLoadListener callback;
    /**
     * Replaced by a new list on each adapter delivery and null until the first one.
     */
    public List<NxFeedAd> feedAds;
    public String posId;
    public int adCount;
    public boolean loading;
    public String sourceName;

    public float expressWidth;
    public float expressHeight;

    public FeedAdController(Activity activity, String posId, NxFeedAdsListener listener, float expressWidth, float expressHeight) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.listener = listener;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
        // One AdSession for the controller's lifetime, which records every request, show and click
        // across all loads.
        session = new AdSession();
        adLoader = new AdLoader(posId, this);
    }

    private void startLoad() {
        adapter.load();
    }

    @Override
    public void onAdLoaded(List<FeedAd> ads) {
        feedAds = new ArrayList<>();
        for (FeedAd item : ads) {
            // Each FeedAd becomes an NxFeedAd through copyFrom, which shares the same FeedAdInfo;
            // three adapter ads give a three-item list.
            NxFeedAd adObj = new NxFeedAd();
            adObj.copyFrom(item);
            feedAds.add(adObj);
        }
        // Only the loader is told here. The caller receives the ads later in onLoadSucceeded.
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
        session.clickAd(activityRef.get());
        AdEventTracker.trackClick(posId, sourceName, adLoader.getConfigId());
        listener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        listener.onAdClose();
    }

    @Override
    public void onAdShow() {
        session.showAd(activityRef.get());
        AdEventTracker.trackShow(posId, sourceName, adLoader.getConfigId());
        listener.onAdShow();
    }

    @Override
    public void onLoadSucceeded() {
        AdEventTracker.trackLoaded(posId, sourceName, adLoader.getConfigId());
        listener.onFeedAdsLoaded(feedAds);
        // loading is cleared only after the app listener returns, so a loadAd called from inside
        // onFeedAdsLoaded is dropped with the warning.
        loading = false;
    }

    /**
     * bindView before load, invalid
     */
    public void bindView(NxFeedAd nxFeedAd, ViewGroup adContainer, View advertLayout, ViewGroup logoContainer, List<View> clickViews) {
        // Before onSourceChosen builds an adapter this does nothing; after that it goes to the
        // adapter of the latest chosen source.
        if (this.adapter != null) {
            adapter.bindView(nxFeedAd, adContainer, advertLayout, logoContainer, clickViews);
        }
    }

    /**
     * 加载广告
     *
     * @param count 获取广告个数
     */
    public synchronized void loadAd(int count) {
        // A call made while a request is still running is dropped with a warning. Only onLoadSucceeded and
        // onError clear the flag.
        if (loading) {
            NxLog.logWarn("上一次信息流请求未结束");
            return;
        }
        loading = true;
        adCount = count;
        adLoader.load();
        // The session records the request only after adLoader.load() returns, so it can come after
        // the source choice if the loader calls back at once.
        session.requestAd(activityRef.get(), posId);
    }

    @Override
    public void onAdError(AdError error) {
        listener.onAdError(error);
    }

    @Override
    public void onError(AdLoadError error) {
        // Every loader-level error reaches the app as ERROR_NOAD; the AdLoadError detail is
        // dropped.
        listener.onAdError(AdError.ERROR_NOAD);
        loading = false;
    }

    @Override
    public void onSourceChosen(RequestConfig config, AdLoadListener loader) {
        // Saved before the checks so adapter outcomes reach this loader's listener; each new
        // source choice replaces it.
        this.callback = loader;
        if (this.activityRef.get() == null || activityRef.get().isFinishing()) {
            loader.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }
        AdSourceType sourceType = AdSourceType.getType(config.getSource());
        if (sourceType == null) {
            loader.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        adapter = FeedAdBase.create(sourceType, activityRef.get(), config.getPlaceId(), this, this, expressWidth, expressHeight);
        if (adapter == null) {
            loader.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // Needed because FeedAdBase's constructor takes no count; this is the value stored by the
        // latest loadAd.
        adapter.setAdCount(this.adCount);
        sourceName = config.getSource();
        AdEventTracker.trackLoad(posId, sourceName, adLoader.getConfigId());
        // The adapter's SDK request is started on the UI thread, whatever thread the loader called
        // this method from.
        this.activityRef.get().runOnUiThread(this::startLoad);
    }

    @Override
    public void onAdLoaded() {
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
}
