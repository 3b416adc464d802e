/*
 * Express feed adapter that overrides only load, which fails at once; everything else is inherited
 * from AggrFeedAdapter.
 */
package cn.net.dalralor.adsdk.baidu.adapter.feed.express;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.feed.express.aggr.AggrFeedAdapter;
import cn.net.dalralor.adsdk.ad.feed.express.aggr.FeedAdCallback;
import cn.net.dalralor.adsdk.ad.feed.express.aggr.FeedListCallback;
import cn.net.dalralor.adsdk.library.utils.NxLog;

/**
 * Baidu express feed. The Baidu SDK is not part of this build, so a load reports
 * ERROR_SOURCE_UNSUPPORT and the loader moves on to the next source.
 */
public class BdAggrFeedExpress extends AggrFeedAdapter {

    /**
     * Arguments go to AggrFeedAdapter unchanged; the constructor starts no request.
     */
    public BdAggrFeedExpress(Activity activity, String posId, FeedListCallback callback, FeedAdCallback listener,
                             float width, float height) {
        super(activity, posId, callback, listener, width, height);
    }

    @Override
    public void load() {
        NxLog.logError("NxAdSDK", "baidu express feed is not supported in this build");
        // callback gets the failure before load() returns; listener is never called by this class.
        callback.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
    }
}
