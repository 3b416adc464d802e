/*
 * Abstract base for per-source feed ad loaders. create() maps an AdSourceType to a concrete
 * adapter, and the constructor stores the request state that each subclass's load() reads. Load
 * outcomes go to callback and per-ad interaction events go to listener. A caller builds the
 * adapter, sets adCount, then calls load().
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import android.app.Activity;

import cn.net.dalralor.adsdk.baidu.adapter.feed.express.BdAggrFeedExpress;
import cn.net.dalralor.adsdk.ks.adapter.feed.express.KsAggrFeedExpress;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class AggrFeedAdapter {
    /**
     * Held weakly so the adapter does not keep the Activity alive; subclasses check get() for null
     * before loading.
     */
    public WeakReference<Activity> activityRef;
    public String codeId;
    public FeedListCallback callback;
    public FeedAdCallback listener;
    public float width, height;
    public int adCount;

    /**
     * Returns null for any source type without a case here, so callers must check the result;
     * every adapter built gets the same callback and listener pair.
     */
    public static AggrFeedAdapter create(AdSourceType sourceType,
                                         Activity activity,
                                         String posId,
                                         FeedListCallback callback,
                                         FeedAdCallback listener,
                                         float width, float height) {
        AggrFeedAdapter adapter;
        switch (sourceType) {
            case CSJ:
                adapter = new CsjFeedAdapter(activity, posId, callback, listener, width, height);
                break;
            case GDT:
                adapter = new GdtFeedAdapter(activity, posId, callback, listener, width, height);
                break;
            case KS:
                adapter = new KsAggrFeedExpress(activity, posId, callback, listener, width, height);
                break;
            case BD:
                adapter = new BdAggrFeedExpress(activity, posId, callback, listener, width, height);
                break;
            default:
                adapter = null;
                break;
        }

        return adapter;
    }

    public AggrFeedAdapter(Activity activity,
                           String posId, FeedListCallback callback,
                           FeedAdCallback listener,
                           float width, float height) {
        activityRef = new WeakReference<>(activity);
        codeId = posId;
        this.callback = callback;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    /**
     * Must be called before load(), since subclasses pass adCount to the SDK request; if never
     * called it stays 0.
     */
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public abstract void load();
}
