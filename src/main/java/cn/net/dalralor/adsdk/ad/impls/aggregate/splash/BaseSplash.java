/*
 * Base for the per-source splash adapters: it keeps the activity, container, place id, timeout and
 * skip view each adapter needs, plus a factory that picks the subclass for an AdSourceType.
 * Adapters report load results to loader and display events to listener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.baidu.adapter.splash.BdAggrSplash;
import cn.net.dalralor.adsdk.ks.adapter.splash.KsAggrSplash;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class BaseSplash implements AdDisplayable {
    public WeakReference<Activity> activityRef;
    public ViewGroup container;
    public String codeId;
    /**
     * Receives the load outcome for this adapter.
     */
    public AdLoadListener loader;
    /**
     * Receives show, click, close and countdown events; AggrSplash passes itself here.
     */
    public SplashAdCallback listener;
    /**
     * Timeout in ms chosen by AggrSplash: the config's value, or the countdown time for GDT with a
     * skip view.
     */
    public int timeout;
    public View skipView;


    public BaseSplash(Activity activity, ViewGroup container, String codeId, AdLoadListener loader,
                      SplashAdCallback listener, int timeout, View skipView) {
        this.activityRef = new WeakReference<>(activity);
        this.container = container;
        this.codeId = codeId;
        this.loader = loader;
        this.listener = listener;
        this.timeout = timeout;
        this.skipView = skipView;
    }

    /**
     * type must be non-null, because switching on a null enum throws NullPointerException; a type
     * with no case yields null, which AggrSplash treats as an unsupported source.
     */
    public static BaseSplash create(AdSourceType type, Activity activity, ViewGroup container, String codeId,
                                    AdLoadListener loader, SplashAdCallback listener, int timeout,
                                    View skipView) {
        switch (type) {
            case CSJ:
                return new TtSplashAdapter(activity, container, codeId, loader, listener, timeout, skipView);
            case GDT:
                return new GdtSplashAd(activity, container, codeId, loader, listener, timeout, skipView);
            case MOBIUS:
                return new MobiusSplashAd(activity, container, codeId, loader, listener, timeout, skipView);
            case KS:
                return new KsAggrSplash(activity, container, codeId, loader, listener, timeout, skipView);
            case BD:
                return new BdAggrSplash(activity, container, codeId, loader, listener, timeout, skipView);
        }

        return null;
    }
}
