/*
 * Holds a config reply mapped by Gson field names: an info string, a list of RequestConfig entries
 * and a timeout, each left null when its key is absent.
 */
package cn.net.dalralor.adsdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigResponse {
    @SerializedName("info")
    public String info;

    @SerializedName("requestConfigs")
    public ArrayList<RequestConfig> requestConfigs;

    @SerializedName("timeout")
    public Integer timeout;

    public String getInfo() {
        return info;
    }

    public ArrayList<RequestConfig> getRequestConfigs() {
        return requestConfigs;
    }

    public Integer getTimeout() {
        return timeout;
    }
}
