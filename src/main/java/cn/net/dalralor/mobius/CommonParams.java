/*
 * Holds the query parameters shared by every ad request and the cached User-Agent. fillAppParams
 * refreshes app and SDK identity in the static map, putParam lets other code add keys such as
 * channel, and fillParams copies the whole map into one request's query. initUserAgent has to run
 * once, as NxAdSdk.init does, before getUserAgentOrDefault returns anything but null.
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebSettings;

import cn.net.dalralor.mobius.ad.AdConfig;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

//URL API参数公共支持
public class CommonParams {
    //生成唯一的 Request ID
    public static String randomRequestId() {
        return UUID.randomUUID().toString();
    }

    //通用参数
    public static ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();

    //填充应用相关参数
    public static void fillAppParams(Context context) {
        // Writes the same keys on every call so the values stay current. ConcurrentHashMap rejects
        // null values, so putParam stores a null app id or version name as "".
        putParam("appId", SdkInit.getAppId());
        putParam("appV", AppInfo.getVersionName(context));
        putParam("appVc", AppInfo.getVersionCode(context) + "");
        putParam("sdkV", AdConfig.VERSION_NAME);
        putParam("sdkVc", AdConfig.VERSION_CODE + "");
        //特化成广告sdk
        putParam("sdkN", AdConfig.MODULE);
    }



    //增加或扩充公共参数
    public static void putParam(String key, String value) {
        // A repeated key replaces the earlier value.
        params.put(key, value == null ? "" : value);
    }

    //全局的时间戳
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String userAgent;

    //给用户设定自己的UA
    public static String getUserAgentOrDefault(String userSetUA) {
        // A null or empty override falls back to the cached agent, which is still null if
        // initUserAgent has not run.
        if (!TextUtils.isEmpty(userSetUA)) {
            return userSetUA;
        }
        return userAgent;
    }

    /**
     * The lock and null check make the first build stick: later calls return at once, even with
     * another context. buildUserAgent returns "" rather than null, so an empty result is cached
     * too and not retried.
     */
    public static void initUserAgent(@NonNull Context context) {
        synchronized (CommonParams.class) {
            if (userAgent != null) {
                return;
            }
            userAgent = buildUserAgent(context);
        }
    }

    public static String buildUserAgent(Context context) {
        String ua;
        // WebSettings.getDefaultUserAgent exists from API 17; if it throws, the JVM http.agent
        // property is used instead.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                ua = System.getProperty("http.agent");
            }
        } else {
            ua = System.getProperty("http.agent");
        }
        if (TextUtils.isEmpty(ua)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (int length = ua.length(); i < length; i++) {
            char c = ua.charAt(i);
            // Only printable ASCII, 0x20 to 0x7E, passes through unchanged, so the result can be
            // used as an HTTP header value. Any other character becomes a backslash, the letter u
            // and four hex digits; for example, U+00E9 becomes that prefix followed by 00e9.
            if (c > '\u001f' && c < '\u007f') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    public static String getContentType() {
        // Must agree with PayloadCodec.encrypt: encrypted text goes out as text/plain, and plain
        // JSON as application/json.
        if (PayloadCodec.encryptEnabled) {
            return "text/plain;charset=UTF-8";
        }
        return "application/json;charset=UTF-8";
    }


    //填充通用参数
    public static void fillParams(RequestParams query) {
        // Iterates a live ConcurrentHashMap view; a putParam running at the same time may or may
        // not be included, but it does not throw.
        for (String key : params.keySet()) {
            query.put(key, params.get(key));
        }
    }
}
