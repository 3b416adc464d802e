/*
 * A global switch, off unless some code sets it, that other tuner code reads to turn on its debug
 * aids.
 */
package com.callenia.mguitar.mysim.simpletuner;

/**
 * Switches the tuner's debug aids on: while enabled, the menu key makes the analyzer log its
 * latest result.
 */
public class DebugConfig {
	public static boolean enabled = false;
}
