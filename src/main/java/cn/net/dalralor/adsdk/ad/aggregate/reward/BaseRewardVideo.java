/*
 * Base for the per-source rewarded video adapters: it holds the settings each adapter needs, plus
 * a factory that maps an AdSourceType to the matching subclass. Subclasses report load results to
 * owner and playback events to listener.
 */
package cn.net.dalralor.adsdk.ad.aggregate.reward;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.baidu.adapter.reward.BdAggrRewardVideo;
import cn.net.dalralor.adsdk.ks.adapter.reward.KsAggrRewardVideo;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class BaseRewardVideo implements AdDisplayable {
    public WeakReference<Activity> activityRef;
    public String codeId;

    public int orientation;
    public boolean verifyEnabled;

    /**
     * Receives show, click, close, skip, completion and error events.
     */
    public RewardVideoListener listener;
    /**
     * Receives the load outcome, loaded or failed, for this adapter.
     */
    public AdLoadListener owner;

    public BaseRewardVideo(Activity activity, String codeId, int orientation, boolean verifyEnabled,
                           RewardVideoListener listener, AdLoadListener owner) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
        this.orientation = orientation;
        this.verifyEnabled = verifyEnabled;
        this.listener = listener;
        this.owner = owner;
    }

    /**
     * type must be non-null, since switching on a null enum throws NullPointerException; callers
     * check for null first. A type with no case returns null, which callers treat as an
     * unsupported source.
     */
    public static BaseRewardVideo create(AdSourceType type, Activity activity, String codeId, int orientation,
                                         boolean verifyEnabled, RewardVideoListener listener, AdLoadListener loader) {

        switch (type) {
            case CSJ:
                return new TtRewardVideo(activity, codeId, orientation, verifyEnabled, listener, loader);
            case GDT:
                return new GdtRewardVideo(activity, codeId, orientation, verifyEnabled, listener, loader);
            case KS:
                return new KsAggrRewardVideo(activity, codeId, orientation, verifyEnabled, listener, loader);
            case BD:
                return new BdAggrRewardVideo(activity, codeId, orientation, verifyEnabled, listener, loader);
        }

        return null;
    }
}
