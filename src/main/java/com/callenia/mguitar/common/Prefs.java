/*
 * Thin SharedPreferences wrapper for boolean flags, plus one authorization flag kept under fixed
 * file and key names; a read falls back to the default the caller passes.
 */
package com.callenia.mguitar.common;

import android.content.Context;

/**
 * Flags kept in SharedPreferences: the file name and key are given by the caller, so a flag is
 * read back with the same two names it was written with.
 */
public class Prefs {

    private static final String FILE_UNLOCK = "KEY_UNLOCK_INFO";
    private static final String VALUE_AUTHORIZED = "VALUE_AUTHORIZED";

    public static void putBoolean(Context context, String file, String key, boolean value) {
        // commit writes synchronously and blocks the calling thread until the file is saved; its
        // boolean result is dropped.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean2(Context context, String file, String key, boolean defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * True once the unlock code has been accepted.
     */
    public static boolean isAuthorized(Context context) {
        // Reads false until setAuthorized has been called with true, including on a fresh install.
        return getBoolean2(context, FILE_UNLOCK, VALUE_AUTHORIZED, false);
    }

    public static void setAuthorized(Context context, boolean authorized) {
        putBoolean(context, FILE_UNLOCK, VALUE_AUTHORIZED, authorized);
    }
}
