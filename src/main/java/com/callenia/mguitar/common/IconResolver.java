/*
 * Turns a number into a drawable field name and reads that field's id by reflection on the
 * generated R.drawable class.
 */
package com.callenia.mguitar.common;

import com.callenia.mguitar.R;

/**
 * A numeric image value names a built-in icon: code n is the drawable zz_guitar_icon_n.
 */
public class IconResolver {

    /**
     * Throws IllegalArgumentException when the app has no icon for the code; callers then load
     * the value as a URL.
     */
    public static int getIconResource(int code) {
        try {
            // Code 3 reads the static field zz_guitar_icon_3; a negative code gives a name such as
            // zz_guitar_icon_-1, which cannot exist as a Java field.
            return R.drawable.class.getField("zz_guitar_icon_" + code).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("no icon for code " + code);
        }
    }
}
