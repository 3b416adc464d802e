/*
 * Collects device details from Android system services and builds a DeviceInfo from them.
 * buildDeviceInfo calls each getter once. getDeviceInfo caches that result in a static field on
 * first use, then on every call refreshes only the network type and oaid. oaid is a static value
 * set through setOaid. Most getters catch failures and return a fallback rather than throwing.
 */
package cn.net.dalralor.mobius;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceInfoUtils {

    public static DeviceInfo cachedDeviceInfo;
    /**
     * The first setOaid call with a non-null value fixes it; later calls change nothing.
     */
    public static String oaid;

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        try {
            // Any exception, including a SecurityException when the phone permission is missing,
            // yields an empty string; a null from the service is returned as is.
            return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        String imsi;
        try {
            imsi = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Throwable ex) {
            Logger.error("NxAd", ex.toString());
            // Unlike getImei, a failure here yields a fixed placeholder string instead of an empty
            // one.
            imsi = "unknow";
        }
        return imsi;
    }

    public static String getAndroidId(Context context) {
        // Not wrapped in a try, so a failure here propagates out of buildDeviceInfo.
        return android.provider.Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static int getScreenWidth(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            return size.x;
        } catch (Throwable t) {
            return -1;
        }
    }

    public static int getScreenHeight(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            return size.y;
        } catch (Throwable t) {
            return -1;
        }
    }

    public static int getDpi(Context context) {
        try {
            return context.getResources().getDisplayMetrics().densityDpi;
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int getOrientation(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            int orientation = context.getResources().getConfiguration().orientation;
            // Example: ORIENTATION_PORTRAIT maps to 1, landscape or undefined map to 2, and a null
            // context or an exception maps to 0.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                return 1;
            }

            return 2;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named wlan0 is read; if none exists, or its hardware address
                // is null, the result is null.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }

                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, and the trailing
                        // colon is removed below, so six bytes give 17 characters.
                        mac.append(String.format("%02X:", b));
                    }

                    if (mac.length() > 0) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    return mac.toString();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Calls every getter in sequence; the net and oaid fields are left for getDeviceInfo to fill.
     */
    public static DeviceInfo buildDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.setDeviceId(getAndroidId(context));
        info.setImei(getImei(context));
        info.setOs("android");
        info.setOsVersion(getOsVersion());
        info.setScreenWidth(getScreenWidth(context));
        info.setScreenHeight(getScreenHeight(context));
        info.setVendor(getBrand());
        info.setModel(getModel());
        info.setLanguage(getLanguage());
        info.setMac(getMacAddress());
        info.setOrientation(getOrientation(context));
        info.setDpi(getDpi(context));
        info.setImsi(getImsi(context));

        return info;
    }

    /**
     * Shares the class lock with setOaid, so the cache is built once. The context of the first
     * call is the one used for the cached fields.
     */
    public static synchronized DeviceInfo getDeviceInfo(Context context) {
        if (cachedDeviceInfo == null) {
            cachedDeviceInfo = buildDeviceInfo(context);
        }
        cachedDeviceInfo.setNet(NetworkUtils.getNetworkType(context));
        cachedDeviceInfo.setOaid(oaid);
        return cachedDeviceInfo;
    }

    public static synchronized void setOaid(String oaid_) {
        if (oaid == null) {
            oaid = oaid_;
        }
    }
}
