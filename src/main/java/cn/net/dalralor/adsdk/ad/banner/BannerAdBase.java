/*
 * Shared state and factory for the banner implementations of each network. createBanner picks the
 * concrete class from the source type, and every subclass uses the fields set here: the activity
 * held weakly, the placement id, the target container, the size and the refresh interval. Two
 * channels stay separate: callback reports the load outcome back to the loader, while listener
 * receives show, click, error and close events.
 */
package cn.net.dalralor.adsdk.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.baidu.adapter.banner.BdAggrBanner;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class BannerAdBase implements AdDisplayable {
    /**
     * Held weakly so that a pending banner does not keep its activity reachable; subclasses check
     * it before loading.
     */
    public WeakReference<Activity> activityRef;
    public AdLoadListener callback;
    public BannerAdListener listener;
    public ViewGroup container;
    public String codeId;
    public int refreshInterval;
    public float width;
    public float height;

    public BannerAdBase(Activity activity, String codeId, ViewGroup container,
                        BannerAdListener listener, AdLoadListener callback,
                        int refreshInterval, float width, float height) {
        activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
        this.container = container;
        this.listener = listener;
        this.callback = callback;
        this.refreshInterval = refreshInterval;
        this.width = width;
        this.height = height;
    }

    public static BannerAdBase createBanner(AdSourceType type,
                                            Activity activity, String codeId,
                                            ViewGroup container,
                                            BannerAdListener listener,
                                            AdLoadListener callback,
                                            int refreshInterval, float width, float height) {
        // The type must be non-null, because a switch on null throws; BannerAdWrapper checks this
        // before calling. Only GDT, CSJ and BD have banner classes, and any other type falls
        // through to null, which the wrapper reports as an unsupported source.
        switch (type) {
            case GDT:
                return new GdtBannerAd(activity, codeId, container, listener, callback, refreshInterval, width, height);
            case CSJ:
                return new TtBannerAd(activity, codeId, container, listener, callback, refreshInterval, width, height);
            case BD:
                return new BdAggrBanner(activity, codeId, container, listener, callback, refreshInterval, width, height);
        }

        return null;
    }

}
