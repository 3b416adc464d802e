/*
 * Plain data holder for one feed ad's title, description, image URLs, source id and ad type. It
 * also has a generic payload slot of type T for whatever an adapter keeps with the ad. Every field
 * is public and has a setter, so adapters can fill fields in after construction. Neither
 * constructor sets adType or payload, so both stay null until set.
 */
package cn.net.dalralor.adsdk.ad.feed;

import cn.net.dalralor.adsdk.ad.NxFeedAd;

import java.util.List;

public class FeedAdInfo<T> {
    public String sourceId;
    public String description;
    public String title;
    public List<String> imageUrls;

    public T payload;

    public NxFeedAd.AdType adType;

    /**
     * sourceId stays null with this constructor.
     */
    public FeedAdInfo(String title, String description, List<String> imageUrls) {
        this.title = title;
        this.description = description;
        this.imageUrls = imageUrls;
    }

    public FeedAdInfo(String title, String description, String sourceId, List<String> imageUrls) {
        this.sourceId = sourceId;
        this.title = title;
        this.description = description;
        this.imageUrls = imageUrls;
    }

    // 获取广告数据方法
    public String getDescription() {
        return this.description;
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public String getTitle() {
        return this.title;
    }

    public NxFeedAd.AdType getAdType() {
        return this.adType;
    }

    // set方法
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show through getImageUrls;
     * the constructors keep it the same way.
     */
    public void setImageUrls(List<String> urls) {
        this.imageUrls = urls;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setAdType(NxFeedAd.AdType adType) {
        this.adType = adType;
    }

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
}
