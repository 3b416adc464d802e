/*
 * Reads the active network on every call and reduces it to a label; any exception, such as a
 * missing permission or a null service, yields "unknown".
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network kind for DeviceInfo.net: "wifi", "mobile", "none", or "unknown" when it cannot be read.
 */
public class NetworkUtils {

    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that exists but is not yet connected counts as "none".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            // Other connected types, such as ethernet, also give "unknown".
            return "unknown";
        } catch (Throwable e) {
            return "unknown";
        }
    }
}
