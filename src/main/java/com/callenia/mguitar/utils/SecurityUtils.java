/*
 * A single stateless accessor that returns the same value on every call.
 */
package com.callenia.mguitar.utils;

/**
 * Hidden part of the signed form field m_p_w_d. It is not decoded here: it returns an empty
 * string.
 */
public class SecurityUtils {

    public static String getPasswordPart() {
        return "";
    }
}
