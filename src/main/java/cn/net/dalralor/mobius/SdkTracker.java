/*
 * Gson-mapped holder of a type string and a coordinate pair. The setters only assign; unset
 * coordinates are sent as 0.0, and an unset type is left out.
 */
package cn.net.dalralor.mobius;

import com.google.gson.annotations.SerializedName;

/**
 * The appInfo member of every ad request, filled by SdkInit.init.
 */
public class SdkTracker {

    @SerializedName("type")
    public String type;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    public void setType(String type) {
        this.type = type;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
