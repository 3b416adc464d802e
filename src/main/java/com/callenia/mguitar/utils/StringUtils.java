/*
 * Treats null, empty and the literal text "null" as empty; whitespace-only strings count as
 * non-empty.
 */
package com.callenia.mguitar.utils;

public class StringUtils {

    public static boolean isNullOrEmptyString(String value) {
        if (value == null || value.isEmpty() || value.equals("null")) {
            return true;
        }
        return false;
    }

}
