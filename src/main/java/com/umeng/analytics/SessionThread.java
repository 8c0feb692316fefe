/*
 * Moves a session pause or resume off the caller's thread. The dispatcher's methods are
 * synchronized, so threads started close together still run them one at a time.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Runs one session call off the caller's thread: 0 pauses, 1 resumes.
 */
final class SessionThread extends Thread {
	private final SessionDispatcher dispatcher;
	private final Context context;
	private final int type;

	SessionThread(SessionDispatcher dispatcher, Context context, int type) {
		this.dispatcher = dispatcher;
		this.context = context;
		this.type = type;
	}

	@Override
	public void run() {
		// Any type other than 0 or 1 does nothing.
		if (type == 0) {
			dispatcher.pause(context);
		} else if (type == 1) {
			dispatcher.resume(context);
		}
	}
}
