/*
 * Wraps android.util.Log with level flags and a "-> " prefix on each message; each flag copies the
 * one declared above it, so ERROR_ENABLED alone switches all four levels.
 */
package com.callenia.mguitar.utils;

import android.util.Log;

public class Logger {

	/** members */
	private static final boolean LOG_ENABLED = true;
	private static final String DEFAULT_TAG = "stormlion";
	private static final String PREFIX = "-> ";

	private static final Boolean ERROR_ENABLED = true;
	private static final Boolean DEBUG_ENABLED = ERROR_ENABLED;
	private static final Boolean INFO_ENABLED = DEBUG_ENABLED;
	private static final Boolean WARN_ENABLED = INFO_ENABLED;

	/** methods */

	/**
	 * Logging
	 */
	public static void debug(String msg) {
		if (DEBUG_ENABLED) {
			// Both debug overloads write at error priority through Log.e, and this one always uses
			// the fixed default tag.
			Log.e(Logger.DEFAULT_TAG, PREFIX + msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (DEBUG_ENABLED) {
			Log.e(tag, PREFIX + msg);
		}
	}

	public static void info(String tag, String msg) {
		if (Logger.INFO_ENABLED) {
			Log.i(tag, PREFIX + msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (Logger.WARN_ENABLED) {
			Log.w(tag, PREFIX + msg);
		}
	}

	public static void error(String tag, String msg) {
		if (Logger.ERROR_ENABLED) {
			Log.e(tag, PREFIX + msg);
		}
	}

}
