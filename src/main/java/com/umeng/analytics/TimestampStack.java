package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Vector;

/**
 * Holds at most four timestamps, newest last, stored in SharedPreferences as one comma-separated
 * string.
 */
final class TimestampStack
{
	private static final int MAX_CAPACITY = 4;

	private Context context;
	private String prefKey;
	private Vector<Long> timestamps = new Vector<Long>(MAX_CAPACITY);

	private TimestampStack(Context context, String key){
		this.context = context;
		prefKey = key;
	}

	/**
	 * @return TimestampStack instance. Load data from separate SharedPreferences.
	 */

	public static TimestampStack load(Context context, String key) {
		SharedPreferences pref = PreferencesHelper.getStackPreferences(context);
		String str = pref.getString(key, null);
		TimestampStack stack = new TimestampStack(context, key);
		// Blank and unparsable entries are skipped, and push keeps only the last four: "1,
		// 2,x,3,4,5" loads as 2,3,4,5.
		if (!TextUtils.isEmpty(str)) {
			String[] times = str.split(",");
			Long value;
			for (String v : times) {
				v = v.trim();
				if (TextUtils.isEmpty(v)) {
					continue;
				}
				value = -1L;
				try {
					value = Long.parseLong(v);
				} catch (Exception e) {
					continue;
				}
				stack.push(value);
			}
		}
		return stack;
	}

	/**
	 * Extract the newest timestamp from the stack
	 * 
	 * @return -1 if current stack is empty.
	 */

	public Long pop() {
		int size = timestamps.size();
		// Empty returns -1, which cannot be told apart from a stored -1.
		return size > 0 ? timestamps.remove(size - 1) : Long.valueOf(-1L);
	}

	/**
	 * Push a timestamp into the stack. If the stack is full, the oldest
	 * timestamp will be discarded. A maximum of 4 timestamps can be stored.
	 * 
	 * @param newTimestamp
	 *            A timestamp you want pushing to the stack.
	 */

	public void push(Long newTimestamp) {
		while (timestamps.size() >= MAX_CAPACITY) {
			timestamps.remove(0);
		}
		timestamps.add(newTimestamp);
	}

	public void save() {
		// toString also empties the stack, so saving leaves no timestamps in memory. An empty
		// stack removes the key.
		String str = toString();
		SharedPreferences prefs = PreferencesHelper.getStackPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		if (TextUtils.isEmpty(str)){
			editor.remove(prefKey).commit();
		}else{
			editor.putString(prefKey, str).commit();
		}
	}

	// Joins the timestamps with commas and empties the stack.
	@Override
	public String toString() {
		String result;
		int len = timestamps.size();
		if (len <= 0) {
			result = null;
		} else {
			StringBuffer sb = new StringBuffer(MAX_CAPACITY);
			for (int i = 0; i < len; ++i) {
				sb.append(timestamps.get(i));
				if (i != len - 1) {
					sb.append(",");
				}
			}
			// A second toString call therefore returns null.
			timestamps.clear();
			result = sb.toString();
		}
		return result;
	}

}
