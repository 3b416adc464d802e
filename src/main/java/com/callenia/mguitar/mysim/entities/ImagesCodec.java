/*
 * Converts between plain ';'-joined image names and their hex form. encode writes each UTF-8 byte
 * as two uppercase digits, and decode parses digit pairs back into bytes and then UTF-8 text.
 */
package com.callenia.mguitar.mysim.entities;

import java.io.UnsupportedEncodingException;

/**
 * The song list's images field: the image names joined by ';', as UTF-8 bytes written in hex
 * (two digits per byte), e.g. "a.png" is "612E706E67".
 */
public class ImagesCodec {

  public static String encode(String names) {
    try {
      byte[] bytes = names.getBytes("UTF-8");
      StringBuilder sb = new StringBuilder(bytes.length * 2);
      for (byte b : bytes) {
        // b & 0xff turns a negative byte into the range 0 to 255, so the UTF-8 byte 0xE4 prints as
        // E4 rather than as a negative value.
        sb.append(String.format("%02X", b & 0xff));
      }
      return sb.toString();
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Text that is not hex throws NumberFormatException; SongEventDispatcher then keeps the song
   * without images.
   */
  public static String decode(String encoded) {
    // An odd-length input loses its last digit, because the length is halved and rounded down.
    byte[] bytes = new byte[encoded.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(encoded.substring(2 * i, 2 * i + 2), 16);
    }
    try {
      return new String(bytes, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
