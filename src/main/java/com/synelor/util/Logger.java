package com.synelor.util;

import android.util.Log;

/**
 * Debug log through android.util.Log; lines written before init are dropped.
 */
public final class Logger {
	/**
	 * Off by default; once init runs, nothing here turns it off again.
	 */
	private static boolean enabled = false;

	public static void init() {
		enabled = true;
	}

	public static void log(String tag, String message) {
		if (enabled) {
			Log.d(tag, message);
		}
	}
}
