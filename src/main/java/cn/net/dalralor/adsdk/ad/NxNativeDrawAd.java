/*
 * Public draw ad item type; all of its behavior comes from FeedAdItem.
 */
package cn.net.dalralor.adsdk.ad;

import cn.net.dalralor.adsdk.ad.feed.express.aggr.FeedAdItem;

public class NxNativeDrawAd extends FeedAdItem {
}
