/*
 * Builds a key byte array by joining four byte arrays in a fixed order: the suffix from
 * CipherKeyParts, then getKeyTwo, then the prefix from CipherKeyParts, then getKeyOne.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import com.callenia.mguitar.mysim.entities.ObfuscatedKeys;

public class CipherKeyBuilder {
    //build cipher key from its parts

    private static byte[] concat(byte[] first, byte[] second) {
        // concat copies first and then second into a new array whose length is the sum of both
        // lengths, leaving both inputs unchanged.
        byte[] result = new byte[first.length + second.length];
        int j = 0;
        for (int i = 0; i < first.length; i++) {
            result[j++] = first[i];
        }
        for (int i = 0; i < second.length; i++) {
            result[j++] = second[i];
        }
        return result;
    }

    public static byte[] buildKey() {
        return concat(concat(CipherKeyParts.getKeySuffix(), ObfuscatedKeys.getKeyTwo()), concat(CipherKeyParts.getKeyPrefix(), ObfuscatedKeys.getKeyOne()));
    }
}
