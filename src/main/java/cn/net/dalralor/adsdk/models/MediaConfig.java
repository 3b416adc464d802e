/*
 * Gson-mapped settings for one media entry: adxId, media id and name, and two switches for
 * downloads and skipping. Every field defaults to null, and the switches are boxed Booleans, so a
 * getter returns null when the JSON omits the key. Callers must check for null before unboxing a
 * switch. The setters let the entry be built or changed without JSON.
 */
package cn.net.dalralor.adsdk.models;

import com.google.gson.annotations.SerializedName;

public class MediaConfig {
    @SerializedName("adxId")
    public String adxId = null;

    @SerializedName("mediaId")
    public String mediaId = null;

    @SerializedName("mediaName")
    public String mediaName = null;

    @SerializedName("downloadSwitch")
    public Boolean downloadSwitch = null;

    @SerializedName("skipSwitch")
    public Boolean skipSwitch = null;

    public String getAdxId() {
        return adxId;
    }

    public Boolean getDownloadSwitch() {
        return downloadSwitch;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public Boolean getSkipSwitch() {
        return skipSwitch;
    }

    public void setAdxId(String adxId) {
        this.adxId = adxId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setDownloadSwitch(Boolean downloadSwitch) {
        this.downloadSwitch = downloadSwitch;
    }

    public void setSkipSwitch(Boolean skipSwitch) {
        this.skipSwitch = skipSwitch;
    }
}
