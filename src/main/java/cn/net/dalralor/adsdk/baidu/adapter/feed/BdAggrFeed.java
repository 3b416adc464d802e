/*
 * Self-render feed adapter whose load fails at once through adListener; show and bindView do
 * nothing, as no FeedAd ever comes from it.
 */
package cn.net.dalralor.adsdk.baidu.adapter.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.feed.FeedAd;
import cn.net.dalralor.adsdk.ad.feed.FeedAdBase;
import cn.net.dalralor.adsdk.ad.feed.FeedAdCallback;
import cn.net.dalralor.adsdk.ad.feed.FeedLoadCallback;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import java.util.List;

/**
 * Baidu self-render feed. The Baidu SDK is not part of this build, so a load reports
 * ERROR_SOURCE_UNSUPPORT and the loader moves on to the next source.
 */
public class BdAggrFeed extends FeedAdBase {

    /**
     * posId and the express sizes only go to FeedAdBase; the FeedAdCallback passed in is never
     * called by this class.
     */
    public BdAggrFeed(Activity activity, String posId, FeedLoadCallback adListener, FeedAdCallback callback,
                      float expressWidth, float expressHeight) {
        super(activity, posId, adListener, callback, expressWidth, expressHeight);
    }

    @Override
    public void load() {
        NxLog.logError("NxAdSDK", "baidu self-render feed is not supported in this build");
        // Reported synchronously inside load(), after the error is logged; no ad list reaches
        // adListener from this source.
        adListener.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
    }

    @Override
    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }

    @Override
    public void bindView(FeedAd feedAd, ViewGroup adContainer, View advertLayout, ViewGroup logoContainer, List<View> clickViews) {
        // No ad of this source is ever delivered, so none is bound.
    }
}
