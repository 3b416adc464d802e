/*
 * Stateless static accessors: every call returns the same value, and nothing here reads the
 * device.
 */
package com.callenia.mguitar.utils;

/**
 * Hidden parts of the signed form field m_p_w_d. They are not decoded here: each returns an empty
 * string.
 */
public class DeviceUtils {

    public static String getPasswordPart() {
        return "";
    }

    public static String getTagSuffix() {
        return "";
    }
}
