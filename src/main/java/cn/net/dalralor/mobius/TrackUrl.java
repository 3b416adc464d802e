/*
 * Gson-mapped tracking entry: trackType selects the event, and method, contentType, content and
 * urls describe the request sent for it. The TYPE_ constants list the trackType values, which run
 * from 1 to 7 and then 16 and 17.
 */
package cn.net.dalralor.mobius;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackUrl {
    public static int TYPE_IMPRESSION = 1;
    public static int TYPE_CLICK = 2;
    public static int TYPE_DOWNLOAD_START= 3;
    public static int TYPE_DOWNLOAD_FINISH = 4;
    public static int TYPE_INSTALL = 5;
    public static int TYPE_OPEN = 6;
    public static int TYPE_DEEPLINK = 7;
    public static int TYPE_SHOW_FAIL = 16;
    public static int TYPE_CLOSE = 17;

    /**
     * Read from the JSON key trackType; a missing key leaves 0, which matches none of the TYPE_
     * constants.
     */
    @SerializedName("trackType")
    public int type;

    @SerializedName("method")
    public String method;

    @SerializedName("contentType")
    public String contentType;

    @SerializedName("content")
    public String content;

    @SerializedName("urls")
    public List<String> urls;

    public void setType(int type) {
        this.type = type;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMethod() {
        return method;
    }

    public int getType() {
        return type;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
