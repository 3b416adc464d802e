/*
 * Holds device details serialized with Gson field names: ids, OS, vendor and model, screen size,
 * network type, hardware and telephony identifiers, language, orientation and dpi. DeviceInfoUtils
 * fills it through the setters. The int fields default to 0, and the strings stay null until set.
 */
package cn.net.dalralor.mobius;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("os")
    public String os;

    @SerializedName("osVersion")
    public String osVersion;

    @SerializedName("vendor")
    public String vendor;

    @SerializedName("model")
    public String model;

    /**
     * Set from the default display size in pixels, or -1 when it cannot be read.
     */
    @SerializedName("screenWidth")
    public int screenWidth;

    @SerializedName("screenHeight")
    public int screenHeight;

    /**
     * Refreshed on every DeviceInfoUtils.getDeviceInfo call, unlike most fields, which are filled
     * once when the cache is built.
     */
    @SerializedName("net")
    public String net;

    @SerializedName("mac")
    public String mac;

    @SerializedName("imei")
    public String imei;

    @SerializedName("imsi")
    public String imsi;

    @SerializedName("oaid")
    public String oaid;

    @SerializedName("language")
    public String language;

    /**
     * As filled by DeviceInfoUtils: 1 for portrait, 2 for any other orientation, 0 when it cannot
     * be read.
     */
    @SerializedName("orientation")
    public int orientation;

    /**
     * Display density in dpi, or -1 when it cannot be read.
     */
    @SerializedName("dpi")
    public int dpi;

    public DeviceInfo() {
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
