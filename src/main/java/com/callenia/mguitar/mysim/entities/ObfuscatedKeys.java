/*
 * Two static accessors, each returning a newly allocated four-byte array.
 */
package com.callenia.mguitar.mysim.entities;

public class ObfuscatedKeys {
  public static byte[] getKeyOne() {
    return new byte[] { 0, 0, 0, 0 };
  }

  public static byte[] getKeyTwo() {
    return new byte[] { 0, 0, 0, 0 };
  }
}
