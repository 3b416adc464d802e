/*
 * Thin wrapper over a FeedAdInfo whose getters read straight from it, so each one throws
 * NullPointerException while adInfo is null, as after the no-arg constructor. copyFrom shares the
 * source's info object instead of copying its fields.
 */
package cn.net.dalralor.adsdk.ad.feed;

import cn.net.dalralor.adsdk.ad.NxFeedAd;

import java.util.List;

public class FeedAd {
    public FeedAdInfo adInfo;

    public FeedAd() {
    }

    public void copyFrom(FeedAd source) {
        this.adInfo = source.adInfo;
    }

    public FeedAdInfo getAdInfo() {
        return adInfo;
    }

    public FeedAd(FeedAdInfo feedAdInfo) {
        this.adInfo = feedAdInfo;
    }

    public String getTitle() {
        return adInfo.getTitle();
    }

    /**
     * 广告的描述
     */
    public String getDescription() {
        return adInfo.getDescription();
    }

    public List<String> getImageUrls() {
        return adInfo.getImageUrls();
    }

    public String getSourceId() {
        return adInfo.getSourceId();
    }

    public NxFeedAd.AdType getAdType() {
        return adInfo.getAdType();
    }
}
