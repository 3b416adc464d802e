/*
 * Public entry point that sets logging, checks the context and media id, and hands initialization
 * and media id changes to the shared AdSdk instance.
 */
package cn.net.dalralor.adsdk.ad;

import android.content.Context;
import android.text.TextUtils;

import cn.net.dalralor.adsdk.AdSdk;
import cn.net.dalralor.adsdk.library.utils.NxLog;

public class NxAdSdk {

    public static synchronized void init(Context context, String mediaId, boolean debug) {
        // Logging is switched first so that the error messages for bad arguments below follow the
        // debug flag.
        NxLog.setEnabled(debug);

        if (context == null) {
            NxLog.logError("NxAdSDK", "NxAdSDK: context不能为空");
            return;
        }

        if (TextUtils.isEmpty(mediaId)) {
            NxLog.logError("NxAdSDK", "NxAdSDK: 媒体id不能为空");
            return;
        }

        AdSdk.getInstance().init(context, mediaId);
    }

    public static void setMediaId(String mediaId) {
        // Null or empty ids are ignored and never reach AdSdk.
        if (!TextUtils.isEmpty(mediaId)) {
            AdSdk.getInstance().setMediaId(mediaId);
        }
    }

    public static int getSdkCode() {
        return 24001;
    }

    public static String getVersion() {
        return "2.4.1";
    }
}
