/*
 * Static logging switch over android.util.Log. error, log and debug map to the ERROR, INFO and
 * DEBUG priorities, and all go through print, which does nothing until setEnabled(true). The one
 * static flag is shared by every caller.
 */
package cn.net.dalralor.mobius;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log output of the SDK, off unless enabled. The first argument gives the tag (a String as it is,
 * else the simple class name); the others are joined with ":".
 */
public final class Logger {

    public static boolean enabled;

    public static void setEnabled(boolean e) {
        enabled = e;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void error(Object object, Object... args) {
        print(Log.ERROR, object, args);
    }

    public static void log(Object object, Object... args) {
        print(Log.INFO, object, args);
    }

    public static void debug(Object object, Object... args) {
        print(Log.DEBUG, object, args);
    }

    public static void print(int priority, Object object, Object... args) {
        if (!enabled) {
            return;
        }
        // Arguments are turned into text only after the enabled check, so disabled logging costs
        // just the varargs array.
        Log.println(priority, tagOf(object), joinArgs(args));
    }

    public static String tagOf(Object object) {
        if (object instanceof String) {
            return object.toString();
        }
        String tag = object.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the full class name is used for them
        // instead.
        return TextUtils.isEmpty(tag) ? object.getClass().getName() : tag;
    }

    public static String joinArgs(Object... args) {
        // A null array reaches this method when a single null is passed as the varargs.
        if (args == null) {
            return "null";
        }
        StringBuilder build = new StringBuilder();
        for (Object item : args) {
            // A ':' follows every item, so the text always ends with a colon: ("a", 1) gives
            // "a:1:". A Throwable is written through toString, without its stack trace.
            build.append(item == null ? "null" : item.toString());
            build.append(":");
        }
        return build.toString();
    }
}
