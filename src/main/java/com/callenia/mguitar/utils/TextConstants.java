/*
 * Returns fixed strings; getFooSuffix appends SuffixProvider's "lish_" to "_foo", giving
 * "_foolish_".
 */
package com.callenia.mguitar.utils;

public class TextConstants {

    public static String getFooSuffix() {
        return "_foo" + SuffixProvider.getLishSuffix();
    }

    public static String getFirstLetter() {
        return "p";
    }

    public static String getEmpty() {
        return "";
    }

}
