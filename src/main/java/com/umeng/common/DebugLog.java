/*
 * Gates the analytics part's info and error logging on one public static flag, on by default. With
 * the flag false, every call returns without logging.
 */
package com.umeng.common;

import android.util.Log;

/**
 * Log of the analytics part; ActivityTracker.disableDebug turns it off.
 */
public final class DebugLog {
	public static boolean enabled = true;

	public static void info(String tag, String message) {
		if (enabled) {
			Log.i(tag, message);
		}
	}

	public static void error(String tag, String message) {
		if (enabled) {
			Log.e(tag, message);
		}
	}

	public static void error(String tag, String message, Throwable e) {
		if (enabled) {
			Log.e(tag, message, e);
		}
	}
}
