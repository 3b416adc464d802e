/*
 * Encrypts and decrypts byte arrays with AES under a key fixed per instance, and converts between
 * bytes and hex text. Callers encrypt and then call toHex; on the way back they call toBytes and
 * then decrypt. Every failure ends in an empty array instead of an exception, so an empty result
 * is the only error signal a caller gets.
 */
package com.callenia.mguitar.utils;

import com.callenia.mguitar.mysim.baseui.metro.CipherKeyBuilder;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode without cipher padding: text is filled with zero bytes up to the block size
 * before encryption, and the caller trims them after decryption (ItemGtp.decryptGp5Url). The
 * encrypted bytes travel as a hex string (toHex / toBytes).
 */
public class StringAesCodec {

    public enum AES_CODE_BIT {
        AES_128BIT(128);

        final int bits;

        AES_CODE_BIT(int bits) {
            this.bits = bits;
        }
    }

    /**
     * The key is assembled from its hidden parts by CipherKeyBuilder.
     */
    public static final byte[] DEFAULT_KEY = CipherKeyBuilder.buildKey();

    private static final int BLOCK_SIZE = 16;

    private final SecretKeySpec keySpec;

    /**
     * The key is cut or filled with zero bytes to the length the bit size gives.
     */
    public StringAesCodec(AES_CODE_BIT bit, byte[] key) {
        // Example: a 5-byte key becomes 16 bytes whose last 11 are zero, and a 20-byte key loses
        // its last 4.
        keySpec = new SecretKeySpec(Arrays.copyOf(key, bit.bits / 8), "AES");
    }

    public byte[] encrypt(byte[] plain) {
        // Rounds up to a multiple of 16: 0 stays 0, 1 to 16 give 16, and 17 gives 32. copyOf fills
        // the added bytes with zeros.
        int length = (plain.length + BLOCK_SIZE - 1) / BLOCK_SIZE * BLOCK_SIZE;
        return run(Cipher.ENCRYPT_MODE, Arrays.copyOf(plain, length));
    }

    /**
     * Gives an empty array when the data is not whole blocks or cannot be decrypted.
     */
    public byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            // With NoPadding, doFinal throws on input that is not whole 16-byte blocks, and the
            // catch below turns that into an empty array.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, keySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * Reads two hex digits per byte, either case. Null or text that is not hex gives an empty
     * array.
     */
    public static byte[] toBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // An odd length drops the last digit: "ABC" yields one byte read from "AB".
        byte[] bytes = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            return new byte[0];
        }
        return bytes;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The 0xff mask stops negative bytes from sign-extending, so -1 prints as "FF".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
