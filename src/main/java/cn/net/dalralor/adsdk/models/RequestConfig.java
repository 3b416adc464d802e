/*
 * One Gson-mapped request config entry with source, placeId and timeout; each field, including the
 * boxed timeout, stays null when the JSON omits it.
 */
package cn.net.dalralor.adsdk.models;

import com.google.gson.annotations.SerializedName;

public class RequestConfig {
    @SerializedName("source")
    public String source = null;

    @SerializedName("placeId")
    public String placeId = null;

    @SerializedName("timeout")
    public Integer timeout = null;

    public String getPlaceId() {
        return placeId;
    }

    public String getSource() {
        return source;
    }

    public Integer getTimeout() {
        return timeout;
    }

}
