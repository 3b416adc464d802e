/*
 * Normalises one typed character: full-width Latin letters become ASCII, then lower-case a to g
 * become upper case. Any other character is returned unchanged.
 */
package com.callenia.mguitar.mysim.myviews;

/**
 * Maps the first letter of a typed chord to the form the chord names use: a note letter in upper
 * case, with full-width letters (from Chinese input methods) turned into ASCII.
 */
public class CharMapper {

    public static char convert(char c) {
        if (c >= '\uFF21' && c <= '\uFF3A') {
            c = (char) (c - '\uFF21' + 'A');
        } else if (c >= '\uFF41' && c <= '\uFF5A') {
            c = (char) (c - '\uFF41' + 'a');
        }
        // Only the note letters a to g are raised; for example U+FF43 becomes 'c', then 'C', while
        // 'h' and '#' pass through as they are.
        if (c >= 'a' && c <= 'g') {
            c = Character.toUpperCase(c);
        }
        return c;
    }
}
