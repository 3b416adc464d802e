package cn.net.dalralor.adsdk;

import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.models.RequestConfig;

/**
 * What an AdLoader reports to the ad that owns it. All three arrive on the main thread.
 */
public interface AdListener {
    /**
     * The next source to try. The ad reports that source's outcome to loader.
     */
    void onSourceChosen(RequestConfig config, AdLoadListener loader);

    /**
     * The config could not be fetched, or every source failed.
     */
    void onError(AdLoadError error);

    /**
     * A source loaded its ad; the loading is over.
     */
    void onLoadSucceeded();
}
