/*
 * Public banner controller that sits between the AdLoader and a network banner. load asks the
 * AdLoader for a source, and onSourceChosen then builds the matching BannerAdBase, records the
 * source, tracks the load and starts the banner's own load on the UI thread. The wrapper passes
 * itself to the banner as its event listener, so shows and clicks are tracked with code id, source
 * and loader config id before they reach the app's listener. show has no effect until a banner
 * exists.
 */
package cn.net.dalralor.adsdk.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.AdEventTracker;
import cn.net.dalralor.adsdk.AdListener;
import cn.net.dalralor.adsdk.AdLoadError;
import cn.net.dalralor.adsdk.AdLoader;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxAdCloseListener;
import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.models.AdSourceType;
import cn.net.dalralor.adsdk.models.RequestConfig;

import java.lang.ref.WeakReference;

public class BannerAdWrapper implements AdListener, AdDisplayable, BannerAdListener {
    public WeakReference<Activity> activityRef;
    public AdLoader adLoader;
    public String codeId;
    /**
     * Stays null until a banner has been built in onSourceChosen, so events tracked before that carry
     * no source.
     */
    public String sourceType;
    public ViewGroup container;
    public NxAdCloseListener listener;
    public BannerAdBase adView;
    public int refreshInterval;
    public float width;
    public float height;

    public BannerAdWrapper(Activity activity, String codeId, ViewGroup container,
                           NxAdCloseListener listener, int refreshInterval, float displayWidth, float displayHeight) {
        activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
        this.listener = listener;
        this.container = container;
        this.refreshInterval = refreshInterval;
        width = displayWidth;
        height = displayHeight;

        // The loader is created here with this wrapper as its listener, so load can be called at
        // any time after construction.
        adLoader = new AdLoader(codeId, this);
    }

    @Override
    public void load() {
        adLoader.load();
    }

    /**
     * Does nothing until onSourceChosen has built a banner.
     */
    @Override
    public void show() {
        if (adView != null)
            adView.show();
    }

    @Override
    public void onError(AdLoadError error) {
        // Whatever the loader error is, the app sees ERROR_NOAD; the details of the AdLoadError
        // are not passed on.
        listener.onAdError(AdError.ERROR_NOAD);
    }

    @Override
    public void onSourceChosen(RequestConfig config, AdLoadListener callback) {
        // The activity may have been collected or may be finishing by the time a source is chosen;
        // in that case the loader's callback gets ERROR_NOACTIVITY and no banner is built.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            callback.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }

        // A source name that AdSourceType does not recognise gives null and is reported as
        // unsupported; this also keeps createBanner from switching on null.
        AdSourceType type = AdSourceType.getType(config.getSource());
        if (type == null) {
            callback.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // Passing this as the listener sends banner events through the tracking methods below,
        // while the loader's callback goes straight to the banner to report load results.
        adView = BannerAdBase.createBanner(type, activityRef.get(),
                config.getPlaceId(), container, this, callback, refreshInterval, width, height);
        if (adView == null) {
            callback.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // Set only once a banner has been built, so a failed choice leaves the earlier value in
        // place.
        sourceType = config.getSource();

        AdEventTracker.trackLoad(codeId, sourceType, adLoader.getConfigId());
        // The banner load is posted to the activity's UI thread, whatever thread delivered the
        // source choice.
        activityRef.get().runOnUiThread(this::loadAd);
    }

    private void loadAd() {
        adView.load();
    }

    @Override
    public void onAdClicked() {
        // Each tracked event carries the source recorded in onSourceChosen and the loader's config
        // id, so events can be attributed to each network.
        AdEventTracker.trackClick(codeId, sourceType, adLoader.getConfigId());
        listener.onAdClicked();
    }

    @Override
    public void onAdShow() {
        AdEventTracker.trackShow(codeId, sourceType, adLoader.getConfigId());
        listener.onAdShow();
    }

    @Override
    public void onAdError(AdError error) {
        listener.onAdError(error);
    }

    @Override
    public void onAdClose() {
        listener.onAdClose();
    }

    @Override
    public void onLoadSucceeded() {
        // Load success is tracked before the app's listener is notified.
        AdEventTracker.trackLoaded(codeId, sourceType, adLoader.getConfigId());
        listener.onAdLoaded();
    }
}
