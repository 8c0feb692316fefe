package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics part's own preference files: its settings, and the stacks of session timestamps.
 */
final class PreferencesHelper {

	static SharedPreferences getPreferences(Context context) {
		// The name includes the package, e.g. analytics_com.cydanix.puzzle.wwe, so each app has
		// its own file.
		return context.getSharedPreferences("analytics_" + context.getPackageName(), Context.MODE_PRIVATE);
	}

	static SharedPreferences getStackPreferences(Context context) {
		// The stacks are kept in a separate file from the settings.
		return context.getSharedPreferences("analytics_stack_" + context.getPackageName(), Context.MODE_PRIVATE);
	}
}
