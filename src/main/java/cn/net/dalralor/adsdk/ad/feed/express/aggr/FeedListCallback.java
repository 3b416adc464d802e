/*
 * Load-result callback: AdLoadListener's reporting, plus a call that delivers each loaded batch.
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import java.util.List;

import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;

public interface FeedListCallback extends AdLoadListener {
    // 每次获取到广告信息流回调
    void onAdsLoaded(List<FeedAdItem> list);
}
