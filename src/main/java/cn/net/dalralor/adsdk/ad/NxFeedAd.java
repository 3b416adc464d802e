/*
 * Public feed ad type that exposes FeedAd's title, image URLs, description, source id and layout
 * kind, and defines the layout enum that getAdType returns.
 */
package cn.net.dalralor.adsdk.ad;

import cn.net.dalralor.adsdk.ad.feed.FeedAd;

import java.util.List;

/**
 * Feed ad item whose getters pass straight through to FeedAd.
 */
public class NxFeedAd extends FeedAd {

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public List<String> getImageUrls() {
        return super.getImageUrls();
    }

    @Override
    public String getDescription() {
        return super.getDescription();
    }

    @Override
    public String getSourceId() {
        return super.getSourceId();
    }

    @Override
    public AdType getAdType() {
        return super.getAdType();
    }

    /**
     * Layout kinds are one small image, one large image, three small images, or a video.
     */
    public enum AdType {
        IMAGE_SINGLE_SMALL, IMAGE_SINGLE_LARGE, IMAGE_THREE_SMALL, VIDEO
    }
}
