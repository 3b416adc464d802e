/*
 * Drives one feed-ad request through AdLoader and turns adapter results into NxNativeDrawAd
 * objects for the app's NxNativeAdListener. load(count) stores the count and starts AdLoader,
 * which then calls onSourceChosen. That method builds an AggrFeedAdapter for the chosen source,
 * registers this loader as both of its callbacks, and starts loading on the UI thread. Loaded ads
 * are kept in ads so that later close and render-failure events, which name an ad only by its SDK
 * object, can be matched and removed. The loading flag blocks overlapping requests until onError
 * or onLoadSucceeded clears it.
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import android.app.Activity;

import cn.net.dalralor.adsdk.AdEventTracker;
import cn.net.dalralor.adsdk.AdListener;
import cn.net.dalralor.adsdk.AdLoadError;
import cn.net.dalralor.adsdk.AdLoader;
import cn.net.dalralor.adsdk.AdSession;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxNativeAdListener;
import cn.net.dalralor.adsdk.ad.NxNativeDrawAd;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;
import cn.net.dalralor.adsdk.models.AdSourceType;
import cn.net.dalralor.adsdk.models.RequestConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AggrFeedLoader implements AdListener, FeedListCallback, FeedAdCallback {
    public String posId;
    public WeakReference<Activity> activityRef;
    public AdSession session;
    public AdLoader adLoader;
    public NxNativeAdListener adListener;
    /**
     * Ads delivered so far and not yet removed by a close, a render failure or clearAds(); entries
     * are matched by identity of the wrapped SDK object.
     */
    public List<NxNativeDrawAd> ads;
    // 广告宽、高，单位为dp
    public float width, height;
    /**
     * Source name from the chosen config, reported with each load, loaded, show and click event.
     */
    public String sourceName;
    public AggrFeedAdapter adapter;
    /**
     * Listener handed in by onSourceChosen, which receives the adapter's load outcomes; it is null
     * until a source is chosen, hence the null checks.
     */
    public AdLoadListener listener;
    /**
     * Set by load() and cleared only by onError() and onLoadSucceeded(). While it is true, further load()
     * calls are dropped with a warning.
     */
    public boolean loading;
    public int adCount;

    public AggrFeedLoader(Activity activity,
                          String posId,
                          NxNativeAdListener listener,
                          float width, float height) {
        activityRef = new WeakReference<>(activity);
        this.posId = posId;
        adListener = listener;
        this.width = width;
        this.height = height;
        session = new AdSession();
        ads = new ArrayList<>();
        adLoader = new AdLoader(posId, this);
    }

    private void loadAd() {
        adapter.load();
    }

    @Override
    public void onAdsLoaded(List<FeedAdItem> ads) {
        // Each item is copied into a new NxNativeDrawAd; onAdClosed and onAdRenderFailed later
        // compare adView against getAd() of these copies.
        List<NxNativeDrawAd> feedAds = new ArrayList<>();
        for (FeedAdItem item : ads) {
            NxNativeDrawAd nativeAd = new NxNativeDrawAd();
            nativeAd.copyFrom(item);
            feedAds.add(nativeAd);
        }

        this.ads.addAll(feedAds);

        // The app receives only this batch, while this.ads keeps the running total across loads.
        adListener.onFeedAdsLoaded(feedAds);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(AdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    @Override
    public void onAdShow() {
        session.showAd(activityRef.get());
        AdEventTracker.trackShow(posId, sourceName, adLoader.getConfigId());
        adListener.onAdShow();
    }

    @Override
    public void onAdClicked() {
        session.clickAd(activityRef.get());
        AdEventTracker.trackClick(posId, sourceName, adLoader.getConfigId());
        adListener.onAdClicked();
    }

    @Override
    public void onAdClosed(Object adView) {
        // Every entry whose wrapped object is the same instance as adView is reported and removed;
        // removing through the iterator avoids a ConcurrentModificationException during the scan.
        Iterator<NxNativeDrawAd> iterator = ads.iterator();
        while (iterator.hasNext()) {
            NxNativeDrawAd ad = iterator.next();
            if (ad.getAd() == adView) {
                adListener.onFeedAdLoaded(ad);
                iterator.remove();
            }
        }
    }

    @Override
    public void onAdError(AdError error) {
        adListener.onAdError(error);
    }

    @Override
    public void onAdRenderFailed(Object adView, AdError error) {
        Iterator<NxNativeDrawAd> iterator = ads.iterator();
        while (iterator.hasNext()) {
            NxNativeDrawAd ad = iterator.next();
            if (ad.getAd() == adView) {
                adListener.onFeedAdError(ad, error);
                iterator.remove();
            }
        }
    }

    /**
     * After this, close and render-failure events for earlier ads find no match and are not
     * forwarded.
     */
    public synchronized void clearAds() {
        if (ads != null) {
            ads.clear();
        }
    }

    @Override
    public void onSourceChosen(RequestConfig config, AdLoadListener listener) {
        this.listener = listener;
        // Checked first so that no adapter is built for a collected or finishing Activity.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            listener.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }

        AdSourceType adSource = AdSourceType.getType(config.getSource());
        if (adSource == null) {
            listener.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // The loader passes itself twice: as FeedListCallback for load results and as
        // FeedAdCallback for per-ad events.
        adapter = AggrFeedAdapter.create(
                adSource,
                activityRef.get(),
                config.getPlaceId(),
                this,
                this,
                width,
                height
        );
        if (adapter == null) {
            listener.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // load() stored adCount before calling adLoader.load(), so it is already set here.
        adapter.setAdCount(adCount);
        sourceName = config.getSource();
        AdEventTracker.trackLoad(posId, sourceName, adLoader.getConfigId());
        // Loading is posted to the Activity's UI thread, so onSourceChosen can return before the
        // SDK request starts.
        activityRef.get().runOnUiThread(this::loadAd);
    }

    @Override
    public void onError(AdLoadError error) {
        // Every AdLoadError reaches the app as ERROR_NOAD, and clearing the flag lets the next
        // load() through.
        adListener.onAdError(AdError.ERROR_NOAD);
        loading = false;
    }

    @Override
    public void onLoadSucceeded() {
        AdEventTracker.trackLoaded(posId, sourceName, adLoader.getConfigId());
        loading = false;
    }

    /**
     * adCount must be stored before adLoader.load(), because the source callback hands it to
     * the adapter.
     */
    public synchronized void load(int adCount) {
        // A call made while a request is still open is logged and ignored, not queued.
        if (loading) {
            NxLog.logWarn("上一次信息流请求未结束");
            return;
        }

        loading = true;
        this.adCount = adCount;
        adLoader.load();
        session.requestAd(activityRef.get(), posId);
    }
}
