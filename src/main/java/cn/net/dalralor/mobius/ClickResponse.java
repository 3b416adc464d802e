/*
 * Gson-mapped click reply: a ret value and a nested ClickData whose JSON keys clickid and dstlink
 * map to clickId and dstlink. Either part stays null when its key is missing.
 */
package cn.net.dalralor.mobius;

import com.google.gson.annotations.SerializedName;

public class ClickResponse {
    @SerializedName("data")
    public ClickData data;

    @SerializedName("ret")
    public Integer ret;

    public ClickData getData() {
        return data;
    }

    public Integer getRet() {
        return ret;
    }

    public static class ClickData {
        @SerializedName("clickid")
        public String clickId;

        @SerializedName("dstlink")
        public String dstlink;

        public String getClickId() {
            return clickId;
        }

        public String getDstlink() {
            return dstlink;
        }
    }
}
