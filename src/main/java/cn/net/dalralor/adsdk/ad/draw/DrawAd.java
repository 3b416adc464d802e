/*
 * Common base for draw ad adapters, holding the activity reference, the request parameters
 * (position id, ad count, express size) and two listeners: one for load results and one for
 * interaction events. The static create picks the concrete adapter by ad source. CSJ and KS each
 * map to one class, and any other source returns null, which callers must check.
 */
package cn.net.dalralor.adsdk.ad.draw;

import android.app.Activity;

import cn.net.dalralor.adsdk.ks.adapter.draw.KsAggrDrawVod;
import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class DrawAd implements AdDisplayable {

    public WeakReference<Activity> activityRef;
    public DrawLoadCallback listener;

    public String posId;
    public float expressWidth;
    public float expressHeight;

    public int adCount;
    public DrawAdListener adListener;

    public DrawAd(WeakReference<Activity> activityRef, String posId, DrawLoadCallback listener,
           int adCount, DrawAdListener adListener, float expressWidth, float expressHeight) {
        this.activityRef = activityRef;
        this.posId = posId;
        this.listener = listener;
        this.adListener = adListener;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
        this.adCount = adCount;
    }

    public static DrawAd create(AdSourceType sourceType, Activity activity, String posId, DrawLoadCallback listener,
                                int adCount, DrawAdListener adListener, float expressWidth, float expressHeight) {
        // Each branch wraps the activity in a new WeakReference, so the adapter alone does not
        // keep the activity alive.
        switch (sourceType) {
            case CSJ:
                return new CsjDrawAd(new WeakReference<>(activity), posId, listener, adCount, adListener, expressWidth, expressHeight);
            case KS:
                return new KsAggrDrawVod(new WeakReference<>(activity), posId, listener, adCount, adListener, expressWidth, expressHeight);
            default:
                return null;
        }
    }

    public abstract void load2();

}
