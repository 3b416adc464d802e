/*
 * Gson-mapped description of one ad creative as listed in an AdResponse. It holds the id, text,
 * image and icon URLs, click and deeplink targets, tracking URLs, and app download details. The
 * JSON key adId is stored in the field id. creativeType and interactionType are primitive ints, so
 * a missing key reads as 0 rather than null, while the other fields stay null when absent.
 * setClickAdUrl is the only setter, so the click URL is the only value that can be replaced after
 * parsing.
 */
package cn.net.dalralor.mobius;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdCreative {

    @SerializedName("adId")
    public String id;

    @SerializedName("creativeType")
    public int creativeType;

    @SerializedName("desc")
    public String desc;

    @SerializedName("icons")
    public List<String> icons;

    @SerializedName("images")
    public List<String> images;

    @SerializedName("clickAdUrl")
    public String clickAdUrl;

    @SerializedName("deeplink")
    public String deeplink;

    /**
     * Each TrackUrl groups the request details for one event type, such as impression or click.
     */
    @SerializedName("trackUrls")
    public List<TrackUrl> trackUrls;

    @SerializedName("interactionType")
    public int interactionType;

    @SerializedName("appName")
    public String appName;

    @SerializedName("downloadUrl")
    public String downloadUrl;

    @SerializedName("userAgent")
    public String userAgent;

    @SerializedName("packageName")
    public String packageName;

    @SerializedName("source")
    public String source;

    @SerializedName("title")
    public String title;

    public String getAppName() {
        return appName;
    }

    public String getClickAdUrl() {
        return clickAdUrl;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<String> getIcons() {
        return icons;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public List<TrackUrl> getTrackUrls() {
        return trackUrls;
    }

    public void setClickAdUrl(String clickAdUrl) {
        this.clickAdUrl = clickAdUrl;
    }
}
