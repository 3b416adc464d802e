/*
 * Static logging gate over android.util.Log. Every logX call goes through logChunked, which does
 * nothing until setEnabled(true) because enabled starts false. When enabled, logChunked builds a
 * tag with tagOf, joins the arguments with joinArgs and prints through printLog in pieces of at
 * most 200 characters.
 */
package cn.net.dalralor.adsdk.library.utils;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

public final class NxLog {

    public static final int LEVEL_ERROR = 0;
    public static final int LEVEL_WARN  = 1;
    public static final int LEVEL_INFO  = 2;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_VERBOSE = 4;

    public static boolean enabled;


    public static void printLog(int level, String tag, String info) {
        // Levels 0 to 4 map to error through verbose; any other level prints nothing.
        switch (level) {
            case LEVEL_ERROR:
                Log.e(tag, info);
                break;
            case LEVEL_WARN:
                Log.w(tag, info);
                break;
            case LEVEL_INFO:
                Log.i(tag, info);
                break;
            case LEVEL_DEBUG:
                Log.d(tag, info);
                break;
            case LEVEL_VERBOSE:
                Log.v(tag, info);
                break;
            default:
                break;
        }
    }



    public static void logChunked(int level, Object object, Object... args) {
        if (!enabled) {
            return;
        }

        String tag = tagOf(object);
        String info = joinArgs(args);

        // 超过 200 个字符的内容分段输出
        if (info.length() < 200) {
            printLog(level, tag, info);
        } else {
            int lenInfo = info.length();
            // For example, 450 characters give ceil(2.25) = 3 parts: 0-200, 200-400 and 400-450. A
            // string of exactly 200 characters takes this branch as one part.
            int numParts = (int) Math.ceil(lenInfo / 200.0f);
            for (int i = 0; i < numParts; i++) {
                int start = 200 * i;
                int end = 200 * (i + 1);
                if (end >= lenInfo) {
                    end = lenInfo;
                }
                printLog(level, tag, info.substring(start, end));
            }
        }

    }

    public static void logError(Object object, Object... args) {
        logChunked(LEVEL_ERROR, object, args);
    }

    public static void logWarn(Object object, Object... args) {
        logChunked(LEVEL_WARN, object, args);
    }

    public static void logInfo(Object object, Object... args) {
        logChunked(LEVEL_INFO, object, args);
    }

    public static void logDebug(Object object, Object... args) {
        logChunked(LEVEL_DEBUG, object, args);
    }

    public static void logVerbose(Object object, Object... args) {
        logChunked(LEVEL_VERBOSE, object, args);
    }

    public static void setEnabled(boolean e) {
        enabled = e;
    }

    /**
     * A String is used as is. A View gives its tag's text, or its class name if it has no tag.
     * Anything else gives its simple class name. So a Class argument such as AesCipher.class
     * yields the tag Class, and a null object throws.
     */
    public static String tagOf(Object object) {
        String result = "";
        if (object instanceof String) {
            result = object.toString();

        } else if (object instanceof View) {
            View view = ((View) object);

            if (view.getTag() != null) {
                result = view.getTag().toString();
            } else {
                result = object.getClass().getSimpleName();
            }

        } else {
            String tagStr = object.getClass().getSimpleName();

            // 匿名类没有简单类名时使用完整类名
            if (TextUtils.isEmpty(tagStr)) {
                tagStr = object.getClass().getName();
            }

            result = tagStr;
        }

        return result;
    }

    public static boolean isEnabled() {
        return enabled;
    }


    /**
     * 字符串合并
     */
    public static String joinArgs(Object... args) {
        // Only a null varargs array returns "null" here; null elements become "null" inside the
        // joined text.
        if (args == null) {
            return "null";
        }

        StringBuffer build = new StringBuffer();
        for (Object item : args) {
            build.append(item == null ? "null" : item.toString());
            // Every item, the last included, is followed by a colon: ("a", null) gives "a:null:".
            build.append(":");
        }

        return build.toString();
    }
}
