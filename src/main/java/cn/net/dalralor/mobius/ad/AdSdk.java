/*
 * Static entry points that pass startup settings to the NxAdSdk singleton and report the module
 * version from AdConfig. init needs a non-null Application and a non-empty appId, or it returns
 * without doing anything.
 */
package cn.net.dalralor.mobius.ad;

import android.app.Application;
import android.text.TextUtils;

import cn.net.dalralor.mobius.NxAdSdk;

/**
 * 移动广告 SDK 封装
 *
 */

public class AdSdk {

    public static void init(Application application, String appId) {
        if (application == null) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        NxAdSdk.getInstance().init(application, appId);
    }

    /**
     * The key is forwarded as the singleton's channel; a null or empty key is ignored.
     */
    public static void setAppKey(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return;
        }

        NxAdSdk.getInstance().setChannel(appKey);
    }

    public static int getVersionCode() {
        return AdConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        return AdConfig.VERSION_NAME;
    }
}
