/*
 * Runs text through AesCipher only when the build-time AdConfig.ENABLED flag is set; otherwise,
 * and for null input, text passes through unchanged.
 */
package cn.net.dalralor.mobius;

import cn.net.dalralor.mobius.ad.AdConfig;

public class PayloadCodec {

    public static final boolean encryptEnabled = AdConfig.ENABLED;

    public static String encrypt(String text) {
        if (encryptEnabled && text != null) {
            return AesCipher.encrypt(text);
        }
        return text;
    }

    public static String decrypt(String text) {
        if (encryptEnabled && text != null) {
            return AesCipher.decrypt(text);
        }
        return text;
    }
}
