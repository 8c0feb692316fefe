package com.umeng.analytics;

import android.content.Context;

import com.umeng.common.DebugLog;

/**
 * Records when the app's screens resume and pause, and hands each finished session on as an event.
 * The analytics service is not part of this app, so events go to the log.
 */
final class SessionDispatcher {
	static final String RESUME_KEY = "resume";
	static final String PAUSE_KEY = "pause";

	/**
	 * Synchronized, so a resume and a pause on separate threads do not interleave their load, push
	 * and save.
	 */
	synchronized void resume(Context context) {
		record(context, RESUME_KEY, System.currentTimeMillis());
	}

	synchronized void pause(Context context) {
		long now = System.currentTimeMillis();
		record(context, PAUSE_KEY, now);
		TimestampStack resumes = TimestampStack.load(context, RESUME_KEY);
		long start = resumes.pop();
		// A negative start is skipped, so a pause with no recorded resume sends nothing.
		if (start >= 0) {
			String event = "{\"event\":\"session\",\"start\":" + start + ",\"end\":" + now + "}";
			// Sent on its own thread, so the lock is not held while the event goes out.
			new Thread(new SendEventTask(this, context, event)).start();
		}
	}

	void sendEvent(Context context, String event) {
		DebugLog.info("MobclickAgent", "event " + event);
	}

	private static void record(Context context, String key, long time) {
		TimestampStack stack = TimestampStack.load(context, key);
		stack.push(time);
		stack.save();
	}
}
