/*
 * Encrypts and decrypts strings with AES, using one key derived when the class loads. encrypt
 * turns UTF-8 text into Base64 ciphertext, and decrypt reverses each step. Both log any failure
 * and return null instead of throwing.
 */
package cn.net.dalralor.adsdk.library.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String keySeed = "AES_KEY_PLACEHOLDER";
    public static SecretKeySpec secretKey = null;

    static {
        try {
            byte[] data = keySeed.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("SHA-1");

            byte[] digest = md.digest(data);
            // SHA-1 yields 20 bytes, and keeping the first 16 gives an AES-128 key. keySeed is
            // read only here, so changing it later does not change secretKey.
            byte[] key = Arrays.copyOf(digest, 16); // 使用 128位
            secretKey = new SecretKeySpec(key, "AES");
        } catch (Throwable e) {
            NxLog.logError(AesCipher.class, "", e);
        }
    }

    public static String encrypt(String data) {
        try {
            Cipher encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);// 设置加密模式
            // PKCS5 padding rounds up to whole 16-byte blocks: 5 input bytes give 16 ciphertext
            // bytes, and 16 give 32. A null data throws here, and the method returns null.
            byte[] bytes = encryptCipher.doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Throwable e) {
            NxLog.logError(AesCipher.class, "", e);
            return null;
        }
    }

    /**
     * 解密函数
     *
     * @param cipher 解密字符串数据
     */
    public static String decrypt(String cipher) {
        try {
            Cipher decryptCipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] base64Bytes = Base64.decode(cipher, Base64.DEFAULT);
            byte[] bytes = decryptCipher.doFinal(base64Bytes);
            return new String(bytes, "UTF-8");
        } catch (Throwable e) {
            NxLog.logError(AesCipher.class, "", e);
            return null;
        }
    }
}
