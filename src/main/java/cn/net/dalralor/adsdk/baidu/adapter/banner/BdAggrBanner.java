/*
 * Banner adapter whose every load fails at once; nothing is ever shown or refreshed, and the
 * banner listener never hears from it.
 */
package cn.net.dalralor.adsdk.baidu.adapter.banner;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.banner.BannerAdBase;
import cn.net.dalralor.adsdk.ad.banner.BannerAdListener;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;

/**
 * Baidu banner. The Baidu SDK is not part of this build, so a load reports
 * ERROR_SOURCE_UNSUPPORT and the loader moves on to the next source.
 */
public class BdAggrBanner extends BannerAdBase {

    /**
     * All arguments, refreshInterval and the sizes included, go to BannerAdBase unchanged; the
     * constructor starts no request.
     */
    public BdAggrBanner(Activity activity, String codeId, ViewGroup container, BannerAdListener listener,
                        AdLoadListener callback, int refreshInterval, float width, float height) {
        super(activity, codeId, container, listener, callback, refreshInterval, width, height);
    }

    @Override
    public void load() {
        NxLog.logError("NxAdSDK", "baidu banner is not supported in this build");
        // Reported synchronously, before load() returns; when the callback is an AdLoader.Attempt,
        // the next source is only posted, so load() is not re-entered.
        callback.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
    }

    @Override
    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }
}
