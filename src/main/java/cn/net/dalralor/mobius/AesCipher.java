/*
 * Symmetric string cipher: the static block derives one 128-bit AES key from keySeed, encrypt
 * turns UTF-8 text into Base64 ciphertext, and decrypt reverses it. Both share that static key and
 * return null on any failure instead of throwing.
 */
package cn.net.dalralor.mobius;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB payload cipher behind PayloadCodec, used only when AdConfig.ENABLED is true.
 */
public class AesCipher {
    public static String keySeed = "AES_KEY_PLACEHOLDER";
    /**
     * Stays null if key setup fails; every later encrypt or decrypt then fails in init and returns
     * null.
     */
    public static SecretKeySpec secretKey = null;

    static {
        try {
            // SHA-1 yields 20 bytes; copyOf keeps the first 16, the length of an AES-128 key.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(keySeed.getBytes("UTF-8"));
            secretKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (Throwable e) {
            Logger.error(AesCipher.class, "", e);
        }
    }

    public static String encrypt(String data) {
        try {
            // A new Cipher on each call, because these methods are static and a Cipher instance is
            // not thread-safe.
            Cipher encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] bytes = encryptCipher.doFinal(data.getBytes("UTF-8"));
            // Base64.DEFAULT breaks long output into lines; decrypt decodes with the same flag, so
            // the two stay compatible.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Throwable e) {
            Logger.error(AesCipher.class, "", e);
            return null;
        }
    }

    public static String decrypt(String cipher) {
        try {
            Cipher decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] bytes = decryptCipher.doFinal(Base64.decode(cipher, Base64.DEFAULT));
            return new String(bytes, "UTF-8");
        } catch (Throwable e) {
            Logger.error(AesCipher.class, "", e);
            return null;
        }
    }
}
