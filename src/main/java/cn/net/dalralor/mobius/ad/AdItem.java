package cn.net.dalralor.mobius.ad;

import java.util.List;

/**
 * 广告数据模型
 *
 */

public class AdItem {

    /**
     * Plain data holder with no validation. Any String or List may be null, and int fields default
     * to 0.
     */
    private String id;
    private String source;
    private int type;
    private String title;
    private String desc;
    private String iconUrl;
    private String imageUrl;
    private List<String> imageUrls;
    private String actionText;
    private int width;
    private String brand;
    private List<String> trackingUrls;

    private String impressionUrl;
    private String clickUrl;

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getTitle() {
        return title;
    }

    public String getBrand() {
        return brand;
    }

    public int getWidth() {
        return width;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public List<String> getTrackingUrls() {
        return trackingUrls;
    }

    public String getSource() {
        return source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Stored by reference, so later changes to the caller's list show through getImageUrls.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Stored by reference, like imageUrls.
     */
    public void setTrackingUrls(List<String> trackingUrls) {
        this.trackingUrls = trackingUrls;
    }

    public void setType(int type) {
        this.type = type;
    }
}
