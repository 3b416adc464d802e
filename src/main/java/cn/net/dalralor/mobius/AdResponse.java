/*
 * Gson-mapped ad reply carrying a provider name, a request id and the list of creatives; ads is
 * null when its key is missing.
 */
package cn.net.dalralor.mobius;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {
    @SerializedName("provider")
    public String provider;

    @SerializedName("reqId")
    public String reqId;

    @SerializedName("ads")
    public List<AdCreative> ads;

    public List<AdCreative> getAds() {
        return ads;
    }

    public String getReqId() {
        return reqId;
    }
}
