/*
 * Supplies two fixed four-byte arrays that CipherKeyBuilder uses as parts of the key it assembles.
 * Each call returns a new array.
 */
package com.callenia.mguitar.mysim.baseui.metro;

public class CipherKeyParts {
    public static byte[] getKeyPrefix() {
        return new byte[]{
                0x00, 0x00, 0x00, 0x00
        };
    }

    public static byte[] getKeySuffix() {
        return new byte[]{
                0x00, 0x00, 0x00, 0x00
        };
    }
}
