/*
 * Base for feed ad adapters, keeping a weak activity reference, the position id, express size and
 * ad count. It also holds a FeedLoadCallback for load results and a FeedAdCallback for interaction
 * events. create picks the adapter class from the ad source, covering GDT, CSJ, MOBIUS, KS and BD,
 * and returns null for any other value. Subclasses implement bindView to attach a loaded FeedAd to
 * views the app supplies.
 */
package cn.net.dalralor.adsdk.ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.baidu.adapter.feed.BdAggrFeed;
import cn.net.dalralor.adsdk.ks.adapter.feed.KsAggrFeed;
import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class FeedAdBase implements AdDisplayable {

    public WeakReference<Activity> activityRef;
    public FeedLoadCallback adListener;
    public float expressWidth;
    public float expressHeight;
    public FeedAdCallback callback;
    public String posId;
    /**
     * The constructor does not set this, so it stays 0 until setAdCount is called;
     * FeedAdController calls it right after create.
     */
    public int adCount;
    public FeedAdBase(Activity activity, String posId, FeedLoadCallback adListener, FeedAdCallback callback, float expressWidth, float expressHeight) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.adListener = adListener;
        this.callback = callback;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    public static FeedAdBase create(AdSourceType sourceType, Activity activity, String posId, FeedLoadCallback adListener, FeedAdCallback callback, float expressWidth, float expressHeight) {
        switch (sourceType) {
            case GDT:
                return new GdtFeedAd(activity, posId, adListener, callback, expressWidth, expressHeight);
            case CSJ:
                return new TtFeedAd(activity, posId, adListener, callback, expressWidth, expressHeight);
            case MOBIUS:
                return new MobiusFeedAd(activity, posId, adListener, callback, expressWidth, expressHeight);
            case KS:
                return new KsAggrFeed(activity, posId, adListener, callback, expressWidth, expressHeight);
            case BD:
                return new BdAggrFeed(activity, posId, adListener, callback, expressWidth, expressHeight);
            default:
                // FeedAdController treats a null result as an unsupported source.
                return null;
        }
    }

    public abstract void bindView(FeedAd feedAd, ViewGroup adContainer, View advertLayout, ViewGroup logoContainer, List<View> clickViews);

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }
}
