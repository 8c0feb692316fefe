package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens the package-private timestamp stack to SupportTest. */
public final class StackAccess {
	/**
	 * Exposes the same preferences the stack saves into, so tests can read or clear them.
	 */
	public static SharedPreferences prefs(Context c) {
		return PreferencesHelper.getStackPreferences(c);
	}

	/** Loads the stack under key, pushes the given times, saves it and returns what was stored. */
	public static String loadPushSave(Context c, String key, long... times) {
		TimestampStack stack = TimestampStack.load(c, key);
		for (long t : times) stack.push(t);
		stack.save();
		// Reads back the raw stored string, so tests check the saved form, not the in-memory
		// stack.
		return prefs(c).getString(key, null);
	}
}
