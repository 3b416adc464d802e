/*
 * Builds short fixed fragments; getFullSuffix joins "p", "w" and "d" into "pwd".
 */
package com.callenia.mguitar.utils;

public class SuffixProvider {

    public static String getFullSuffix() {
        return TextConstants.getFirstLetter() + "w" + getDSuffix();
    }

    public static String getLishSuffix() {
        return "lish_";
    }

    public static String getDSuffix() {
        return "d";
    }

}
