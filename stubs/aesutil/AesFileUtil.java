// Stand-in for the tab player's file-encoding helper (aesutil.AesFileUtil), which no registry serves.
// The app encodes every downloaded tab file with it, keyed by the cache row's seek value, and the
// player (TGActivity stand-in) undoes it before reading the file.
package aesutil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes a file in place with AES in counter mode (the key stream is AES of a running block
 * counter, XORed into the bytes). The key is derived from the seek value, so
 * the same seek always gives the same key stream; applying the transform twice restores the
 * original bytes, which makes {@link #decodeFile} the same operation as {@link #encodeFile}.
 */
public class AesFileUtil {

    public static void encodeFile(String path, int seek) throws IOException {
        Cipher cipher;
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(new byte[]{
                    (byte) (seek >>> 24), (byte) (seek >>> 16), (byte) (seek >>> 8), (byte) seek});
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }

        RandomAccessFile file = new RandomAccessFile(path, "rw");
        try {
            // 8192 is a multiple of the 16-byte block, so every chunk starts on a block boundary.
            byte[] buf = new byte[8192];
            byte[] counter = new byte[buf.length];
            long pos = 0;
            int n;
            while ((n = readFully(file, buf)) > 0) {
                int blocks = (n + 15) / 16;
                long block = pos / 16;
                for (int i = 0; i < blocks; i++, block++) {
                    for (int j = 0; j < 8; j++) {
                        counter[i * 16 + j] = 0;
                        counter[i * 16 + 8 + j] = (byte) (block >>> (56 - 8 * j));
                    }
                }
                byte[] stream;
                try {
                    stream = cipher.doFinal(counter, 0, blocks * 16);
                } catch (GeneralSecurityException e) {
                    throw new IOException(e);
                }
                for (int i = 0; i < n; i++) {
                    buf[i] ^= stream[i];
                }
                file.seek(pos);
                file.write(buf, 0, n);
                pos += n;
            }
        } finally {
            file.close();
        }
    }

    private static int readFully(RandomAccessFile file, byte[] buf) throws IOException {
        int total = 0;
        int n;
        while (total < buf.length && (n = file.read(buf, total, buf.length - total)) > 0) {
            total += n;
        }
        return total;
    }

    /** The encoding is its own inverse. */
    public static void decodeFile(String path, int seek) throws IOException {
        encodeFile(path, seek);
    }
}
